/*
 * Fills the content, delete and video ImageView fields of a CheckDetailMediaAdapter row holder
 * from its item view, and clears them in unbind. unbind nulls the fields and the target, so a
 * second call throws.
 */
package com.syvenor.admininstrator.lele8teach.check.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvenor.admininstrator.lele8teach.R;

public class CheckDetailMediaAdapter$ViewHolder_ViewBinding<T extends CheckDetailMediaAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CheckDetailMediaAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or is not an ImageView, so the item
    // layout must contain all three.
    target.content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'content'", ImageView.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'del'", ImageView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'video'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;
    target.del = null;
    target.video = null;

    this.target = null;
  }
}
