/*
 * Binds the title bar, grid and empty text of TeacherCheckActivity by view id, and nulls them
 * again on unbind.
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

public class TeacherCheckActivity_ViewBinding<T extends TeacherCheckActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TeacherCheckActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is absent or has another
    // type.
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.ctitlebar, "field 'mCTitleBar'", CTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCTitleBar = null;
    target.mRecyclerView = null;
    target.mEmpty = null;

    this.target = null;
  }
}
