/*
 * Binds the views of ActivityChildChengZhang from a layout root into the activity's fields and
 * connects five of them to the activity's onClick. The constructor looks up each view by resource
 * id and casts it to the field's type. For clickable views it also keeps a private reference, so
 * unbind can detach the listener later. unbind must follow the constructor and may run only once:
 * it nulls every bound field on the target, removes the five click listeners and clears target,
 * which marks the binding as used up.
 */
package com.syvenor.admininstrator.lele8teach.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.syvenor.admininstrator.lele8teach.R;

/**
 * The type parameter lets a subclass of the activity reuse this binder; target is the only link to
 * the activity and becomes null once unbind has run.
 */
public class ActivityChildChengZhang_ViewBinding<T extends ActivityChildChengZhang> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener; each of the five View fields follows the
   * same rule.
   */
  private View backImgKechengPingjiaView;

  private View tvClassNameView;

  private View tvChildNameView;

  private View ivTubiaoHomeView;

  private View tvXueNianView;

  /**
   * Any id missing from source, or a view of the wrong class, makes the Utils lookup throw an
   * IllegalStateException whose message names the field from the description string. A layout
   * change that drops one of these ids therefore fails here at bind time rather than later with a
   * null field.
   */
  @UiThread
  public ActivityChildChengZhang_ViewBinding(final T target, View source) {
    this.target = target;

    // One scratch variable is reused for each clickable view: it is looked up untyped, cast to the
    // field type, stored on the target and in a private field, and then given a listener.
    View view;
    target.titleKechengPingjia = Utils.findRequiredViewAsType(source, R.id.title_kecheng_pingjia, "field 'titleKechengPingjia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia' and method 'onClick'");
    target.backImgKechengPingjia = Utils.castView(view, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia'", ImageView.class);
    backImgKechengPingjiaView = view;
    // The debouncing listener ignores a click that comes right after another debounced click, so a
    // quick double tap does not call onClick twice. Every listener forwards the tapped view, and
    // the activity tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName' and method 'onClick'");
    target.tvClassName = Utils.castView(view, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    tvClassNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSanjiao1 = Utils.findRequiredViewAsType(source, R.id.iv_sanjiao1, "field 'ivSanjiao1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_child_name, "field 'tvChildName' and method 'onClick'");
    target.tvChildName = Utils.castView(view, R.id.tv_child_name, "field 'tvChildName'", TextView.class);
    tvChildNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a listener, including both chart views, are only stored on the target.
    target.ivSanjiao = Utils.findRequiredViewAsType(source, R.id.iv_sanjiao, "field 'ivSanjiao'", ImageView.class);
    target.tvTubiaoTitle = Utils.findRequiredViewAsType(source, R.id.tv_tubiao_title_bufen, "field 'tvTubiaoTitle'", TextView.class);
    target.linechart = Utils.findRequiredViewAsType(source, R.id.linechart, "field 'linechart'", LineChart.class);
    target.llTubiaoTitle = Utils.findRequiredViewAsType(source, R.id.ll_tubiao_title, "field 'llTubiaoTitle'", LinearLayout.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", BarChart.class);
    view = Utils.findRequiredView(source, R.id.iv_tubiao_home, "field 'ivTubiaoHome' and method 'onClick'");
    target.ivTubiaoHome = Utils.castView(view, R.id.iv_tubiao_home, "field 'ivTubiaoHome'", ImageView.class);
    ivTubiaoHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZhushi = Utils.findRequiredViewAsType(source, R.id.tv_zhushi, "field 'tvZhushi'", TextView.class);
    target.tvZhushiX = Utils.findRequiredViewAsType(source, R.id.tv_zhushiX, "field 'tvZhushiX'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_xuenian, "field 'tvXueNian' and method 'onClick'");
    target.tvXueNian = Utils.castView(view, R.id.tv_xuenian, "field 'tvXueNian'", TextView.class);
    tvXueNianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call finds target null and throws, so callers must not unbind twice; subclasses
   * overriding this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleKechengPingjia = null;
    target.backImgKechengPingjia = null;
    target.tvClassName = null;
    target.ivSanjiao1 = null;
    target.tvChildName = null;
    target.ivSanjiao = null;
    target.tvTubiaoTitle = null;
    target.linechart = null;
    target.llTubiaoTitle = null;
    target.mChart = null;
    target.ivTubiaoHome = null;
    target.tvZhushi = null;
    target.tvZhushiX = null;
    target.tvXueNian = null;

    // The listeners capture target, so removing them drops the reference these views hold to the
    // activity through their click handlers.
    backImgKechengPingjiaView.setOnClickListener(null);
    backImgKechengPingjiaView = null;
    tvClassNameView.setOnClickListener(null);
    tvClassNameView = null;
    tvChildNameView.setOnClickListener(null);
    tvChildNameView = null;
    ivTubiaoHomeView.setOnClickListener(null);
    ivTubiaoHomeView = null;
    tvXueNianView.setOnClickListener(null);
    tvXueNianView = null;

    this.target = null;
  }
}
