/*
 * Wires an ActivityHuoDongDanAMPM instance to the views of its layout and later releases them. The
 * constructor fetches each required view under source into a target field. It hooks five of them
 * (the back image, tvLeft2, tvRight2, tlTeacherLeft and tlTeacherRight) to one shared
 * target.onClick. unbind then nulls the fields, detaches those five listeners and clears target,
 * and it may be called only once per binding.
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

public class ActivityHuoDongDanAMPM_ViewBinding<T extends ActivityHuoDongDanAMPM> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a repeated call and
   * rejects it.
   */
  protected T target;

  /**
   * The five View fields keep the clickable views so unbind can detach their listeners, each of
   * which holds the final target parameter.
   */
  private View view2131755405;

  private View view2131755665;

  private View view2131755669;

  private View view2131755664;

  private View view2131755668;

  /**
   * Runs on the UI thread. Each Utils lookup is required and throws IllegalStateException, naming
   * the quoted field, when the id is missing from source or the view has another type.
   */
  @UiThread
  public ActivityHuoDongDanAMPM_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleKechengPingjia = Utils.findRequiredViewAsType(source, R.id.title_kecheng_pingjia, "field 'titleKechengPingjia'", TextView.class);
    // Calling findRequiredView and then castView lets one lookup feed both the typed field and the
    // stored View that unbind uses later.
    view = Utils.findRequiredView(source, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia' and method 'onClick'");
    target.backImgKechengPingjia = Utils.castView(view, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia'", ImageView.class);
    view2131755405 = view;
    // Debounced so a burst of taps yields one onClick; the clicked view is passed through because
    // all five listeners call the same method.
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
    view2131755665 = view;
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
    view2131755669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.framelayoutBottom = Utils.findRequiredViewAsType(source, R.id.framelayout_bottom, "field 'framelayoutBottom'", FrameLayout.class);
    // tlTeacherLeft and tlTeacherRight are clickable RelativeLayouts, so the layouts themselves,
    // not only text views, receive taps here.
    view = Utils.findRequiredView(source, R.id.tl_teacher_left, "field 'tlTeacherLeft' and method 'onClick'");
    target.tlTeacherLeft = Utils.castView(view, R.id.tl_teacher_left, "field 'tlTeacherLeft'", RelativeLayout.class);
    view2131755664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tl_teacher_right, "field 'tlTeacherRight' and method 'onClick'");
    target.tlTeacherRight = Utils.castView(view, R.id.tl_teacher_right, "field 'tlTeacherRight'", RelativeLayout.class);
    view2131755668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // tvSave is only looked up here; unlike in the other views, this binding attaches no click
    // listener to it.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's view fields lets the views be collected even while the target lives on.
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

    // Each listener is removed before its stored view is dropped, which cuts the view's link to
    // target through the anonymous listener.
    view2131755405.setOnClickListener(null);
    view2131755405 = null;
    view2131755665.setOnClickListener(null);
    view2131755665 = null;
    view2131755669.setOnClickListener(null);
    view2131755669 = null;
    view2131755664.setOnClickListener(null);
    view2131755664 = null;
    view2131755668.setOnClickListener(null);
    view2131755668 = null;

    // Last step; after it, another unbind call reaches the null check and throws.
    this.target = null;
  }
}
