/*
 * Binds the views of ActivityHuiBenBianJi to its fields and routes clicks on six of them (save,
 * back, theme, cover image, choose photo and upload photo) to the target's onClick. Each view that
 * gets a click listener is also kept in a private field, so that unbind can remove the listener
 * after the target's fields are cleared. unbind nulls every bound field, detaches the listeners
 * and drops the target. A second call throws IllegalStateException.
 */
package com.syvenor.admininstrator.lele8teach.huiben.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.views.MyGridView;

public class ActivityHuiBenBianJi_ViewBinding<T extends ActivityHuiBenBianJi> implements Unbinder {
  /**
   * Non-null from construction until unbind. null then means the bindings were already cleared.
   */
  protected T target;

  /**
   * These six fields keep the clickable views so unbind can still reach them after the target's
   * fields are set to null.
   */
  private View tvSaveView;

  private View backImgView;

  private View tvZhutiView;

  private View ivFengmianView;

  private View tvChoosePhotoView;

  private View tvUpphotoView;

  @UiThread
  public ActivityHuiBenBianJi_ViewBinding(final T target, View source) {
    this.target = target;

    // One local holds each clickable view just long enough to set the field, keep the reference
    // and attach the listener.
    View view;
    target.titleKechengPingjia = Utils.findRequiredViewAsType(source, R.id.title_kecheng_pingjia, "field 'titleKechengPingjia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // leads to one call of target.onClick. All six listeners forward to the same onClick, which
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    target.tvLeft1 = Utils.findRequiredViewAsType(source, R.id.tv_left1, "field 'tvLeft1'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvLeft2 = Utils.findRequiredViewAsType(source, R.id.tv_left2, "field 'tvLeft2'", TextView.class);
    // The name, age range, summary, author, publisher, count and price fields are bound as
    // EditText despite the tv prefix, so they are editable inputs.
    target.tvHuibenName = Utils.findRequiredViewAsType(source, R.id.tv_huiben_name, "field 'tvHuibenName'", EditText.class);
    target.tvLeft3 = Utils.findRequiredViewAsType(source, R.id.tv_left3, "field 'tvLeft3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zhuti, "field 'tvZhuti' and method 'onClick'");
    target.tvZhuti = Utils.castView(view, R.id.tv_zhuti, "field 'tvZhuti'", TextView.class);
    tvZhutiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLeft4 = Utils.findRequiredViewAsType(source, R.id.tv_left4, "field 'tvLeft4'", TextView.class);
    // The age range is two inputs, a start (tvAgeB) and an end (tvAgeE), with the tvLian label
    // between them.
    target.tvAgeB = Utils.findRequiredViewAsType(source, R.id.tv_age_b, "field 'tvAgeB'", EditText.class);
    target.tvLian = Utils.findRequiredViewAsType(source, R.id.tv_lian, "field 'tvLian'", TextView.class);
    target.tvAgeE = Utils.findRequiredViewAsType(source, R.id.tv_age_e, "field 'tvAgeE'", EditText.class);
    target.tvLeft5 = Utils.findRequiredViewAsType(source, R.id.tv_left5, "field 'tvLeft5'", TextView.class);
    target.tvJianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tvJianjie'", EditText.class);
    target.tvLeft6 = Utils.findRequiredViewAsType(source, R.id.tv_left6, "field 'tvLeft6'", TextView.class);
    target.tvZuozhe = Utils.findRequiredViewAsType(source, R.id.tv_zuozhe, "field 'tvZuozhe'", EditText.class);
    target.tvLeft7 = Utils.findRequiredViewAsType(source, R.id.tv_left7, "field 'tvLeft7'", TextView.class);
    target.tvChubanshe = Utils.findRequiredViewAsType(source, R.id.tv_chubanshe, "field 'tvChubanshe'", EditText.class);
    target.tvLeft8 = Utils.findRequiredViewAsType(source, R.id.tv_left8, "field 'tvLeft8'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", EditText.class);
    target.tvLeft9 = Utils.findRequiredViewAsType(source, R.id.tv_left9, "field 'tvLeft9'", TextView.class);
    target.tvJiage = Utils.findRequiredViewAsType(source, R.id.tv_jiage, "field 'tvJiage'", EditText.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fengmian, "field 'ivFengmian' and method 'onClick'");
    target.ivFengmian = Utils.castView(view, R.id.iv_fengmian, "field 'ivFengmian'", ImageView.class);
    ivFengmianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.switchHuiben = Utils.findRequiredViewAsType(source, R.id.switch_huiben, "field 'switchHuiben'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_photo, "field 'tvChoosePhoto' and method 'onClick'");
    target.tvChoosePhoto = Utils.castView(view, R.id.tv_choose_photo, "field 'tvChoosePhoto'", TextView.class);
    tvChoosePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upphoto, "field 'tvUpphoto' and method 'onClick'");
    target.tvUpphoto = Utils.castView(view, R.id.tv_upphoto, "field 'tvUpphoto'", TextView.class);
    tvUpphotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Two separate grids are bound, one for the book's existing photos and one for newly chosen
    // ones.
    target.gridviewOld = Utils.findRequiredViewAsType(source, R.id.gridview_huiben_photo_old, "field 'gridviewOld'", MyGridView.class);
    target.gridviewNew = Utils.findRequiredViewAsType(source, R.id.gridview_huiben_photo_new, "field 'gridviewNew'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. Without it, the stored views would already be null and the
    // listener removal would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the target from holding views after its layout is gone.
    target.titleKechengPingjia = null;
    target.tvSave = null;
    target.backImg = null;
    target.relativeLayout = null;
    target.tvTishi = null;
    target.tvLeft1 = null;
    target.tvDate = null;
    target.tvLeft2 = null;
    target.tvHuibenName = null;
    target.tvLeft3 = null;
    target.tvZhuti = null;
    target.tvLeft4 = null;
    target.tvAgeB = null;
    target.tvLian = null;
    target.tvAgeE = null;
    target.tvLeft5 = null;
    target.tvJianjie = null;
    target.tvLeft6 = null;
    target.tvZuozhe = null;
    target.tvLeft7 = null;
    target.tvChubanshe = null;
    target.tvLeft8 = null;
    target.tvCount = null;
    target.tvLeft9 = null;
    target.tvJiage = null;
    target.tvYuan = null;
    target.ivFengmian = null;
    target.switchHuiben = null;
    target.tvChoosePhoto = null;
    target.tvUpphoto = null;
    target.gridviewOld = null;
    target.gridviewNew = null;

    // The listeners are removed through the private references, because the target's own fields
    // were nulled above.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    tvZhutiView.setOnClickListener(null);
    tvZhutiView = null;
    ivFengmianView.setOnClickListener(null);
    ivFengmianView = null;
    tvChoosePhotoView.setOnClickListener(null);
    tvChoosePhotoView = null;
    tvUpphotoView.setOnClickListener(null);
    tvUpphotoView = null;

    // Dropping the target makes any later unbind call hit the guard above.
    this.target = null;
  }
}
