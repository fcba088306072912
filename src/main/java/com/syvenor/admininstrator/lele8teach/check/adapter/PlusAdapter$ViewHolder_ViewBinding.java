/*
 * Assigns the left and right TextViews of a PlusAdapter row from its item view and nulls them in
 * unbind. unbind also clears the target, so calling it twice throws.
 */
package com.syvenor.admininstrator.lele8teach.check.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvenor.admininstrator.lele8teach.R;

public class PlusAdapter$ViewHolder_ViewBinding<T extends PlusAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PlusAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row or is not a TextView.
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
