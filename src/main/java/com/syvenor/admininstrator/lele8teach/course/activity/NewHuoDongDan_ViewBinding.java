/*
 * Butter Knife view binding for the NewHuoDongDan screen. The constructor looks up each required
 * view in `source` by id, casts it to its widget type and stores it on the target's fields. Four
 * of those views get a debounced click listener that forwards to `target.onClick`: the back image,
 * the two teacher layouts and the save text. The binding keeps its own references to those four so
 * that `unbind` can detach the listeners after it has nulled the target's fields. `unbind` then
 * drops the target, so a second call throws.
 */
package com.syvenor.admininstrator.lele8teach.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenor.admininstrator.lele8teach.R;

/**
 * T may be NewHuoDongDan or any subclass, so a subclass screen that declares the same fields can
 * reuse this binding.
 */
public class NewHuoDongDan_ViewBinding<T extends NewHuoDongDan> implements Unbinder {
  /**
   * Non-null from construction until `unbind`; a null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so `unbind` can remove the click listener; the target's field is nulled before that
   * happens.
   */
  private View backImgKechengPingjiaView;

  private View tlTeacherLeftView;

  private View tlTeacherRightView;

  private View tvSaveView;

  @UiThread
  public NewHuoDongDan_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleKechengPingjia = Utils.findRequiredViewAsType(source, R.id.title_kecheng_pingjia, "field 'titleKechengPingjia'", TextView.class);
    // The lookup and the cast are separate steps so that the untyped view can be kept for listener
    // removal and also given a listener.
    view = Utils.findRequiredView(source, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia' and method 'onClick'");
    target.backImgKechengPingjia = Utils.castView(view, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia'", ImageView.class);
    backImgKechengPingjiaView = view;
    // The debouncing listener lets one tap through and drops further taps until it re-enables
    // itself on the main thread, so a quick double tap reaches `onClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.tvBanji = Utils.findRequiredViewAsType(source, R.id.tv_banji, "field 'tvBanji'", TextView.class);
    target.tvLeft1 = Utils.findRequiredViewAsType(source, R.id.tv_left1, "field 'tvLeft1'", TextView.class);
    target.tvLeft2 = Utils.findRequiredViewAsType(source, R.id.tv_left2, "field 'tvLeft2'", TextView.class);
    target.tlLeft = Utils.findRequiredViewAsType(source, R.id.tl_left, "field 'tlLeft'", RelativeLayout.class);
    target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right1, "field 'tvRight1'", TextView.class);
    target.tvRight2 = Utils.findRequiredViewAsType(source, R.id.tv_right2, "field 'tvRight2'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.framelayoutBottom = Utils.findRequiredViewAsType(source, R.id.framelayout_bottom, "field 'framelayoutBottom'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tl_teacher_left, "field 'tlTeacherLeft' and method 'onClick'");
    target.tlTeacherLeft = Utils.castView(view, R.id.tl_teacher_left, "field 'tlTeacherLeft'", RelativeLayout.class);
    tlTeacherLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tl_teacher_right, "field 'tlTeacherRight' and method 'onClick'");
    target.tlTeacherRight = Utils.castView(view, R.id.tl_teacher_right, "field 'tlTeacherRight'", RelativeLayout.class);
    tlTeacherRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tvSet'", TextView.class);
    target.tvAm = Utils.findRequiredViewAsType(source, R.id.tv_am, "field 'tvAm'", TextView.class);
    target.tvPm = Utils.findRequiredViewAsType(source, R.id.tv_pm, "field 'tvPm'", TextView.class);
    target.llAmPm = Utils.findRequiredViewAsType(source, R.id.ll_am_pm, "field 'llAmPm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling `unbind` twice fails here instead of silently touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleKechengPingjia = null;
    target.backImgKechengPingjia = null;
    target.relativeLayout = null;
    target.date = null;
    target.tvBanji = null;
    target.tvLeft1 = null;
    target.tvLeft2 = null;
    target.tlLeft = null;
    target.tvRight1 = null;
    target.tvRight2 = null;
    target.rlRight = null;
    target.framelayoutBottom = null;
    target.tlTeacherLeft = null;
    target.tlTeacherRight = null;
    target.scrollview = null;
    target.tvSave = null;
    target.tvSet = null;
    target.tvAm = null;
    target.tvPm = null;
    target.llAmPm = null;

    // The listeners are removed through the binding's own references, because the target's fields
    // are already null by this point.
    backImgKechengPingjiaView.setOnClickListener(null);
    backImgKechengPingjiaView = null;
    tlTeacherLeftView.setOnClickListener(null);
    tlTeacherLeftView = null;
    tlTeacherRightView.setOnClickListener(null);
    tlTeacherRightView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    // Clearing `target` last is what makes the guard above reject a repeated call.
    this.target = null;
  }
}
