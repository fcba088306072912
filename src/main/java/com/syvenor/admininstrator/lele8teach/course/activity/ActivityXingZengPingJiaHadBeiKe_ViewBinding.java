/*
 * Binds the views of an ActivityXingZengPingJiaHadBeiKe screen to the target's fields and sends
 * clicks on four of them to the target's onClick method. The constructor does every lookup and
 * wires every listener at once. unbind then nulls each field, detaches the four listeners and
 * drops the target, so it can run only once per binding.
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

public class ActivityXingZengPingJiaHadBeiKe_ViewBinding<T extends ActivityXingZengPingJiaHadBeiKe> implements Unbinder {
  protected T target;

  /**
   * These four view fields keep the clickable views found in the constructor, so unbind can still
   * remove their listeners after the target's fields are nulled.
   */
  private View view2131755405;

  private View view2131755357;

  private View view2131755702;

  private View view2131755706;

  /**
   * Every lookup in source is required: a missing id or a view of the wrong type throws at once,
   * with the field named in the message. The layout must therefore contain all thirteen views.
   */
  @UiThread
  public ActivityXingZengPingJiaHadBeiKe_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // A view that is both a field and a click source is looked up once and cast separately. The
    // same view is then stored in the target and kept in a local field for unbinding.
    view = Utils.findRequiredView(source, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia' and method 'onClick'");
    target.backImgKechengPingjia = Utils.castView(view, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia'", ImageView.class);
    view2131755405 = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, so the target must tell the views apart by id.
        target.onClick(p0);
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.rl_row1 = Utils.findRequiredViewAsType(source, R.id.rl_row1, "field 'rl_row1'", RelativeLayout.class);
    target.rl_row2 = Utils.findRequiredViewAsType(source, R.id.rl_row2, "field 'rl_row2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tijiao, "field 'tvTijiao' and method 'onClick'");
    target.tvTijiao = Utils.castView(view, R.id.tv_tijiao, "field 'tvTijiao'", TextView.class);
    view2131755357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageRow1 = Utils.findRequiredViewAsType(source, R.id.image_row1, "field 'imageRow1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_row1, "field 'tvTitleRow1' and method 'onClick'");
    target.tvTitleRow1 = Utils.castView(view, R.id.tv_title_row1, "field 'tvTitleRow1'", TextView.class);
    view2131755702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageArrow1 = Utils.findRequiredViewAsType(source, R.id.image_arrow1, "field 'imageArrow1'", ImageView.class);
    target.imageRow2 = Utils.findRequiredViewAsType(source, R.id.image_row2, "field 'imageRow2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_row2, "field 'tvTitleRow2' and method 'onClick'");
    target.tvTitleRow2 = Utils.castView(view, R.id.tv_title_row2, "field 'tvTitleRow2'", TextView.class);
    view2131755706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageArrow2 = Utils.findRequiredViewAsType(source, R.id.image_arrow2, "field 'imageArrow2'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  /**
   * Calling unbind twice throws, because the target reference is cleared at the end. Subclasses
   * that override it must call this method.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.backImgKechengPingjia = null;
    target.relativeLayout = null;
    target.rl_row1 = null;
    target.rl_row2 = null;
    target.tvTijiao = null;
    target.imageRow1 = null;
    target.tvTitleRow1 = null;
    target.imageArrow1 = null;
    target.imageRow2 = null;
    target.tvTitleRow2 = null;
    target.imageArrow2 = null;
    target.listview = null;

    // Removing the listeners releases the anonymous classes that hold the target, so the views no
    // longer keep it reachable.
    view2131755405.setOnClickListener(null);
    view2131755405 = null;
    view2131755357.setOnClickListener(null);
    view2131755357 = null;
    view2131755702.setOnClickListener(null);
    view2131755702 = null;
    view2131755706.setOnClickListener(null);
    view2131755706 = null;

    this.target = null;
  }
}
