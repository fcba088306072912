/*
 * Binds the views of ActivityChildChengZhang1 into its annotated fields and routes clicks on the
 * back image and both tabs to its onClick. The constructor runs once per bind: it resolves each id
 * under source and casts the result to the field's type. unbind reverses this by nulling each
 * field and detaching the three listeners the constructor set.
 */
package com.syvenor.admininstrator.lele8teach.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.syvenor.admininstrator.lele8teach.R;

public class ActivityChildChengZhang1_ViewBinding<T extends ActivityChildChengZhang1> implements Unbinder {
  /**
   * The activity the bindings were written into. unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Each of these three fields holds one clickable view, so that unbind can remove its listener.
   * They are not used otherwise.
   */
  private View view2131755405;

  private View view2131755422;

  private View view2131755423;

  @UiThread
  public ActivityChildChengZhang1_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleKechengPingjia = Utils.findRequiredViewAsType(source, R.id.title_kecheng_pingjia, "field 'titleKechengPingjia'", TextView.class);
    // The view is looked up as a plain View first, so one reference can be cast for the field,
    // kept for unbind and given a click listener.
    view = Utils.findRequiredView(source, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia' and method 'onClick'");
    target.backImgKechengPingjia = Utils.castView(view, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia'", ImageView.class);
    view2131755405 = view;
    // The debouncing listener forwards to the activity's onClick, where the view id picks the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.ivSanjiao1 = Utils.findRequiredViewAsType(source, R.id.iv_sanjiao1, "field 'ivSanjiao1'", ImageView.class);
    target.tvChildName = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'tvChildName'", TextView.class);
    target.ivSanjiao = Utils.findRequiredViewAsType(source, R.id.iv_sanjiao, "field 'ivSanjiao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_bufen, "field 'tvBufen' and method 'onClick'");
    target.tvBufen = Utils.castView(view, R.id.tv_bufen, "field 'tvBufen'", TextView.class);
    view2131755422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zixinag, "field 'tvZixinag' and method 'onClick'");
    target.tvZixinag = Utils.castView(view, R.id.tv_zixinag, "field 'tvZixinag'", TextView.class);
    view2131755423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.listviewZiXiang = Utils.findRequiredViewAsType(source, R.id.listview_zixiang, "field 'listviewZiXiang'", ListView.class);
    target.tvTubiaoTitleBufen = Utils.findRequiredViewAsType(source, R.id.tv_tubiao_title_bufen, "field 'tvTubiaoTitleBufen'", TextView.class);
    target.tvTubiaoTitleZixiang = Utils.findRequiredViewAsType(source, R.id.tv_tubiao_title_zixiang, "field 'tvTubiaoTitleZixiang'", TextView.class);
    // After this last line every field is set, so the activity can use them once binding returns.
    target.linechart = Utils.findRequiredViewAsType(source, R.id.linechart, "field 'linechart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here rather than touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleKechengPingjia = null;
    target.backImgKechengPingjia = null;
    target.relativeLayout = null;
    target.tvClassName = null;
    target.ivSanjiao1 = null;
    target.tvChildName = null;
    target.ivSanjiao = null;
    target.tvBufen = null;
    target.tvZixinag = null;
    target.llTitle = null;
    target.listview = null;
    target.listviewZiXiang = null;
    target.tvTubiaoTitleBufen = null;
    target.tvTubiaoTitleZixiang = null;
    target.linechart = null;

    // Detaching the listeners drops the views' references to the anonymous classes that capture
    // the target.
    view2131755405.setOnClickListener(null);
    view2131755405 = null;
    view2131755422.setOnClickListener(null);
    view2131755422 = null;
    view2131755423.setOnClickListener(null);
    view2131755423 = null;

    this.target = null;
  }
}
