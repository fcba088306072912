/*
 * Butter Knife's generated binding for CheckRecordListActivity. The constructor finds the title
 * bar, empty text and list by ID in the source view, casts each to its field type and assigns it
 * to the target. unbind clears those fields and the target reference.
 */
package com.syvenor.admininstrator.lele8teach.check.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.views.CTitleBar;

// Generated code from Butter Knife. Do not modify!
public class CheckRecordListActivity_ViewBinding<T extends CheckRecordListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CheckRecordListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.ctitlebar, "field 'mCTitleBar'", CTitleBar.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmpty'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so the bindings are released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCTitleBar = null;
    target.mEmpty = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
