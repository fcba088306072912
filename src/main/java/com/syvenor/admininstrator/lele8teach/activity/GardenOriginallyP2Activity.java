/*
 * Shows one directory level of the 园本课程 or 教师用书 tree and lets the user drill down, open a course,
 * or edit the level through a popup menu. The intent extras fix the level (Page), the parent
 * directory (ParentID) and the grade, and every child screen is started with the same extras and
 * Page plus one. The inherited flags mIsList and mIsCourse tell whether the loaded level holds
 * sub-directories or courses, and both the menu handler and the row click branch on them. The menu
 * must be built in initData before initListener attaches its click handler.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.syvenor.admininstrator.lele8teach.Courseend;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.KCHPageDrCBean;
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 我来共同编辑------>园本课程--详细内容(版本课程用书，园本课程)---> 进入到第二个列表页面
 */
public class GardenOriginallyP2Activity extends GardenOriginallyBaseActivity implements View.OnClickListener {

    //上一个页面传递过来的值
    private String mGradeName;
    /**
     * Directory whose children this screen lists; it is also sent as the parent for new courses
     * and course deletion.
     */
    private String mParentID;
    private String mGradeCode;

    //变量
    private PopMenu mSettingMenu;
    /**
     * Depth of this screen in the tree, parsed from the "Page" extra; it picks the menu items and
     * is sent as a string in every list request.
     */
    private int mPageForInt;
    private ListView mMyListView;
    private ProgressBar mProgressBar;
    /**
     * Whether editing is allowed here; it defaults to true when the extra is absent and is passed
     * down to every child level.
     */
    private boolean mICreated;

    @Override
    protected boolean myFinish() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_garden_originally_p2;
    }

    @Override
    public String setActivityTitle() {
        // Besides giving the title, this sets the inherited mTeacherBook flag: mode 1 means 教师用书,
        // and any other value or a missing extra means 园本课程.
        mTeacherBook = getIntent().getIntExtra("mode", 0) == 1;
        return mTeacherBook ? "教师用书" : "园本课程";
    }

    @Override
    public int setTitleIcon() {
        return 0;
    }


    @Override
    public void idToView(View rootView) {
        // Views are taken by child position, so the layout root must keep the progress bar first
        // and the list second.
        mProgressBar = (ProgressBar) ((ViewGroup) rootView).getChildAt(0);
        mMyListView = (ListView) ((ViewGroup) rootView).getChildAt(1);
        //上一个页面传递过来的值
        mGradeCode = getIntent().getStringExtra("GradeCode");
        mParentID = getIntent().getStringExtra("ParentID");
        mGradeName = getIntent().getStringExtra("GradeName");
        mICreated = getIntent().getBooleanExtra("iCreated", true);
        // Integer.valueOf throws if "Page" is missing or not a decimal string such as "2", so
        // every caller must supply it.
        mPageForInt = Integer.valueOf(getIntent().getStringExtra("Page"));

    }

    @Override
    public void initView() {

        setShowRightBottomTv(true, mGradeName);

        //设置设置按钮的皮肤
        Button mSettingBtn = setShowRightUpBnt(("001".equals(RoleJudgeTools.mPostCode) || mTeacherBook) && mICreated, R.drawable.ysbd_create_bg);
        mSettingBtn.setText("选项");

        mSettingBtn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //进行初始化列表状态
        initListStatus(mPageForInt + "", mParentID, mGradeCode);
    }

    @Override
    public void initData() {
        getListData(mParentID, mGradeCode, mPageForInt + "", mMyListView, mProgressBar);
        /**集合
         * 按页码选择菜单项
         * 两套数据
         */
        List<String> mSettingItemArray = new ArrayList<>();
        // Menu positions match the switch cases in initListener. On page 2 only 删除目录 and 添加目录
        // exist, so case 2 (添加课程) cannot be reached there.
        if (2 == mPageForInt) {
            mSettingItemArray.add("删除目录");
            mSettingItemArray.add("添加目录");
        } else {
            mSettingItemArray.add("删除目录");
            mSettingItemArray.add("添加目录");
            mSettingItemArray.add("添加课程");
        }
        mSettingMenu = new PopMenu(this, mSettingItemArray, new PopupWindowAdapter(this, mSettingItemArray));


    }

    @Override
    public void initListener() {

        /**弹出的PopupWindow*/
        mSettingMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    //删除目录
                    case 0:
                        //判断mMyListView是否显示
                        if (mMyListView.getChildCount() == 0) {
                            Toast.makeText(GardenOriginallyP2Activity.this.getApplicationContext(), "没有可供删除的项", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //判断是否是列表页
                        if (mIsList) {

                            // In directory mode, delete only turns on the adapter's delete
                            // buttons; in course mode it calls delCourseItem for this parent at
                            // once.
                            mAdapter.setIsDel(true);
                        } else if (mIsCourse) {
                            //点击删除按钮
                            delCourseItem(mParentID);

                        }
                        break;
                    case 1:
                        //判断是课程页面还是列表页
                        if (!mIsCourse) {
                            createList(GardenOriginallyP2Activity.this);
                        } else {
                            Toast.makeText(GardenOriginallyP2Activity.this.getApplicationContext(), "不能创建目录", Toast.LENGTH_SHORT).show();
                        }

                        break;
                    //添加课程
                    case 2:
                        // Courses may only be added where the level does not hold sub-directories,
                        // which keeps directories and courses from mixing on one level.
                        if (!mIsList) {
                            Toast.makeText(GardenOriginallyP2Activity.this.getApplicationContext(), "添加课程", Toast.LENGTH_SHORT).show();
                            //在目录下了的情况下才能添加课程
                            Intent intent = new Intent(GardenOriginallyP2Activity.this, GardenOriginallyAddCourseActivity.class);
                            intent.putExtra("GradeCode", mGradeCode);
                            intent.putExtra("GradeName", mGradeName);
                            intent.putExtra("ParentID", mParentID);
                            startActivity(intent);
                        } else {
                            Toast.makeText(GardenOriginallyP2Activity.this.getApplicationContext(), "在已有目录的情况下不能创建课程", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }

                // Dismiss runs after every handled choice except the empty-list early return.
                mSettingMenu.dismiss();
            }
        });


        mMyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (mIsList) {
                    Intent intent = new Intent(GardenOriginallyP2Activity.this, GardenOriginallyP2Activity.class);
                    // Opens this same activity one level deeper: from Page 2, a tap starts Page 3
                    // with the tapped directory's ResID as ParentID. Grade, edit right and mode
                    // carry over unchanged.
                    intent.putExtra("Page", (mPageForInt + 1) + "");
                    //然后传递点击条目的ParentID/GradeCode----当前目录子目录的 ParentID, 当前目录的 GradeCode (进行校验)
                    intent.putExtra("ParentID", mListViewData.get(position).getResID());
                    intent.putExtra("GradeCode", mGradeCode);
                    intent.putExtra("GradeName", mGradeName);
                    intent.putExtra("iCreated", mICreated);
                    intent.putExtra("mode", mTeacherBook ? 1 : 0);
                    startActivity(intent);

                } else if (mIsCourse) {
                    // Courseend.type is a static field, so it has to be set before the activity
                    // starts; 0 is the value this screen always uses.
                    Courseend.type = 0;
                    Intent intent = new Intent(GardenOriginallyP2Activity.this, Courseend.class);
                    //获取到当前条目点击的 item
                    KCHPageDrCBean.CurriculumListBean curriculumListBean = mCurriculumList.get(position);

                    //判断是否有观摩课
                    if (!EmptyUtil.isEmpty(curriculumListBean.getWatchMainID())) {

                        //  WatchMainID
                        intent.putExtra("WatchMainID", curriculumListBean.getWatchMainID());
                    }

                    intent.putExtra("CurriculumID", curriculumListBean.getCurriculumID());//  课程ID
                    intent.putExtra("showQuote", true);
                    intent.putExtra("title", mTeacherBook ? "教师用书" : "园本课程");
                    startActivity(intent);

                }

            }
        });

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The settings button opens the popup menu under itself; the two alert-dialog button
            // IDs are handled in the same switch.
            case R.id.base_btn_right_up:
                mSettingMenu.showAsDropDown(view);
                break;
            case R.id.btn_ok_alert2:
                //请求数据 -----> 刷新当前列表
                upDataList(mGradeCode, mPageForInt + "", mParentID, mMyListView, mProgressBar);
                break;
            case R.id.btn_cancel_alert2:
                mAlertDialog.dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * 实现抽象方法
     */
    @Override
    protected void setCourseListAdapter(BaseAdapter adapter) {
        // Called when the course adapter is ready; the progress bar is hidden only after the
        // adapter is attached.
        mMyListView.setAdapter(adapter);
        mProgressBar.setVisibility(View.INVISIBLE);
    }
}
