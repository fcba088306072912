/*
 * Binds the row views of an AdapterYiShiForChild.ViewHolder and clears them again. The constructor
 * looks up seven views by id in the inflated row, and unbind sets the same seven fields to null.
 * unbind can succeed only once per binding.
 */
package com.syvenor.admininstrator.lele8teach.course.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvenor.admininstrator.lele8teach.R;

public class AdapterYiShiForChild$ViewHolder_ViewBinding<T extends AdapterYiShiForChild.ViewHolder> implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and unbind uses it to know whether clearing has
   * already happened.
   */
  protected T target;

  @UiThread
  public AdapterYiShiForChild$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw; the quoted field name appears in
    // the error.
    target.tvItemHuodong = Utils.findRequiredViewAsType(source, R.id.tv_item_huodong, "field 'tvItemHuodong'", TextView.class);
    target.tvItemPingjiaHuodong = Utils.findRequiredViewAsType(source, R.id.tv_item_pingjia_huodong, "field 'tvItemPingjiaHuodong'", TextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textView_date, "field 'textViewDate'", TextView.class);
    target.llItemRow1 = Utils.findRequiredViewAsType(source, R.id.ll_item_row1, "field 'llItemRow1'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.flItmeRow2 = Utils.findRequiredViewAsType(source, R.id.fl_itme_row2, "field 'flItmeRow2'", FrameLayout.class);
    target.llZong = Utils.findRequiredViewAsType(source, R.id.ll_zong, "field 'llZong'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvItemHuodong = null;
    target.tvItemPingjiaHuodong = null;
    target.textViewDate = null;
    target.llItemRow1 = null;
    target.tvContent = null;
    target.flItmeRow2 = null;
    target.llZong = null;

    // Clearing the reference makes any later unbind throw.
    this.target = null;
  }
}
