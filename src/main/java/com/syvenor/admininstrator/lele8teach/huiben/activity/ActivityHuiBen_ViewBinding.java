/*
 * Fills the view fields of an ActivityHuiBen from its layout and later clears them. The
 * constructor looks up twenty-one ids in the source view with Utils.findRequiredViewAsType, which
 * throws when a view is missing or is not of the stated class, so a layout mismatch fails at bind
 * time rather than on first use. No click listeners are installed here, so unbind only has to null
 * the same twenty-one fields and drop its reference to the activity. unbind may run only once.
 */
package com.syvenor.admininstrator.lele8teach.huiben.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvenor.admininstrator.lele8teach.R;

public class ActivityHuiBen_ViewBinding<T extends ActivityHuiBen> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Must run on the main thread; every lookup happens eagerly here, in layout order.
   */
  @UiThread
  public ActivityHuiBen_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message when back_img is absent or is not
    // an ImageView.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNewHuiben = Utils.findRequiredViewAsType(source, R.id.tv_new_huiben, "field 'tvNewHuiben'", TextView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvZhuti = Utils.findRequiredViewAsType(source, R.id.tv_zhuti, "field 'tvZhuti'", TextView.class);
    target.rel2 = Utils.findRequiredViewAsType(source, R.id.rel_2, "field 'rel2'", RelativeLayout.class);
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    target.tvNetError = Utils.findRequiredViewAsType(source, R.id.tv_net_error, "field 'tvNetError'", TextView.class);
    target.rlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'rlNetError'", RelativeLayout.class);
    // rl_fragment must be a FrameLayout; any other container class makes the bind throw.
    target.rlFragment = Utils.findRequiredViewAsType(source, R.id.rl_fragment, "field 'rlFragment'", FrameLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvHuanshu = Utils.findRequiredViewAsType(source, R.id.tv_huanshu, "field 'tvHuanshu'", TextView.class);
    target.tvJieshu = Utils.findRequiredViewAsType(source, R.id.tv_jieshu, "field 'tvJieshu'", TextView.class);
    target.tvShezhi = Utils.findRequiredViewAsType(source, R.id.tv_shezhi, "field 'tvShezhi'", TextView.class);
    target.ivYoueryuan = Utils.findRequiredViewAsType(source, R.id.iv_youeryuan, "field 'ivYoueryuan'", ImageView.class);
    target.rlYoueryuan = Utils.findRequiredViewAsType(source, R.id.rl_youeryuan, "field 'rlYoueryuan'", RelativeLayout.class);
    target.ivMyhuiben = Utils.findRequiredViewAsType(source, R.id.iv_myhuiben, "field 'ivMyhuiben'", ImageView.class);
    target.rlMyhuiben = Utils.findRequiredViewAsType(source, R.id.rl_myhuiben, "field 'rlMyhuiben'", RelativeLayout.class);
  }

  /**
   * Subclasses that override this must call through, or these fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its references to the layout's views once it is
    // unbound.
    target.backImg = null;
    target.tvTitle = null;
    target.tvNewHuiben = null;
    target.rel = null;
    target.tvTitleCenter = null;
    target.tvZhuti = null;
    target.rel2 = null;
    target.tvTishi = null;
    target.tvNetError = null;
    target.rlNetError = null;
    target.rlFragment = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.ll = null;
    target.tvHuanshu = null;
    target.tvJieshu = null;
    target.tvShezhi = null;
    target.ivYoueryuan = null;
    target.rlYoueryuan = null;
    target.ivMyhuiben = null;
    target.rlMyhuiben = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
