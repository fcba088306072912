/*
 * Connects FragmentSheZhi's annotated fields to views found under a given root and forwards
 * save-button clicks to its onClick; unbind reverses each assignment and detaches the listener.
 */
package com.syvenor.admininstrator.lele8teach.huiben.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenor.admininstrator.lele8teach.R;

public class FragmentSheZhi_ViewBinding<T extends FragmentSheZhi> implements Unbinder {
  protected T target;

  /**
   * Keeps the save button so unbind can detach its listener after the fragment's field has been
   * cleared.
   */
  private View view2131757321;

  @UiThread
  public FragmentSheZhi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.etTianshu = Utils.findRequiredViewAsType(source, R.id.et_tianshu, "field 'etTianshu'", EditText.class);
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", RadioButton.class);
    target.tvXiugai = Utils.findRequiredViewAsType(source, R.id.tv_xiugai, "field 'tvXiugai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_shezhi_save, "field 'btnShezhiSave' and method 'onClick'");
    target.btnShezhiSave = Utils.castView(view, R.id.btn_shezhi_save, "field 'btnShezhiSave'", Button.class);
    view2131757321 = view;
    // The debouncing listener filters rapid repeat clicks and passes the clicked view to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llShezhi = Utils.findRequiredViewAsType(source, R.id.ll_shezhi, "field 'llShezhi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv1 = null;
    target.etTianshu = null;
    target.rb = null;
    target.tvXiugai = null;
    target.btnShezhiSave = null;
    target.llShezhi = null;

    view2131757321.setOnClickListener(null);
    view2131757321 = null;

    this.target = null;
  }
}
