/*
 * Fills the six view fields of an HDDListViewAdapter.ViewHolder from an inflated row, and later
 * empties them again. The constructor looks up each id under source and casts it to the field's
 * type, so a missing view or a view of the wrong type fails at bind time. unbind sets every field
 * and the stored target to null.
 */
package com.syvenor.admininstrator.lele8teach.course.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvenor.admininstrator.lele8teach.R;

public class HDDListViewAdapter$ViewHolder_ViewBinding<T extends HDDListViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HDDListViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.tvItemContent = Utils.findRequiredViewAsType(source, R.id.tv_item_content, "field 'tvItemContent'", TextView.class);
    target.tvFaZhan = Utils.findRequiredViewAsType(source, R.id.tv_fazhan, "field 'tvFaZhan'", TextView.class);
    target.llTarget = Utils.findRequiredViewAsType(source, R.id.ll_target, "field 'llTarget'", LinearLayout.class);
    target.llYiShi = Utils.findRequiredViewAsType(source, R.id.ll_yishi, "field 'llYiShi'", LinearLayout.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvItemTitle = null;
    target.tvItemContent = null;
    target.tvFaZhan = null;
    target.llTarget = null;
    target.llYiShi = null;
    target.ivLine = null;

    // The target is cleared last, and that is what makes the check above fire on any later call.
    this.target = null;
  }
}
