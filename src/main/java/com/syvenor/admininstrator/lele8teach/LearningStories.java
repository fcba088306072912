/*
 * Shows a child's learning stories through a chain of selections: a class, then a child in that
 * class, then that child's stories. Each network response is parsed with Gson into a field, and a
 * message to the handler then rebuilds the matching view on the main thread: what 0 builds the
 * class menu, 1 builds the child menu, and 2 rebuilds the story list. Picking an entry in the
 * class menu re-runs the child request, and picking a child re-runs the story request. The static
 * classCode and childCode hold the current selection, and onRestart uses childCode to fetch the
 * stories again. Admins are stopped with a dialog before any view is set up.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.activity.OldBaseActivity;
import com.syvenor.admininstrator.lele8teach.activity.RedEnvelopesActivity;
import com.syvenor.admininstrator.lele8teach.adapter.LearningStoriesListViewAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ChildListEntity;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.LearningStoryEntity;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;
import com.syvenor.admininstrator.lele8teach.views.RedDotTextView;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LearningStories extends OldBaseActivity implements View.OnClickListener, MyScrollView.OnScrollListener {

    private TextView titleTv;
    private TextView topTitleTv;
    private ImageView backToHomeImg;
    private TextView studentNameTv;
    private MyListView myListView;
    /**
     * Holds the last parsed story response, or null after a failed request; the handler and the
     * list's item click both read from it.
     */
    private LearningStoryEntity learningStoryEntity;

    private LearningStoriesListViewAdapter learningStoriesListViewAdapter;

    private TextView classNameTv;
    private TextView saveTv;
    private TextView createStoriesTv;
    private MyScrollView myScrollView;
    private PopMenu stuPopMenu;
    private PopMenu classPopMenu;
    private PopupWindowAdapter classAdapter;
    private PopupWindowAdapter stuAdapter;
    /**
     * Public static, so the selected class code is shared across instances and can be read outside
     * this class.
     */
    public static String classCode;
    /**
     * The selected child code; onRestart sends it again, so the list is refreshed for the same
     * child when the activity comes back.
     */
    public static String childCode;
    private ArrayList<ClassEntity> classEntitys;
    private ArrayList<String> stuPopMenuContent;
    private ArrayList<String> classContent;
    /**
     * Written by the child-list callback just before message 1 is sent, so the handler passes it
     * to initChildMenu.
     */
    private ChildListEntity childListEntity;
    private RedDotTextView red_dot_text_view;

    /**
     * Created on the thread that builds the activity, so the view updates for what 0, 1 and 2 run
     * on the main thread. Returning false also lets Handler.handleMessage run, and by default that
     * does nothing.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    setDataForMenu(classEntitys);
                    break;
                case 1:
                    initChildMenu(childListEntity);
                    break;
                case 2:
                    // Three outcomes: an empty story list shows a toast and a null-backed adapter,
                    // a filled list is shown as is, and a null entity (after onError) clears the
                    // list. A non-null entity whose story list is null falls into the middle
                    // branch and passes null.
                    if (learningStoryEntity != null) {
                        if (learningStoryEntity.getStorys() != null && learningStoryEntity.getStorys().size() <= 0) {
                            ToastTool.Show(LearningStories.this, "暂无数据", Toast.LENGTH_SHORT);
                            learningStoriesListViewAdapter = new LearningStoriesListViewAdapter(LearningStories.this, null);
                            myListView.setAdapter(learningStoriesListViewAdapter);
                        } else {
                            learningStoriesListViewAdapter = new LearningStoriesListViewAdapter(LearningStories.this, learningStoryEntity.getStorys());
                            myListView.setAdapter(learningStoriesListViewAdapter);
                        }
                    } else {
                        learningStoriesListViewAdapter = new LearningStoriesListViewAdapter(LearningStories.this, null);
                        myListView.setAdapter(learningStoriesListViewAdapter);
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_stories);
        // With no network neither initView nor initClassMenu runs, so every view field stays null.
        if (NetTools.isNetworkConnected(LearningStories.this)) {
            if (RoleJudgeTools.isAdmin()) {
                DialogUtils.getInstance().showAdminDialog(LearningStories.this, "管理员没有此权限！");
            } else {
                initView();
                initClassMenu();
            }
        } else {
            ToastTool.Show(LearningStories.this, "网络错误", Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Skips the reload when initView never ran (offline or admin), since myListView would then
        // be null.
        if (myListView != null) {
            getLearnStory(childCode);
        }
    }

    public void initView() {
        backToHomeImg = (ImageView) findViewById(R.id.learning_stories_topTitle_leftImg);
        backToHomeImg.setOnClickListener(this);
        topTitleTv = (TextView) findViewById(R.id.learning_stories_topTitleTv);
        topTitleTv.setText("");
        createStoriesTv = (TextView) findViewById(R.id.learning_stories_topTitle_rightTv);
        createStoriesTv.setOnClickListener(this);
        if (RoleJudgeTools.mIsPost){
            createStoriesTv.setVisibility(View.GONE);
        }
        titleTv = (TextView) findViewById(R.id.learning_stories_titleTv);
        studentNameTv = (TextView) findViewById(R.id.learning_stories_studentNameTv);
        studentNameTv.setOnClickListener(this);
        classNameTv = (TextView) findViewById(R.id.learning_stories_classSelectTv);
        classNameTv.setOnClickListener(this);
        saveTv = (TextView) findViewById(R.id.learning_stories_save_tv);
        saveTv.setOnClickListener(this);
        myScrollView = (MyScrollView) findViewById(R.id.learning_stories_myScrollView);
        myScrollView.smoothScrollTo(0, 0);
        myScrollView.setOnScrollListener(this);
        myListView = (MyListView) findViewById(R.id.learning_stories_myListView);
        // The position indexes getStorys() directly because the adapter was built from that same
        // list in the handler.
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(LearningStories.this, Learningstory.class);
                String title = learningStoryEntity.getStorys().get(position).getActivityTitle();
                String date = learningStoryEntity.getStorys().get(position).getCreateTime();
                String teacherName = learningStoryEntity.getStorys().get(position).getCreatePersonName();
                intent.putExtra("title", title);
                intent.putExtra("date", date);
                intent.putExtra("teacherName", teacherName);
                // The curriculum ID travels as "storyId", which the detail screen uses to identify
                // the story.
                intent.putExtra("storyId", learningStoryEntity.getStorys().get(position).getCurriculumID());
                LogUtils.i("课程ID", learningStoryEntity.getStorys().get(position).getCurriculumID() + "---------------");
                startActivity(intent);
            }
        });
        // The red-dot view starts hidden but is already flagged as a new envelope; tapping it
        // opens RedEnvelopesActivity.
        red_dot_text_view = (RedDotTextView) findViewById(R.id.red_dot_text_view);
        red_dot_text_view.setVisibility(View.GONE);
        red_dot_text_view.setNewRedEnvelope(true);
        red_dot_text_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LearningStories.this, RedEnvelopesActivity.class));
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.learning_stories_studentNameTv:
                // stuPopMenu exists only after the first child list has been handled, so taps
                // before that do nothing.
                if (stuPopMenu != null) {
                    stuPopMenu.showAsDropDown(v);
                }
                break;
            case R.id.learning_stories_topTitle_leftImg:
                finish();
                break;
            case R.id.learning_stories_topTitle_rightTv:
                // Only teachers may open the create screen; the Post role never reaches this case
                // because initView hides the button for it.
                if (!RoleJudgeTools.mIsTeacher) {
                    ToastTool.Show(LearningStories.this, "当前角色不允许创建", Toast.LENGTH_SHORT);
                } else {
                    Intent intent = new Intent(LearningStories.this, CreateLearnStory.class);
                    startActivity(intent);
                }
                break;
            case R.id.learning_stories_classSelectTv:
                classPopMenu.showAsDropDown(v);
                break;
            // Only shows a toast and hides itself; nothing is sent or stored.
            case R.id.learning_stories_save_tv:
                ToastTool.Show(LearningStories.this, "保存", Toast.LENGTH_SHORT);
                saveTv.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * 滚动监听
     *
     * @param scrollY Y轴方向上滚动的距离
     */
    @Override
    public void onScroll(int scrollY) {
        // Past 50 px the heading moves into the top bar; between -50 and 50 it moves back, so 60
        // shows the bar title and 20 restores the body title, while -60 changes nothing.
        if (scrollY > 50) {
            topTitleTv.setText(getResources().getString(R.string.learning_stories));
            titleTv.setVisibility(View.INVISIBLE);
        } else if (scrollY > -50) {
            topTitleTv.setText("");
            titleTv.setVisibility(View.VISIBLE);
        }
    }

    public void initClassMenu() {
        // Admin and Post roles choose from the full class list (drawn through message 0); a
        // teacher is fixed to their own class and goes straight to the child request. A role that
        // matches neither branch loads nothing.
        if (RoleJudgeTools.mIsAdmin || RoleJudgeTools.mIsPost) {
            classEntitys = ClassUtil.getClassList();
            handler.sendEmptyMessage(0);
        } else if (!RoleJudgeTools.mIsAdmin && RoleJudgeTools.mIsTeacher) {
            classNameTv.setText(Instance.getUser().getTeacherInfo().getClassName());
            // The teacher's class label is made unclickable, so the class menu, which is never
            // built on this path, cannot be opened.
            classNameTv.setClickable(false);
            classCode = Instance.getUser().getTeacherInfo().getClassCode();
            getChildList(classCode);
        }
    }

    /**
     * The first class is chosen automatically and its children requested at once; with no classes
     * a placeholder is shown, the label is made unclickable and no child request is sent.
     */
    public void setDataForMenu(final ArrayList<ClassEntity> classEntitys) {
        classContent = new ArrayList<String>();
        if (classEntitys != null && classEntitys.size() > 0) {
            classNameTv.setClickable(true);
            for (int i = 0; i < classEntitys.size(); i++) {
                classContent.add(classEntitys.get(i).getClassName());
            }
            classCode = classEntitys.get(0).getClassCode();
            getChildList(classCode);
        } else {
            classContent.add("暂无班级");
            classNameTv.setClickable(false);
        }
        // Always safe, because either the loop or the placeholder has added at least one entry.
        classNameTv.setText(classContent.get(0));
        classAdapter = new PopupWindowAdapter(LearningStories.this, classContent);
        classPopMenu = new PopMenu(LearningStories.this, classContent, classAdapter);
        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                classNameTv.setText(classContent.get(position));
                // Menu positions line up with classEntitys because classContent was filled from it
                // in the same order.
                classCode = classEntitys.get(position).getClassCode();
                getChildList(classCode);
                classPopMenu.dismiss();
            }
        });
    }

    /**
     * Posts a JSON body with the role-based user code, the password and the class code, with a
     * 5-second connect timeout; the parsed result reaches the UI only through message 1.
     */
    public void getChildList(String ClassCode) {
        RequestParams params = new RequestParams("https://api.kindergarten.example/Bas/GetChild");
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", ClassCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("", result);
                Gson g = new Gson();
                childListEntity = g.fromJson(result, ChildListEntity.class);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error only a toast is shown, so the current child menu and story list stay as
                // they were.
                ToastTool.Show(LearningStories.this, "网络错误", Toast.LENGTH_SHORT);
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
     * Like setDataForMenu, it selects the first child and loads that child's stories. With no
     * children it shows a placeholder and still requests stories with an empty code, so the
     * handler then replaces the list shown for the earlier child.
     */
    public void initChildMenu(final ChildListEntity childListEntity) {
        stuPopMenuContent = new ArrayList<String>();
        if (childListEntity != null && childListEntity.getChildList() != null
                && childListEntity.getChildList().size() > 0) {
            studentNameTv.setClickable(true);
            for (int i = 0; i < childListEntity.getChildList().size(); i++) {
                stuPopMenuContent.add(childListEntity.getChildList().get(i).getChildName());
            }
            childCode = childListEntity.getChildList().get(0).getChildCode();
            getLearnStory(childCode);
        } else {
            stuPopMenuContent.add("暂无数据");
            getLearnStory("");
            studentNameTv.setClickable(false);
        }
        // Index 0 always exists, since either the children or the placeholder were added.
        studentNameTv.setText(stuPopMenuContent.get(0));
        stuAdapter = new PopupWindowAdapter(LearningStories.this, stuPopMenuContent);
        stuPopMenu = new PopMenu(LearningStories.this, stuPopMenuContent, stuAdapter);
        stuPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                studentNameTv.setText(stuPopMenuContent.get(position));
                // Uses the captured parameter rather than the field, so the position maps into the
                // same list the menu was built from even if a later response has replaced the
                // field.
                childCode = childListEntity.getChildList().get(position).getChildCode();
                getLearnStory(childCode);
                Log.i("孩子编号", childCode);
                stuPopMenu.dismiss();
            }
        });
    }

    /**
     * Same request shape as getChildList, with ChildCode in place of ClassCode; both outcomes end
     * in message 2.
     */
    public void getLearnStory(String childCode) {
        RequestParams params = new RequestParams("https://api.kindergarten.example/Story/GetList");
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ChildCode", childCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson g = new Gson();
                learningStoryEntity = g.fromJson(result, LearningStoryEntity.class);
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastTool.Show(LearningStories.this, "网络错误", Toast.LENGTH_SHORT);
                // Clearing the entity makes the handler show an empty list instead of the stories
                // of the child selected before.
                learningStoryEntity = null;
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
