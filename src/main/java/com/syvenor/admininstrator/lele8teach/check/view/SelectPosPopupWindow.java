/*
 * Lets the user pick one post from a wheel of post names and hands the chosen PosLBean to a
 * listener on confirm. setPosData stores the list, builds labels from PostName in list order so
 * that wheel index and list index match, and preselects the first post. onChanged then follows the
 * wheel. setPosData has to come before any wheel change, because onChanged reads the stored list.
 */
package com.syvenor.admininstrator.lele8teach.check.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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
import com.syvenor.admininstrator.lele8teach.response.bean.PosLBean;

import java.util.ArrayList;
import java.util.List;

public class SelectPosPopupWindow extends PopupWindow implements OnWheelChangedListener {
    private String[] strs;
    private WheelView mWheelView;

    private Context mContext;
    private OnSelectFinishListener mOnSelectFinishListener;
    private List<PosLBean> monthLBeans;
    private PosLBean mCurMonthLBean;

    private TextView mTitle;

    public SelectPosPopupWindow(Context context, OnSelectFinishListener onSelectFinishListener) {
        super(context);
        mContext = context;
        mOnSelectFinishListener = onSelectFinishListener;
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_selectcheck, null);
        setContentView(view);
        view.findViewById(R.id.iv_comfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reports mCurMonthLBean as it stands, which is null until setPosData has
                // run.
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
     * The list must be non-null and non-empty: the labels are built from it and element 0 becomes
     * the selection.
     */
    public void setPosData(List<PosLBean> monthLBeans) {
        this.monthLBeans = monthLBeans;
        strs = yearToArray(monthLBeans);
        // Preselecting element 0 means that confirming without scrolling reports the first post.
        mCurMonthLBean = monthLBeans.get(0);
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(mContext, strs);
        adapter.setItemResource(R.layout.item_selectcheck);
        adapter.setItemTextResource(R.id.tv_select_check_name);
        mWheelView.setViewAdapter(adapter);
    }

    /**
     * Returns the current selection without waiting for confirm.
     */
    public PosLBean getData() {
        return mCurMonthLBean;
    }

    /**
     * Posts named P and Q give {"P", "Q"}, so the order matches the list.
     */
    private String[] yearToArray(List<PosLBean> list) {
        ArrayList<String> cityStr = new ArrayList<>();
        for (PosLBean str : list) {
            cityStr.add(str.PostName);
        }
        return cityStr.toArray(new String[0]);
    }

    public interface OnSelectFinishListener {
        void onFinish(PosLBean posLBean);
    }


    /**
     * mTitle is found in the constructor, so this can be used right after construction.
     */
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // newValue indexes the list directly because the labels mirror it one to one.
        mCurMonthLBean = monthLBeans.get(newValue);
    }
}
