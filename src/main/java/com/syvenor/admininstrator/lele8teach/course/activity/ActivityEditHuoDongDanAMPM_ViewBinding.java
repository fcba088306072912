/*
 * Binds the views of ActivityEditHuoDongDanAMPM from a layout root into twenty fields of the
 * activity. Five of them get a debounced click listener that forwards to the activity's onClick:
 * the back image, tv_left2, tv_right2 and the two teacher layouts. The other fifteen, including
 * the save, set, am and pm text views, are only stored. The constructor must run first; unbind
 * then nulls all twenty fields, detaches the five listeners and clears target, and a second unbind
 * throws because target is already null.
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
 * target is generic so the binder can serve subclasses of the activity; it is set in the
 * constructor and reset to null only by unbind.
 */
public class ActivityEditHuoDongDanAMPM_ViewBinding<T extends ActivityEditHuoDongDanAMPM> implements Unbinder {
  protected T target;

  /**
   * These five View fields exist only so unbind can still reach the clickable views after the
   * target's own fields have been nulled.
   */
  private View backImgKechengPingjiaView;

  private View tvLeft2View;

  private View tvRight2View;

  private View tlTeacherLeftView;

  private View tlTeacherRightView;

  /**
   * Every lookup is required: a missing id or a view of another class throws IllegalStateException
   * naming the field. The layout must therefore contain all twenty ids with matching view types.
   */
  @UiThread
  public ActivityEditHuoDongDanAMPM_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleKechengPingjia = Utils.findRequiredViewAsType(source, R.id.title_kecheng_pingjia, "field 'titleKechengPingjia'", TextView.class);
    // Clickable views are fetched untyped first, so the same View can be cast into the field, kept
    // for unbind and given its listener.
    view = Utils.findRequiredView(source, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia' and method 'onClick'");
    target.backImgKechengPingjia = Utils.castView(view, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia'", ImageView.class);
    backImgKechengPingjiaView = view;
    // Each debouncing listener ignores a click that follows another debounced click too closely,
    // and it passes the tapped view on so onClick can switch on its id.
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
    view = Utils.findRequiredView(source, R.id.tv_left2, "field 'tvLeft2' and method 'onClick'");
    target.tvLeft2 = Utils.castView(view, R.id.tv_left2, "field 'tvLeft2'", TextView.class);
    tvLeft2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tlLeft = Utils.findRequiredViewAsType(source, R.id.tl_left, "field 'tlLeft'", RelativeLayout.class);
    target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right1, "field 'tvRight1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right2, "field 'tvRight2' and method 'onClick'");
    target.tvRight2 = Utils.castView(view, R.id.tv_right2, "field 'tvRight2'", TextView.class);
    tvRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.framelayoutBottom = Utils.findRequiredViewAsType(source, R.id.framelayout_bottom, "field 'framelayoutBottom'", FrameLayout.class);
    // The teacher rows are RelativeLayouts, so the cast here is to RelativeLayout rather than
    // TextView; changing the layout element type would make castView throw.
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
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tvSet'", TextView.class);
    target.tvAm = Utils.findRequiredViewAsType(source, R.id.tv_am, "field 'tvAm'", TextView.class);
    target.tvPm = Utils.findRequiredViewAsType(source, R.id.tv_pm, "field 'tvPm'", TextView.class);
    target.llAmPm = Utils.findRequiredViewAsType(source, R.id.ll_am_pm, "field 'llAmPm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on view fields
    // that are already null.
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

    // Removing the listeners matters because each anonymous listener holds the final target
    // reference captured by the constructor.
    backImgKechengPingjiaView.setOnClickListener(null);
    backImgKechengPingjiaView = null;
    tvLeft2View.setOnClickListener(null);
    tvLeft2View = null;
    tvRight2View.setOnClickListener(null);
    tvRight2View = null;
    tlTeacherLeftView.setOnClickListener(null);
    tlTeacherLeftView = null;
    tlTeacherRightView.setOnClickListener(null);
    tlTeacherRightView = null;

    this.target = null;
  }
}
