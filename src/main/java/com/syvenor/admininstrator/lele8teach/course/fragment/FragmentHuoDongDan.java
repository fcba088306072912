/*
 * Shows one item of the activity sheet hosted by NewHuoDongDan. onCreate picks the host's AM, PM
 * or plain name list by isAMPM and copies its display state. onCreateView titles the view from the
 * item at the host's tag, then switches between an editable body and read-only YiShi text.
 * getHDTTargetData draws the host's checked targets as name chips, and tapping tv_fazhan opens
 * ActivityFaZhanZhiBiao without passing any data.
 */
package com.syvenor.admininstrator.lele8teach.course.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityFaZhanZhiBiao;
import com.syvenor.admininstrator.lele8teach.course.activity.NewHuoDongDan;
import com.syvenor.admininstrator.lele8teach.course.utils.DrawableUtils;
import com.syvenor.admininstrator.lele8teach.course.utils.UIUtils;
import com.syvenor.admininstrator.lele8teach.course.view.FlowLayout;

import java.util.ArrayList;

/**
 * Fragment 的实现
 * 活动单中的具体内容
 */

public class FragmentHuoDongDan extends Fragment {
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.et_content1)
    public EditText etContent1;
    @BindView(R.id.tv_fazhan)
    public TextView tvFazhan;
    /**
     * Host activity, cast in onCreate. fragmentItemNameList refers to one of the host's lists
     * rather than a copy.
     */
    private NewHuoDongDan activity;
    private ArrayList<String> fragmentItemNameList;
    @BindView(R.id.tv_contet_title1)
    TextView tvContetTitle1;
    @BindView(R.id.rl_target_list)
    RelativeLayout rlTargetList;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    /**
     * Used directly as the visibility of imageJia and tvFazhan, so it must be a View visibility
     * constant.
     */
    private int mState;
    private String mYiShiText;
    private boolean mIsYiShi;
    @BindView(R.id.image_jia)
    public ImageView imageJia;
    /**
     * Index of the item shown, taken from the host's tag. It stays 0 when that tag is null.
     */
    private int tagItemBeiKe;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (NewHuoDongDan) getActivity();
        if (activity != null) {
            // Any isAMPM value other than 0 or 1 falls back to the plain itemNameList; no isHasSp
            // flag is consulted here.
            if (activity.isAMPM == 0) {
                fragmentItemNameList = activity.amItemNameList;
            } else if (activity.isAMPM == 1) {
                fragmentItemNameList = activity.pmItemNameList;
            } else {
                fragmentItemNameList = activity.itemNameList;
            }
        }
        mState = activity.mState;
        mYiShiText = activity.mYiShiText;
        mIsYiShi = activity.mIsYiShi;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_huodongdan, null);
        ButterKnife.bind(this, inflate);
        TextView tv_item_title1 = (TextView) inflate.findViewById(R.id.tv_item_title);
        TextView tv_contet_title11 = (TextView) inflate.findViewById(R.id.tv_contet_title1);
        if (activity.tag != null) {
            tagItemBeiKe = activity.tag;
            Log.i("fragment_tag", tagItemBeiKe + "");
        }
        if (fragmentItemNameList != null) {
            // Titles are set only when i equals the tag. An out-of-range tag leaves the layout's
            // own text in both views.
            for (int i = 0; i < fragmentItemNameList.size(); i++) {
                if (tagItemBeiKe == i) {
                    tv_item_title1.setText(fragmentItemNameList.get(i));
                    tv_contet_title11.setText(fragmentItemNameList.get(i));
                }
            }
        }

        imageJia.setVisibility(mState);
        tvFazhan.setVisibility(mState);
        // YiShi mode shows mYiShiText in the read-only tvContent1 and hides the editable
        // etContent1. Otherwise only etContent1 is visible, and mYiShiText is not shown.
        if (mIsYiShi) {
            tvContent1.setVisibility(View.VISIBLE);
            etContent1.setVisibility(View.GONE);
            tvContent1.setText(mYiShiText);
        } else {
            tvContent1.setVisibility(View.GONE);
            etContent1.setVisibility(View.VISIBLE);
        }
        return inflate;
    }

    /**
     * Draws the host's targetCheckedList as chips, or hides rlTargetList when that list is empty.
     */
    public void getHDTTargetData() {
        if (activity.targetCheckedList.size() != 0) {
            setTargetItemsUI();
        } else {
            rlTargetList.setVisibility(View.GONE);
        }
    }

    /**
     * Each call replaces any earlier FlowLayout in rlTargetList with a new one.
     */
    private void setTargetItemsUI() {
        // Chips show only target names. No codes are collected here, and onClick sends no extras.
        rlTargetList.setVisibility(View.VISIBLE);
        FlowLayout mFlowLayout = new FlowLayout(UIUtils.getContext());
        mFlowLayout.removeAllViews();
        int mHorizontalSpacing = UIUtils.dip2px(8);
        mFlowLayout.setHorizontalSpacing(mHorizontalSpacing);// 水平间距
        int mVerticalSpacing = UIUtils.dip2px(5);
        mFlowLayout.setVerticalSpacing(mVerticalSpacing);// 垂直间距
        mFlowLayout.setMaxLines(25);        //  行数限制
        for (int i = 0; i < activity.targetCheckedList.size(); i++) {
            TextView text_tag_item = new TextView(UIUtils.getContext());
            text_tag_item.setText(activity.targetCheckedList.get(i).getCTargetName());
            text_tag_item.setTextColor(Color.WHITE);
            text_tag_item.setTextSize(12);
            text_tag_item.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            int mLeft = UIUtils.dip2px(3);
            int mRight = UIUtils.dip2px(3);
            int mTop = UIUtils.dip2px(3);
            text_tag_item.setPadding(mLeft, mLeft, mRight, mTop);
            text_tag_item.setGravity(Gravity.CENTER);
            // Same chip style as the edit fragment: white 12 text, dip2px(3) padding on all sides,
            // and a StateListDrawable from the title colour and 0xffcecece.
            int color1 = getResources().getColor(R.color.title_backgroundColor);
            int color2 = 0xffcecece;
            GradientDrawable normalDrawable1 = DrawableUtils.getDrawable(color1, color1, UIUtils.dip2px(6));
            GradientDrawable pressDrawable1 = DrawableUtils.getDrawable(color2, color2, UIUtils.dip2px(6));
            StateListDrawable selector1 = DrawableUtils.getStateListDrawable(normalDrawable1, pressDrawable1);
            text_tag_item.setBackgroundDrawable(selector1);
            mFlowLayout.addView(text_tag_item);
        }
        rlTargetList.removeAllViews();
        rlTargetList.addView(mFlowLayout);
    }

    @OnClick({R.id.tv_fazhan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fazhan:
                // Opens ActivityFaZhanZhiBiao with request code 1 and no extras.
                Intent intent = new Intent(getActivity(), ActivityFaZhanZhiBiao.class);
                startActivityForResult(intent, 1);
                break;
        }
    }
}
