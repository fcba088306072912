/*
 * Binds the row views of an AdapterPingJiaChaKan.ViewHolder and clears them again. The constructor
 * looks up each view by id in the inflated row and assigns it to the matching holder field. unbind
 * then sets those fields to null, and it can succeed only once per binding.
 */
package com.syvenor.admininstrator.lele8teach.course.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvenor.admininstrator.lele8teach.R;

public class AdapterPingJiaChaKan$ViewHolder_ViewBinding<T extends AdapterPingJiaChaKan.ViewHolder> implements Unbinder {
  /**
   * Holds the holder that the constructor filled so that unbind can reach the same fields; a null
   * value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public AdapterPingJiaChaKan$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // If the id is missing from the row or the view is not the requested class, the lookup throws
    // instead of leaving the field null; the quoted field name is used in that error message.
    target.tvItemPingjiaHuodong = Utils.findRequiredViewAsType(source, R.id.tv_item_pingjia_huodong, "field 'tvItemPingjiaHuodong'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.llItemRow1 = Utils.findRequiredViewAsType(source, R.id.ll_item_row1, "field 'llItemRow1'", LinearLayout.class);
    target.flItmeRow2 = Utils.findRequiredViewAsType(source, R.id.fl_itme_row2, "field 'flItmeRow2'", FrameLayout.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.tvXiugai = Utils.findRequiredViewAsType(source, R.id.tv_xiugai, "field 'tvXiugai'", TextView.class);
    target.tvGengduo = Utils.findRequiredViewAsType(source, R.id.tv_gengduo, "field 'tvGengduo'", TextView.class);
    target.tvCiShu = Utils.findRequiredViewAsType(source, R.id.tv_cishu, "field 'tvCiShu'", TextView.class);
    target.ivGengduo = Utils.findRequiredViewAsType(source, R.id.iv_gengduo, "field 'ivGengduo'", ImageView.class);
    target.llZong = Utils.findRequiredViewAsType(source, R.id.ll_zong, "field 'llZong'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvItemPingjiaHuodong = null;
    target.tvContent = null;
    target.textView2 = null;
    target.llItemRow1 = null;
    target.flItmeRow2 = null;
    target.ivDel = null;
    target.tvXiugai = null;
    target.tvGengduo = null;
    target.tvCiShu = null;
    target.ivGengduo = null;
    target.llZong = null;

    // Dropping the reference makes any further unbind call throw and lets the holder's views be
    // released.
    this.target = null;
  }
}
