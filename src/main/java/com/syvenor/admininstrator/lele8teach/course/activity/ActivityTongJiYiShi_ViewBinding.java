/*
 * Connects ActivityTongJiYiShi's annotated view fields and its onClick method to views found in a
 * source view, and undoes this in unbind. The three clickable views share one path into
 * target.onClick, and references to them are kept so unbind can detach their listeners.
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

public class ActivityTongJiYiShi_ViewBinding<T extends ActivityTongJiYiShi> implements Unbinder {
  protected T target;

  private View backImgKechengPingjiaView;

  private View tvYearXueqiView;

  private View tvBanjiView;

  @UiThread
  public ActivityTongJiYiShi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with a message naming the field, if the id is missing or the
    // view has the wrong type.
    target.titleKechengPingjia = Utils.findRequiredViewAsType(source, R.id.title_kecheng_pingjia, "field 'titleKechengPingjia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia' and method 'onClick'");
    target.backImgKechengPingjia = Utils.castView(view, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia'", ImageView.class);
    backImgKechengPingjiaView = view;
    // The debouncing listener drops a click that follows another too quickly, then forwards the
    // view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_year_xueqi, "field 'tvYearXueqi' and method 'onClick'");
    target.tvYearXueqi = Utils.castView(view, R.id.tv_year_xueqi, "field 'tvYearXueqi'", TextView.class);
    tvYearXueqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSanjiao1 = Utils.findRequiredViewAsType(source, R.id.iv_sanjiao1, "field 'ivSanjiao1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_banji, "field 'tvBanji' and method 'onClick'");
    target.tvBanji = Utils.castView(view, R.id.tv_banji, "field 'tvBanji'", TextView.class);
    tvBanjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    target.ivSanjiao = Utils.findRequiredViewAsType(source, R.id.iv_sanjiao, "field 'ivSanjiao'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleKechengPingjia = null;
    target.backImgKechengPingjia = null;
    target.relativeLayout = null;
    target.tvYearXueqi = null;
    target.ivSanjiao1 = null;
    target.tvBanji = null;
    target.tvTishi = null;
    target.ivSanjiao = null;
    target.listview = null;

    // Listeners are removed so the views stop holding references to the activity through the
    // anonymous listeners.
    backImgKechengPingjiaView.setOnClickListener(null);
    backImgKechengPingjiaView = null;
    tvYearXueqiView.setOnClickListener(null);
    tvYearXueqiView = null;
    tvBanjiView.setOnClickListener(null);
    tvBanjiView = null;

    this.target = null;
  }
}
