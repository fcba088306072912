/*
 * Connects AssessmentActivity's annotated fields and click handler to views in a given view tree.
 * The constructor looks up every required id and throws if one is missing or has the wrong type.
 * Taps on the check-record button and the back arrow are routed to target.onClick. unbind reverses
 * all of this and may be called only once.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenor.admininstrator.lele8teach.R;

public class AssessmentActivity_ViewBinding<T extends AssessmentActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewGotoCheck;

  private View viewIvBack;

  @UiThread
  public AssessmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDate'", TextView.class);
    target.mFinishCount = Utils.findRequiredViewAsType(source, R.id.tv_finish_count, "field 'mFinishCount'", TextView.class);
    target.mMyCheckNum = Utils.findRequiredViewAsType(source, R.id.my_check_num, "field 'mMyCheckNum'", TextView.class);
    target.mOtherCheckNum = Utils.findRequiredViewAsType(source, R.id.other_check_num, "field 'mOtherCheckNum'", TextView.class);
    target.mPercent = Utils.findRequiredViewAsType(source, R.id.check_percent, "field 'mPercent'", TextView.class);
    target.mAddScore = Utils.findRequiredViewAsType(source, R.id.add_score, "field 'mAddScore'", TextView.class);
    target.mReductScore = Utils.findRequiredViewAsType(source, R.id.reduct_score, "field 'mReductScore'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mScrollView'", ScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.goto_check, "method 'onClick'");
    viewGotoCheck = view;
    // The debouncing listener ignores rapid repeat clicks before passing the view on to the
    // activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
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
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields and listeners lets the activity's views and this binding stop referring
    // to each other.
    target.mDate = null;
    target.mFinishCount = null;
    target.mMyCheckNum = null;
    target.mOtherCheckNum = null;
    target.mPercent = null;
    target.mAddScore = null;
    target.mReductScore = null;
    target.mScrollView = null;

    viewGotoCheck.setOnClickListener(null);
    viewGotoCheck = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
