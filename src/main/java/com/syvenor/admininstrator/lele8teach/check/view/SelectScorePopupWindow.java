/*
 * Lets the user pick a score from a fixed wheel of eleven values, 5 down to -5, and hands the
 * chosen label to a listener as a String on confirm. The constructor builds the adapter, sets the
 * title and starts at the middle entry, so the popup works without any setup call. onChanged keeps
 * mCurStr in step with the wheel.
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

public class SelectScorePopupWindow extends PopupWindow implements OnWheelChangedListener {
    /**
     * Labels run from highest to lowest, so wheel index i holds the score 5 - i; for example,
     * index 7 is -2.
     */
    private String[] strs = {"5", "4", "3", "2", "1", "0", "-1", "-2", "-3", "-4", "-5"};
    private WheelView mWheelView;

    private Context mContext;
    private OnSelectFinishListener mOnSelectFinishListener;
    private String mCurStr;

    private TextView mTitle;

    public SelectScorePopupWindow(Context context, OnSelectFinishListener onSelectFinishListener) {
        super(context);
        mContext = context;
        mOnSelectFinishListener = onSelectFinishListener;
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_selectcheck, null);
        setContentView(view);
        view.findViewById(R.id.iv_comfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The score is passed as its label text, for example "-3", not as a number.
                mOnSelectFinishListener.onFinish(mCurStr);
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
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(mContext, strs);
        adapter.setItemResource(R.layout.item_selectcheck);
        adapter.setItemTextResource(R.id.tv_select_check_name);
        mWheelView.setViewAdapter(adapter);
        setTitle("选择分数");
        // The middle index is 11 / 2 = 5, whose label is "0", so the picker starts at zero.
        mWheelView.setCurrentItem(strs.length / 2);
        // mCurStr is set here too, so it holds "0" from the start and a confirm without scrolling
        // reports it.
        mCurStr = strs[strs.length / 2];
    }

    public interface OnSelectFinishListener {
        void onFinish(String score);
    }


    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // newValue stays within 0..10 as long as the wheel uses this 11-entry adapter.
        mCurStr = strs[newValue];
    }
}
