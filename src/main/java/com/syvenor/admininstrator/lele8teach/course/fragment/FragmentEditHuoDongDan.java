/*
 * Shows and edits one item of the activity sheet hosted by EditHuoDongDan. onCreate keeps
 * references to one of the host's three sets of parallel lists: AM or PM when isHasSp is true
 * (chosen by isAMPM), the plain set otherwise. onCreateView uses the host's tag as an item index
 * to set the title and look up that item's saved content and target tags, and it writes the
 * matching sub id back into the host's mAl_subID. Three builders draw target names as chips in
 * rlTargetList and refill cTargetCodeList, which the tv_fazhan click sends to
 * ActivityEditFaZhanZhiBiao. onCreate must run before onCreateView, which reads the lists it
 * stored.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityEditFaZhanZhiBiao;
import com.syvenor.admininstrator.lele8teach.course.activity.EditHuoDongDan;
import com.syvenor.admininstrator.lele8teach.course.adapter.AdapterYiShiForHDD;
import com.syvenor.admininstrator.lele8teach.course.bean.HDDListViewBackBean;
import com.syvenor.admininstrator.lele8teach.course.bean.TargetBean;
import com.syvenor.admininstrator.lele8teach.course.utils.DrawableUtils;
import com.syvenor.admininstrator.lele8teach.course.utils.UIUtils;
import com.syvenor.admininstrator.lele8teach.course.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 的实现
 * 活动单中的具体内容
 */

public class FragmentEditHuoDongDan extends Fragment {
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.et_content1)
    public EditText etContent1;
    @BindView(R.id.tv_fazhan)
    TextView tvFazhan;
    /**
     * Host activity, cast in onCreate. Every list field below is a reference to one of the host's
     * own lists, not a copy, so changes the host makes to those lists' contents are seen here.
     */
    private EditHuoDongDan activity;
    /**
     * Names of all items. The entry at tagItemBeiKe becomes this fragment's title.
     */
    private ArrayList<String> fragmentItemNameList;
    /**
     * Codes of all items. The code at tagItemBeiKe is the key searched for in
     * fragmentItemCodeListHas.
     */
    private ArrayList<String> fragmentItemCodeList;
    /**
     * Codes of the items that already have saved content. An index found here also selects the
     * entry in fragmentItemContent, fragmentItemAL_SubID and itemTargetListHas, so these four
     * lists must stay aligned and of equal length.
     */
    private ArrayList<String> fragmentItemCodeListHas;
    private ArrayList<String> fragmentItemContent;
    @BindView(R.id.tv_contet_title1)
    TextView tvContetTitle1;
    private ArrayList<String> fragmentItemAL_SubID;
    private ArrayList<List<HDDListViewBackBean.SubListBean.TargetListBean>> itemTargetListHas;
    private List<HDDListViewBackBean.SubListBean.TargetListBean> targetListBeen;
    @BindView(R.id.rl_target_list)
    RelativeLayout rlTargetList;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ll_listview)
    LinearLayout llListview;
    private ArrayList<String> fragmentItemIsAM;
    @BindView(R.id.image_jia)
    ImageView imageJia;
    private List<HDDListViewBackBean.SubListBean.TargetListBean> targetListBeenAM;
    /**
     * Passed together with mAneContentList to AdapterYiShiForHDD, and only when both are non-null.
     */
    private ArrayList<String> mChildNameList;
    private ArrayList<String> mAneContentList;
    private boolean mIsYiShi;
    private String mYiShiText;
    /**
     * Passed straight to setVisibility on imageJia and tvFazhan, so it must hold View.VISIBLE,
     * View.INVISIBLE or View.GONE.
     */
    private int mState;
    /**
     * Index of the item shown. It stays 0 when the host's tag is null.
     */
    private int tagItemBeiKe;

    /**
     * Reads the host once. When isHasSp is true and isAMPM is neither 0 nor 1, no branch runs, so
     * every field keeps its default: the lists stay null, mState is 0 and mIsYiShi is false.
     * mState, mYiShiText, mIsYiShi and the two child lists come from the same host fields in every
     * branch; only the item lists differ.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (EditHuoDongDan) getActivity();
        if (activity != null) {
            if (activity.isHasSp) {
                if (activity.isAMPM == 0) {
                    fragmentItemNameList = activity.amItemNameList;
                    fragmentItemCodeList = activity.amItemCodeList;
                    fragmentItemAL_SubID = activity.itemAL_SubIDAM;
                    fragmentItemCodeListHas = activity.itemCodeListHasAM;
                    fragmentItemContent = activity.itemContentAM;
                    itemTargetListHas = activity.itemTargetListHasAM;
                    mState = activity.mState;
                    mYiShiText = activity.mYiShiText;
                    mIsYiShi = activity.mIsYiShi;
                    mChildNameList = activity.mChildNameList;
                    mAneContentList = activity.mAneContentList;
                } else if (activity.isAMPM == 1) {
                    fragmentItemNameList = activity.pmItemNameList;
                    fragmentItemCodeList = activity.pmItemCodeList;
                    fragmentItemAL_SubID = activity.itemAL_SubIDPM;
                    fragmentItemCodeListHas = activity.itemCodeListHasPM;
                    fragmentItemContent = activity.itemContentPM;
                    itemTargetListHas = activity.itemTargetListHasPM;
                    mState = activity.mState;
                    mYiShiText = activity.mYiShiText;
                    mIsYiShi = activity.mIsYiShi;
                    mChildNameList = activity.mChildNameList;
                    mAneContentList = activity.mAneContentList;
                }
            } else {
                fragmentItemNameList = activity.itemNameList;
                fragmentItemCodeList = activity.itemCodeList;
                fragmentItemAL_SubID = activity.itemAL_SubID;
                fragmentItemCodeListHas = activity.itemCodeListHas;
                fragmentItemContent = activity.itemContent;
                itemTargetListHas = activity.itemTargetListHas;
                mState = activity.mState;
                mYiShiText = activity.mYiShiText;
                mIsYiShi = activity.mIsYiShi;
                mChildNameList = activity.mChildNameList;
                mAneContentList = activity.mAneContentList;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from container are not applied to the
        // root view.
        View inflate = inflater.inflate(R.layout.fragment_edit_huodongdan, null);
        ButterKnife.bind(this, inflate);
        TextView tv_item_title1 = (TextView) inflate.findViewById(R.id.tv_item_title);
        TextView tv_contet_title11 = (TextView) inflate.findViewById(R.id.tv_contet_title1);
        EditText etContentBody1 = (EditText) inflate.findViewById(R.id.et_content1);
        if (activity.isHasSp) {
            //content区域的编号 开始
            if (activity.tag != null) {
                // Unboxes the host's tag. A null tag leaves the index at its earlier value, 0 on
                // first use.
                tagItemBeiKe = activity.tag;
                Log.i("fragment_tag+ishassp", tagItemBeiKe + "");
            }
            if (fragmentItemNameList != null) {
                // Titles are set only when i equals the tag. An index outside the list leaves both
                // titles with the layout's own text.
                for (int i = 0; i < fragmentItemNameList.size(); i++) {
                    if (tagItemBeiKe == i) {
                        tv_item_title1.setText(fragmentItemNameList.get(i));
                        tv_contet_title11.setText(fragmentItemNameList.get(i));
                    }
                }
            }
            //content区域的目标点 开始
            if (fragmentItemCodeListHas != null && fragmentItemNameList != null) {
                if (fragmentItemCodeListHas.size() != 0) {
                    // Linear search for the current item's code. Example: saved codes ["A","B"]
                    // and code "B" at the tag. At i=0 the codes differ, so mAl_subID is cleared.
                    // At i=1 they match, so content, sub id and targets are all taken from index 1
                    // and the loop stops. With no match, mAl_subID ends as an empty string.
                    for (int i = 0; i < fragmentItemCodeListHas.size(); i++) {
                        if (fragmentItemCodeListHas.get(i).equals(fragmentItemCodeList.get(tagItemBeiKe))) {
                            etContentBody1.setText(fragmentItemContent.get(i));
                            // Written into the host, so the host holds the sub id of the item open
                            // in this fragment.
                            activity.mAl_subID = fragmentItemAL_SubID.get(i);
                            targetListBeen = itemTargetListHas.get(i);
                            if (targetListBeen.size() != 0) {
                                setTargetUI(targetListBeen);
                            } else {
                                // An entry with an empty target list hides the tag area entirely.
                                rlTargetList.setVisibility(View.GONE);
                            }
                            break;
                        } else {
                            activity.mAl_subID ="";
                        }
                    }
                } else {
                    activity.mAl_subID = "";
                }
            } else {
                activity.mAl_subID = "";
            }

            imageJia.setVisibility(mState);
            tvFazhan.setVisibility(mState);
            // YiShi mode swaps the content area ll1 for a list of child names and contents.
            // Without both lists no adapter is set, and the list shows nothing.
            if (mIsYiShi) {
                ll1.setVisibility(View.GONE);
                llListview.setVisibility(View.VISIBLE);
                if (mChildNameList != null && mAneContentList != null) {
                    AdapterYiShiForHDD adapterYiShiForHDD = new AdapterYiShiForHDD(getActivity(), mChildNameList, mAneContentList);
                    listview.setAdapter(adapterYiShiForHDD);
                }
            } else {
                ll1.setVisibility(View.VISIBLE);
                llListview.setVisibility(View.GONE);
            }
            Log.i("fragment-", "alsubid" + activity.mAl_subID);
        } else {
            fragmentItemIsAM = activity.itemIsAMListHas;
            //content区域的编号 开始
            if (activity.tag != null) {
                tagItemBeiKe = activity.tag;
                Log.i("fragment_tag", tagItemBeiKe + "");
            }

            if (fragmentItemNameList != null) {
                for (int i = 0; i < fragmentItemNameList.size(); i++) {
                    if (tagItemBeiKe == i) {
                        tv_item_title1.setText(fragmentItemNameList.get(i));
                        tv_contet_title11.setText(fragmentItemNameList.get(i));
                    }
                }
            }
            //content区域的目标点 开始
            if (fragmentItemCodeListHas != null && fragmentItemNameList != null) {
                // Same search as the isHasSp branch but without its empty-list check. An empty
                // saved-code list runs no iterations, and null lists skip the block, so in both
                // cases mAl_subID keeps whatever value the host already had instead of being
                // cleared.
                for (int i = 0; i < fragmentItemCodeListHas.size(); i++) {
                    if (fragmentItemCodeListHas.get(i).equals(fragmentItemCodeList.get(tagItemBeiKe))) {
                        etContentBody1.setText(fragmentItemContent.get(i));
                        activity.mAl_subID = fragmentItemAL_SubID.get(i);
                        targetListBeen = itemTargetListHas.get(i);
                        if (targetListBeen.size() != 0) {
                            setTargetUI(targetListBeen);
                        } else {
                            rlTargetList.setVisibility(View.GONE);
                        }
                        break;
                    } else {
                        activity.mAl_subID ="";
                    }
                }
            }
            imageJia.setVisibility(mState);
            tvFazhan.setVisibility(mState);
            if (mIsYiShi) {
                ll1.setVisibility(View.GONE);
                llListview.setVisibility(View.VISIBLE);
                if (mChildNameList != null && mAneContentList != null) {
                    AdapterYiShiForHDD adapterYiShiForHDD = new AdapterYiShiForHDD(getActivity(), mChildNameList, mAneContentList);
                    listview.setAdapter(adapterYiShiForHDD);
                }
            } else {
                ll1.setVisibility(View.VISIBLE);
                llListview.setVisibility(View.GONE);
            }
        }
        return inflate;
    }
    /**
     * Filled by setTargetUI, setNewTargetUI and setTargetItemsUI and sent by onClick. cTargetName holds only the
     * last target's name.
     */
    private ArrayList<String> cTargetCodeList = new ArrayList<>();
    private String cTargetCode;
    private String cTargetName;

    /**
     * Draws one chip per target in a new FlowLayout: spacing of dip2px(8) horizontally and
     * dip2px(5) vertically, at most 25 lines. Unlike setNewTargetUI and setTargetItemsUI, it adds
     * the new layout without removing rlTargetList's existing children, so those stay in the
     * container.
     */
    public void setTargetUI(final List<HDDListViewBackBean.SubListBean.TargetListBean> targetListBeen) {
        rlTargetList.setVisibility(View.VISIBLE);
        final FlowLayout mFlowLayout = new FlowLayout(UIUtils.getContext());
        mFlowLayout.removeAllViews();
        int mHorizontalSpacing = UIUtils.dip2px(8);
        mFlowLayout.setHorizontalSpacing(mHorizontalSpacing);// 水平间距
        int mVerticalSpacing = UIUtils.dip2px(5);
        mFlowLayout.setVerticalSpacing(mVerticalSpacing);// 垂直间距
        mFlowLayout.setMaxLines(25);        //  行数限制
        // Replaced on every call, so the codes sent by onClick match the most recent list built
        // here, in setNewTargetUI or in setTargetItemsUI.
        cTargetCodeList = new ArrayList<>();
        for (int i = 0; i < targetListBeen.size(); i++) {
            final TextView tvTagItemText = new TextView(UIUtils.getContext());
            cTargetCode = targetListBeen.get(i).getCTargetCode();
            cTargetCodeList.add(cTargetCode);
            // Overwritten on each pass, so after the loop it holds the last target's name.
            cTargetName = targetListBeen.get(i).getCTargetName();
            tvTagItemText.setText(targetListBeen.get(i).getCTargetName());
            tvTagItemText.setTextColor(Color.WHITE);
            tvTagItemText.setTextSize(12);
            tvTagItemText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            int mLeft = UIUtils.dip2px(3);
            int mRight = UIUtils.dip2px(3);
            int mTop = UIUtils.dip2px(3);
            // setPadding takes left, top, right and bottom, so mLeft also serves as the top and
            // mTop as the bottom. All four values are dip2px(3), which gives equal padding on
            // every side.
            tvTagItemText.setPadding(mLeft, mLeft, mRight, mTop);
            tvTagItemText.setGravity(Gravity.CENTER);

            // Each chip's background is a StateListDrawable that DrawableUtils builds from two
            // GradientDrawables: one in the title_backgroundColor resource and one in the literal
            // colour 0xffcecece, both given dip2px(6).
            int color1 = getResources().getColor(R.color.title_backgroundColor);
            int color2 = 0xffcecece;
            GradientDrawable normalDrawable1 = DrawableUtils.getDrawable(color1, color1, UIUtils.dip2px(6));
            GradientDrawable pressDrawable1 = DrawableUtils.getDrawable(color2, color2, UIUtils.dip2px(6));
            StateListDrawable selector1 = DrawableUtils.getStateListDrawable(normalDrawable1, pressDrawable1);
            tvTagItemText.setBackgroundDrawable(selector1);
            mFlowLayout.addView(tvTagItemText);
        }
        rlTargetList.addView(mFlowLayout);
    }

    /**
     * Same chip building as setTargetUI but from TargetBean items. It clears rlTargetList before
     * adding, so repeated calls show only the latest list.
     */
    public void setNewTargetUI(final List<TargetBean> targetListBeen) {
        Log.i("TargetBean--", targetListBeen.size() + "");
        rlTargetList.setVisibility(View.VISIBLE);
        final FlowLayout mFlowLayout = new FlowLayout(UIUtils.getContext());
        mFlowLayout.removeAllViews();
        int mHorizontalSpacing = UIUtils.dip2px(8);
        mFlowLayout.setHorizontalSpacing(mHorizontalSpacing);// 水平间距
        int mVerticalSpacing = UIUtils.dip2px(5);
        mFlowLayout.setVerticalSpacing(mVerticalSpacing);// 垂直间距
        mFlowLayout.setMaxLines(25);        //  行数限制
        cTargetCodeList = new ArrayList<>();
        for (int i = 0; i < targetListBeen.size(); i++) {
            final TextView tvTagItemText = new TextView(UIUtils.getContext());
            cTargetCode = targetListBeen.get(i).getCTargetCode();
            cTargetCodeList.add(cTargetCode);
            cTargetName = targetListBeen.get(i).getCTargetName();
            tvTagItemText.setText(targetListBeen.get(i).getCTargetName());
            tvTagItemText.setTextColor(Color.WHITE);
            tvTagItemText.setTextSize(12);
            tvTagItemText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            int mLeft = UIUtils.dip2px(3);
            int mRight = UIUtils.dip2px(3);
            int mTop = UIUtils.dip2px(3);
            tvTagItemText.setPadding(mLeft, mLeft, mRight, mTop);
            tvTagItemText.setGravity(Gravity.CENTER);

            int color1 = getResources().getColor(R.color.title_backgroundColor);
            int color2 = 0xffcecece;
            GradientDrawable normalDrawable1 = DrawableUtils.getDrawable(color1, color1, UIUtils.dip2px(6));
            GradientDrawable pressDrawable1 = DrawableUtils.getDrawable(color2, color2, UIUtils.dip2px(6));
            StateListDrawable selector1 = DrawableUtils.getStateListDrawable(normalDrawable1, pressDrawable1);
            tvTagItemText.setBackgroundDrawable(selector1);
            mFlowLayout.addView(tvTagItemText);
        }
        rlTargetList.removeAllViews();
        rlTargetList.addView(mFlowLayout);
    }

    /**
     * Rebuilds the chips from the host's targetCheckedList, or hides rlTargetList when that list
     * is empty. In the empty case, cTargetCodeList and cTargetName keep the values from the
     * previous build.
     */
    public void getHDTTargetData() {
        if (activity.targetCheckedList.size() != 0) {
            setTargetItemsUI();
        } else {
            rlTargetList.setVisibility(View.GONE);
        }
    }

    /**
     * Tags come from the host's targetCheckedList. cTargetCodeList is rebuilt from the same list,
     * and rlTargetList is cleared before the new layout is added.
     */
    private void setTargetItemsUI() {
        rlTargetList.setVisibility(View.VISIBLE);
        FlowLayout mFlowLayout = new FlowLayout(UIUtils.getContext());
        mFlowLayout.removeAllViews();
        int mHorizontalSpacing = UIUtils.dip2px(8);
        mFlowLayout.setHorizontalSpacing(mHorizontalSpacing);// 水平间距
        int mVerticalSpacing = UIUtils.dip2px(5);
        mFlowLayout.setVerticalSpacing(mVerticalSpacing);// 垂直间距
        mFlowLayout.setMaxLines(25);        //  行数限制
        cTargetCodeList = new ArrayList<>();
        // Reads the host's list on every access, so the chips reflect its contents at the moment
        // of the call.
        for (int i = 0; i < activity.targetCheckedList.size(); i++) {
            TextView text_tag_item = new TextView(UIUtils.getContext());
            cTargetCode = activity.targetCheckedList.get(i).getCTargetCode();
            cTargetCodeList.add(cTargetCode);
            cTargetName = activity.targetCheckedList.get(i).getCTargetName();
            text_tag_item.setText(activity.targetCheckedList.get(i).getCTargetName());
            text_tag_item.setTextColor(Color.WHITE);
            text_tag_item.setTextSize(12);
            text_tag_item.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            int mLeft = UIUtils.dip2px(3);
            int mRight = UIUtils.dip2px(3);
            int mTop = UIUtils.dip2px(3);
            text_tag_item.setPadding(mLeft, mLeft, mRight, mTop);
            text_tag_item.setGravity(Gravity.CENTER);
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

    /**
     * Starts ActivityEditFaZhanZhiBiao with request code 1. It sends the codes from the latest
     * chip build under TARGETCODE and the last chip's name under TARGETNAME. Before any build has
     * run, the list is empty and the name is null.
     */
    @OnClick({R.id.tv_fazhan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fazhan:
                Intent intent = new Intent(getActivity(), ActivityEditFaZhanZhiBiao.class);
                intent.putStringArrayListExtra("TARGETCODE", cTargetCodeList);
                intent.putExtra("TARGETNAME", cTargetName);
                startActivityForResult(intent, 1);
                break;
        }
    }
}
