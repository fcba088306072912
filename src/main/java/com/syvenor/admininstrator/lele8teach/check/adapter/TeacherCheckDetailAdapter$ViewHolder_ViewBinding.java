/*
 * Assigns the left and right TextViews of a TeacherCheckDetailAdapter row, header or normal, and
 * nulls them in unbind. The target is cleared too, so a second unbind throws.
 */
package com.syvenor.admininstrator.lele8teach.check.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvenor.admininstrator.lele8teach.R;

public class TeacherCheckDetailAdapter$ViewHolder_ViewBinding<T extends TeacherCheckDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TeacherCheckDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both row layouts must contain tv_left and tv_right as TextViews, or the lookup throws.
    target.left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'left'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'right'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.left = null;
    target.right = null;

    this.target = null;
  }
}
