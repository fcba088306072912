/*
 * Runs a two-tab sensory-integration page with class and student pickers. Two fragments sit in one
 * container and are switched by hiding the current one and showing or adding the other. Data flows
 * one way. initClassMenu picks the class list or the teacher's own class, and setDataForMenu
 * builds the class menu. getChildList then fetches the students for the chosen class code and
 * stores them in feelIntHPageEntity, and initChildMenu builds the student menu and asks
 * SICFragment to load test data for the chosen child. The current classCode, cMainId and childCode
 * are public static fields, so the selection is shared across instances.
 */
package com.syvenor.admininstrator.lele8teach;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.activity.OldBaseActivity;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ChildListEntity;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.FeelIntHPageEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.LearningStoryEntity;
import com.syvenor.admininstrator.lele8teach.fragment.SICFragment;
import com.syvenor.admininstrator.lele8teach.fragment.Sensoryintegration_Fragment1;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Sensoryintegration extends OldBaseActivity implements
        View.OnClickListener, MyScrollView.OnScrollListener {

    /**
     * When this is 0, ddd copies the intent's CMainID extra into the UserInfoo preferences under
     * userName before onCreate reads that key back.
     */
    public static int saveUserNameFlag = -1;

    private Fragment currentFragment;
    private TextView mOrbitTv, mChildPerformenceTv;
    private FragmentManager manager;

    private Fragment personalOrbitFragment, sicfragment;
    private MyScrollView mScrollView;
    private FragmentTransaction mTransaction;

    private TextView topTitleTv;
    private TextView titleTv;
    private ImageView backImg;
    private TextView nameTv;

    private PopMenu stuPopMenu;
    private PopupWindowAdapter stuAdapter;
    private ChildListEntity childListEntity;
    private TextView classTv;
    private ArrayList<String> stuPopMenuContent;
    private ArrayList<String> classPopWindowContent;
    private ArrayList<String> studenPopWindowContent;
    private FeelIntHPageEntity feelIntHPageEntity;
    private LearningStoryEntity learningStoryEntity;
    private ArrayList<ClassEntity> classEntitys;
    private PopMenu classPopMenu;
    private ArrayList<String> classContent;
    private PopupWindowAdapter classAdapter;

    /**
     * These statics hold the current selection. setDataForMenu and the class click handler
     * overwrite classCode, and initChildMenu and the student click handler overwrite cMainId and
     * childCode.
     */
    static public String classCode2;
    static public String classCode;
    public String CMainID;
    static public String cMainId;
    static public String childCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved state means no earlier fragments are restored, so the
        // single fresh add in initView does not sit on top of restored copies.
        super.onCreate(null);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.sensoryintegration);
        // ddd must run before the preferences are read so that a CMainID just passed in is the
        // value loaded into CMainID.
        ddd();
        SharedPreferences preferences = getSharedPreferences("UserInfoo", Context.MODE_PRIVATE);
        CMainID = preferences.getString("userName","");
        initView();
        // Offline, both menus are built from null, which gives placeholder entries and disables
        // the pickers, and then the connection-off handling runs.
        if(NetTools.isNetworkConnected(this))
            initClassMenu();
        else{
            setDataForMenu(null);
            initChildMenu(null);
            NetTools.connectionIsOff(this);
        }

    }

    // Stores the CMainID passed in the intent as the user name
    public void ddd(){
        if (saveUserNameFlag == 0) {
            SharedPreferences sharedPreferences =
                    getSharedPreferences("UserInfoo", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("userName", getIntent().getStringExtra("CMainID"));
            editor.commit();
        }
    }

    public void initView() {

        backImg = (ImageView) findViewById(R.id.title_left_img);
        backImg.setOnClickListener(this);

        findViewById(R.id.personal_observer_topTitle);
        topTitleTv = (TextView)findViewById(R.id.title_title);
        topTitleTv.setText("");
        titleTv = (TextView) findViewById(R.id.personal_observer_title);
        classTv = (TextView) findViewById(R.id.classTv);
        classTv.setOnClickListener(this);
        nameTv = (TextView) findViewById(R.id.stuName_tv);
        nameTv.setOnClickListener(this);

        mScrollView = (MyScrollView) findViewById(R.id.personal_observer_scrollView);
        mScrollView.setOnScrollListener(this);
        mScrollView.smoothScrollTo(0, 0);

        // Only the orbit fragment is added now and recorded as currentFragment; sicfragment is
        // created but is only added when its tab is first chosen.
        manager = getSupportFragmentManager();
        mTransaction = manager.beginTransaction();

        personalOrbitFragment = new Sensoryintegration_Fragment1();
        sicfragment = new SICFragment();
        mOrbitTv = (TextView)findViewById(R.id.personal_observer_orbit_tv);
        mChildPerformenceTv = (TextView)findViewById(R.id.personal_observer_children_performance_tv);

        mTransaction.add(R.id.personal_observer_frameLayout, personalOrbitFragment);
        currentFragment = personalOrbitFragment;

        mTransaction.commit();
        mOrbitTv.setOnClickListener(this);
        // The orbit tab is styled as selected from the start to match the fragment that is shown.
        mOrbitTv.setTextColor(getResources().getColor(R.color.white));
        mOrbitTv.setBackgroundColor(getResources().getColor(R.color.three_line));

        mChildPerformenceTv.setOnClickListener(this);

        backImg.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // A new transaction is begun on every click because a committed transaction cannot be
        // reused; only the two tab cases commit it.
        mTransaction = manager.beginTransaction();
        switch (v.getId()) {
            case R.id.classTv:
                classPopMenu.showAsDropDown(v);

                break;
            case R.id.title_left_img:
                finish();
                break;
            case R.id.stuName_tv:
                // The student menu exists only after initChildMenu has run, so a click before then
                // is ignored.
                if (stuPopMenu != null)
                    stuPopMenu.showAsDropDown(v);
                break;
            case R.id.personal_observer_orbit_tv:
                hideOrShowFragment(mTransaction, personalOrbitFragment);
                setSelectedColor(v.getId());
                mScrollView.smoothScrollTo(0, 0);
                mTransaction.commit();
                break;
            case R.id.personal_observer_children_performance_tv:
                hideOrShowFragment(mTransaction, sicfragment);
                setSelectedColor(v.getId());
                mScrollView.smoothScrollTo(0, 0);
                mTransaction.commit();
                break;

            default:
                break;
        }
    }

    public void hideOrShowFragment(FragmentTransaction transaction, Fragment fragment) {
        // The first visit to a tab adds its fragment and later visits only show it, so each
        // fragment is created once and keeps its state. currentFragment is updated afterwards so
        // the next switch hides the right one.
        if (!fragment.isAdded()) {//如果未被添加
            //隐藏当前的fragment，add下一个到activity中
            transaction.hide(currentFragment).add(R.id.personal_observer_frameLayout, fragment);
        } else {
            //隐藏当前的fragment，显示下一个
            transaction.hide(currentFragment).show(fragment);
        }
        currentFragment = fragment;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setColor() {
        mOrbitTv.setTextColor(getResources().getColor(R.color.three_line));
        mOrbitTv.setBackground(getResources().getDrawable(R.drawable.observer_btn_normal_bg));
        mChildPerformenceTv.setTextColor(getResources().getColor(R.color.three_line));
        mChildPerformenceTv.setBackground(getResources().getDrawable(R.drawable.observer_btn_normal_bg));
    }

    /**
     * setColor first resets both tabs to the normal style, then the tab whose id matches is given
     * white text on the selected colour. Any other id changes nothing.
     */
    public void setSelectedColor(int id) {
        if (id == R.id.personal_observer_orbit_tv) {
            setColor();
            mOrbitTv.setTextColor(getResources().getColor(R.color.white));
            mOrbitTv.setBackgroundColor(getResources().getColor(R.color.three_line));
        }
        if (id == R.id.personal_observer_children_performance_tv) {
            setColor();
            mChildPerformenceTv.setTextColor(getResources().getColor(R.color.white));
            mChildPerformenceTv.setBackgroundColor(getResources().getColor(R.color.three_line));
        }
    }

    @Override
    public void onScroll(int scrollY) {
        // The same thresholds as the list page apply: above 50 the fixed title shows in the top
        // bar, from just above -50 up to 50 the large title returns, and -50 or lower leaves both
        // unchanged.
        if (scrollY > 50) {
            topTitleTv.setText("感觉统合");
            titleTv.setVisibility(View.INVISIBLE);
        } else if (scrollY > -50) {
            topTitleTv.setText("");
            titleTv.setVisibility(View.VISIBLE);
        }
    }

    public void initClassMenu(){
        // Admins and post users get the full class list from ClassUtil. A non-admin teacher is
        // locked to their own class and its students are fetched directly. Any other role changes
        // nothing.
        if (RoleJudgeTools.isAdmin()|| RoleJudgeTools.mIsPost){
            classEntitys = ClassUtil.getClassList();
            setDataForMenu(classEntitys);
        }
        else if (!RoleJudgeTools.isAdmin()&&RoleJudgeTools.mIsTeacher){
            classTv.setText(Instance.getUser().getTeacherInfo().getClassName());
            classTv.setClickable(false);
            classCode = Instance.getUser().getTeacherInfo().getClassCode();
            getChildList(classCode);
        }
    }

    /**
     * Posts the role's user code and kind code with the password, and parses the reply as a JSON
     * array of ClassEntity through a TypeToken. On failure it falls back to initClassMenu.
     */
    public void adminGetAllClass(){
        RequestParams params = new RequestParams("http://www.teachplan.example/BasClass/PostQuery");
        params.setConnectTimeout(5*1000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord",Instance.getUser().getPassWord());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("",result);
                Gson g = new Gson();
                classEntitys = g.fromJson(result,new TypeToken<List<ClassEntity>>(){}.getType());
                setDataForMenu(classEntitys);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                initClassMenu();
                Log.i("",ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Log.i("","onFinished");
            }
        });
    }

    //各种用户，各种数据都准备就绪，设置到菜单中去
    public void setDataForMenu( ArrayList<ClassEntity> classEntitys ){
        // classContent always ends up with at least one entry, either the class names or a
        // no-class placeholder, so the get(0) below always has an element.
        classContent = new ArrayList<>();
        if (classEntitys!=null&&classEntitys.size()>0){
            classTv.setClickable(true);
            for (int i = 0;i<classEntitys.size();i++){
                classContent.add(classEntitys.get(i).getClassName());
            }
            // The first class becomes the default, and its students are loaded at once so the
            // student menu matches the class shown.
            classCode = classEntitys.get(0).getClassCode();
            //这里选择的班级与选择的学生才具有关系链，所有在有班级有信息的时候显示默认的班级对应的人
            getChildList(classCode);
        }
        else {
            classContent.add("暂无班级");
            classTv.setClickable(false);
        }
        classTv.setText(classContent.get(0));
        classAdapter = new PopupWindowAdapter(this,classContent);
        classPopMenu = new PopMenu(this, classContent, classAdapter);

        //点击班级后应该
        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                classTv.setText(classContent.get(position));

                // The position indexes classEntitys and classContent alike, because the names were
                // added in list order. With classes A and B, tapping position 1 sets B's class
                // code and reloads B's students.
                classCode = classEntitys.get(position).getClassCode();
                //与选择学生的菜单建立关系
                getChildList(classCode);

                classPopMenu.dismiss();
            }
        });
    }

    //请求学生数据
    public void getChildList(String ClassCode){
        RequestParams params = new RequestParams("http://www.teachplan.example/FeelInt/HPage");
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        // The user code is chosen by role, and ClassCode limits the reply to that class's
        // children.
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", ClassCode);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("",result);
                Gson g = new Gson();
                feelIntHPageEntity = g.fromJson( result ,FeelIntHPageEntity.class);
                // initChildMenu reads the feelIntHPageEntity field, not its parameter, so the
                // value passed here does not affect the menu.
                initChildMenu(childListEntity);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //如果网络请求失败，显示暂无数据
                feelIntHPageEntity = null;
                initChildMenu(null);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void initChildMenu(ChildListEntity childListEntity) {
        stuPopMenuContent = new ArrayList<>();

        // With at least one child, the names fill the menu and the first child is chosen by
        // default. Its cMainId and childCode are then sent to SICFragment to load that child's
        // test data.
        if(feelIntHPageEntity!=null&&feelIntHPageEntity.getItemList()!=null&&feelIntHPageEntity.getItemList().size() > 0){
            nameTv.setClickable(true);
            for (int i = 0 ; i<feelIntHPageEntity.getItemList().size() ; i++){
                stuPopMenuContent.add(feelIntHPageEntity.getItemList().get(i).getChildName());
            }
                childCode=feelIntHPageEntity.getItemList().get(0).getChildCode();
                cMainId = feelIntHPageEntity.getItemList().get(0).getCMainID();

                ((SICFragment)sicfragment).getTestDataFromServer(cMainId,childCode);
        }
        else {
            stuPopMenuContent.add("暂无数据");
            nameTv.setClickable(false);
        }
        nameTv.setText(stuPopMenuContent.get(0));
        stuAdapter = new PopupWindowAdapter(this, stuPopMenuContent);
        stuPopMenu = new PopMenu(this, stuPopMenuContent, stuAdapter);
        stuPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                nameTv.setText(stuPopMenuContent.get(position));
                // The position indexes getItemList directly, matching the order in which the names
                // were added, so the chosen child's codes replace the static selection before
                // SICFragment reloads.
                childCode = feelIntHPageEntity.getItemList().get(position).getChildCode();
                cMainId = feelIntHPageEntity.getItemList().get(position).getCMainID();

                ((SICFragment)sicfragment).getTestDataFromServer(cMainId,childCode);
                stuPopMenu.dismiss();
            }
        });
    }

}
