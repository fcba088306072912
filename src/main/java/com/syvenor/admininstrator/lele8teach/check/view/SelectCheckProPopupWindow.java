/*
 * Lets the user pick one check item from a wheel of item names and hands the chosen CheckItemLbean
 * to a listener on confirm. Either setCheckProData overload stores the list, builds the labels in
 * list order through yearToArray and installs the wheel adapter. The two-argument form also moves
 * the wheel to the item matching a given ItemCode, while the one-argument form selects the first
 * item. onChanged then follows the wheel, and showAtLocation stays hidden until a list has been
 * stored.
 */
package com.syvenor.admininstrator.lele8teach.check.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.calendar.ArrayWheelAdapter;
import com.syvenor.admininstrator.lele8teach.calendar.OnWheelChangedListener;
import com.syvenor.admininstrator.lele8teach.calendar.WheelView;
import com.syvenor.admininstrator.lele8teach.response.bean.CheckItemLbean;

import java.util.ArrayList;
import java.util.List;

public class SelectCheckProPopupWindow extends PopupWindow implements OnWheelChangedListener {
    private String[] strs;
    private WheelView mWheelView;

    private Context mContext;
    private OnSelectFinishListener mOnSelectFinishListener;
    private List<CheckItemLbean> monthLBeans;
    private CheckItemLbean mCurMonthLBean;

    private TextView mTitle;

    public SelectCheckProPopupWindow(Context context, OnSelectFinishListener onSelectFinishListener) {
        super(context);
        mContext = context;
        mOnSelectFinishListener = onSelectFinishListener;
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_selectcheck, null);
        setContentView(view);
        view.findViewById(R.id.iv_comfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives mCurMonthLBean as it stands; only setCheckProData with a
                // non-empty list sets it.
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
        // 设置popwindow窗口大小
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * The item whose ItemCode matches is selected, and with several matches the last one wins.
     * mCurMonthLBean is not cleared first. When nothing matches, an earlier selection stays, and
     * the first item is used only if there was none or it is not in the list.
     */
    private String[] yearToArray(List<CheckItemLbean> list, CheckItemLbean itemLbean) {
        // itemLbean must be non-null, because its ItemCode is read for every element.
        ArrayList<String> cityStr = new ArrayList<>();
        for (CheckItemLbean str : list) {
            if (TextUtils.equals(str.ItemCode, itemLbean.ItemCode)) {
                mCurMonthLBean = str;
            }
            cityStr.add(str.ItemName);
        }
        if (mCurMonthLBean == null || !list.contains(mCurMonthLBean)) {
            mCurMonthLBean = list.get(0);
        }
        return cityStr.toArray(new String[0]);
    }

    /**
     * Returns the selected item, which after any setCheckProData call with data is an element of
     * the list.
     */
    public CheckItemLbean getData() {
        return mCurMonthLBean;
    }


    public interface OnSelectFinishListener {
        void onFinish(CheckItemLbean monthLBean);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The wheel index equals the list index because the labels were built in list order.
        mCurMonthLBean = monthLBeans.get(newValue);
    }

    /**
     * Items are matched by ItemCode; for example, list codes a, b, c with curProject code b select
     * b and put the wheel at index 1. A null or empty list is ignored.
     */
    public void setCheckProData(List<CheckItemLbean> checkProjectBeans, CheckItemLbean curProject) {
        if (checkProjectBeans != null && checkProjectBeans.size() != 0) {
            this.monthLBeans = checkProjectBeans;
            strs = yearToArray(checkProjectBeans, curProject);
            ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(mContext, strs);
            adapter.setItemResource(R.layout.item_selectcheck);
            adapter.setItemTextResource(R.id.tv_select_check_name);
            mWheelView.setViewAdapter(adapter);
            // indexOf finds the selection, because yearToArray leaves it as an element of this
            // list, so the wheel and getData agree.
            mWheelView.setCurrentItem(checkProjectBeans.indexOf(mCurMonthLBean));
        }
    }

    /**
     * The empty CheckItemLbean only lets yearToArray build the labels. Its choice is then replaced
     * by the first item, and the wheel position is not set.
     */
    public void setCheckProData(List<CheckItemLbean> checkProjectBeans) {
        if (checkProjectBeans != null && checkProjectBeans.size() != 0) {
            this.monthLBeans = checkProjectBeans;
            strs = yearToArray(checkProjectBeans, new CheckItemLbean());
            mCurMonthLBean = checkProjectBeans.get(0);
            ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(mContext, strs);
            adapter.setItemResource(R.layout.item_selectcheck);
            adapter.setItemTextResource(R.id.tv_select_check_name);
            mWheelView.setViewAdapter(adapter);
        }
    }

    /**
     * mTitle comes from the constructor, so this works before any data is set.
     */
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The popup stays hidden until setCheckProData has stored a non-empty list.
        if (monthLBeans != null) {
            super.showAtLocation(parent, gravity, x, y);
        }
    }
}
