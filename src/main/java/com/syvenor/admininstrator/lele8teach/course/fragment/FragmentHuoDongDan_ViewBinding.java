/*
 * Binds the fragment's layout views into fields of the target fragment and wires one click
 * handler, then undoes all of it in unbind. The constructor looks up each view by id under the
 * source view, and Butterknife's required lookups throw if a view is missing. unbind clears every
 * field, detaches the listener and nulls the target, so a second call throws.
 */
package com.syvenor.admininstrator.lele8teach.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenor.admininstrator.lele8teach.R;

public class FragmentHuoDongDan_ViewBinding<T extends FragmentHuoDongDan> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still reach this view and remove its listener after the target's field has
   * been set to null.
   */
  private View tvFazhanView;

  @UiThread
  public FragmentHuoDongDan_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageJia = Utils.findRequiredViewAsType(source, R.id.image_jia, "field 'imageJia'", ImageView.class);
    // This one view serves both the tvFazhan field and the click handler, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_fazhan, "field 'tvFazhan' and method 'onClick'");
    target.tvFazhan = Utils.castView(view, R.id.tv_fazhan, "field 'tvFazhan'", TextView.class);
    tvFazhanView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a rapid double
    // tap reaches the target's onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTargetList = Utils.findRequiredViewAsType(source, R.id.rl_target_list, "field 'rlTargetList'", RelativeLayout.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.tvContetTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_contet_title1, "field 'tvContetTitle1'", TextView.class);
    target.etContent1 = Utils.findRequiredViewAsType(source, R.id.et_content1, "field 'etContent1'", EditText.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageJia = null;
    target.tvFazhan = null;
    target.rlTargetList = null;
    target.tvItemTitle = null;
    target.tvContetTitle1 = null;
    target.etContent1 = null;
    target.ll1 = null;
    target.tvContent1 = null;

    // The anonymous listener holds the target, so clearing it is needed to drop that reference
    // from the view.
    tvFazhanView.setOnClickListener(null);
    tvFazhanView = null;

    this.target = null;
  }
}
