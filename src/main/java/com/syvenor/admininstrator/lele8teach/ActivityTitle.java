/*
 * Lets the user pick a theme activity as the first step of creating a course, and returns its
 * title and ID to the calling screen. onCreate binds the views, loads the list from the server and
 * fills a class or grade popup menu. Picking a popup entry, or tapping the search field's
 * right-hand icon, loads the list again with the current search text. Each successful response is
 * stored in themeActivityEntity and message 0 is posted to the handler, which rebinds the list
 * adapter and its listeners. Checking a row shows a confirm button that sets the result; the back
 * paths go through a dialog that returns empty values.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.ActivityTitleListViewAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.ItemGetItemGradeBean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.ThemeActivityEntity;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxCheckedListener;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 创建课程第一步，主题活动标题界面
 */
public class ActivityTitle extends AppCompatActivity implements MyScrollView.OnScrollListener,
        View.OnClickListener, View.OnTouchListener {

    /**
     * Sent as the result code on both the confirm path and the back path, so the caller can only
     * tell them apart by the extras. Its value, 0, is the same as Activity.RESULT_CANCELED.
     */
    public static final int TO_CREATE_COURSE_STEP_ONE_RESULT_CODE = 0;

    private ImageView backImg, likeImg, hateImg;
    private TextView topTitleTv, titleTv, childTitle, classNameTv,completeTv;
    private EditText searchEd;
    private MyScrollView myScrollView;
    private MyListView myListView;
    private ActivityTitleListViewAdapter activityTitleListViewAdapter;
    private String classCode;
    private String mGradeCode;
    private ArrayList<String> classContent;
    private ArrayList<String> titles;
    private PopMenu classPopMenu;
    private PopupWindowAdapter classAdapter;
    private List<ItemGetItemGradeBean.ListBean> mGradeBeanList;
    /**
     * Holds -1 until a row's checkbox is checked, then the index of the most recently checked row.
     */
    private int mPosition = -1;
    private ThemeActivityEntity themeActivityEntity;
    /**
     * Only message 0 is handled; it is sent after each successful response. Since the activity is
     * built on the main thread, the list is rebuilt there.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    completeTv.setVisibility(View.INVISIBLE);
                    // A non-empty list gets a fresh adapter in single-choice mode, and both row
                    // listeners are attached again on every load.
                    if (themeActivityEntity.getThemeAList().size() > 0) {
                        activityTitleListViewAdapter = new ActivityTitleListViewAdapter(ActivityTitle.this,
                                themeActivityEntity.getThemeAList());
                        myListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
                        myListView.setAdapter(activityTitleListViewAdapter);
                        activityTitleListViewAdapter.setOnCheckBoxCheckedListener(new OnCheckBoxCheckedListener() {
                            @Override
                            public void getChecked(final int position) {

                                // The listener below is replaced on each check and captures this
                                // position. After checking row 2 and then row 5, confirm returns
                                // row 5.
                                mPosition = position;
                                if (completeTv.isShown()) {
                                } else {
                                    completeTv.setVisibility(View.VISIBLE);
                                }

                                completeTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        completeTv.setVisibility(View.INVISIBLE);
                                        Intent toCreateCourse = new Intent(ActivityTitle.this, CreateCourse.class);
                                        // The row is read from themeActivityEntity when confirm is
                                        // tapped. If a newer search has replaced the entity in
                                        // between, the captured position indexes the new list.
                                        toCreateCourse.putExtra("title", themeActivityEntity.getThemeAList().get(position).getThemeATitle());
                                        toCreateCourse.putExtra("themeAid", themeActivityEntity.getThemeAList().get(position).getThemeAID());
                                        // Setting the result before finish() makes sure the caller
                                        // receives this title and themeAid.
                                        setResult(TO_CREATE_COURSE_STEP_ONE_RESULT_CODE, toCreateCourse);
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void getUncheck(int position, String title) {
                            }
                        });
                        // A plain row tap opens the detail screen instead of selecting the row. It
                        // passes fields of that row plus the unit text shown in the row view.
                        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The unit is taken from the rendered row, so it matches whatever
                                // the adapter displayed rather than a field of the entity.
                                TextView mHourOrDay = (TextView) view.findViewById(R.id.hourOrDay);

                                ArrayList<ThemeActivityEntity.ThemeList> themeLists = themeActivityEntity.getThemeAList();
                                ThemeActivityEntity.ThemeList themeList = themeLists.get(position);
                                Intent intent = new Intent(ActivityTitle.this, Themeactivity_Fragment.class);
                                intent.putExtra("title", themeList.getThemeATitle());
                                // substring(1) drops the first character, for example "abc"
                                // becomes "bc". The string must have at least one character.
                                intent.putExtra("dateNum", themeList.getTimeDiff().substring(1));
                                intent.putExtra("hourOrDay", mHourOrDay.getText().toString());
                                intent.putExtra("className", themeList.getClassName());
                                intent.putExtra("teacherName", themeList.getCreaterPName());
                                intent.putExtra("id", themeList.getThemeAID());
                                startActivity(intent);
                            }
                        });
                    } else {
                        // With an empty list, the view is left with no adapter, so earlier rows
                        // disappear, and a no-data toast is shown.
                        activityTitleListViewAdapter = new ActivityTitleListViewAdapter(ActivityTitle.this, null);
                        myListView.setAdapter(null);
                        ToastTool.Show(ActivityTitle.this, "暂无数据", Toast.LENGTH_SHORT);
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_title);
        initView();
        // Offline, no request is made and the class menu gets a single placeholder entry. That way
        // classPopMenu still exists when the class label is tapped.
        if (NetTools.isNetworkConnected(this)) {
            // Teachers first load their own class's activities; other users load without class or
            // grade filters.
            if (RoleJudgeTools.mIsTeacher) {
                getDataFromServer("", RoleJudgeTools.mClassCode, "");
            } else {
                getDataFromServer("", "", "");
            }
            initClass();
        } else {
            classContent = new ArrayList<>();
            classContent.add("暂无数据");
            initClassPopMenu(classContent);
            ToastTool.Show(this, "网络错误", Toast.LENGTH_SHORT);

        }
    }

    private void initClass() {
        //添加班级内容
        ArrayList<String> content = new ArrayList<>();
        // For teachers "本班" takes index 0, so popup positions are one ahead of mGradeBeanList. The
        // item listener in initClassPopMenu relies on this offset.
        if (RoleJudgeTools.mIsTeacher) {
            content.add("本班");
        }
        // Without the shared grade data, a teacher's menu has only "本班" and a non-teacher's menu
        // is empty.
        if (ClassUtil.mItemGetItemGradeBean != null) {
            mGradeBeanList = ClassUtil.mItemGetItemGradeBean.getList();
            for (ItemGetItemGradeBean.ListBean listBean : mGradeBeanList) {
                content.add(listBean.getItemContent());
            }
        }
        initClassPopMenu(content);
    }

    public void initView() {
        backImg = (ImageView) findViewById(R.id.activity_title_backImg);
        backImg.setOnClickListener(this);
        topTitleTv = (TextView) findViewById(R.id.activity_title_topTitleTv);       //头部标题
        titleTv = (TextView) findViewById(R.id.activity_title_titleTv);             //第一标题
        childTitle = (TextView) findViewById(R.id.activity_title_title_child_tv);   //这里暂时写的主题活动
        completeTv = (TextView) findViewById(R.id.activity_title_completeTv);       //确定按钮
        classNameTv = (TextView) findViewById(R.id.activity_title_classSelectTv);   //班级选择
        // setOnClickListener on the next line makes the view clickable again, so tapping the label
        // still opens the class menu.
        classNameTv.setClickable(false);
        classNameTv.setOnClickListener(this);
        searchEd = (EditText) findViewById(R.id.activity_title_searchEd);           //搜索框编辑文本
        searchEd.setOnTouchListener(this);
        myScrollView = (MyScrollView) findViewById(R.id.activity_title_scrollView);
        // Starts the page at the top so onScroll begins in the expanded title state.
        myScrollView.smoothScrollTo(0, 0);
        myScrollView.setOnScrollListener(this);
        myListView = (MyListView) findViewById(R.id.activity_title_listview);
    }

    @Override
    public void onScroll(int scrollY) {
        System.out.println(scrollY);
        // Past 50 px the header shows "资源库" and hides the large titles. Between -50 and 50 it
        // shows them again. At -50 or below nothing changes. For example, 80 collapses, 20
        // restores, and -60 leaves the header as it was.
        if (scrollY > 50) {
            topTitleTv.setText("资源库");
            titleTv.setVisibility(View.INVISIBLE);
            childTitle.setVisibility(View.INVISIBLE);
        } else if (scrollY > -50) {
            topTitleTv.setText("");
            titleTv.setVisibility(View.VISIBLE);
            childTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_title_backImg:
                postDataToLastActivity();
                break;
            case R.id.activity_title_classSelectTv:
                // classPopMenu is always created in onCreate, by either branch, before this tap
                // can happen.
                classPopMenu.showAsDropDown(v);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 点击搜索框右侧图标时执行搜索
        Drawable drawable = searchEd.getCompoundDrawables()[2];
        if (drawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            // The hit zone is the drawable's width, placed just inside the right padding. For
            // example, width 600, padding 20 and drawable 48 give start 532 and end 580, so a lift
            // at x=550 searches.
            int start = searchEd.getWidth() - searchEd.getPaddingRight() - drawable.getIntrinsicWidth();
            int end = searchEd.getWidth() - searchEd.getPaddingRight();
            if (event.getX() >= start && event.getX() <= end) {
                // The search reuses the class and grade filter from the last request, so it stays
                // within the chosen class or grade.
                getDataFromServer(searchEd.getText().toString(), classCode, mGradeCode);
            }
        }
        // Returning false lets the EditText handle the touch as usual, for focus and cursor
        // placement.
        return false;
    }

    @Override
    public void onBackPressed() {
        // No super call, so back never finishes directly; it always shows the confirm dialog.
        postDataToLastActivity();
    }

    /**
     * 连接服务器
     */
    public void getDataFromServer(String themeTitle, String classCode, String GradeCode) {
        // Remembered here so the search icon can repeat the same filter with new text.
        this.classCode = classCode;
        mGradeCode = GradeCode;
        RequestParams params = new RequestParams("https://www.school-platform.example/ThemeA/List");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        // A null filter is sent as an empty string rather than left out.
        params.addBodyParameter("ClassCode", classCode == null ? "" : classCode);
        params.addBodyParameter("GradeCode", GradeCode == null ? "" : GradeCode);
        params.addBodyParameter("ThemeATitle", themeTitle);
        LogUtils.i("获取新建课程第一步搜索活动请求",
                "ClassCode=" + classCode + ", GradeCode=" + GradeCode + ", ThemeATitle=" + themeTitle);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("获取新建课程第一步搜索活动资源库成功", result);
                Gson g = new Gson();
                // Each success replaces the whole entity; the row listeners read this field when
                // tapped, not when they were attached.
                themeActivityEntity = g.fromJson(result, ThemeActivityEntity.class);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("获取新建课程第一步搜索活动资源库失败", ex.toString());
                // On failure the list keeps its previous contents and only a toast is shown.
                ToastTool.Show(ActivityTitle.this, "网络错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 班级选择按钮
     */
    public void initClassPopMenu(final ArrayList<String> contents) {
        // The first entry becomes the initial label, and an empty list shows a blank label.
        classNameTv.setText(contents.isEmpty() ? "" : contents.get(0));
        classAdapter = new PopupWindowAdapter(this, contents);
        classPopMenu = new PopMenu(this, contents, classAdapter);
        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String title = searchEd.getText().toString();
                classNameTv.setText(contents.get(position));
                // For teachers, position 0 is their own class and position n maps to grade n-1.
                // For example, with grades [A, B], position 2 loads grade B.
                if (RoleJudgeTools.mIsTeacher) {
                    if (position == 0) {
                        getDataFromServer(title, RoleJudgeTools.mClassCode, "");
                    } else {
                        getDataFromServer(title, "", mGradeBeanList.get(position - 1).getItemIndex());
                    }
                } else if (mGradeBeanList != null) {
                    getDataFromServer(title, "", mGradeBeanList.get(position).getItemIndex());
                }
                // The menu is dismissed whether or not a request was sent.
                classPopMenu.dismiss();
            }
        });
    }

    /**
     * 询问确定返回
     */
    public void postDataToLastActivity() {
        // Cancel just closes the dialog. Confirm returns an empty title and themeAid under the
        // same result code as a real pick.
        new AlertDialog.Builder(this)
                .setTitle("您还没有保存，确定返回？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent toCreateCourse = new Intent(ActivityTitle.this, CreateCourse.class);
                        toCreateCourse.putExtra("title", "");
                        toCreateCourse.putExtra("themeAid", "");
                        setResult(TO_CREATE_COURSE_STEP_ONE_RESULT_CODE, toCreateCourse);
                        finish();
                    }
                }).create().show();
    }
}
