/*
 * Lets the user pick one person from a wheel of user names and hands the chosen UserLBean to a
 * listener on confirm. setUserData builds the labels from each bean's UserName in list order, so
 * wheel index i means list element i, and it preselects the first bean. onChanged keeps the
 * selection in step with the wheel, and the close button dismisses without reporting. setUserData
 * needs to run before the wheel can change, because onChanged reads the stored list.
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
import com.syvenor.admininstrator.lele8teach.response.bean.UserLBean;

import java.util.ArrayList;
import java.util.List;

public class SelectCheckPersonPopupWindow extends PopupWindow implements OnWheelChangedListener {
    private String[] strs;
    private WheelView mWheelView;

    private Context mContext;
    private OnSelectFinishListener mOnSelectFinishListener;
    private List<UserLBean> monthLBeans;
    private UserLBean mCurMonthLBean;

    private TextView mTitle;

    public SelectCheckPersonPopupWindow(Context context, OnSelectFinishListener onSelectFinishListener) {
        super(context);
        mContext = context;
        mOnSelectFinishListener = onSelectFinishListener;
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_selectcheck, null);
        setContentView(view);
        view.findViewById(R.id.iv_comfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any data is set there is no selection, so confirm neither reports nor
                // dismisses.
                if (mCurMonthLBean != null) {
                    mOnSelectFinishListener.onFinish(mCurMonthLBean);
                    dismiss();
                }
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

    public void setUserData(List<UserLBean> monthLBeans) {
        // A null or empty list is ignored, and the previous list, labels and selection stay as
        // they were.
        if (monthLBeans != null && monthLBeans.size() > 0) {
            this.monthLBeans = monthLBeans;
            strs = yearToArray(monthLBeans);
            // Preselecting element 0 means a confirm without scrolling returns the first user.
            mCurMonthLBean = monthLBeans.get(0);
            ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(mContext, strs);
            adapter.setItemResource(R.layout.item_selectcheck);
            adapter.setItemTextResource(R.id.tv_select_check_name);
            mWheelView.setViewAdapter(adapter);
        }
    }

    /**
     * Returns the current selection, which is null until setUserData has received a non-empty
     * list.
     */
    public UserLBean getData() {
        return mCurMonthLBean;
    }

    /**
     * Names keep list order: users named A and B give {"A", "B"}, and wheel index 1 maps back to
     * B.
     */
    private String[] yearToArray(List<UserLBean> list) {
        ArrayList<String> cityStr = new ArrayList<>();
        for (UserLBean str : list) {
            cityStr.add(str.UserName);
        }
        return cityStr.toArray(new String[0]);
    }

    public interface OnSelectFinishListener {
        void onFinish(UserLBean userLBean);
    }


    /**
     * mTitle is found in the constructor, so this can be called at any time after construction.
     */
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The wheel index is used directly as a list index, which works because the labels mirror
        // the list one to one.
        mCurMonthLBean = monthLBeans.get(newValue);
    }
}
