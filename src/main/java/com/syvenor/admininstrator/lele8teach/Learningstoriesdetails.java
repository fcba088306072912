/*
 * Shows one child's learning story for a course as a read-only screen. onCreate reads the course
 * id and child code from the launching Intent and then starts two independent POST requests:
 * getIndaciate fills the indicator list, and getBeginDate fetches the start time. The story itself
 * is fetched by getARecord only after getBeginDate reports success, so a failed time request also
 * leaves the story area blank. Every response is parsed with Gson, and a return flag equal to "1"
 * is treated as success. The scroll listener, the class popup menu and the click listener only
 * affect local views.
 */
package com.syvenor.admininstrator.lele8teach;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.LearnStoryIndicatorAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.StoryPlBaseAdapter;
import com.syvenor.admininstrator.lele8teach.entity.GetCAIndexEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.StepEightEntity;
import com.syvenor.admininstrator.lele8teach.entity.StoryGetOneEntity;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;
import com.syvenor.admininstrator.lele8teach.views.htmltextview.HtmlTextView;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 学习故事详情
 */
public class Learningstoriesdetails extends AppCompatActivity implements MyScrollView.OnScrollListener, AdapterView.OnItemClickListener {
    private TextView mActivityTitleTv;
    private TextView mDateTv;
    private TextView mTeacherNameTv;
    private HtmlTextView htmlTv;
    private ImageView bu_ima_diligent;
    private MyScrollView scrollView;
    private TextView ss1;
    private TextView ss2;
    private PopMenu mPopMenu;
    private TextView mPopMenu_tex;
    private PopupWindowAdapter mPopupWindowAdapter;
    /**
     * Fixed class names shown in the popup; onItemClick indexes this list with the clicked
     * position, so it must match the adapter given to PopMenu.
     */
    private ArrayList<String> popWindowContent;
    private MyListView mListView;
    private LearnStoryIndicatorAdapter learnStoryIndicatorAdapter;
    /**
     * Response models filled by the network callbacks; each stays null until its request succeeds.
     */
    private StepEightEntity stepEightEntity;
    private GetCAIndexEntity caIndexEntity;
    private StoryGetOneEntity storyGetOneEntity;
    /**
     * Read from the "storyId" extra and sent as both CurriculumID and ID in the requests below.
     */
    private String courseId;
    private String childCode;
    private StoryPlBaseAdapter storyPlBaseAdapter;
    /**
     * Message 0 renders the stored story and message 1 appends the stored begin time; both read
     * fields that the network callbacks set, so they assume those have already succeeded.
     * Returning false lets the Handler's own handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    htmlTv.setHtmlFromString(ImageUtils.imagUtil(storyGetOneEntity.getStory()), false);
                    break;
                case 1:
                    mDateTv.setText(mDateTv.getText() + stepEightEntity.getBeginTime());
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learningstoriesdetails);
        // initView must run first, because it sets courseId and the view fields that the requests
        // and their callbacks use.
        initView();
        // Starts the chain begin time, then story; the indicator request below runs in parallel
        // and does not wait for it.
        getBeginDate(courseId);
        getIndaciate();
    }

    public void initView() {
        String title = getIntent().getStringExtra("title");
        getIntent().getStringExtra("date");
        String teacher = getIntent().getStringExtra("teacherName");
        courseId = getIntent().getStringExtra("storyId");
        childCode = getIntent().getStringExtra("ChildCode");
        mActivityTitleTv = (TextView) findViewById(R.id.title_name_tv);
        mDateTv = (TextView) findViewById(R.id.date_tv);
        mTeacherNameTv = (TextView) findViewById(R.id.teacher_name_tv);
        mListView = (MyListView) findViewById(R.id.list_view);
        // Title and teacher are prefixed with fixed labels; a missing extra shows the text "null"
        // after the label.
        mActivityTitleTv.setText("主题活动名称：" + title);
        mTeacherNameTv.setText("观察教师：" + teacher);
        htmlTv = (HtmlTextView) findViewById(R.id.htmlTv);
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
        ss1 = (TextView) findViewById(R.id.ss1);
        ss2 = (TextView) findViewById(R.id.ss2);
        mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);
        ss1.setText("");
        // Resets to the top and registers this activity, so onScroll drives the ss1 header label.
        scrollView.smoothScrollTo(0, 0);
        scrollView.setOnScrollListener(this);
        mPopMenu_tex.setOnClickListener(listener);
        bu_ima_diligent.setOnClickListener(listener);
        // Builds the popup up front, because the click listener calls mPopMenu.showAsDropDown
        // without a null check.
        popMenuclick();
    }

    /**
     * 对scrollview滑动监听的方法 局部刷新
     */
    @Override
    public void onScroll(int scrollY) {
        // Scrolling past 50 px shows the header label, and anything from -49 to 50 clears it. For
        // example, scrollY 80 sets the text and 20 empties it; values of -50 or below change
        // nothing.
        if (scrollY > 50) {
            ss1.setText("学习故事");
        } else if (scrollY > -50) {
            ss1.setText("");
        }
    }

    /**
     * 显示popwindow的内容
     */
    public void popMenuclick() {
        popWindowContent = new ArrayList<>();
        popWindowContent.add("中二班");
        popWindowContent.add("小一班");
        popWindowContent.add("小二班");
        mPopupWindowAdapter = new PopupWindowAdapter(this, popWindowContent);
        mPopMenu = new PopMenu(this, popWindowContent, mPopupWindowAdapter);
        mPopMenu.setOnItemClickListener(this);
    }

    /**
     * listview的点击实现
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Copies the chosen class name into the trigger text view and closes the popup; position
        // indexes popWindowContent directly.
        mPopMenu_tex.setText(popWindowContent.get(position));
        mPopMenu.dismiss();
    }

    /**
     * Button控件的点击事件
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on view id, so one listener serves both the popup trigger and the back
            // image.
            switch (v.getId()) {
                case R.id.mPopMenu_tex:
                    mPopMenu.showAsDropDown(v);
                    break;
                case R.id.bu_ima_diligent:
                    finish();
                    break;
            }
        }
    };

    /**
     * 获取课程的指标
     */
    public void getIndaciate() {
        RequestParams params = new RequestParams("https://www.edu-app.example/NEndC/GetCAIndex");
        // 2000 ms connect timeout. The body is sent as JSON with the role-based user code, the
        // stored password and the course id.
        params.setConnectTimeout(2000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("CurriculumID", courseId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                caIndexEntity = gson.fromJson(result, GetCAIndexEntity.class);
                // A non-"1" flag and an empty list both lead to the adapter being built with null.
                if (caIndexEntity.getReturn().getSuccess().equals("1") && caIndexEntity.getAssIndex().size() > 0) {
                    learnStoryIndicatorAdapter = new LearnStoryIndicatorAdapter(Learningstoriesdetails.this, caIndexEntity.getAssIndex());
                    mListView.setAdapter(learnStoryIndicatorAdapter);
                } else {
                    learnStoryIndicatorAdapter = new LearnStoryIndicatorAdapter(Learningstoriesdetails.this,null);
                    mListView.setAdapter(learnStoryIndicatorAdapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged; the list keeps whatever adapter it had, which is none
                // on first load.
                Log.i("cuowu----", ex.toString());

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取指定孩子的学习故事
     */
    public void getARecord() {
        // Called from getBeginDate's success callback, so it runs only after the begin time was
        // fetched with a "1" flag.
        RequestParams params = new RequestParams("https://www.edu-app.example/Story/GetOne");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("CurriculumID", courseId);
        // ChildCode comes from the "ChildCode" Intent extra, which lets this screen show a
        // specific child's story.
        params.addBodyParameter("ChildCode", childCode);
        Log.i("params", "usercode:" + RoleJudgeTools.getUserCodeByRole() + "CurriculumID:" + courseId + "ChildCode:" + childCode);
        // Uses a 20000 ms connect timeout, ten times the indicator request's timeout.
        params.setConnectTimeout(20000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("getARecord", "result:" + result);
                Gson g = new Gson();
                storyGetOneEntity = g.fromJson(result, StoryGetOneEntity.class);
                if (storyGetOneEntity.getReturn().getSuccess().equals("1")) {
                    // ImageUtils.imagUtil rewrites the story HTML before display; nothing changes
                    // unless the flag is "1".
                    htmlTv.setHtmlFromString(ImageUtils.imagUtil(storyGetOneEntity.getStory()), false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("getARecord", "error::" + ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取子活动开始时间
     */
    public void getBeginDate(String courseId) {
        RequestParams params = new RequestParams("https://www.edu-app.example/CPlan/R8");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        // The course id goes in as ID, with Step fixed at "8" and ItemContent at "0", which
        // selects the step data that StepEightEntity models.
        params.addBodyParameter("ID", courseId);
        params.addBodyParameter("Step", "8");
        params.addBodyParameter("ItemContent", "0");
        params.setConnectTimeout(20000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("请求时间成功", result);
                Gson g = new Gson();
                stepEightEntity = g.fromJson(result, StepEightEntity.class);
                if (stepEightEntity.getReturn().getSuccess().equals("1")) {
                    Log.i("请求时间成功11", result);
                    // Appends to whatever the date view already shows from the layout. Running
                    // this twice would append the time twice.
                    mDateTv.setText(mDateTv.getText() + stepEightEntity.getBeginTime());
                    // Chains the story request here so it follows a successful time fetch.
                    getARecord();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("请求时间失败", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
