/*
 * Connects the views of one inflated layout to the fields of an ActivityWritePingJia and clears
 * them again. The constructor looks up each view by id, stores it in the matching target field,
 * and gives five image views a click listener that forwards to the target's single onClick. It
 * keeps its own reference to each of those five views so that unbind can detach their listeners.
 * unbind must be called at most once, after binding, and it leaves the target's view fields null.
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

/**
 * The type parameter lets a subclass of ActivityWritePingJia reuse this binding and still get its
 * own type back as the target.
 */
public class ActivityWritePingJia_ViewBinding<T extends ActivityWritePingJia> implements Unbinder {
  protected T target;

  private View backImgKechengPingjiaView;

  private View imageRow1View;

  private View imageArrow1View;

  private View imageRow2View;

  private View imageArrow2View;

  @UiThread
  public ActivityWritePingJia_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // Each clickable view is fetched as a plain View first. That one reference is then cast into
    // the target field and also kept in a local field, so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia' and method 'onClick'");
    target.backImgKechengPingjia = Utils.castView(view, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia'", ImageView.class);
    backImgKechengPingjiaView = view;
    // All five listeners call the same onClick and pass in the tapped view, so onClick has to tell
    // the views apart. The debouncing base class stops a rapid second tap from reaching onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.tvTijiao = Utils.findRequiredViewAsType(source, R.id.tv_tijiao, "field 'tvTijiao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_row1, "field 'imageRow1' and method 'onClick'");
    target.imageRow1 = Utils.castView(view, R.id.image_row1, "field 'imageRow1'", ImageView.class);
    imageRow1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleRow1 = Utils.findRequiredViewAsType(source, R.id.tv_title_row1, "field 'tvTitleRow1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_arrow1, "field 'imageArrow1' and method 'onClick'");
    target.imageArrow1 = Utils.castView(view, R.id.image_arrow1, "field 'imageArrow1'", ImageView.class);
    imageArrow1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_row2, "field 'imageRow2' and method 'onClick'");
    target.imageRow2 = Utils.castView(view, R.id.image_row2, "field 'imageRow2'", ImageView.class);
    imageRow2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleRow2 = Utils.findRequiredViewAsType(source, R.id.tv_title_row2, "field 'tvTitleRow2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_arrow2, "field 'imageArrow2' and method 'onClick'");
    target.imageArrow2 = Utils.castView(view, R.id.image_arrow2, "field 'imageArrow2'", ImageView.class);
    imageArrow2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  /**
   * The guard relies on target being set to null last. Because of that, a second call fails with
   * IllegalStateException instead of a NullPointerException on the listener views that were
   * already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.backImgKechengPingjia = null;
    target.relativeLayout = null;
    target.tvTijiao = null;
    target.imageRow1 = null;
    target.tvTitleRow1 = null;
    target.imageArrow1 = null;
    target.imageRow2 = null;
    target.tvTitleRow2 = null;
    target.imageArrow2 = null;
    target.listview = null;

    // Each anonymous listener holds the target. Removing the listeners lets a view that outlives
    // the activity stop keeping the activity reachable.
    backImgKechengPingjiaView.setOnClickListener(null);
    backImgKechengPingjiaView = null;
    imageRow1View.setOnClickListener(null);
    imageRow1View = null;
    imageArrow1View.setOnClickListener(null);
    imageArrow1View = null;
    imageRow2View.setOnClickListener(null);
    imageRow2View = null;
    imageArrow2View.setOnClickListener(null);
    imageArrow2View = null;

    this.target = null;
  }
}
