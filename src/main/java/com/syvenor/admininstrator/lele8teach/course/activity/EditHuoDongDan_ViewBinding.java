/*
 * Binds the views of an `EditHuoDongDan` screen from a source view into the target's fields, and
 * routes clicks on four of them to the target's `onClick`. The constructor finds each required
 * view by id, casts it to the expected widget type and assigns it to the matching target field.
 * The four clickable views are also kept in private fields so that `unbind` can detach their
 * listeners. `unbind` is meant to be called once; it clears every field it set, and a second call
 * throws.
 */
package com.syvenor.admininstrator.lele8teach.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenor.admininstrator.lele8teach.R;

public class EditHuoDongDan_ViewBinding<T extends EditHuoDongDan> implements Unbinder {
  /**
   * Held until `unbind`; a null value marks the bindings as already cleared, which is the
   * condition `unbind` checks first.
   */
  protected T target;

  /**
   * Each of the four `View` fields keeps one clickable view, assigned when its listener is
   * attached, so that `unbind` can remove that listener later.
   */
  private View view2131755405;

  private View view2131755665;

  private View view2131755669;

  private View view2131755659;

  /**
   * `Utils.findRequiredView` throws if an id is missing from `source`, and the quoted description
   * names the field and method in that error. So every view listed here must exist in the layout.
   */
  @UiThread
  public EditHuoDongDan_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleKechengPingjia = Utils.findRequiredViewAsType(source, R.id.title_kecheng_pingjia, "field 'titleKechengPingjia'", TextView.class);
    // Clickable views are looked up once as a plain `View` and then cast. The same reference is
    // both stored on the target and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia' and method 'onClick'");
    target.backImgKechengPingjia = Utils.castView(view, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia'", ImageView.class);
    view2131755405 = view;
    // All four listeners call the same `target.onClick`, which has to tell the views apart by id.
    // `DebouncingOnClickListener` drops a click that arrives before the previous one has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.tvBanji = Utils.findRequiredViewAsType(source, R.id.tv_banji, "field 'tvBanji'", TextView.class);
    target.tvLeft1 = Utils.findRequiredViewAsType(source, R.id.tv_left1, "field 'tvLeft1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_left2, "field 'tvLeft2' and method 'onClick'");
    target.tvLeft2 = Utils.castView(view, R.id.tv_left2, "field 'tvLeft2'", TextView.class);
    view2131755665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tlLeft = Utils.findRequiredViewAsType(source, R.id.tl_left, "field 'tlLeft'", RelativeLayout.class);
    target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right1, "field 'tvRight1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right2, "field 'tvRight2' and method 'onClick'");
    target.tvRight2 = Utils.castView(view, R.id.tv_right2, "field 'tvRight2'", TextView.class);
    view2131755669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.framelayoutBottom = Utils.findRequiredViewAsType(source, R.id.framelayout_bottom, "field 'framelayoutBottom'", FrameLayout.class);
    target.rlHuodongdanItems = Utils.findRequiredViewAsType(source, R.id.rl_huodongdan_items, "field 'rlHuodongdanItems'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131755659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.tvAm = Utils.findRequiredViewAsType(source, R.id.tv_am, "field 'tvAm'", TextView.class);
    target.tvPm = Utils.findRequiredViewAsType(source, R.id.tv_pm, "field 'tvPm'", TextView.class);
    target.llAmPm = Utils.findRequiredViewAsType(source, R.id.ll_am_pm, "field 'llAmPm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleKechengPingjia = null;
    target.backImgKechengPingjia = null;
    target.relativeLayout = null;
    target.date = null;
    target.tvBanji = null;
    target.tvLeft1 = null;
    target.tvLeft2 = null;
    target.tlLeft = null;
    target.tvRight1 = null;
    target.tvRight2 = null;
    target.rlRight = null;
    target.framelayoutBottom = null;
    target.rlHuodongdanItems = null;
    target.tvSave = null;
    target.scrollview = null;
    target.tvAm = null;
    target.tvPm = null;
    target.llAmPm = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // `target`.
    view2131755405.setOnClickListener(null);
    view2131755405 = null;
    view2131755665.setOnClickListener(null);
    view2131755665 = null;
    view2131755669.setOnClickListener(null);
    view2131755669 = null;
    view2131755659.setOnClickListener(null);
    view2131755659 = null;

    // Cleared last, so any later call to `unbind` fails the null check above.
    this.target = null;
  }
}
