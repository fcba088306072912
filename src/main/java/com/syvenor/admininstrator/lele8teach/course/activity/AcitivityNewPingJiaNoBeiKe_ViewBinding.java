/*
 * Binds the target activity's views from the given root view into its fields and sends clicks on
 * four of them (back image, submit text and the two row layouts) to the target's onClick. The
 * constructor fetches every view by id and fails at once if one is missing. unbind undoes this by
 * nulling the target's fields, removing the four click listeners and dropping the target. A second
 * unbind call throws.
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

public class AcitivityNewPingJiaNoBeiKe_ViewBinding<T extends AcitivityNewPingJiaNoBeiKe> implements Unbinder {
  /**
   * Held from construction until unbind; null here is what marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The four clickable views are kept separately so unbind can still detach their listeners after
   * it has nulled the matching target fields.
   */
  private View viewBackImgKechengPingjia;

  private View viewTvTijiao;

  private View viewRlRow1;

  private View viewRlRow2;

  @UiThread
  public AcitivityNewPingJiaNoBeiKe_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched once, cast into the target field, saved for
    // unbind, and then given a listener.
    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // findRequiredView throws if the id is absent from source; the description names both the
    // field and the handler method, for that error message.
    view = Utils.findRequiredView(source, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia' and method 'onClick'");
    target.backImgKechengPingjia = Utils.castView(view, R.id.back_img_kecheng_pingjia, "field 'backImgKechengPingjia'", ImageView.class);
    viewBackImgKechengPingjia = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the view to
    // target.onClick, which tells the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tijiao, "field 'tvTijiao' and method 'onClick'");
    target.tvTijiao = Utils.castView(view, R.id.tv_tijiao, "field 'tvTijiao'", TextView.class);
    viewTvTijiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.imageRow1 = Utils.findRequiredViewAsType(source, R.id.image_row1, "field 'imageRow1'", ImageView.class);
    target.tvTitleRow1 = Utils.findRequiredViewAsType(source, R.id.tv_title_row1, "field 'tvTitleRow1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_row1, "field 'rlRow1' and method 'onClick'");
    target.rlRow1 = Utils.castView(view, R.id.rl_row1, "field 'rlRow1'", RelativeLayout.class);
    viewRlRow1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageRow2 = Utils.findRequiredViewAsType(source, R.id.image_row2, "field 'imageRow2'", ImageView.class);
    target.tvTitleRow2 = Utils.findRequiredViewAsType(source, R.id.tv_title_row2, "field 'tvTitleRow2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_row2, "field 'rlRow2' and method 'onClick'");
    target.rlRow2 = Utils.castView(view, R.id.rl_row2, "field 'rlRow2'", RelativeLayout.class);
    viewRlRow2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since this.target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.backImgKechengPingjia = null;
    target.tvTijiao = null;
    target.relativeLayout = null;
    target.imageRow1 = null;
    target.tvTitleRow1 = null;
    target.rlRow1 = null;
    target.imageRow2 = null;
    target.tvTitleRow2 = null;
    target.rlRow2 = null;
    target.listview = null;

    // Listeners are removed through the saved views because the target's fields were nulled just
    // above.
    viewBackImgKechengPingjia.setOnClickListener(null);
    viewBackImgKechengPingjia = null;
    viewTvTijiao.setOnClickListener(null);
    viewTvTijiao = null;
    viewRlRow1.setOnClickListener(null);
    viewRlRow1 = null;
    viewRlRow2.setOnClickListener(null);
    viewRlRow2 = null;

    this.target = null;
  }
}
