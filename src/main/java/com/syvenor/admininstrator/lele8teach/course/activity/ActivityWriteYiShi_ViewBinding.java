/*
 * Connects the views of an ActivityWriteYiShi layout to that activity's fields, and sends clicks
 * on four of them to its onClick. The constructor looks up each view by resource id inside source,
 * casts it where needed and stores it in the matching target field. It also keeps the four
 * clickable views in private fields so that unbind can detach their listeners. Call unbind at most
 * once, after construction; a second call throws IllegalStateException.
 */
package com.syvenor.admininstrator.lele8teach.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenor.admininstrator.lele8teach.R;
import com.sendtion.xrichtext.RichTextEditor;

/**
 * The bound T may be ActivityWriteYiShi or any subclass of it, because only its fields and onClick
 * are touched.
 */
public class ActivityWriteYiShi_ViewBinding<T extends ActivityWriteYiShi> implements Unbinder {
	/**
	 * Stays set until unbind clears it, so null here means the bindings have already been
	 * released.
	 */
	protected T target;

	/**
	 * These four keep the clickable views on their own, so unbind can still reach them after it
	 * has nulled the matching target fields.
	 */
	private View viewBackImgKechengPingjia;
	private View viewTvSave;
	private View viewTvChildName;
	private View viewTvInsertImage;

	@UiThread
	public ActivityWriteYiShi_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.titleKechengPingjia = Utils.findRequiredViewAsType(source, R.id.title_kecheng_pingjia, "field 'titleKechengPingjia'", TextView.class);
		// The view is fetched as a plain View first and cast afterwards, so the same reference
		// serves both the target field and the listener setup.
		view = Utils.findRequiredView(source, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia' and method 'onClick'");
		target.backImgKechengPingjia = Utils.castView(view, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia'", ImageView.class);
		viewBackImgKechengPingjia = view;
		// The debouncing listener ignores further clicks until the current one has been handled
		// and re-enabled, which damps double taps.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// All four clickable views call the same onClick, so the activity must tell them
				// apart by the id of p0.
				target.onClick(p0);
			}
		});
		target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
		target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
		viewTvSave = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.tvBianji = Utils.findRequiredViewAsType(source, R.id.tv_bianji, "field 'tvBianji'", TextView.class);
		target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
		target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
		target.tvChild = Utils.findRequiredViewAsType(source, R.id.tv_child, "field 'tvChild'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_child_name, "field 'tvChildName' and method 'onClick'");
		target.tvChildName = Utils.castView(view, R.id.tv_child_name, "field 'tvChildName'", TextView.class);
		viewTvChildName = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.ivSanjiao = Utils.findRequiredViewAsType(source, R.id.iv_sanjiao, "field 'ivSanjiao'", ImageView.class);
		target.ivChildImg = Utils.findRequiredViewAsType(source, R.id.iv_child_img, "field 'ivChildImg'", ImageView.class);
		target.tvInfoXingming = Utils.findRequiredViewAsType(source, R.id.tv_info_xingming, "field 'tvInfoXingming'", TextView.class);
		target.tvInfoName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvInfoName'", TextView.class);
		target.tvInfoXingbie = Utils.findRequiredViewAsType(source, R.id.tv_info_xingbie, "field 'tvInfoXingbie'", TextView.class);
		target.tvInfoSex = Utils.findRequiredViewAsType(source, R.id.tv_info_sex, "field 'tvInfoSex'", TextView.class);
		target.tvInfoNianling = Utils.findRequiredViewAsType(source, R.id.tv_info_nianling, "field 'tvInfoNianling'", TextView.class);
		target.tvInfoAge = Utils.findRequiredViewAsType(source, R.id.tv_info_age, "field 'tvInfoAge'", TextView.class);
		target.tvInfoBanji = Utils.findRequiredViewAsType(source, R.id.tv_info_banji, "field 'tvInfoBanji'", TextView.class);
		target.tvInfoClass = Utils.findRequiredViewAsType(source, R.id.tv_info_class, "field 'tvInfoClass'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_insert_image, "field 'tvInsertImage' and method 'onClick'");
		target.tvInsertImage = Utils.castView(view, R.id.tv_insert_image, "field 'tvInsertImage'", TextView.class);
		viewTvInsertImage = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.etNewTitle = Utils.findRequiredViewAsType(source, R.id.et_new_title, "field 'etNewTitle'", EditText.class);
		target.tvNewTime = Utils.findRequiredViewAsType(source, R.id.tv_new_time, "field 'tvNewTime'", TextView.class);
		target.tvNewGroup = Utils.findRequiredViewAsType(source, R.id.tv_new_group, "field 'tvNewGroup'", TextView.class);
		// The layout must declare a RichTextEditor at this id; any other view type makes the cast
		// fail.
		target.etNewContent = Utils.findRequiredViewAsType(source, R.id.et_new_content, "field 'etNewContent'", RichTextEditor.class);
		target.contentNew = Utils.findRequiredViewAsType(source, R.id.content_new, "field 'contentNew'", LinearLayout.class);
		target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Read into a local so the guard and every clear below work on one reference.
		T target = this.target;
		// Guards against a double unbind; without it, the listener clears below would hit the
		// already-nulled view fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Dropping these view references keeps the activity from holding the old view tree after
		// unbinding.
		target.titleKechengPingjia = null;
		target.backImgKechengPingjia = null;
		target.relativeLayout = null;
		target.tvSave = null;
		target.tvBianji = null;
		target.tvTeacher = null;
		target.tvTeacherName = null;
		target.tvChild = null;
		target.tvChildName = null;
		target.ivSanjiao = null;
		target.ivChildImg = null;
		target.tvInfoXingming = null;
		target.tvInfoName = null;
		target.tvInfoXingbie = null;
		target.tvInfoSex = null;
		target.tvInfoNianling = null;
		target.tvInfoAge = null;
		target.tvInfoBanji = null;
		target.tvInfoClass = null;
		target.tvInsertImage = null;
		target.etNewTitle = null;
		target.tvNewTime = null;
		target.tvNewGroup = null;
		target.etNewContent = null;
		target.contentNew = null;
		target.tvDate = null;

		// Each anonymous listener captures target, so removing it also releases that reference
		// from the views.
		viewBackImgKechengPingjia.setOnClickListener(null);
		viewBackImgKechengPingjia = null;
		viewTvSave.setOnClickListener(null);
		viewTvSave = null;
		viewTvChildName.setOnClickListener(null);
		viewTvChildName = null;
		viewTvInsertImage.setOnClickListener(null);
		viewTvInsertImage = null;

		// Cleared last, so any later call fails at the guard before touching the nulled fields.
		this.target = null;
	}
}
