/*
 * Wires an ActivityEditYiShi instance to the views in its layout and later undoes that wiring. The
 * constructor looks up each view it needs under the given source view and stores it in a field of
 * the target. It also attaches click listeners to four of those views, and all four forward to the
 * target's onClick. unbind reverses this: it nulls the target's view fields, detaches those four
 * listeners and forgets the target, so it must run after construction and at most once.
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

public class ActivityEditYiShi_ViewBinding<T extends ActivityEditYiShi> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind detects that it has
   * already run.
   */
  protected T target;

  /**
   * Each of the four View fields keeps one clickable view so unbind can detach its listener; the
   * anonymous listener captures target, so an attached listener keeps the target reachable from
   * the view.
   */
  private View view2131755405;

  private View view2131755659;

  private View view2131755411;

  private View view2131755731;

  /**
   * Must run on the UI thread because it touches views and sets listeners. Every lookup is a
   * required one: ButterKnife's Utils throws an IllegalStateException naming the quoted field when
   * the id is missing or the view has another type, so binding fails at once instead of leaving a
   * null field.
   */
  @UiThread
  public ActivityEditYiShi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleKechengPingjia = Utils.findRequiredViewAsType(source, R.id.title_kecheng_pingjia, "field 'titleKechengPingjia'", TextView.class);
    // Clickable views are fetched untyped and then cast, so one lookup fills both the typed field
    // and the View kept for unbind.
    view = Utils.findRequiredView(source, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia' and method 'onClick'");
    target.backImgKechengPingjia = Utils.castView(view, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia'", ImageView.class);
    view2131755405 = view;
    // DebouncingOnClickListener drops rapid repeat clicks; doClick passes the clicked view to
    // target.onClick, the one method shared by all four clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131755659 = view;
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
    // tvChildName is a clickable TextView, bound the same way as the back image and tvSave.
    view = Utils.findRequiredView(source, R.id.tv_child_name, "field 'tvChildName' and method 'onClick'");
    target.tvChildName = Utils.castView(view, R.id.tv_child_name, "field 'tvChildName'", TextView.class);
    view2131755411 = view;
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
    view2131755731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookups from here on get no listener; etNewContent is cast to the xrichtext RichTextEditor,
    // so the view under et_new_content must be of that class.
    target.etNewTitle = Utils.findRequiredViewAsType(source, R.id.et_new_title, "field 'etNewTitle'", EditText.class);
    target.tvNewTime = Utils.findRequiredViewAsType(source, R.id.tv_new_time, "field 'tvNewTime'", TextView.class);
    target.tvNewGroup = Utils.findRequiredViewAsType(source, R.id.tv_new_group, "field 'tvNewGroup'", TextView.class);
    target.etNewContent = Utils.findRequiredViewAsType(source, R.id.et_new_content, "field 'etNewContent'", RichTextEditor.class);
    target.contentNew = Utils.findRequiredViewAsType(source, R.id.content_new, "field 'contentNew'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Removing each listener cuts the view's link to target through the captured reference; the
    // stored view is then dropped so this binding holds no views afterwards.
    view2131755405.setOnClickListener(null);
    view2131755405 = null;
    view2131755659.setOnClickListener(null);
    view2131755659 = null;
    view2131755411.setOnClickListener(null);
    view2131755411 = null;
    view2131755731.setOnClickListener(null);
    view2131755731 = null;

    // Clearing target last marks the binding as released, which the null check above relies on.
    this.target = null;
  }
}
