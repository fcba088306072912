/*
 * Shows a popup where the user picks one MonthLBean from a scrolling wheel of month names.
 * setYearData must be called after construction: it stores the list, builds the wheel labels in
 * the same order and preselects the entry for the current calendar month. Scrolling fires
 * onChanged, which keeps mCurMonthLBean in step with the wheel. The confirm button hands that bean
 * to the OnSelectFinishListener and then dismisses, while the close button only dismisses.
 */
package com.syvenor.admininstrator.lele8teach.check.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.calendar.ArrayWheelAdapter;
import com.syvenor.admininstrator.lele8teach.calendar.OnWheelChangedListener;
import com.syvenor.admininstrator.lele8teach.calendar.WheelView;
import com.syvenor.admininstrator.lele8teach.response.bean.MonthLBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectYearPopupWindow extends PopupWindow implements OnWheelChangedListener {

  private Context mContext;
  private WheelView mWheelView;
  private String[] strs;
  private OnSelectFinishListener mOnSelectFinishListener;
  private List<MonthLBean> monthLBeans;
  /**
   * Current selection; it stays null until setYearData runs, so confirming before then passes null
   * to the listener.
   */
  private MonthLBean mCurMonthLBean;
  private TextView mTitle;

  /**
   * 构造器
   */
  public SelectYearPopupWindow(final Context context,
      final OnSelectFinishListener onSelectFinishListener) {
    super(context);
    mContext = context;
    mOnSelectFinishListener = onSelectFinishListener;
    View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_selectcheck, null);
    this.setContentView(view);
    view.findViewById(R.id.iv_comfirm).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mOnSelectFinishListener.onFinish(mCurMonthLBean);
        dismiss();
      }
    });
    view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    mWheelView = (WheelView) view.findViewById(R.id.wv_content);
    mTitle = (TextView) view.findViewById(R.id.tv_title);
    mWheelView.setDrawShadows(false);
    mWheelView.addChangingListener(this);
    this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
    this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    this.setFocusable(true);
    ColorDrawable dw =
        new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
    this.setBackgroundDrawable(dw);
  }

  public void setYearData(List<MonthLBean> monthLBeans) {
    this.monthLBeans = monthLBeans;
    strs = yearToArray(monthLBeans);
    boolean b = false;
    for (MonthLBean monthLBean : monthLBeans) {
      // Calendar months are zero-based, so in March the key is "3", and MonthName must be that
      // bare number to match. The loop does not break, so if several beans match, the last one
      // wins.
      if (TextUtils.equals("" + (Calendar.getInstance().get(Calendar.MONTH) + 1), monthLBean.MonthName)) {
        mCurMonthLBean = monthLBean;
        b = true;
      }
    }
    // With no match the first bean is chosen; an empty list makes get(0) throw here.
    if (!b) {
      mCurMonthLBean = monthLBeans.get(0);
    }
    ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(mContext, strs);
    adapter.setItemResource(R.layout.item_selectcheck);
    adapter.setItemTextResource(R.id.tv_select_check_name);
    mWheelView.setViewAdapter(adapter);
    // indexOf gives the chosen bean's position, which equals its wheel row because strs was built
    // in list order.
    mWheelView.setCurrentItem(monthLBeans.indexOf(mCurMonthLBean));
  }

  /**
   * 将月份名称转化成字符串数组
   */
  private String[] yearToArray(List<MonthLBean> list) {
    List<String> cityStr = new ArrayList<String>();
    for (MonthLBean proVence : list) {
      cityStr.add(proVence.MonthName);
    }
    return cityStr.toArray(new String[]{});
  }

  @Override
  public void onChanged(WheelView wheel, int oldValue, int newValue) {
    // newValue is a wheel row and indexes monthLBeans directly, which relies on strs and the list
    // sharing the same order.
    mCurMonthLBean = monthLBeans.get(newValue);
  }

  /**
   * 选择完成时的监听
   */
  public interface OnSelectFinishListener {

    void onFinish(MonthLBean MonthL);
  }

  public MonthLBean getData() {
    return mCurMonthLBean;
  }

  public void setTitle(String title) {
    mTitle.setText(title);
  }
}
