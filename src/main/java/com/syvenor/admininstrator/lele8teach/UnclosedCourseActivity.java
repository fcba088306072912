/*
 * Shows a teacher's courses in two lists, chosen by a mode menu: course plans not yet tied to a
 * watch lesson (listView), and watch lessons already created by the current user (listView2).
 * onCreate reads the user code, looks up the views, loads the class menu for the user's role and
 * requests the first list. Network callbacks store the parsed entity in a field and post a message
 * to the handler, which rebuilds the matching list or the class menu. Checking a row stores the
 * chosen course or lesson in static fields and reveals the set button, which opens
 * SetVideoActivity with those ids.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.adapter.LocalSchoolAndGoodTeacherListViewAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.UnclosedCoursseAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ActivityFixationEntity;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.DiscussListEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Noknotcourse_entity;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxCheckedListener;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements the scroll callback to hide or show the title bar, and the checkbox callback so the
 * list adapters can report the selected row back here.
 */
public class UnclosedCourseActivity extends AppCompatActivity implements MyScrollView.OnScrollListener,OnCheckBoxCheckedListener {

    private TextView topTitleTv;
    private View topTitle;
    private TextView set;
    private MyScrollView scrollView;
    private MyListView listView;
    private MyListView listView2;
    private PopupWindowAdapter adapter;
    private PopupWindowAdapter classAdapter;
    private List<String> emulateList;
    private List<String> className;
    private PopMenu emulatePopMenu;
    private PopMenu classPopMenu;
    private TextView emulate_spinner;
    private TextView class_spinner;
    private Noknotcourse_entity noknotcourse_entity;
    private DiscussListEntity discussListEntity;
    private ArrayList<ClassEntity> classEntitys;
    private ActivityFixationEntity grade;
    /**
     * Never assigned here; the selected class code is kept in itemIndex and the static classCode.
     */
    private  String classIndex;
    /**
     * Set to 1 by the set button and to 2 by the "direct create" menu item before SetVideoActivity
     * starts. Being static, it is shared by the class rather than by one screen.
     */
    public static int mark = 1;
    private String user;
    /**
     * Mode sent as the TYPE extra: "weijian" for unlinked plans, "yijian" for existing lessons,
     * "xinjian" for direct creation.
     */
    private String couserType = "weijian";
    /**
     * Class codes kept parallel to className: index i of the class menu maps to
     * listGradeCode.get(i), and index 0 is "" for all classes.
     */
    private List<String> listGradeCode;
    private ImageView imgBack;
    private Noknotcourse_entity.HageList hageList;
    /**
     * Class code currently used as the filter; "" means all classes, and the emulate menu reuses
     * it when it reloads a list.
     */
    private String itemIndex = "";
    /**
     * The filtered list last handed to listView2, kept so getUncheck can turn an adapter position
     * into a lesson.
     */
    private List<DiscussListEntity.WatchList> shownWatchLists;
    /**
     * Selection shared by the class through static fields; getChecked and getUncheck fill them in,
     * and the set button passes curriculumID and WatchMainID on as extras.
     */
    public static String activityName, curriculumID, WatchMainID, classCode;
    /**
     * 0 means the class menu reloads plan data and 1 means it reloads watch lessons; item 2 of the
     * emulate menu leaves it unchanged.
     */
    private int emulateIndex = 0;

    /**
     * False after a plan row is checked and true after a lesson row is checked, telling which kind
     * of item the static fields describe.
     */
    public static boolean isHave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unclosed_course);

        //获取用户Code
        SharedPreferences mPreferences = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Defaults to "" when no code was stored, so the alternate server paths chosen by the
        // user-code checks are not used.
        user = mPreferences.getString("UserCode", "");
        // Views must exist before initClassMenu and setListener, which set text on class_spinner
        // and emulate_spinner.
        initView();
        initClassMenu();
        setListener();
        //绘制初始界面
        getDataFromServer("");
    }

    /**
     * Finds the views and fills the three emulate modes, whose order matches the positions handled
     * in setListener.
     */
    private void initView() {
        scrollView = (MyScrollView) findViewById(R.id.activity_unclosed_scrollview);
        scrollView.smoothScrollTo(0, 0);
        emulateList = new ArrayList<>();
        emulateList.add("未建观摩课");
        emulateList.add("已建观摩课");
        emulateList.add("直接创建");
        // className is still unassigned at this point; handler case 2 builds a new adapter once
        // the class list arrives.
        classAdapter = new PopupWindowAdapter(UnclosedCourseActivity.this, className);
        emulate_spinner = (TextView) findViewById(R.id.activity_unclosed_emulate_spinner);
        class_spinner = (TextView) findViewById(R.id.activity_unclosed_class_spinner);
        topTitle = findViewById(R.id.unclosed_course_topTitle_layout);
        topTitleTv = (TextView) topTitle.findViewById(R.id.unclosed_topTitle_title);
        imgBack = (ImageView) topTitle.findViewById(R.id.unclosed_course_topTitle_img_back);
        set = (TextView) topTitle.findViewById(R.id.unclosed_course_topTitle_set);
        listView = (MyListView) findViewById(R.id.activity_unclosed_listView);
        listView2 = (MyListView) findViewById(R.id.activity_unclosed_listView2);
    }
    /**
     * Wires the emulate menu, the set button and the back button; must run after initView, since
     * it reads emulateList and the spinner views.
     */
    private void setListener() {
        emulate_spinner.setText(emulateList.get(0));
        adapter = new PopupWindowAdapter(UnclosedCourseActivity.this, emulateList);
        emulatePopMenu = new PopMenu(UnclosedCourseActivity.this, emulateList, adapter);

        emulatePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 reloads unlinked plans for the current class, and position 1 loads
                // existing watch lessons for it. Position 2 only opens SetVideoActivity, so
                // emulateIndex keeps the previous mode.
                if (position == 0) {
                    couserType = "weijian";
                    emulateIndex = 0;
                    getDataFromServer(itemIndex);
                } else if (position == 1) {
                    couserType = "yijian";
                    emulateIndex = 1;
                    getDataCurrentCouser(itemIndex);
                } else if (position == 2) {
                    couserType = "xinjian";
                    mark = 2;
                    Intent intent1 = new Intent(UnclosedCourseActivity.this, SetVideoActivity.class);
                    intent1.putExtra("TYPE", couserType);
                    intent1.putExtra("CurriculumID", curriculumID);
                    intent1.putExtra("WatchMainID", WatchMainID);
                    startActivity(intent1);
                }
                emulate_spinner.setText(emulateList.get(position));
                emulatePopMenu.dismiss();
            }
        });
        emulate_spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emulatePopMenu.showAsDropDown(v);
            }
        });

        // Opens SetVideoActivity for the current mode with whatever curriculumID and WatchMainID
        // the last checked row left. These stay null until a row has been checked.
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mark = 1;
                Intent intent = new Intent(UnclosedCourseActivity.this, SetVideoActivity.class);
                intent.putExtra("TYPE", couserType);
                intent.putExtra("CurriculumID", curriculumID);
                intent.putExtra("WatchMainID", WatchMainID);
                startActivity(intent);
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnclosedCourseActivity.this.finish();
            }
        });

    }

    /**
     * Requests the watch lessons for one class code, sent as GradeCode. Two listed user codes use
     * the Ma variant path. On success the response is parsed and handler case 1 filters and shows
     * it; on error the entity and listView2's adapter are cleared.
     */
    public void getDataCurrentCouser(String itemIndex) {
        String path = "Video/WatchList3";
        if (user.equals("10000000001") || user.equals("10000000002")) {
            path = "Video/MaWatchList3";
        }
        RequestParams params = new RequestParams("https://www.lessonserver.example/" + path);
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("GradeCode", itemIndex);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson g = new Gson();
                discussListEntity = g.fromJson(result, DiscussListEntity.class);
                handler.sendEmptyMessage(1);
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                discussListEntity = null;
                listView2.setAdapter(null);
                Toast.makeText(UnclosedCourseActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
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
     * Admins and post users load every class to build a menu. Teachers are fixed to their own
     * class, with the spinner made unclickable and plans requested for that class. If none of the
     * three role flags is set, nothing loads.
     */
    public void initClassMenu() {
        if (RoleJudgeTools.mIsAdmin) {
            adminGetAllClass();
        } else if (RoleJudgeTools.mIsTeacher) {
            class_spinner.setText(Instance.getUser().getTeacherInfo().getClassName());
            class_spinner.setClickable(false);
            classCode = RoleJudgeTools.mClassCode;
            getDataFromServer(classCode);
        } else if (RoleJudgeTools.mIsPost) {
            adminGetAllClass();
        }
    }

    /**
     * Fetches all classes as a JSON array, parsed into classEntitys through a TypeToken because
     * the target is a generic List. Handler case 2 then builds the class menu. On error the
     * failure is only logged, so the menu is never built.
     */
    public void adminGetAllClass() {
        RequestParams params = new RequestParams("https://www.lessonserver.example/BasClass/PostQuery");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("", result);
                Gson g = new Gson();
                classEntitys = g.fromJson(result, new TypeToken<List<ClassEntity>>() {
                }.getType());
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                Log.i("", "onFinished");
            }
        });
    }

    /**
     * Requests the grade items into the grade field and posts message 2, the same message as the
     * class list, so handler case 2 runs again with the current classEntitys.
     */
    public void getGrade() {
        String path = "Item/GetItem";
        if (user.equals("10000000001") || user.equals("10000000002")) {
            path = "Item/GetItem";
        }
        RequestParams params = new RequestParams("https://www.lessonserver.example/" + path);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("TypeCode", "Grade");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson g = new Gson();
                grade = g.fromJson(result, ActivityFixationEntity.class);
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
     * 联网获取第一个界面的数据
     *
     * @param classCode
     */
    private void getDataFromServer(String classCode) {
        //Method：HPage
        String path = "CPlan/HPage";
        // The two listed user codes use the Ma variant of the plan endpoint.
        if (user.equals("10000000001") || user.equals("10000000002")) {
            path = "CPlan/MaHPage";
        }
        RequestParams params = new RequestParams("https://www.lessonserver.example/" + path);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        // A teacher with teacher info always sends their own class code, so the classCode argument
        // is used only for other users.
        if (Instance.getUser().getIsTeacher().equals("true") && Instance.getUser().getTeacherInfo() != null) {
            params.addBodyParameter("ClassCode", Instance.getUser().getTeacherInfo().getClassCode());
        } else {
            params.addBodyParameter("ClassCode", classCode);
        }
        // Fixed filters on every plan request: Type "1" and IsHaveWatch "0", the latter selecting
        // plans not yet tied to a watch lesson.
        params.addBodyParameter("Type", "1");
        params.addBodyParameter("IsHaveWatch", "0");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        Log.i("TAG", "getDataFromServer: " + path);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess:未结课程：" + result);
                Gson g = new Gson();
                noknotcourse_entity = g.fromJson(result, Noknotcourse_entity.class);
                // onCreate and the teacher branch of initClassMenu can each start this request,
                // and every reply rebuilds listView, so the reply that arrives last is what is
                // shown.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                listView.setAdapter(null);
                Toast.makeText(UnclosedCourseActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onScroll(int scrollY) {

        // Threshold in pixels: at scrollY 51 the title text is filled and the bar becomes
        // INVISIBLE, keeping its space; at 50 or less the bar shows with empty text.
        if (scrollY > 50) {
            topTitleTv.setText(getResources().getString(R.string.outstanding_course));
            topTitle.setVisibility(View.INVISIBLE);
        } else {
            topTitleTv.setText("");
            topTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by UnclosedCoursseAdapter with a position in noknotcourse_entity.HPageList, the same
     * list handler case 0 gave it. Stores that plan's title, curriculum id and class code, then
     * shows the set button.
     */
    @Override
    public void getChecked(int position) {
        isHave = false;
        hageList = noknotcourse_entity.HPageList.get(position);
        activityName = hageList.getActivityTitle();
        curriculumID = noknotcourse_entity.HPageList.get(position).getCurriculumID();
        classCode = hageList.getClassCode();
        set.setText(R.string.set);
        set.setVisibility(View.VISIBLE);
    }

    /**
     * Called by the lesson adapter; position indexes shownWatchLists, the filtered list, not the
     * raw server list, and mainID becomes WatchMainID.
     */
    @Override
    public void getUncheck(int position, String mainID) {
        isHave = true;
        activityName = shownWatchLists.get(position).getActivityName();
        WatchMainID = mainID;
        LogUtils.i("position:" + position + ",WatchMainID:" + WatchMainID);
        set.setText(R.string.set);
        set.setVisibility(View.VISIBLE);
    }

    /**
     * Created during construction on the UI thread, so the messages it receives run on the main
     * looper. What 0 rebuilds the plan list, 1 the lesson list, and 2 the class menu.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    listView.setVisibility(View.VISIBLE);
                    listView2.setVisibility(View.GONE);
                    scrollView.smoothScrollTo(0, 0);
                    // A new adapter is built for each response rather than updating the old one,
                    // and it gets this activity as its checkbox listener.
                    UnclosedCoursseAdapter adapter = new UnclosedCoursseAdapter(UnclosedCourseActivity.this,noknotcourse_entity.HPageList);
                    adapter.setOnCheckBoxCheckedListener(UnclosedCourseActivity.this);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    listView2.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    // A null entity or null watch list leaves listView2 showing its previous
                    // adapter, now made visible.
                    if (discussListEntity!=null) {
                        if(discussListEntity.getWatchList()!=null){
                            List<DiscussListEntity.WatchList> watchLists = new ArrayList<>();
                            // Only lessons whose creator name equals the current user's name are
                            // kept. The name comes from teacher info, admin info, or, for any
                            // other role, post info. For example, three lessons by "A", "B" and
                            // "A" shown to user "A" leave two rows.
                            if(RoleJudgeTools.mIsTeacher){
                                String creatName = Instance.getUser().getTeacherInfo().getUserName();
                                for(int i=0;i<discussListEntity.getWatchList().size();i++){
                                    if(creatName.equals(discussListEntity.getWatchList().get(i).getCreaterName())){
                                        DiscussListEntity.WatchList wathc = discussListEntity.getWatchList().get(i);
                                        watchLists.add(wathc);
                                    }
                                }
                            }else if(RoleJudgeTools.mIsAdmin){
                                String creatName = Instance.getUser().getAdminInfo().getUserName();
                                for(int i=0;i<discussListEntity.getWatchList().size();i++){
                                    if(creatName.equals(discussListEntity.getWatchList().get(i).getCreaterName())){
                                        DiscussListEntity.WatchList wathc = discussListEntity.getWatchList().get(i);
                                        watchLists.add(wathc);
                                    }
                                }
                            }else{
                                String creatName = Instance.getUser().getPostInfo().getUserName();
                                for(int i=0;i<discussListEntity.getWatchList().size();i++){
                                    if(creatName.equals(discussListEntity.getWatchList().get(i).getCreaterName())){
                                        DiscussListEntity.WatchList wathc = discussListEntity.getWatchList().get(i);
                                        watchLists.add(wathc);
                                    }
                                }
                            }

                            scrollView.smoothScrollTo(0, 0);
                            LocalSchoolAndGoodTeacherListViewAdapter adapter1 = new LocalSchoolAndGoodTeacherListViewAdapter(
                                    UnclosedCourseActivity.this,watchLists,true);
                            adapter1.setOnCheckBoxCheckedListener(UnclosedCourseActivity.this);
                            // Saved together with the adapter so later getUncheck positions
                            // resolve against this same filtered list.
                            shownWatchLists = watchLists;
                            listView2.setAdapter(adapter1);
                            adapter1.notifyDataSetChanged();
                        }
                    }
                    break;

                case 2:
                    // For a teacher the spinner shows their class. Each class whose name matches
                    // it requests plans for that class code. The break then skips menu building,
                    // so teachers get no class menu.
                    if(Instance.getUser().getIsTeacher().equals("true") && Instance.getUser().getTeacherInfo()!=null){
                        class_spinner.setText(Instance.getUser().getTeacherInfo().getClassName());
                        if(classEntitys!=null){
                            for(int i=0;i<classEntitys.size();i++){
                                if(Instance.getUser().getTeacherInfo().getClassName().equals(classEntitys.get(i).getClassName())){
                                    classCode = Instance.getUser().getTeacherInfo().getClassCode();
                                    itemIndex = classEntitys.get(i).getClassCode();
                                    getDataFromServer(itemIndex);
                                }
                            }
                        }
                        break;
                    }
                        // Builds parallel lists with "全部" and "" at index 0, then one entry per
                        // class. For example, classes X(code x) and Y(code y) give names [全部, X,
                        // Y] and codes ["", x, y], so choosing position 2 filters by y.
                        className = new ArrayList<>();
                        listGradeCode = new ArrayList<>();
                        className.add("全部");
                        listGradeCode.add("");
                        if (classEntitys != null) {
                            for (int i = 0; i < classEntitys.size(); i++) {
                                className.add(classEntitys.get(i).getClassName());
                                listGradeCode.add(classEntitys.get(i).getClassCode());
                            }
                            // Starts at index 0, the "all classes" entry, so the spinner and
                            // filter match the initial request that onCreate made with "".
                            classCode = listGradeCode.get(0);
                            itemIndex = listGradeCode.get(0);
                            class_spinner.setText(className.get(0));
                            classAdapter = new PopupWindowAdapter(UnclosedCourseActivity.this, className);
                            classPopMenu = new PopMenu(UnclosedCourseActivity.this, className, classAdapter);

                            classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    itemIndex = listGradeCode.get(position);
                                    classCode = listGradeCode.get(position);
                                    // Reloads whichever list the emulate menu last chose; in
                                    // direct-create mode emulateIndex still holds the earlier
                                    // mode.
                                    if (emulateIndex == 0) {
                                        getDataFromServer(listGradeCode.get(position));
                                    } else if (emulateIndex == 1) {
                                        getDataCurrentCouser(listGradeCode.get(position));
                                    }
                                    class_spinner.setText(className.get(position));
                                    classPopMenu.dismiss();
                                }
                            });
                            class_spinner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    classPopMenu.showAsDropDown(v);

                                }
                            });
                        }
                    break;

                default:
                    break;
            }
        }
    };

}
