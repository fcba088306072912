/*
 * Binds the layout's title bar view into the target activity's mCTitleBar field, and clears that
 * field again on unbind.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.views.CTitleBar;

public class CheckRecordActivity_ViewBinding<T extends CheckRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CheckRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.ctitlebar, "field 'mCTitleBar'", CTitleBar.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCTitleBar = null;

    this.target = null;
  }
}
