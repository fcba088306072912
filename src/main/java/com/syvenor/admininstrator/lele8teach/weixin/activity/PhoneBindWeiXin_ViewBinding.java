/*
 * Binds the views of a PhoneBindWeiXin screen to that object's fields and sends taps on the close
 * text and the bind button to its onClick method. The constructor looks up each view by id in
 * source and assigns it to a field of target. The two clickable views get a debouncing click
 * listener, and they are also kept in this object's own fields so unbind can detach those
 * listeners. unbind reverses every assignment and may run once per binding: a second call finds
 * target null and throws.
 */
package com.syvenor.admininstrator.lele8teach.weixin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenor.admininstrator.lele8teach.R;

public class PhoneBindWeiXin_ViewBinding<T extends PhoneBindWeiXin> implements Unbinder {
  /**
   * The bound screen. The constructor sets it and unbind clears it last, and unbind treats null
   * here as already released.
   */
  protected T target;

  /**
   * Holds the tv_close view so unbind can remove the listener set on it in the constructor.
   */
  private View view2131756178;

  /**
   * Holds the btn_bind view so unbind can remove its listener.
   */
  private View view2131756188;

  @UiThread
  public PhoneBindWeiXin_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.ss1 = Utils.findRequiredViewAsType(source, R.id.ss1, "field 'ss1'", TextView.class);
    // This uses findRequiredView and then castView instead of findRequiredViewAsType because the
    // same view is needed twice, as the tvClose field and as the holder of a click listener. The
    // description string names both uses.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    view2131756178 = view;
    // DebouncingOnClickListener lets taps in quick succession reach target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.ss2 = Utils.findRequiredViewAsType(source, R.id.ss2, "field 'ss2'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    // et_phone_num is cast to TextView here, so the target's etPhoneNum field must be declared as
    // TextView or a supertype of it.
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.etTeacherName = Utils.findRequiredViewAsType(source, R.id.et_teacher_name, "field 'etTeacherName'", TextView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvConfirmPwd = Utils.findRequiredViewAsType(source, R.id.tv_confirm_pwd, "field 'tvConfirmPwd'", TextView.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
    // This follows the same pattern as tv_close. Both clickable views call the one target.onClick,
    // which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onClick'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
    view2131756188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWeixinName = Utils.findRequiredViewAsType(source, R.id.tv_weixin_name, "field 'tvWeixinName'", TextView.class);
    target.etWeixinName = Utils.findRequiredViewAsType(source, R.id.et_weixin_name, "field 'etWeixinName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the screen holds no view references, and any later use of these
    // fields sees null.
    target.backImg = null;
    target.ss1 = null;
    target.tvClose = null;
    target.rel = null;
    target.ss2 = null;
    target.tvPhoneNum = null;
    target.etPhoneNum = null;
    target.tvTeacherName = null;
    target.etTeacherName = null;
    target.tvPassword = null;
    target.etPassword = null;
    target.tvConfirmPwd = null;
    target.etConfirmPwd = null;
    target.btnBind = null;
    target.tvWeixinName = null;
    target.etWeixinName = null;

    // The listeners are detached before the held views are dropped, because once the fields are
    // null nothing is left to detach them with. Left attached, they would keep calling the old
    // target.
    view2131756178.setOnClickListener(null);
    view2131756178 = null;
    view2131756188.setOnClickListener(null);
    view2131756188 = null;

    this.target = null;
  }
}
