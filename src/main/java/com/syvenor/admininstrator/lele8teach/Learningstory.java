/*
 * Shows an editable learning story and hands its raw text to EditLearnStory. onCreate reads the
 * Intent extras, then fires three independent POST requests in parallel: getARecord for the story,
 * getBeginDate for the start time and getIndaciate for the indicators. The story text is stored in
 * a field and split by line across five HTML views. The edit button forwards that field, together
 * with the title, date, teacher and id, to the editor, then closes this screen. The child code is
 * read from the static LearningStories.childCode rather than from this Intent.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.LearnStoryIndicatorAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.GetCAIndexEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.SaveLearnStoryReturn;
import com.syvenor.admininstrator.lele8teach.entity.StepEightEntity;
import com.syvenor.admininstrator.lele8teach.entity.StoryGetOneEntity;
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;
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
 * 学习故事--可编辑
 */
public class Learningstory extends AppCompatActivity implements MyScrollView.OnScrollListener, AdapterView.OnItemClickListener {
    private TextView mActivityTitleTv;
    private TextView mDateTv;
    private TextView mTeacherNameTv;
    private HtmlTextView htmlTv;
    private HtmlTextView htmlTv2;
    private HtmlTextView htmlTv3;
    private HtmlTextView htmlTv4;
    private HtmlTextView htmlTv5;
    private ImageView bu_ima_diligent;
    private MyScrollView scrollView;
    private TextView ss1;
    private TextView ss2;
    private PopMenu mPopMenu;
    private TextView mPopMenu_tex;
    private PopupWindowAdapter mPopupWindowAdapter;
    private ArrayList<String> popWindowContent;
    private MyListView mListView;
    private LearnStoryIndicatorAdapter learnStoryIndicatorAdapter;
    private StepEightEntity stepEightEntity;
    private GetCAIndexEntity caIndexEntity;
    private TextView saveTv;
    private String title;
    private String date;
    private String teacher;
    private String storyId;
    /**
     * Raw story text from the last successful getARecord; it is null until then, and it is
     * forwarded as the "story" extra when editing starts.
     */
    private String story;
    private SaveLearnStoryReturn mReturn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learningstory);
        initView();
        // The three requests are independent, so their callbacks may finish in any order; each
        // writes only to its own views.
        getARecord();
        getBeginDate(storyId);
        getIndaciate();
    }

    public void initView() {
        // The values are kept in fields because the edit click forwards them to EditLearnStory.
        title = getIntent().getStringExtra("title");
        date = getIntent().getStringExtra("date");
        teacher = getIntent().getStringExtra("teacherName");
        storyId = getIntent().getStringExtra("storyId");
        mActivityTitleTv = (TextView) findViewById(R.id.title_name_tv);
        mDateTv = (TextView) findViewById(R.id.date_tv);
        mTeacherNameTv = (TextView) findViewById(R.id.teacher_name_tv);
        mListView = (MyListView) findViewById(R.id.list_view);
        saveTv = (TextView) findViewById(R.id.save_tv);
        // The save_tv view is repurposed as an edit button and made visible here; getARecord's
        // error callback hides it again.
        saveTv.setText("编辑");
        saveTv.setVisibility(View.VISIBLE);
        saveTv.setOnClickListener(listener);
        mActivityTitleTv.setText("主题活动名称：" + title);
        // The date extra forms the initial label, and getBeginDate later appends the fetched begin
        // time after it.
        mDateTv.setText("活动时间：" + date);
        mTeacherNameTv.setText("观察教师：" + teacher);
        htmlTv = (HtmlTextView) findViewById(R.id.htmlTv);
        htmlTv2 = (HtmlTextView) findViewById(R.id.htmlTv2);
        htmlTv3 = (HtmlTextView) findViewById(R.id.htmlTv3);
        htmlTv4 = (HtmlTextView) findViewById(R.id.htmlTv4);
        htmlTv5 = (HtmlTextView) findViewById(R.id.htmlTv5);
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
        ss1 = (TextView) findViewById(R.id.ss1);
        ss2 = (TextView) findViewById(R.id.ss2);
        mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);
        ss1.setText("");
        scrollView.smoothScrollTo(0, 0);
        scrollView.setOnScrollListener(this);
        mPopMenu_tex.setOnClickListener(listener);
        bu_ima_diligent.setOnClickListener(listener);
    }

    /**
     * 对scrollview滑动监听的方法 局部刷新
     */
    @Override
    public void onScroll(int scrollY) {
        // Same thresholds as the details screen. Above 50 px the header text shows, from -49 to 50
        // it clears, and at -50 or below it is left as is.
        if (scrollY > 50) {
            ss1.setText("学习故事");
        } else if (scrollY > -50) {
            ss1.setText("");
        }
    }

    /**
     * listview的点击实现
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses popWindowContent and mPopMenu, which are only usable once a popup has been created
        // and attached to this listener.
        mPopMenu_tex.setText(popWindowContent.get(position));
        mPopMenu.dismiss();
    }

    /**
     * Button控件的点击事件
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mPopMenu_tex:
                    // The guard means a tap does nothing while no popup has been created.
                    if (mPopMenu != null) {
                        mPopMenu.showAsDropDown(v);
                    }
                    break;
                case R.id.bu_ima_diligent:
                    finish();
                    break;
                case R.id.save_tv:
                    // The extra keys differ from the ones this screen reads: "teacher" instead of
                    // "teacherName", and "id" instead of "storyId".
                    Intent in = new Intent(Learningstory.this, EditLearnStory.class);
                    in.putExtra("title", title);
                    in.putExtra("date", date);
                    in.putExtra("teacher", teacher);
                    in.putExtra("id", storyId);
                    in.putExtra("story", story);
                    startActivity(in);
                    // Finishing here means returning from the editor does not come back to this
                    // screen, so it does not show the old story.
                    finish();
                    break;
            }
        }
    };

    /**
     * 获取学习故事
     */
    public void getARecord() {
        RequestParams params = new RequestParams("https://www.edu-app.example/Story/GetOne");
        // Unlike the other two requests, the user code and password are added by
        // RoleJudgeTools.setUserCodeAndPassWord.
        RoleJudgeTools.setUserCodeAndPassWord(params);
        params.addBodyParameter("CurriculumID", storyId);
        // The child is taken from a static field on LearningStories, so that screen must have set
        // it before this request runs.
        params.addBodyParameter("ChildCode", LearningStories.childCode);
        // 5000 ms connect timeout, versus 2000 ms for the two other requests.
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("请求成功", result);
                Gson g = new Gson();
                StoryGetOneEntity storyGetOneEntity = g.fromJson(result, StoryGetOneEntity.class);
               // Stored before any success check, so the edit button forwards whatever the
               // response contained.
               story=storyGetOneEntity.getStory();
                if (!EmptyUtil.isEmpty(story)) {
                    // 每行内容对应一个显示区域，缺少的行显示为空
                    String[] split = story.split("\n");
                    // Example: the story "a\nb" splits into 2 parts, so htmlTv shows "a", htmlTv2
                    // shows "b", and htmlTv3 to htmlTv5 get "". Any lines after the fifth are not
                    // shown.
                    htmlTv.setHtmlFromString(ImageUtils.imagUtil(split.length <= 0 ? "" : split[0]), false);
                    htmlTv2.setHtmlFromString(ImageUtils.imagUtil(split.length <= 1 ? "" : split[1]), false);
                    htmlTv3.setHtmlFromString(ImageUtils.imagUtil(split.length <= 2 ? "" : split[2]), false);
                    htmlTv4.setHtmlFromString(ImageUtils.imagUtil(split.length <= 3 ? "" : split[3]), false);
                    htmlTv5.setHtmlFromString(ImageUtils.imagUtil(split.length <= 4 ? "" : split[4]), false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("请求失败", ex.toString());
                // Hiding the edit button on failure keeps the editor from opening without a loaded
                // story.
                saveTv.setVisibility(View.GONE);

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
        params.addBodyParameter("ID", courseId);
        params.addBodyParameter("Step", "8");
        params.addBodyParameter("ItemContent", "0");
        params.setConnectTimeout(2000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("请求时间成功", result);
                Gson g = new Gson();
                stepEightEntity = g.fromJson(result, StepEightEntity.class);
                // The begin time is appended whatever the return flag says, giving the date label
                // the form "label + date extra + begin time".
                mDateTv.setText(mDateTv.getText() + stepEightEntity.getBeginTime());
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

    /**
     * 获取课程的指标
     */
    public void getIndaciate() {
        RequestParams params = new RequestParams("https://www.edu-app.example/NEndC/GetCAIndex");
        params.setConnectTimeout(2000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("CurriculumID", storyId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                caIndexEntity = gson.fromJson(result, GetCAIndexEntity.class);
                // The list is filled only when the flag is "1" and at least one index came back;
                // otherwise the adapter is given null.
                if (caIndexEntity.getReturn().getSuccess().equals("1") && caIndexEntity.getAssIndex().size() > 0) {
                    learnStoryIndicatorAdapter = new LearnStoryIndicatorAdapter(Learningstory.this, caIndexEntity.getAssIndex());
                    mListView.setAdapter(learnStoryIndicatorAdapter);
                } else {
                    learnStoryIndicatorAdapter = new LearnStoryIndicatorAdapter(Learningstory.this, null);
                    mListView.setAdapter(learnStoryIndicatorAdapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
}
