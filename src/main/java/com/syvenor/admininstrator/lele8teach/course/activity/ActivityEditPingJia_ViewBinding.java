/*
 * Connects an ActivityEditPingJia instance to its layout. The constructor finds each required view
 * in the source view, casts it to the field's type and stores it on the target. It also puts click
 * listeners on the back image and the submit text, and both listeners forward to target.onClick.
 * The binding keeps the target and those two clickable views so that unbind can null every view
 * field, remove both listeners and release the target. unbind is meant to run once after
 * construction, and a second call throws.
 */
package com.syvenor.admininstrator.lele8teach.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenor.admininstrator.lele8teach.R;

public class ActivityEditPingJia_ViewBinding<T extends ActivityEditPingJia> implements Unbinder {
  /**
   * The object whose view fields are filled in. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the back image only so that unbind can remove its click listener later.
   */
  private View view2131755405;

  /**
   * Holds the submit text only so that unbind can remove its click listener later.
   */
  private View view2131755357;

  @UiThread
  public ActivityEditPingJia_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The view is fetched untyped first because the same instance is cast into the field, kept for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia' and method 'onClick'");
    target.backImgKechengPingjia = Utils.castView(view, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia'", ImageView.class);
    view2131755405 = view;
    // The clicked view is passed through, so the single onClick on the target must tell the back
    // image and the submit text apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.tvTitleRow1 = Utils.findRequiredViewAsType(source, R.id.tv_title_row1, "field 'tvTitleRow1'", TextView.class);
    target.rlRow1 = Utils.findRequiredViewAsType(source, R.id.rl_row1, "field 'rlRow1'", RelativeLayout.class);
    target.tvTitleRow2 = Utils.findRequiredViewAsType(source, R.id.tv_title_row2, "field 'tvTitleRow2'", TextView.class);
    target.imageArrow2 = Utils.findRequiredViewAsType(source, R.id.image_arrow2, "field 'imageArrow2'", ImageView.class);
    target.rlRow2 = Utils.findRequiredViewAsType(source, R.id.rl_row2, "field 'rlRow2'", RelativeLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_tijiao, "field 'tvTijiao' and method 'onClick'");
    target.tvTijiao = Utils.castView(view, R.id.tv_tijiao, "field 'tvTijiao'", TextView.class);
    view2131755357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise null fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.backImgKechengPingjia = null;
    target.relativeLayout = null;
    target.tvTitleRow1 = null;
    target.rlRow1 = null;
    target.tvTitleRow2 = null;
    target.imageArrow2 = null;
    target.rlRow2 = null;
    target.listview = null;
    target.tvTijiao = null;

    // Removes the listeners so the views no longer hold anonymous listeners that reference the
    // target.
    view2131755405.setOnClickListener(null);
    view2131755405 = null;
    view2131755357.setOnClickListener(null);
    view2131755357 = null;

    // Cleared last, so any later call to unbind hits the guard above.
    this.target = null;
  }
}
