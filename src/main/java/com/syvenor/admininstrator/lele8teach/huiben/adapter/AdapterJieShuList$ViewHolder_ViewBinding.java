/*
 * Binds the eleven row views of AdapterJieShuList.ViewHolder, including the button group
 * container, from an inflated item layout and later releases them. The constructor looks up each
 * view by id and stores it in the matching holder field. unbind nulls every one of those fields
 * and drops the holder reference, so a binding can be released only once.
 */
package com.syvenor.admininstrator.lele8teach.huiben.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvenor.admininstrator.lele8teach.R;

public class AdapterJieShuList$ViewHolder_ViewBinding<T extends AdapterJieShuList.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AdapterJieShuList$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the requested
    // class; the quoted field name appears in that error.
    target.ivImgQu = Utils.findRequiredViewAsType(source, R.id.iv_img_qu, "field 'ivImgQu'", ImageView.class);
    target.tvTitleQu = Utils.findRequiredViewAsType(source, R.id.tv_title_qu, "field 'tvTitleQu'", TextView.class);
    target.tvCountQu = Utils.findRequiredViewAsType(source, R.id.tv_count_qu, "field 'tvCountQu'", TextView.class);
    target.tvNameQu = Utils.findRequiredViewAsType(source, R.id.tv_name_qu, "field 'tvNameQu'", TextView.class);
    target.tvDate1 = Utils.findRequiredViewAsType(source, R.id.tv_date_1, "field 'tvDate1'", TextView.class);
    target.tvFaShu = Utils.findRequiredViewAsType(source, R.id.tv_fashu, "field 'tvFaShu'", TextView.class);
    target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tv_date_2, "field 'tvDate2'", TextView.class);
    target.btnYiqushu = Utils.findRequiredViewAsType(source, R.id.btn_yiqushu, "field 'btnYiqushu'", Button.class);
    target.btnQushu = Utils.findRequiredViewAsType(source, R.id.btn_qushu, "field 'btnQushu'", Button.class);
    target.btnQuXiao = Utils.findRequiredViewAsType(source, R.id.btn_quxiao, "field 'btnQuXiao'", Button.class);
    target.llQushu = Utils.findRequiredViewAsType(source, R.id.ll_qushu, "field 'llQushu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a repeated call fails here rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the holder from keeping the row's views after unbinding.
    target.ivImgQu = null;
    target.tvTitleQu = null;
    target.tvCountQu = null;
    target.tvNameQu = null;
    target.tvDate1 = null;
    target.tvFaShu = null;
    target.tvDate2 = null;
    target.btnYiqushu = null;
    target.btnQushu = null;
    target.btnQuXiao = null;
    target.llQushu = null;

    this.target = null;
  }
}
