/*
 * Hosts a daily-focus screen with three tabs (observation log, child leave, child medicine), shown
 * as fragments in one frame, plus class, child and date pickers whose choices are passed to
 * registered listeners. On create it checks the network and the role. For non-admins, setView
 * wires the pickers and initClassMenu resolves a class list, from ClassUtil for admin/post roles
 * or from the teacher's own class. That class code feeds getChildList, whose HTTP response builds
 * the child menu and reports the first child. currentFragment tracks the visible tab and mType
 * mirrors it; the complete button routes saving to the leave or medicine fragment, whichever is
 * current. The child and date listeners are called without a null check, so they are expected to
 * be registered before a child list arrives or a date is picked.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.activity.RedEnvelopesActivity;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ChildListEntity;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.fragment.EFObserverFragment;
import com.syvenor.admininstrator.lele8teach.fragment.TakeMedicineFragment;
import com.syvenor.admininstrator.lele8teach.fragment.VacateFragment;
import com.syvenor.admininstrator.lele8teach.interfaces.OnChildChangeListener;
import com.syvenor.admininstrator.lele8teach.interfaces.OnClassCodeChangeListener;
import com.syvenor.admininstrator.lele8teach.interfaces.OnDateChangedListener;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;
import com.syvenor.admininstrator.lele8teach.views.RedDotTextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements both click handling for every header and tab view and the scroll callback of
 * MyScrollView.
 */
public class EveryDayFocus extends FragmentActivity implements View.OnClickListener, MyScrollView.OnScrollListener {
    private TextView takeMedicineTv;
    private TextView vacateTv;
    private TextView observerTv;
    private TextView studentNameTv;
    private ImageView backToHomeImg;
    /**第一个Fragment*/
    private  Fragment childVacateFragment;
    /**第二个Fragment*/
    private  Fragment takeMedicineFragment;
    /**
     * Created eagerly because it is the first tab, the one added in initView and the initial value
     * of currentFragment.
     */
    private Fragment observerFragment = new EFObserverFragment();
    /**
     * Tracks the fragment that is currently shown; hideOrShowFragment hides it before showing
     * another, and the complete button tests it by identity.
     */
    private Fragment currentFragment = observerFragment;
    private TextView titleTv;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private PopMenu stuPopMenu;
    private PopupWindowAdapter stuAdapter;
    private ArrayList<String> stuPopMenuContent;
    private PopupWindowAdapter classAdapter;
    private ArrayList<String> classContent;
    public TextView dateTime;
    private String childCode;
    public String classCode;
    private TextView topTitleTv;
    private TextView classSelectedTv;
    private TextView completeTv;
    private ChildListEntity childListEntity;
    private OnChildChangeListener onChildChangeListener;
    private OnDateChangedListener onDateChangedListener;
    private OnClassCodeChangeListener onClassCodeChangeListener;
    public MyScrollView myScrollView;
    public int mType=0;//0代表观察日志 1代表儿童请假 2代表儿童带药
    private PopMenu classPopMenu;
    private ArrayList<ClassEntity> classEntities;
    private DatePickerPopWindow popWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved state means the fragment manager restores no earlier
        // fragments, so initView can always add a fresh observer fragment without duplicating it.
        super.onCreate(null);
        setContentView(R.layout.activity_today_focus);
        initView();
        // When offline, neither setView nor initClassMenu runs, so the class and student selectors
        // get no listeners, although the tab and date clicks wired in initView still work.
        if (NetTools.isNetworkConnected(EveryDayFocus.this)) {
            // An admin only gets the dialog; no class or child data is loaded for that role on
            // this screen.
            if (RoleJudgeTools.isAdmin()) {
                DialogUtils.getInstance().showAdminDialog(EveryDayFocus.this, "管理员没有此权限！");
            } else {
                setView();
                initClassMenu();
            }
        } else {
            NetTools.connectionIsOff(EveryDayFocus.this);
        }
    }
    /**
     * Finds the views, wires the back, complete, date and tab clicks, commits only the observer
     * fragment and fills the date label with today's date in yyyy-MM-dd form.
     */
    public void initView(){
        backToHomeImg=(ImageView)findViewById(R.id.everyday_focus_topTitleLeftImg);
        backToHomeImg.setOnClickListener(this);
        topTitleTv=(TextView)findViewById(R.id.everyday_focus_topTitleTv);
        titleTv=(TextView)findViewById(R.id.everyday_focus_second_titleTv);
        completeTv=(TextView)findViewById(R.id.everyday_focus_completeTv);
        completeTv.setOnClickListener(this);
        studentNameTv=(TextView)findViewById(R.id.everyday_focus_studentSelected);
        classSelectedTv=(TextView)findViewById(R.id.everyday_focus_classSelectTv);
        dateTime=(TextView)findViewById(R.id.everyday_focus_timeTv);
        dateTime.setOnClickListener(this);
        observerTv=(TextView)findViewById(R.id.observerTv);
        observerTv.setOnClickListener(this);
        vacateTv=(TextView)findViewById(R.id.vacateTv);
        vacateTv.setOnClickListener(this);
        takeMedicineTv=(TextView)findViewById(R.id.takeMedicineTv);
        takeMedicineTv.setOnClickListener(this);
        myScrollView=(MyScrollView)findViewById(R.id.everyday_focus_myScrollView);
        myScrollView.smoothScrollTo(0, 0);

        // The leave and medicine fragments are only constructed here; they are added to the frame
        // lazily by hideOrShowFragment on the first switch to their tab.
        childVacateFragment =new VacateFragment();
        takeMedicineFragment =new TakeMedicineFragment();
        manager=getSupportFragmentManager();
        transaction = manager.beginTransaction().add(R.id.frameLayout, observerFragment);
        // Highlights the observer tab to match the fragment that starts visible.
        observerTv.setTextColor(getResources().getColor(R.color.shome_bg_color));
        transaction.commit();
        titleTv.setText("每日观察");
        SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd");
        Date curDate=new Date(System.currentTimeMillis());
        String str=formatter.format(curDate);
        dateTime.setText(str);
        // The badge is forced visible and marked as new; tapping it opens RedEnvelopesActivity.
        RedDotTextView red_dot_text_view = (RedDotTextView) findViewById(R.id.red_dot_text_view);
        red_dot_text_view.setVisibility(View.VISIBLE);
        red_dot_text_view.setNewRedEnvelope(true);
        red_dot_text_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EveryDayFocus.this,RedEnvelopesActivity.class));
            }
        });

    }
    /**
     * setOnClickListener makes a view clickable, so setClickable(false) must come after it; the
     * selectors stay disabled until a non-empty class or child list enables them.
     */
    public void setView(){
        backToHomeImg.setOnClickListener(this);
        topTitleTv.setText("");
        studentNameTv.setOnClickListener(this);
        studentNameTv.setClickable(false);
        classSelectedTv.setOnClickListener(this);
        classSelectedTv.setClickable(false);
        // Registers this activity for scroll events; onScroll has an empty body.
        myScrollView.setOnScrollListener(this);
    }
    @Override
    public void onClick(View v) {
        // A fresh transaction is begun for every click and committed after the switch, even for
        // cases such as back, complete, date or the pickers that add no operation to it.
        transaction = manager.beginTransaction();
        switch (v.getId()){
            /**返回按钮*/
            case R.id.everyday_focus_topTitleLeftImg:
                finish();
                break;
            /**完成按钮*/
            case R.id.everyday_focus_completeTv:
                // Save is chosen by which fragment is visible; on the observer tab the complete
                // button is invisible and nothing is saved.
                if(currentFragment==childVacateFragment){
                    ((VacateFragment) childVacateFragment).saveLeaveState();
                }else if(currentFragment==takeMedicineFragment){
                    ((TakeMedicineFragment) takeMedicineFragment).saveMedicineData();
                }

                break;
            /**时间按钮*/
            case R.id.everyday_focus_timeTv:
                Date date = new Date();
                // The picker is seeded with the current time formatted as yyyyMMddHHmmss.
                DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                popWindow = new DatePickerPopWindow(this, df
                        .format(date));
                // Dims the window to half opacity while the picker is shown; the dismiss listener
                // restores it to full opacity.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
                // 点击界面中间 显示框
                popWindow.showAtLocation(
                        findViewById(R.id.everyday_focus_timeTv),
                        Gravity.CENTER, 0, 0);
                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                        // birthday is only read when it is non-null, so the label and listener
                        // change only if the picker produced a value.
                        if (popWindow.birthday != null) {
                            String str=popWindow.birthday;
                            dateTime.setText(str);
                            onDateChangedListener.getDate(str);
                        }
                    }
                });

                break;
            /**班级以及学生选择*/
            case R.id.everyday_focus_classSelectTv:
                // classPopMenu exists only after initClassPopMenu; the view is made clickable only
                // when the class list was non-empty.
                classPopMenu.showAsDropDown(v);
                break;
            case R.id.everyday_focus_studentSelected:
                // stuPopMenu is built by initChildMenu after a child list response.
                stuPopMenu.showAsDropDown(v);
                break;
            /**以下是每日观察  请假  带药*/
            case R.id.observerTv:
                // mType follows the tab: 0 observer, 1 leave, 2 medicine.
                mType=0;
                titleTv.setText("每日观察");
                myScrollView.smoothScrollTo(0, 0);
                initTabTextColor();
                observerTv.setTextColor(getResources().getColor(R.color.shome_bg_color));
                // The observer tab shows the child picker and hides the complete button; the other
                // two tabs do the reverse through hide.
                hideOrShowFragment(transaction, observerFragment);
                studentNameTv.setVisibility(View.VISIBLE);
                completeTv.setVisibility(View.INVISIBLE);
                break;
            case R.id.vacateTv:
                mType=1;
                titleTv.setText("幼儿请假");
                myScrollView.smoothScrollTo(0, 0);
                initTabTextColor();
                vacateTv.setTextColor(getResources().getColor(R.color.shome_bg_color));
                hideOrShowFragment(transaction,childVacateFragment);
                // hide only toggles the header views (student picker invisible, complete button
                // visible); its argument does not affect what it does.
                hide(childVacateFragment);
                break;
            case R.id.takeMedicineTv:
                mType=2;
                titleTv.setText("幼儿带药");
                myScrollView.smoothScrollTo(0, 0);
                initTabTextColor();
                takeMedicineTv.setTextColor(getResources().getColor(R.color.shome_bg_color));
                hideOrShowFragment(transaction,takeMedicineFragment);
                hide(takeMedicineFragment);
                break;

            default:
                break;
        }
        transaction.commit();
    }

    /**
     * Queues operations on the caller's transaction without committing. On the first tap on leave
     * it hides observer and adds leave; a later tap on observer hides leave and shows the already
     * added observer. currentFragment is updated immediately, before the caller commits.
     */
    public void hideOrShowFragment(FragmentTransaction transaction,Fragment fragment){
        if(!fragment.isAdded()){
            transaction.hide(currentFragment).add(R.id.frameLayout,fragment);
        }else{
            transaction.hide(currentFragment).show(fragment);
        }
        currentFragment=fragment;

    }
    public void initTabTextColor(){
        // All tabs are reset to white so that only the tab highlighted afterwards keeps the accent
        // color.
        observerTv.setTextColor(Color.WHITE);
        vacateTv.setTextColor(Color.WHITE);
        takeMedicineTv.setTextColor(Color.WHITE);
    }
    public void hide(Fragment currentFragment){
        studentNameTv.setVisibility(View.INVISIBLE);
        completeTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScroll(int scrollY) {

    }
    //班级以及学生选择
    public void initClassMenu() {
        // Admin and post roles take the class list from ClassUtil; a teacher is fixed to their own
        // class, with the selector disabled, and children are fetched directly. Any other role
        // loads nothing.
        if (RoleJudgeTools.mIsAdmin || RoleJudgeTools.mIsPost) {
            /**如果是管理员身份进入需要先查询班级取值*/
            classEntities = ClassUtil.getClassList();
            initClassPopMenu(classEntities);

        } else if (RoleJudgeTools.mIsTeacher) {
            classSelectedTv.setText(Instance.getUser().getTeacherInfo().getClassName());
            classSelectedTv.setClickable(false);
            // The teacher path does not call onClassCodeChangeListener; only the class code field
            // is set.
            classCode = RoleJudgeTools.mClassCode;
            getChildList(classCode);
        }
    }

    /**
     * 管理员登陆请求获取本机构下全部班级
     */
    public void adminGetAllClass() {
        // Posts a JSON request with the role's user and kind codes and the password, with a
        // five-second connect timeout, then builds the class menu from the parsed list.
        RequestParams params = new RequestParams("http://www.school-api.example/BasClass/PostQuery");
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("", result);
                Gson gson = new Gson();
                // The TypeToken subclass keeps the generic List<ClassEntity> type at runtime,
                // which Gson needs to build ClassEntity items instead of maps.
                classEntities = gson.fromJson(result, new TypeToken<List<ClassEntity>>() {
                }.getType());
                initClassPopMenu(classEntities);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error it falls back to initClassMenu, which chooses the class source by role.
                initClassMenu();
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
     * 初始化班级信息popmenu
     *
     * @param classEntities
     */
    public void initClassPopMenu(final ArrayList<ClassEntity> classEntities) {
        // Rebuilt on every call so that its indexes match classEntities one to one; the item click
        // relies on that to map a menu position to a class code.
        classContent = new ArrayList<>();
        if (classEntities != null && classEntities.size() > 0) {
            classSelectedTv.setClickable(true);
            for (int i = 0; i < classEntities.size(); i++) {
                classContent.add(classEntities.get(i).getClassName());
            }
            // The first class is selected automatically: listeners are told its code and its
            // children are requested, just as for a manual pick.
            classCode = classEntities.get(0).getClassCode();
            if(onClassCodeChangeListener!=null){
                onClassCodeChangeListener.classCodeChanged(classCode);
            }
            getChildList(classCode);
        } else {
            // The placeholder keeps classContent non-empty so that get(0) below always succeeds,
            // and the selector is disabled so the placeholder cannot be picked.
            classContent.add("暂无班级");
            classSelectedTv.setClickable(false);
        }
        classSelectedTv.setText(classContent.get(0));
        classAdapter = new PopupWindowAdapter(this, classContent);
        classPopMenu = new PopMenu(this, classContent, classAdapter);
        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                classSelectedTv.setText(classContent.get(position));
                classCode = classEntities.get(position).getClassCode();
                // Requests the children of the picked class; the child menu is replaced when that
                // response arrives.
                getChildList(classCode);
                if(onClassCodeChangeListener!=null){
                    onClassCodeChangeListener.classCodeChanged(classCode);
                }
                classPopMenu.dismiss();
            }
        });
    }

    /**
     * 根据班级的code获取班级儿童
     *
     * @param ClassCode
     */
    public void getChildList(String ClassCode) {
        // Posts the role's user code, the password and the class code with a two-second connect
        // timeout; the parsed ChildListEntity goes to initChildMenu.
        RequestParams params = new RequestParams("http://www.school-api.example/Bas/GetChild");
        params.setConnectTimeout(2 * 1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", ClassCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("", result);
                Gson gson = new Gson();
                childListEntity = gson.fromJson(result, ChildListEntity.class);
                initChildMenu(childListEntity);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged, so the previous child menu and selection remain in
                // place.
                Log.e("", "getChildList onError", ex);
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
     * 初始化儿童PopMenu
     *
     * @param childListEntity
     */
    public void initChildMenu(final ChildListEntity childListEntity) {
        // Same pattern as the class menu: names are collected in list order, and a placeholder
        // keeps get(0) valid when the list is null or empty.
        stuPopMenuContent = new ArrayList<>();
        if (childListEntity != null && childListEntity.getChildList() != null&&childListEntity.getChildList().size()>0) {
            studentNameTv.setClickable(true);
            for (int i = 0; i < childListEntity.getChildList().size(); i++) {
                stuPopMenuContent.add(childListEntity.getChildList().get(i).getChildName());
            }
            // The first child is selected automatically and reported to the listener, so dependent
            // views load data without a manual pick.
            childCode = childListEntity.getChildList().get(0).getChildCode();
            onChildChangeListener.getChildCode(childCode);
        } else {
            stuPopMenuContent.add("暂无数据");
            studentNameTv.setClickable(false);
        }
        studentNameTv.setText(stuPopMenuContent.get(0));
        stuAdapter = new PopupWindowAdapter(this, stuPopMenuContent);
        stuPopMenu = new PopMenu(EveryDayFocus.this, stuPopMenuContent, stuAdapter);
        stuPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                studentNameTv.setText(stuPopMenuContent.get(position));
                // Local variable: only the listener receives the picked code, while the childCode
                // field keeps the automatically selected first child.
                String childCode = childListEntity.getChildList().get(position).getChildCode();
                onChildChangeListener.getChildCode(childCode);
                stuPopMenu.dismiss();
            }
        });


    }

    /**
     * Each setter keeps a single listener, so a later call replaces the earlier one.
     */
    public void setOnChildChangeListener(OnChildChangeListener onChildChangeListener){
        this.onChildChangeListener=onChildChangeListener;
    }
    public void setOnDateChangedListener(OnDateChangedListener onDateChangedListener){
        this.onDateChangedListener= onDateChangedListener;
    }
    public void setOnClassCodeChangeListener(OnClassCodeChangeListener onClassCodeChangeListener){
        this.onClassCodeChangeListener=onClassCodeChangeListener;
    }
}
