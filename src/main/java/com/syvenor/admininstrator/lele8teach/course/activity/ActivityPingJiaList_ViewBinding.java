/*
 * Connects ActivityPingJiaList's views to its fields and forwards the back-image and
 * new-evaluation clicks to its onClick through debouncing listeners. The constructor looks up each
 * id in the source view, failing if one is absent, and keeps the two clickable views so unbind can
 * remove their listeners. unbind nulls every bound field, detaches both listeners and clears
 * target; calling it again throws IllegalStateException.
 */
package com.syvenor.admininstrator.lele8teach.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenor.admininstrator.lele8teach.R;

public class ActivityPingJiaList_ViewBinding<T extends ActivityPingJiaList> implements Unbinder {
  /**
   * Bound activity; null after unbind, which is what the check in unbind tests.
   */
  protected T target;

  private View backImgKechengPingjiaView;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View tvNewPingjiaView;

  @UiThread
  public ActivityPingJiaList_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia' and method 'onClick'");
    target.backImgKechengPingjia = Utils.castView(view, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia'", ImageView.class);
    backImgKechengPingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_pingjia, "field 'tvNewPingjia' and method 'onClick'");
    target.tvNewPingjia = Utils.castView(view, R.id.tv_new_pingjia, "field 'tvNewPingjia'", TextView.class);
    tvNewPingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    // The container the activity fills with evaluation rows at runtime; it gets no listener here
    // because each row sets its own.
    target.llPingjiaList = Utils.findRequiredViewAsType(source, R.id.ll_pingjia_list, "field 'llPingjiaList'", LinearLayout.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvChildName = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'tvChildName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleName = null;
    target.backImgKechengPingjia = null;
    target.tvNewPingjia = null;
    target.relativeLayout = null;
    target.llPingjiaList = null;
    target.tvTeacherName = null;
    target.tvChildName = null;

    // Listeners are cleared before the references are dropped so the views stop holding listeners
    // that capture target.
    backImgKechengPingjiaView.setOnClickListener(null);
    backImgKechengPingjiaView = null;
    tvNewPingjiaView.setOnClickListener(null);
    tvNewPingjiaView = null;

    this.target = null;
  }
}
