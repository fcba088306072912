/*
 * Course directory list screen built on GardenOriginallyBaseActivity, which supplies the layout,
 * title bar, list data and dialog through the overridden hooks. The user picks a class from a
 * drop-down of grades taken from ClassUtil, and the chosen grade code drives every list load and
 * is passed to the next screens. A header row opens the thematic screen, and list rows open the
 * second-level page for the tapped item. The options button, shown only for post code "001",
 * switches the list to delete mode or starts adding a directory.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.ItemGetItemGradeBean;
import com.syvenor.admininstrator.lele8teach.fragment.ActivityFragment;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称：GardenOriginallyActivity
 */
public class GardenOriginallyActivity extends GardenOriginallyBaseActivity implements View.OnClickListener {

    /**
     * Replaced in initData by the view returned from the second setShowRightBottomTv call.
     */
    private TextView mClassTextView;
    private PopMenu mSettingMenu;
    private PopMenu mClassMenu;
    private String mClassName;
    /**
     * Code of the selected grade; stays null when there are no grades and is still passed to
     * getListData.
     */
    private String mGradeCode;
    private List<ItemGetItemGradeBean.ListBean> mItemGetItemGrade;
    private ActivityFragment fragment;
    private ListView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean myFinish() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_garden_originally;
    }

    @Override
    public String setActivityTitle() {
        return "园本课程";
    }

    @Override
    public int setTitleIcon() {
        return 0;
    }

    @Override
    public void idToView(View rootView) {
        // Expects the first child of the root layout to be the ListView.
        mView = (ListView) ((ViewGroup) rootView).getChildAt(0);

        ((ViewGroup) rootView).getChildAt(1);
        View inflate = View.inflate(this, R.layout.activity_item_garden_originally, null);
        //点击专题
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GardenOriginallyActivity.this, GardenOriginallyThematicActivity.class);
                intent.putExtra("GradeCode", mGradeCode);
                intent.putExtra("GradeName", mClassTextView.getText().toString());
                startActivity(intent);
            }
        });
        // The header takes list position 0, so row positions are offset by one.
        mView.addHeaderView(inflate);

    }

    @Override
    public void initView() {
        mClassTextView = setShowRightBottomTv(true, "");
        // The button is shown only for post code "001", but it gets its text and listener either
        // way.
        boolean b = "001".equals(RoleJudgeTools.mPostCode);
        Button mSettingBtn = setShowRightUpBnt(b, 0);
        mSettingBtn.setText("选项");
        mSettingBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        List<String> mSettingItemArray = new ArrayList<>();
        mSettingItemArray.add("删除目录");
        mSettingItemArray.add("添加目录");
        mSettingMenu = new PopMenu(this, mSettingItemArray,
                new PopupWindowAdapter(this, mSettingItemArray));

        mItemGetItemGrade = ClassUtil.getItemGetItemGrade();
        ArrayList<String> mClassItemArray = new ArrayList<>();
        // The menu lists every grade name in order and the first grade is the default; with no
        // grades a placeholder entry is used instead.
        if (mItemGetItemGrade != null && mItemGetItemGrade.size() > 0) {
            for (int i = 0; i < mItemGetItemGrade.size(); i++) {
                mClassItemArray.add(mItemGetItemGrade.get(i).getItemContent());
            }
            mGradeCode = mItemGetItemGrade.get(0).getItemIndex();
        } else {
            mClassItemArray.add("暂无班级");
            mClassTextView.setClickable(false);
        }

        // The list holds at least one entry here, either a grade or the placeholder.
        mClassName = mClassItemArray.get(0);
        mClassTextView = setShowRightBottomTv(true, mClassName);
        mClassMenu = new PopMenu(this, mClassItemArray,
                new PopupWindowAdapter(this, mClassItemArray));

        mClassTextView.setOnClickListener(this);
        mClassMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Menu positions match mItemGetItemGrade indices because the menu was built in the
                // same order; a tap on the placeholder only dismisses the menu.
                if ((mItemGetItemGrade != null) && (mItemGetItemGrade.size() != 0)) {
                    ItemGetItemGradeBean.ListBean listBean = mItemGetItemGrade.get(position);
                    mGradeCode = listBean.getItemIndex();
                    if (fragment != null) {
                        // Passes the new code to the fragment, if one is set, with false as the
                        // second argument.
                        fragment.setGradeCode(mGradeCode, false);
                    }
                    mClassName = listBean.getItemContent();
                    mClassTextView.setText(mClassName);

                    // Reloads page "1" of the list for the newly chosen grade.
                    getListData("", mGradeCode, "1", mView, null);

                }
                mClassMenu.dismiss();
            }
        });
        getListData("", mGradeCode, "1", mView, null);

    }

    @Override
    public void initListener() {

        mSettingMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:// 删除
                        // mAdapter comes from the base class; this switches its rows to delete
                        // mode.
                        mAdapter.setIsDel(true);
                        break;
                    case 1:// 创建
                        createList(GardenOriginallyActivity.this);
                        break;
                }
                mSettingMenu.dismiss();
            }
        });

        mView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent intent = new Intent(GardenOriginallyActivity.this, GardenOriginallyP2Activity.class);
                intent.putExtra("Page", "2");
                // Subtracts one for the header row, e.g. i = 1 reads the first data item.
                intent.putExtra("ParentID", mListViewData.get(i - 1).getResID());
                intent.putExtra("GradeCode", mGradeCode);
                intent.putExtra("GradeName", mClassName);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id for the title-bar buttons and the base class's alert dialog
        // buttons.
        switch (view.getId()) {
            case R.id.base_btn_right_up:// 选项
                mSettingMenu.showAsDropDown(view);
                break;
            case R.id.base_tv_right_bottom: //班级
                mClassMenu.showAsDropDown(view);
                break;
            case R.id.btn_ok_alert2://确定
                // Confirming the dialog refreshes page "1" for the current grade.
                upDataList(mGradeCode, "1", "", mView, null);
                break;
            case R.id.btn_cancel_alert2:
                mAlertDialog.dismiss();
                break;
            default:
                break;
        }
    }

}
