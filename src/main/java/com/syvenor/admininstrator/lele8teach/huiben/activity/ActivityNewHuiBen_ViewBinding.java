/*
 * Binds the ActivityNewHuiBen layout: each required id is looked up in the source view, checked
 * against its expected class and stored in the activity's field. Seven views (tv_save, back_img,
 * tv_zhuti, iv_fengmian, tv_choose_photo, tv_upphoto and tv_yanzheng) also get a
 * DebouncingOnClickListener that forwards to the activity's single onClick(View). Each of these
 * seven is additionally kept in a private field of this binding, because unbind has to remove
 * their listeners after the activity's own fields are already nulled. unbind clears all thirty-two
 * activity fields, then detaches the seven listeners, then drops the target, and a second call
 * throws.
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

public class ActivityNewHuiBen_ViewBinding<T extends ActivityNewHuiBen> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; the null value is what the unbind
   * guard tests.
   */
  protected T target;

  /**
   * Holds the tv_save view so that unbind can detach its listener; the six fields below do the
   * same for the other clickable views.
   */
  private View view2131755659;

  private View view2131755286;

  private View view2131755868;

  private View view2131755897;

  private View view2131755900;

  private View view2131755901;

  private View view2131756070;

  /**
   * target is final because every anonymous listener below captures it.
   */
  @UiThread
  public ActivityNewHuiBen_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, then cast into the activity field,
    // remembered here, and given a listener.
    View view;
    target.titleKechengPingjia = Utils.findRequiredViewAsType(source, R.id.title_kecheng_pingjia, "field 'titleKechengPingjia'", TextView.class);
    // A plain lookup followed by castView is used here because the raw View is also needed for the
    // listener; the message names both the field and the method so a missing view is easy to
    // trace.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'titleSave' and method 'onClick'");
    target.titleSave = Utils.castView(view, R.id.tv_save, "field 'titleSave'", TextView.class);
    view2131755659 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a fast double tap is delivered only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler calls the same target.onClick, so the activity must tell the views apart
        // by their id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.back_img, "field 'ivBack'", ImageView.class);
    view2131755286 = view;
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
    // tv_huiben_name must be an EditText despite its prefix, or the class check throws; the same
    // applies to the other EditText fields below.
    target.tvHuibenName = Utils.findRequiredViewAsType(source, R.id.tv_huiben_name, "field 'tvHuibenName'", EditText.class);
    target.tvLeft3 = Utils.findRequiredViewAsType(source, R.id.tv_left3, "field 'tvLeft3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zhuti, "field 'tvZhuti' and method 'onClick'");
    target.tvZhuti = Utils.castView(view, R.id.tv_zhuti, "field 'tvZhuti'", TextView.class);
    view2131755868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLeft4 = Utils.findRequiredViewAsType(source, R.id.tv_left4, "field 'tvLeft4'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.iv_fengmian, "field 'ivFengmian' and method 'onClick'");
    target.ivFengmian = Utils.castView(view, R.id.iv_fengmian, "field 'ivFengmian'", ImageView.class);
    view2131755897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // switch_huiben must be an android.widget.Switch.
    target.switchHuiben = Utils.findRequiredViewAsType(source, R.id.switch_huiben, "field 'switchHuiben'", Switch.class);
    // gridview_huiben_photo must be this app's MyGridView; a plain GridView in the layout fails
    // the class check.
    target.gridviewHuibenPhoto = Utils.findRequiredViewAsType(source, R.id.gridview_huiben_photo, "field 'gridviewHuibenPhoto'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_photo, "field 'tvChoosePhoto' and method 'onClick'");
    target.tvChoosePhoto = Utils.castView(view, R.id.tv_choose_photo, "field 'tvChoosePhoto'", TextView.class);
    view2131755900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upphoto, "field 'tvUpphoto' and method 'onClick'");
    target.tvUpphoto = Utils.castView(view, R.id.tv_upphoto, "field 'tvUpphoto'", TextView.class);
    view2131755901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both tv_age_b and tv_age_e are bound as EditText fields.
    target.tvAgeB = Utils.findRequiredViewAsType(source, R.id.tv_age_b, "field 'tvAgeB'", EditText.class);
    target.tvAgeE = Utils.findRequiredViewAsType(source, R.id.tv_age_e, "field 'tvAgeE'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_yanzheng, "field 'tvYanzheng' and method 'onClick'");
    target.tvYanzheng = Utils.castView(view, R.id.tv_yanzheng, "field 'tvYanzheng'", TextView.class);
    view2131756070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLian = Utils.findRequiredViewAsType(source, R.id.tv_lian, "field 'tvLian'", TextView.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
  }

  /**
   * Subclasses overriding unbind must call this, or the listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise reach the listener fields below after
    // they were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity fields first is safe because the listener views are reached through
    // this binding's own fields, not through the target.
    target.titleKechengPingjia = null;
    target.titleSave = null;
    target.ivBack = null;
    target.relativeLayout = null;
    target.tvTishi = null;
    target.tvLeft1 = null;
    target.tvDate = null;
    target.tvLeft2 = null;
    target.tvHuibenName = null;
    target.tvLeft3 = null;
    target.tvZhuti = null;
    target.tvLeft4 = null;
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
    target.ivFengmian = null;
    target.switchHuiben = null;
    target.gridviewHuibenPhoto = null;
    target.tvChoosePhoto = null;
    target.tvUpphoto = null;
    target.tvAgeB = null;
    target.tvAgeE = null;
    target.tvYanzheng = null;
    target.tvLian = null;
    target.tvYuan = null;

    // Removing each listener releases the anonymous class that captures target, so the views no
    // longer reference the activity.
    view2131755659.setOnClickListener(null);
    view2131755659 = null;
    view2131755286.setOnClickListener(null);
    view2131755286 = null;
    view2131755868.setOnClickListener(null);
    view2131755868 = null;
    view2131755897.setOnClickListener(null);
    view2131755897 = null;
    view2131755900.setOnClickListener(null);
    view2131755900 = null;
    view2131755901.setOnClickListener(null);
    view2131755901 = null;
    view2131756070.setOnClickListener(null);
    view2131756070 = null;

    // Cleared last, so a later unbind fails at the guard instead of part-way through.
    this.target = null;
  }
}
