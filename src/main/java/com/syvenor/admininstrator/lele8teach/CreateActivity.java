/*
 * Builds a screen for adding a themed activity to a class's course plan. It loads classes,
 * activity stages, activity types and a course list from the server, lets the user pick one
 * course, and posts the choices as a new theme entry. Network callbacks parse the JSON replies
 * with Gson into fields, then send a numbered message to the handler, whose cases build the
 * drop-down menus and the course list. The type request starts only after the stage reply arrives.
 * Every class or type change reloads the courses, and saving needs a course picked from the list
 * first.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.adapter.CreateActivityListViewAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ActivityFixationEntity;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.CourseDesignReturn;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.ThemeAddReturn;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxCheckedListener;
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
 * Acts as its own listener for view clicks, scroll changes and course-row taps. The stage and type
 * views start unclickable and become clickable only once their menus hold real entries.
 */
public class CreateActivity extends AppCompatActivity implements View.OnClickListener, MyScrollView.OnScrollListener, AdapterView.OnItemClickListener {
    private ImageView backImg;
    private TextView titleTv;
    private TextView topTitleTv;
    private MyScrollView myScrollView;
    private MyListView myListView;
    private TextView saveTv;

    private ProgressBar mProgressBar;

    private TextView classSelectedTv;
    private EditText activityNameTv;
    private TextView stateTv;
    private TextView orderTv;
    private TextView typeTv;

    private PopupWindowAdapter classAdapter;
    private PopupWindowAdapter stateAdapter;
    private PopupWindowAdapter typeAdapter;
    private PopupWindowAdapter orderAdapter;

    /**
     * Parsed class reply. Entry i matches row i of classContent, which lets a tap in the class
     * menu be mapped back to a class code.
     */
    private ArrayList<ClassEntity> classEntities;
    /**
     * Parsed stage and type replies, kept so the menu tap handlers can look up an ItemIndex by row
     * position.
     */
    private ActivityFixationEntity state;
    private ActivityFixationEntity type;
    private ActivityFixationEntity order;
    /**
     * Display strings for the four drop-down menus. Each is rebuilt from scratch whenever its menu
     * is initialised.
     */
    private ArrayList<String> classContent;
    private ArrayList<String> stateContent;
    private ArrayList<String> typeContent;
    private ArrayList<String> orderContent;
    /**
     * Latest course-list reply. It is replaced on every successful getCourse and read by row
     * position in the list tap and checkbox handlers.
     */
    private CourseDesignReturn courseDesignReturn;

    private PopMenu classPopMenu;
    private PopMenu statePopMenu;
    private PopMenu typePopMenu;
    private PopMenu orderPopMenu;

    //班级selectCode
    private String classCode;
    /**
     * Values sent with the course query or the save request. stateCode and typeCode hold the
     * ItemIndex of the chosen entry, and orderCode holds the chosen number as text.
     */
    private String stateCode;
    private String typeCode;
    private String orderCode;
    /**
     * Stays empty until a course row is tapped or its checkbox is checked. saveData refuses to
     * post while it is empty.
     */
    private String courseId = "";

    /**
     * Static mode flag read in initView and saveData. A value of 1 takes the title and theme id
     * from the launching Intent and locks the name field; any other value lets the user type a
     * title. Because it is static, it keeps its value across instances of this screen.
     */
    public static int isFromC = 0;
    private String themeAID;
    private String themeTitle;

    /**
     * Optional observer notified when a course checkbox is checked. It may stay null, and the
     * caller checks for that.
     */
    private OnActivityCreated onActivityCreated;

    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create);

        // Runs before any request starts, because the callbacks and menu builders write into the
        // views it looks up.
        initView();

        // When online, each menu fills from its own request. When offline, the class, stage and
        // type menus are built with placeholder rows, so tapping their views still finds a menu.
        if (NetTools.isNetworkConnected(this)) {
            initClassMenu();
            getActivityState();
            // The order menu uses no server data, so it is built the same way in both branches.
            initOrderMenu();
        } else {
            NetTools.connectionIsOff(this);
            initClassPopMenu(null);
            initStateMenu(null);
            initTypeMenu(null);
            initOrderMenu();
        }
    }

    public void initView() {
        gson = new Gson();

        backImg = (ImageView) findViewById(R.id.back_img);
        backImg.setOnClickListener(this);

        topTitleTv = (TextView) findViewById(R.id.top_title_tv);

        titleTv = (TextView) findViewById(R.id.title_tv);

        classSelectedTv = (TextView) findViewById(R.id.class_tv);
        classSelectedTv.setOnClickListener(this);
        activityNameTv = (EditText) findViewById(R.id.activity_name_tv);

        stateTv = (TextView) findViewById(R.id.state_tv);
        stateTv.setOnClickListener(this);
        // Kept unclickable until initStateMenu receives real stages, so the placeholder menu
        // cannot be opened.
        stateTv.setClickable(false);


        orderTv = (TextView) findViewById(R.id.order_tv);
        orderTv.setOnClickListener(this);


        typeTv = (TextView) findViewById(R.id.type_tv);
        typeTv.setOnClickListener(this);
        typeTv.setClickable(false);

        saveTv = (TextView) findViewById(R.id.save_tv);
        saveTv.setOnClickListener(this);

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);

        myScrollView = (MyScrollView) findViewById(R.id.scrollView);
        // Starts the page at the top, which puts onScroll in its near-top state.
        myScrollView.smoothScrollTo(0, 0);
        myScrollView.setOnScrollListener(this);

        myListView = (MyListView) findViewById(R.id.listView);
        myListView.setOnItemClickListener(this);

        myListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // When isFromC is 1, the title and theme id come from the Intent extras "title" and
        // "themeId", and the name field is locked so the saved title matches the theme.
        if (isFromC == 1) {
            themeAID = this.getIntent().getStringExtra("themeId");
            themeTitle = this.getIntent().getStringExtra("title");
            activityNameTv.setText(themeTitle);
            activityNameTv.setEnabled(false);
        } else {
            activityNameTv.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Each menu view opens its PopMenu as a drop-down anchored under the tapped view, so that
        // menu must already have been built.
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.save_tv:
                saveData();
                break;
            case R.id.class_tv:
                classPopMenu.showAsDropDown(v);
                break;
            case R.id.state_tv:
                statePopMenu.showAsDropDown(v);
                break;
            case R.id.order_tv:
                orderPopMenu.showAsDropDown(v);
                break;
            case R.id.type_tv:
                typePopMenu.showAsDropDown(v);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(int y) {
        // Example: at y = 80 the course-design heading moves into the top bar and the in-page
        // title hides. At y = 20 the top bar clears and the title shows again. At y = -60 neither
        // view changes.
        if (y >= 50) {
            topTitleTv.setText(getResources().getString(R.string.course_design));
            titleTv.setVisibility(View.INVISIBLE);
        } else if (y >= -50) {
            topTitleTv.setText("");
            titleTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts the class code and activity type with the user's credentials and a fixed Type of "0".
     * It shows the progress bar until a reply or an error arrives, then hands the parsed reply to
     * handler case 3. The first load for a class passes an empty type.
     */
    public void getCourse(String classCode, String type) {
        RequestParams params = new RequestParams("http://www.school-app.example/CPlan/HPage");
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("classCode", classCode);
        params.addBodyParameter("ActivityType", type);
        params.addBodyParameter("Type", "0");
        mProgressBar.setVisibility(View.VISIBLE);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mProgressBar.setVisibility(View.GONE);
                // Only the reply is stored here; the list is rebuilt in handler case 3.
                courseDesignReturn = gson.fromJson(result, CourseDesignReturn.class);
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the list keeps whatever rows it showed before.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void initClassMenu() {
        // Admins and post holders choose from all classes fetched by adminGetAllClass. A non-admin
        // teacher is fixed to their own class, so the view is locked and that class's courses load
        // at once. Other roles leave classCode unset here.
        if (Instance.getUser().getIsAdmin().equals("true") || Instance.getUser().getIsPost().equals("true")) {
            adminGetAllClass();
        } else if (Instance.getUser().getIsAdmin().equals("false") && Instance.getUser().getIsTeacher().equals("true")) {
            classSelectedTv.setText(Instance.getUser().getTeacherInfo().getClassName());
            classSelectedTv.setClickable(false);
            classCode = Instance.getUser().getTeacherInfo().getClassCode();

            getCourse(classCode, "");

        }
    }

    /**
     * Fetches the class list as a JSON array, parsed through a TypeToken into a list of
     * ClassEntity. On success, handler case 0 builds the menu; on failure, the placeholder class
     * menu is built directly.
     */
    public void adminGetAllClass() {
        RequestParams params = new RequestParams("http://www.school-app.example/BasClass/PostQuery");
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                classEntities = gson.fromJson(result, new TypeToken<List<ClassEntity>>() {
                }.getType());
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                initClassPopMenu(null);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Log.i("", "onFinished");
            }
        });
    }

    /**
     * Builds the class menu. The starting class is RoleJudgeTools.mClassCode unless that equals
     * "-1"; otherwise it is the first class. Either way, its courses load with no type. A null or
     * empty list gives one placeholder row and a locked view. Example: with classes A and B and
     * mClassCode "-1", A is selected and A's courses load.
     */
    public void initClassPopMenu(final ArrayList<ClassEntity> classEntities) {
        classContent = new ArrayList<>();

        if (classEntities != null && classEntities.size() > 0) {
            classSelectedTv.setClickable(true);
            for (int i = 0; i < classEntities.size(); i++) {
                classContent.add(classEntities.get(i).getClassName());
            }
            if (!RoleJudgeTools.mClassCode.equalsIgnoreCase("-1")) {
                classCode = RoleJudgeTools.mClassCode;
                classSelectedTv.setText(RoleJudgeTools.mClassname);
            } else {
                classCode = classEntities.get(0).getClassCode();
                classSelectedTv.setText(classEntities.get(0).getClassName());
            }
            getCourse(classCode, "");
        } else {
            classContent.add("暂无班级");
            classSelectedTv.setClickable(false);

        }

        classAdapter = new PopupWindowAdapter(this, classContent);
        classPopMenu = new PopMenu(this, classContent, classAdapter);

        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mProgressBar.setVisibility(View.VISIBLE);
                classSelectedTv.setText(classContent.get(position));
                // The row position indexes classEntities directly because classContent was filled
                // in the same order. The reload keeps the currently chosen type.
                classCode = classEntities.get(position).getClassCode();
                getCourse(classCode, typeCode);
                classPopMenu.dismiss();
            }
        });
    }

    /**
     * Requests the ActivityStage item list. On success, handler case 1 builds the stage menu and
     * only then requests types. On failure, the placeholder stage menu is built.
     */
    public void getActivityState() {
        RequestParams params = new RequestParams("http://www.school-app.example/Item/GetItem");
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("TypeCode", "ActivityStage");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("<---->", result);
                state = gson.fromJson(result, ActivityFixationEntity.class);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                initStateMenu(null);
                Log.e("<---->", ex.toString());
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
     * Turns each item's ItemContent into a menu row, preselects the first row and stores its
     * ItemIndex in stateCode. A null reply, a null list or an empty list all give one placeholder
     * row, leave stateCode unchanged and lock the view.
     */
    public void initStateMenu(final ActivityFixationEntity state) {
        stateContent = new ArrayList<>();

        if (state != null && state.getList() != null) {
            if (state.getList().size() > 0) {
                int len = state.getList().size();
                for (int i = 0; i < len; i++) {
                    stateContent.add(state.getList().get(i).getItemContent());
                }
                stateCode = state.getList().get(0).getItemIndex();
                stateTv.setText(stateContent.get(0));
                stateTv.setClickable(true);
            } else {
                stateContent.add("暂无数据");
                stateTv.setClickable(false);
            }
        } else {
            stateContent.add("暂无数据");
            stateTv.setClickable(false);
        }


        stateAdapter = new PopupWindowAdapter(this, stateContent);
        statePopMenu = new PopMenu(this, stateContent, stateAdapter);
        statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stateTv.setText(stateContent.get(position));
                // The position matches the reply list's index because stateContent was filled from
                // that list in order.
                stateCode = state.getList().get(position).getItemIndex();
                statePopMenu.dismiss();
            }
        });
    }

    /**
     * Uses the same request as getActivityState with TypeCode ActivityType, and its reply goes to
     * handler case 2.
     */
    public void getActivityType() {
        RequestParams params = new RequestParams("http://www.school-app.example/Item/GetItem");
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("TypeCode", "ActivityType");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("<--=======-->", result);
                type = gson.fromJson(result, ActivityFixationEntity.class);
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                initTypeMenu(null);
                Log.e("<--====-->", ex.toString());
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
     * Builds the type menu the same way initStateMenu builds the stage menu. Choosing a type also
     * reloads the courses for the current class with that type.
     */
    public void initTypeMenu(final ActivityFixationEntity type) {
        typeContent = new ArrayList<>();

        if (type != null && type.getList() != null) {
            if (type.getList().size() > 0) {
                int len = type.getList().size();
                for (int i = 0; i < len; i++) {
                    typeContent.add(type.getList().get(i).getItemContent());
                }
                // Preselecting the first type does not reload courses, so the list stays on the
                // untyped load until the user picks a type.
                typeCode = type.getList().get(0).getItemIndex();
                typeTv.setText(typeContent.get(0));
                typeTv.setClickable(true);
            } else {
                typeContent.add("暂无数据");
                typeTv.setClickable(false);
            }
        } else {
            typeContent.add("暂无数据");
            typeTv.setClickable(false);
        }


        typeAdapter = new PopupWindowAdapter(this, typeContent);
        typePopMenu = new PopMenu(this, typeContent, typeAdapter);
        typePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeTv.setText(typeContent.get(position));
                typeCode = type.getList().get(position).getItemIndex();
                // Reloads using the current classCode, so the course list reflects both the class
                // and the type.
                getCourse(classCode, typeCode);
                typePopMenu.dismiss();
            }
        });
    }

    /**
     * Fills the order menu locally with the strings "1" to "10" and preselects "1". For example,
     * tapping row 4 sets orderCode to "5".
     */
    public void initOrderMenu() {
        orderContent = new ArrayList<>();

        for (int i = 1; i <= 10; i++) {
            orderContent.add("" + i);
        }
        orderTv.setText(orderContent.get(0));
        orderCode = orderContent.get(0);

        orderAdapter = new PopupWindowAdapter(this, orderContent);
        orderPopMenu = new PopMenu(this, orderContent, orderAdapter);
        orderPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                orderTv.setText(orderContent.get(position));
                orderCode = orderContent.get(position);
                orderPopMenu.dismiss();
            }
        });
    }

    /**
     * Posts the new theme entry. When isFromC is 1, the title and theme id come from the Intent;
     * otherwise the id is empty and a typed title is required. A blank title shows a toast and
     * sends nothing. The class, course, stage and order are sent only once a course has been
     * picked; otherwise a toast asks for one.
     */
    public void saveData() {
        RequestParams params = new RequestParams("https://www.school-app.example/CPlan/ThemeAdd");
        // Uses a 2 second connect timeout, shorter than the 10 seconds used by the loading
        // requests.
        params.setConnectTimeout(2000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        if (isFromC == 1) {
            params.addBodyParameter("ThemeAID", themeAID);
            params.addBodyParameter("ThemeATitle", themeTitle);
        } else {
            params.addBodyParameter("ThemeAID", "");
            if (activityNameTv.getText().toString().equals("")) {
                ToastTool.Show(this, "活动标题不能为空", Toast.LENGTH_SHORT);
                return;
            }
            params.addBodyParameter("ThemeATitle", activityNameTv.getText().toString());
        }
        params.addBodyParameter("ClassCode", classCode);
        // courseId is set by onItemClick or the checkbox listener in handler case 3.
        if ((!courseId.equals("") && courseId != null)) {
            params.addBodyParameter("CurriculumID", courseId);
            params.addBodyParameter("ActivityStage", stateCode);
            params.addBodyParameter("ActivityOrder", orderCode);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i("<sgfhagdsf>", result);
                    ThemeAddReturn themeAddReturn = gson.fromJson(result, ThemeAddReturn.class);
                    // The reply's Success field is compared as the string "1". Any other value
                    // shows a failure toast and leaves the screen open for another try.
                    if (themeAddReturn.getSuccess().equals("1")) {
                        // Hiding the save button stops further taps from posting again before
                        // finish takes effect.
                        saveTv.setVisibility(View.GONE);
                        ToastTool.Show(CreateActivity.this, "新增成功", Toast.LENGTH_SHORT);
                        finish();
                    } else {
                        ToastTool.Show(CreateActivity.this, "新增失败", Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.i("<sgfhagdsf>", ex.toString());
                    ToastTool.Show(CreateActivity.this, "新增失败！", Toast.LENGTH_SHORT);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            ToastTool.Show(CreateActivity.this, "请先选择课程", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Tapping a course row records it as the course to save and also opens its design in
     * BrowseCourseDesign under the extra "id". The position indexes the latest course reply, which
     * is the one that set the list's adapter.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        courseId = courseDesignReturn.getHPageList().get(position).getCurriculumID();
        Intent intent = new Intent(this, BrowseCourseDesign.class);
        intent.putExtra("id", courseId);
        startActivity(intent);
    }

    // 0: class list loaded, 1: activity stages loaded, 2: activity types loaded, 3: course list loaded
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The handler is created on the thread that constructs the activity, which is the main
            // thread. Its cases can therefore touch views, while the network callbacks only store
            // parsed data and send the message code.
            switch (msg.what) {
                case 0:
                    initClassPopMenu(classEntities);
                    break;
                case 1:
                    initStateMenu(state);
                    // Chaining the type request here means types are fetched only after a
                    // successful stage reply.
                    getActivityType();
                    break;
                case 2:
                    initTypeMenu(type);
                    break;
                case 3:
                    // A null or empty course list installs an adapter built on null, which
                    // replaces rows left from an earlier class or type, and shows a no-data toast.
                    if (courseDesignReturn.getHPageList() != null) {
                        if (courseDesignReturn.getHPageList().size() > 0) {
                            final CreateActivityListViewAdapter adapter = new CreateActivityListViewAdapter(CreateActivity.this, courseDesignReturn.getHPageList());
                            myListView.setAdapter(adapter);

                            // Checking a row's box records its course id, shows the save button
                            // and notifies any observer. Unchecking does nothing, so courseId
                            // keeps the last checked course.
                            adapter.setOnCheckBoxCheckedListener(new OnCheckBoxCheckedListener() {
                                @Override
                                public void getChecked(int position) {
                                    courseId = courseDesignReturn.getHPageList().get(position).getCurriculumID();
                                    saveTv.setVisibility(View.VISIBLE);
                                    if (onActivityCreated != null) {
                                        onActivityCreated.isCreated();
                                    }
                                }

                                @Override
                                public void getUncheck(int position, String mainID) {

                                }
                            });


                        } else {
                            myListView.setAdapter(new CreateActivityListViewAdapter(CreateActivity.this, null));
                            ToastTool.Show(CreateActivity.this, "暂无数据", Toast.LENGTH_SHORT);
                        }
                    } else {
                        myListView.setAdapter(new CreateActivityListViewAdapter(CreateActivity.this, null));
                        ToastTool.Show(CreateActivity.this, "暂无数据", Toast.LENGTH_SHORT);
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well after this
            // callback.
            return false;
        }
    });

    /**
     * Registers the observer called from the checkbox listener. Passing null turns the
     * notification off.
     */
    public void setOnActivityCreated(OnActivityCreated onActivityCreated) {
        this.onActivityCreated = onActivityCreated;
    }

    /**
     * Callback for code that needs to know a course has been checked on this screen.
     */
    public interface OnActivityCreated {
        void isCreated();
    }
}
