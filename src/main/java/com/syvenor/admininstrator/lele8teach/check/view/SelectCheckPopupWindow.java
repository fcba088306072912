/*
 * Runs a two-step picker on one wheel: first a post, then a class, and isPos tells which step is
 * showing. setPosLData and setClassLData store the data, and setPosAdapter switches to the post
 * step. A confirm in the post step prepares the class step: post code "011" gets the full class
 * list, and any other post gets a single class named after the post. setClassAdapter then shows
 * those class labels, and a confirm in that step reports the chosen class. Both steps report
 * through OnSelectFinishListener.select with isPos, and each confirm dismisses the popup.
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
import com.syvenor.admininstrator.lele8teach.response.bean.ClassLBean;
import com.syvenor.admininstrator.lele8teach.response.bean.PosLBean;

import java.util.ArrayList;
import java.util.List;

public class SelectCheckPopupWindow extends PopupWindow implements OnWheelChangedListener {
    private String[] mPosStrs;
    /**
     * Holds the class labels shown by setClassAdapter; they are replaced at each post-step
     * confirm.
     */
    private String[] mClassStrs = {"选择岗位"};
    private WheelView mWheelView;

    private Context mContext;
    private OnSelectFinishListener mOnSelectFinishListener;
    private List<PosLBean> posLBeans;
    private List<ClassLBean> classLBeans;
    private PosLBean mCurPosLBean;
    private ClassLBean mCurClassLBean;

    private TextView mTitle;
    private boolean isPos;
    /**
     * Holds the wheel index recorded in the class step. The post-step confirm resets it to 0, and
     * setPosAdapter also reads it as a post index.
     */
    private int mCurClassPos;

    public SelectCheckPopupWindow(Context context, OnSelectFinishListener onSelectFinishListener) {
        super(context);
        mContext = context;
        mOnSelectFinishListener = onSelectFinishListener;
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_selectcheck, null);
        setContentView(view);
        view.findViewById(R.id.iv_comfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does nothing until a post is selected, which first happens in
                // setPosAdapter.
                if (mOnSelectFinishListener != null && mCurPosLBean != null) {
                    if (isPos) {
                        //班级自动选择
                        mCurClassPos = 0;
                        //判断选择岗位是否有班级选择
                        if (TextUtils.equals(mCurPosLBean.PostCode, "011")) {
                            // Needs a non-empty list from setClassLData, because the first class
                            // is taken directly.
                            mCurClassLBean = classLBeans.get(mCurClassPos);
                            mClassStrs = classToArray(classLBeans);
                        } else {
                            // Other posts get a new ClassLBean named after the post, so the class
                            // step shows only that one name.
                            mCurClassLBean = new ClassLBean();
                            mCurClassLBean.ClassName = mCurPosLBean.PostName;
                            mClassStrs = new String[]{mCurPosLBean.PostName};
                        }
                        if (mClassStrs.length > 0) {
                            // The listener gets the post with its default class; for example, post
                            // 011 with classes X and Y reports X.
                            mOnSelectFinishListener.select(mCurPosLBean, mCurClassLBean, isPos);
                        }
                    } else {
                        // mCurClassPos is the class wheel index recorded by onChanged. Only post
                        // "011" uses the class list; other posts keep their placeholder class.
                        if (TextUtils.equals(mCurPosLBean.PostCode, "011")) {
                            mCurClassLBean = classLBeans.get(mCurClassPos);
                        }
                        mOnSelectFinishListener.select(mCurPosLBean, mCurClassLBean, isPos);
                    }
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

    public void setClassLData(List<ClassLBean> lData) {
        // The list is only stored here; class names are built later, at a post-step confirm for
        // post 011.
        this.classLBeans = lData;
    }


    public void setPosLData(List<PosLBean> posLData) {
        // Labels follow list order, so post wheel index i is posLBeans element i. The list must be
        // non-null.
        posLBeans = posLData;
        mPosStrs = posLToArray(posLData);
    }

    /**
     * 设置岗位适配器
     */
    public void setPosAdapter() {
        if (mPosStrs != null && posLBeans != null && posLBeans.size() != 0) {
            isPos = true;
            // The current post is the one at mCurClassPos when that index is in range, otherwise
            // post 0; for example, 3 posts with mCurClassPos 5 select post 0.
            mCurPosLBean = posLBeans.get(mCurClassPos < posLBeans.size() ? mCurClassPos : 0);
            mTitle.setText("选择岗位");
            ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(mContext, mPosStrs);
            adapter.setItemResource(R.layout.item_selectcheck);
            adapter.setItemTextResource(R.id.tv_select_check_name);
            mWheelView.setViewAdapter(adapter);
        }
    }

    /**
     * 设置班级适配器
     */
    public void setClassAdapter() {
        if (mClassStrs != null) {
            isPos = false;
            mTitle.setText("");
            // The kept index must fit the class labels; for example, mCurClassPos 4 with 2 labels
            // falls back to item 0.
            if (mCurClassPos < mClassStrs.length) {
                mWheelView.setCurrentItem(mCurClassPos);
            } else {
                mWheelView.setCurrentItem(0);
            }
            ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(mContext, mClassStrs);
            adapter.setItemResource(R.layout.item_selectcheck);
            adapter.setItemTextResource(R.id.tv_select_check_name);
            mWheelView.setViewAdapter(adapter);
        }
    }


    private String[] classToArray(List<ClassLBean> list) {
        ArrayList<String> cityStr = new ArrayList<>();
        for (ClassLBean str : list) {
            cityStr.add(str.ClassName);
        }
        return cityStr.toArray(new String[0]);
    }

    private String[] posLToArray(List<PosLBean> list) {
        ArrayList<String> cityStr = new ArrayList<>();
        for (PosLBean str : list) {
            cityStr.add(str.PostName);
        }
        return cityStr.toArray(new String[0]);
    }

    public interface OnSelectFinishListener {
        void select(PosLBean posLBean, ClassLBean classLBean, boolean isPos);
    }


    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // In the post step the bean is stored at once. In the class step only the index is kept,
        // and it is turned into a class at confirm.
        if (isPos) {
            mCurPosLBean = posLBeans.get(newValue);
        } else {
            mCurClassPos = newValue;
        }

    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The popup is not shown until setPosLData has stored a non-null list.
        if (posLBeans != null) {
            super.showAtLocation(parent, gravity, x, y);
        }
    }
}
