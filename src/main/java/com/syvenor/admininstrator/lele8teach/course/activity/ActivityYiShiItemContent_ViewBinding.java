/*
 * Binds the views of an already inflated layout to the fields of an ActivityYiShiItemContent
 * target and routes three click events back to it. The constructor looks up each required view by
 * id under the given source view, casts it and stores it in the target's matching field. It also
 * wires the back image, tvBianji and tvDel to debounced listeners that all call target.onClick.
 * unbind() reverses this: it clears every target field, detaches the three listeners and drops the
 * target, so it can run only once per binding.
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
import com.sendtion.xrichtext.RichTextView;

public class ActivityYiShiItemContent_ViewBinding<T extends ActivityYiShiItemContent> implements Unbinder {
  /**
   * Set in the constructor and cleared to null by unbind(); null is the sign that unbinding has
   * already happened.
   */
  protected T target;

  /**
   * The three clickable views are kept here, apart from the target's fields, so unbind() can still
   * remove their listeners after those fields have been nulled.
   */
  private View viewBackImgKechengPingjia;

  private View viewTvBianji;

  private View viewTvDel;

  /**
   * Every lookup here is required, so a layout without any one of these ids fails during binding
   * instead of leaving a null field behind. The description string passed with each lookup names
   * the field in that failure.
   */
  @UiThread
  public ActivityYiShiItemContent_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleKechengPingjia = Utils.findRequiredViewAsType(source, R.id.title_kecheng_pingjia, "field 'titleKechengPingjia'", TextView.class);
    // Clickable views use a separate find and cast, because the untyped View is also needed for
    // the listener and the saved reference.
    view = Utils.findRequiredView(source, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia' and method 'onClick'");
    target.backImgKechengPingjia = Utils.castView(view, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia'", ImageView.class);
    viewBackImgKechengPingjia = view;
    // The debouncing listener drops clicks that arrive before an earlier click has finished
    // dispatching, then forwards the tapped view so target.onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bianji, "field 'tvBianji' and method 'onClick'");
    target.tvBianji = Utils.castView(view, R.id.tv_bianji, "field 'tvBianji'", TextView.class);
    viewTvBianji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvChild = Utils.findRequiredViewAsType(source, R.id.tv_child, "field 'tvChild'", TextView.class);
    target.tvChildName = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'tvChildName'", TextView.class);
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
    target.tvInsertImage = Utils.findRequiredViewAsType(source, R.id.tv_insert_image, "field 'tvInsertImage'", TextView.class);
    target.etNewTitle = Utils.findRequiredViewAsType(source, R.id.et_new_title, "field 'etNewTitle'", EditText.class);
    target.tvNewTime = Utils.findRequiredViewAsType(source, R.id.tv_new_time, "field 'tvNewTime'", TextView.class);
    target.tvNewGroup = Utils.findRequiredViewAsType(source, R.id.tv_new_group, "field 'tvNewGroup'", TextView.class);
    // This field takes the rich text display view type rather than a plain TextView, so the cast
    // fails if the layout puts a different widget under this id.
    target.tvNoteContent = Utils.findRequiredViewAsType(source, R.id.tv_note_content, "field 'tvNoteContent'", RichTextView.class);
    target.contentNew = Utils.findRequiredViewAsType(source, R.id.content_new, "field 'contentNew'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onClick'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    viewTvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleKechengPingjia = null;
    target.backImgKechengPingjia = null;
    target.tvBianji = null;
    target.relativeLayout = null;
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
    target.tvNoteContent = null;
    target.contentNew = null;
    target.tvDel = null;

    // Removing the listeners drops the anonymous classes' captured reference to the target, which
    // would otherwise stay reachable from the views.
    viewBackImgKechengPingjia.setOnClickListener(null);
    viewBackImgKechengPingjia = null;
    viewTvBianji.setOnClickListener(null);
    viewTvBianji = null;
    viewTvDel.setOnClickListener(null);
    viewTvDel = null;

    // Clearing target last is what makes any later unbind() call hit the exception above.
    this.target = null;
  }
}
