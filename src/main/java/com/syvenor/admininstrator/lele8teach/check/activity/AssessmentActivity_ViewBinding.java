/*
 * Connects an AssessmentActivity to its layout. The constructor looks up each annotated view by id
 * in source and stores it in the activity's field. It also attaches debouncing click listeners
 * that forward to target.onClick for four views. unbind undoes both and allows only one call.
 */
package com.syvenor.admininstrator.lele8teach.check.activity;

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
   * Non-null from construction until unbind; null marks the bindings as released.
   */
  protected T target;

  /**
   * The four view fields hold the goto_check, iv_back, iv_checkrecord and iv_statistics views in
   * that order, kept only so unbind can detach their listeners.
   */
  private View view2131755758;

  private View view2131755766;

  private View view2131755762;

  private View view2131755763;

  @UiThread
  public AssessmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDate'", TextView.class);
    target.mFinishCount = Utils.findRequiredViewAsType(source, R.id.tv_finish_count, "field 'mFinishCount'", TextView.class);
    target.mMyCheckNum = Utils.findRequiredViewAsType(source, R.id.my_check_num, "field 'mMyCheckNum'", TextView.class);
    target.mOtherCheckNum = Utils.findRequiredViewAsType(source, R.id.other_check_num, "field 'mOtherCheckNum'", TextView.class);
    target.mPercent = Utils.findRequiredViewAsType(source, R.id.check_percent, "field 'mPercent'", TextView.class);
    target.mAddScore = Utils.findRequiredViewAsType(source, R.id.add_score, "field 'mAddScore'", TextView.class);
    target.mReductScore = Utils.findRequiredViewAsType(source, R.id.reduct_score, "field 'mReductScore'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.goto_check, "method 'onClick'");
    view2131755758 = view;
    // The debouncing listener drops a second click that arrives right after one is handled, so a
    // quick double tap opens a screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131755766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_checkrecord, "method 'onClick'");
    view2131755762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_statistics, "method 'onClick'");
    view2131755763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDate = null;
    target.mFinishCount = null;
    target.mMyCheckNum = null;
    target.mOtherCheckNum = null;
    target.mPercent = null;
    target.mAddScore = null;
    target.mReductScore = null;
    target.mScrollView = null;

    // Listeners are removed before the references are dropped, so detached views cannot call back
    // into the activity.
    view2131755758.setOnClickListener(null);
    view2131755758 = null;
    view2131755766.setOnClickListener(null);
    view2131755766 = null;
    view2131755762.setOnClickListener(null);
    view2131755762 = null;
    view2131755763.setOnClickListener(null);
    view2131755763 = null;

    // Cleared last, after every field and listener is released, so the guard above only trips once
    // cleanup is complete.
    this.target = null;
  }
}
