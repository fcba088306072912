/*
 * Shows one child's daily observation records. The user picks a class and a date, the class's
 * children are fetched from the server, and the chosen child's code is passed to whichever of two
 * fragments is on screen. onCreate sets the default date first, then builds the views and the
 * first fragment, then builds the class menu. Building the class menu sends the child request, and
 * its reply builds the child menu. The static classCode2 and ChildCode hold the current selection;
 * the request, the click handlers and the delayed fragment updates all read them.
 */
package com.syvenor.admininstrator.lele8teach;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Dailyobservation_gs;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.fragment.ChildPerformanceIndicatorFragment;
import com.syvenor.admininstrator.lele8teach.fragment.PersonalObserverObitFragment;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Handles the clicks of every tappable view here, and handles scroll events so the title can move
 * between the page and the header.
 */
public class PersonalObserver extends FragmentActivity implements View.OnClickListener,MyScrollView.OnScrollListener{
    private TextView personal_observer_studentNameTv,classSelectedTv,topTitleTv,dateTv,mOrbitTv,mChildPerformenceTv,titleTv;
    private ImageView backImg,manyPersonObserverImg;

    private MyScrollView mScrollView;
    boolean isMonthSetted = false;
    boolean isDaySetted = false;
    private AlertDialog dialog;
    private DatePickerPopWindow popWindow;
    /**
     * currentFragment is the fragment on screen. hideOrShowFragment hides it before showing
     * another, and the student menu reads it to pick which fragment to notify.
     */
    private Fragment personalOrbitFragment,childPerformanceIndicatorFragment,currentFragment;
    private FragmentManager manager;
    /**
     * onClick replaces this with a new transaction on every click, because a committed transaction
     * cannot be reused.
     */
    private FragmentTransaction mTransaction;
    private PopMenu classPopMenu,studentPopMenu;
    /**
     * These are static, so a new instance of this activity starts with the last values. When an
     * admin's class list is empty, setDataForMenu leaves classCode2 unchanged, so the request
     * sends whatever value it held before, which is null on first use.
     */
    public static String classCode2,ChildCode;
    private ArrayList<ClassEntity> classEntitys;
    private Dailyobservation_gs recommendCompanyBean;
    private ArrayList<String> classContent,studenPopWindowContent,classPopWindowContent;
    private PopupWindowAdapter classAdapter,classPopupWindowAdapter,studentPopupWindowAdapter;
    /**
     * Holds the date as four-digit year, month and day joined by hyphens, and is sent as
     * ObservationDay. It starts as today and is replaced by the date picker's value.
     */
    public  String str;//默认的显示日期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means the framework restores no saved
        // fragments, so initView always adds a fresh orbit fragment.
        super.onCreate(null);
        setContentView(R.layout.activity_personal_observer);
        // initData must run before initView, which writes str into dateTv. initClassMenu runs last
        // because its request sends str.
        initData();
        initView();
        initClassMenu();
    }

    private void initData() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        str = formatter.format(curDate);
    }

    private View view = null;

    public void initView() {
        backImg = (ImageView) findViewById(R.id.title_left_img);
        backImg.setOnClickListener(this);
        manyPersonObserverImg = (ImageView) findViewById(R.id.title_right_img);
        manyPersonObserverImg.setOnClickListener(this);
        // This is the header bar included in the layout. Its left image becomes the back arrow and
        // its right image is hidden.
        View view = findViewById(R.id.personal_observer_topTitle);
        view.setBackgroundColor(getResources().getColor(R.color.two_line));
        ((ImageView) view.findViewById(R.id.title_left_img)).setImageResource(R.mipmap.back_img);
        ((ImageView) view.findViewById(R.id.title_right_img)).setVisibility(View.INVISIBLE);
        topTitleTv = (TextView) findViewById(R.id.title_title);
        topTitleTv.setText("");
        titleTv = (TextView) findViewById(R.id.personal_observer_title);
        dateTv = (TextView) findViewById(R.id.personal_observer_dateTv);
        dateTv.setOnClickListener(this);
        personal_observer_studentNameTv = (TextView) findViewById(R.id.personal_observer_studentNameTv);
        classSelectedTv = (TextView) findViewById(R.id.personal_observer_classSelectTv);
        //班级选择
        classSelectedTv.setOnClickListener(this);
        mScrollView=(MyScrollView) findViewById(R.id.personal_observer_scrollView);
        mScrollView.setOnScrollListener(this);
        mScrollView.smoothScrollTo(0,0);
        manager = getSupportFragmentManager();
        // The first transaction adds only the orbit fragment. The performance fragment is added by
        // hideOrShowFragment the first time its tab is chosen.
        mTransaction = manager.beginTransaction();
        personalOrbitFragment = new PersonalObserverObitFragment();
        childPerformanceIndicatorFragment = new ChildPerformanceIndicatorFragment();
        mOrbitTv = (TextView) findViewById(R.id.personal_observer_orbit_tv);
        mChildPerformenceTv = (TextView) findViewById(R.id.personal_observer_children_performance_tv);
        //默认显示轨迹记录
        mTransaction.add(R.id.personal_observer_frameLayout, personalOrbitFragment);
        currentFragment = personalOrbitFragment;
        mTransaction.commit();
        //监听事件
        mOrbitTv.setOnClickListener(this);
        // This initial highlight matches what setSelectedColor applies for the orbit tab.
        mOrbitTv.setTextColor(getResources().getColor(R.color.white));
        mOrbitTv.setBackgroundColor(getResources().getColor(R.color.two_line));
        mChildPerformenceTv.setOnClickListener(this);
        backImg.setOnClickListener(this);
        dateTv.setText(str);
    }

    @Override
    public void onClick(View v) {
        // Only the two tab cases commit this transaction. The other cases leave it uncommitted and
        // unused.
        mTransaction = manager.beginTransaction();
        int id = v.getId();
        switch (id) {
            case R.id.title_left_img:
                finish();
                break;
            //时间选择
            case R.id.personal_observer_dateTv:
                Date date = new Date(); //获取当前日期
                // Seeds the picker with the current time as a 14-digit year-to-second string.
                DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                popWindow = new DatePickerPopWindow(PersonalObserver.this, df.format(date));
                WindowManager.LayoutParams lp=getWindow().getAttributes();
                // Dims the window to half opacity while the picker is shown. The dismiss listener
                // restores full opacity.
                lp.alpha=0.5f;
                getWindow().setAttributes(lp);
                popWindow.showAtLocation(findViewById(R.id.personal_observer_dateTv),
                        Gravity.CENTER, 0, 0);
                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                        // A null birthday leaves the date unchanged. A picked date only updates
                        // str and the label; no request is sent here, so the new date is used by
                        // the next getChildList call.
                        if (popWindow.birthday != null) {
                            dateTv.setText(popWindow.birthday);
                            str = popWindow.birthday;
                            dateTv.setText(str);
                        }
                    }
                });
                break;
            case R.id.personal_observer_classSelectTv:
                classPopMenu.showAsDropDown(v);
                break;
            case R.id.personal_observer_studentNameTv:
                // Opens the student menu only when the last reply listed at least one child.
                if(recommendCompanyBean.DailyList.size()>0){
                    studentPopMenu.showAsDropDown(v);
                }
                break;
            case R.id.personal_observer_orbit_tv:
                hideOrShowFragment(mTransaction, personalOrbitFragment);
                setSelectedColor(id);
                mScrollView.smoothScrollTo(0,0);
                mTransaction.commit();
                //切换到个人观察记录
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((PersonalObserverObitFragment)personalOrbitFragment).Changed(ChildCode);
                    }
                },100);
                //ChildCode-注意-要存在
                break;
            case R.id.personal_observer_children_performance_tv://切换到儿童表现指标
                hideOrShowFragment(mTransaction, childPerformanceIndicatorFragment);
                setSelectedColor(id);
                mScrollView.smoothScrollTo(0,0);
                mTransaction.commit();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((ChildPerformanceIndicatorFragment)childPerformanceIndicatorFragment).Changed(ChildCode);
                    }
                },100);
                break;
        }
    }
    public void initClassMenu() {
        // Admin or post users get the full class list and a menu. A non-admin teacher gets their
        // own class, shown as a fixed, unclickable label. Any other role combination sets nothing,
        // so the request uses the current classCode2.
        if (Instance.getUser().getIsAdmin().equals("true") || Instance.getUser().getIsPost().equals("true")) {
            classEntitys = ClassUtil.getClassList();
            setDataForMenu(classEntitys);
        } else if (Instance.getUser().getIsAdmin().equals("false") && Instance.getUser().getIsTeacher().equals("true")) {
            classSelectedTv.setText(Instance.getUser().getTeacherInfo().getClassName());
            classSelectedTv.setClickable(false);
            classCode2 = Instance.getUser().getTeacherInfo().getClassCode();
        }
        // This runs for every branch, so a child request is always sent once the class menu is
        // built.
        getChildList(classCode2);
    }

    /**
     * 班级的数据
     *
     * @param classEntitys
     */
    public void setDataForMenu(final ArrayList<ClassEntity> classEntitys) {
        //班级信息
        //班级popwindow填充数据
        classContent = new ArrayList<String>();
        // A null or empty list shows one placeholder entry and disables clicks, so
        // classContent.get(0) below always has an entry.
        if (classEntitys != null && classEntitys.size() > 0) {
            classSelectedTv.setClickable(true);
            for (int i = 0; i < classEntitys.size(); i++) {
                classContent.add(classEntitys.get(i).getClassName());
            }
            // The first class is the default selection, so its children are requested first.
            classCode2 = classEntitys.get(0).getClassCode();
        } else {
            classContent.add("暂无班级");
            classSelectedTv.setClickable(false);
        }
        classSelectedTv.setText(classContent.get(0));
        classAdapter = new PopupWindowAdapter(this, classContent);
        classPopMenu = new PopMenu(this, classContent, classAdapter);
        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                classSelectedTv.setText(classContent.get(position));
                // position indexes classEntitys directly because classContent was filled in the
                // same order.
                classCode2 = classEntitys.get(position).getClassCode();
                getChildList(classCode2);
                classPopMenu.dismiss();
            }
        });
    }

    /**
     * 请求该班级下的幼儿信息
     *
     * @param classCode
     */
    public void getChildList(String classCode) {
        RequestParams params = new RequestParams("http://www.kindergarten-service.example/Daily/List");
        // Allows 10 seconds to connect and sends the parameters as a JSON body.
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", classCode);
        params.addBodyParameter("TypeCode", "A");
        params.addBodyParameter("ObservationDay", str);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(PersonalObserver.this, "请求该班级下的幼儿信息网络成功" + result);
                Gson g = new Gson();
                // Gson maps the reply into Dailyobservation_gs. initChildMenu then rebuilds the
                // student menu from its DailyList.
                recommendCompanyBean = g.fromJson(result, Dailyobservation_gs.class);
                initChildMenu();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the error is only logged. recommendCompanyBean, ChildCode and the
                // student menu keep their previous values.
                LogUtils.i("请求错误", "onError: " + ex);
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
     * 儿童姓名的菜单
     */
    public void initChildMenu() {
        //儿童的菜单对象
        studenPopWindowContent = new ArrayList<String>();
        // With children, the names are listed in reply order, the first child becomes the default
        // and the name label becomes clickable. With none, ChildCode becomes "-1" and the label's
        // click listener is removed.
        if (recommendCompanyBean.DailyList.size() > 0) {
            for (int i = 0; i < recommendCompanyBean.DailyList.size(); i++) {
                studenPopWindowContent.add(recommendCompanyBean.DailyList.get(i).ChildName);
            }
            ChildCode = recommendCompanyBean.DailyList.get(0).ChildCode;
            personal_observer_studentNameTv.setOnClickListener(this);
        } else {
            studenPopWindowContent.add("暂无孩子");
            ChildCode = "-1";
            personal_observer_studentNameTv.setOnClickListener(null);
            personal_observer_studentNameTv.setText("暂无孩子");
            personal_observer_studentNameTv.setOnClickListener(null);
        }
        personal_observer_studentNameTv.setText(studenPopWindowContent.get(0));
        // Each time the child list is rebuilt, the registered listener receives the new default
        // code.
        onChildCodeChangeListener.Changed(ChildCode);//轨迹跟展示性跟着孩子变化
        studentPopupWindowAdapter = new PopupWindowAdapter(this, studenPopWindowContent);
        studentPopMenu = new PopMenu(this, studenPopWindowContent, studentPopupWindowAdapter);
        studentPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                personal_observer_studentNameTv.setText(studenPopWindowContent.get(position));
                // The same position indexes DailyList because studenPopWindowContent was built
                // from it in order.
                ChildCode = recommendCompanyBean.DailyList.get(position).ChildCode;
                onChildCodeChangeListener.Changed(ChildCode);//轨迹跟展示性跟着孩子变化
                // Only the visible fragment is told directly. The hidden one gets the code through
                // the delayed Changed call when its tab is chosen.
                if (currentFragment == personalOrbitFragment) {
                    ((PersonalObserverObitFragment) personalOrbitFragment).Changed(ChildCode);
                } else {
                    ((ChildPerformanceIndicatorFragment) childPerformanceIndicatorFragment).Changed(ChildCode);
                }
                studentPopMenu.dismiss();
            }
        });
    }

    /**
     * 隐藏显示fragment
     *
     * @param transaction 事物
     * @param fragment    将要切换的fragment
     */
    public void hideOrShowFragment(FragmentTransaction transaction, Fragment fragment) {
        // The previous fragment is hidden, never removed, so both fragments keep their state.
        // Tapping the tab that is already showing hides and then shows the same fragment, which
        // leaves it visible. currentFragment changes here, before the caller commits.
        if (!fragment.isAdded()) {
            transaction.hide(currentFragment).add(R.id.personal_observer_frameLayout, fragment);
        } else {
            transaction.hide(currentFragment).show(fragment);
        }
        currentFragment = fragment;
    }

    /**
     * Resets both tabs to the normal look. setBackground requires API 16, which is why this method
     * carries the annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setColor() {
        mOrbitTv.setTextColor(getResources().getColor(R.color.two_line));
        mOrbitTv.setBackground(getResources().getDrawable(R.drawable.observer_btn_normal_bg));
        mChildPerformenceTv.setTextColor(getResources().getColor(R.color.two_line));
        mChildPerformenceTv.setBackground(getResources().getDrawable(R.drawable.observer_btn_normal_bg));
    }

    /**
     * 设置选择颜色
     *
     * @param id
     */
    public void setSelectedColor(int id) {
        // Both tabs are reset first, then only the chosen one is highlighted.
        if (id == R.id.personal_observer_orbit_tv) {//个人观察轨迹
            setColor();
            mOrbitTv.setTextColor(getResources().getColor(R.color.white));
            mOrbitTv.setBackgroundColor(getResources().getColor(R.color.two_line));
        }
        if (id == R.id.personal_observer_children_performance_tv) {//儿童表现指标

            setColor();
            mChildPerformenceTv.setTextColor(getResources().getColor(R.color.white));
            mChildPerformenceTv.setBackgroundColor(getResources().getColor(R.color.two_line));
        }
    }

    @Override
    public void onScroll(int scrollY) {
        // For example, scrollY 80 moves the title into the header, and 20 brings back the in-page
        // title. At -50 or below nothing changes.
        if (scrollY > 50) {
            topTitleTv.setText(getResources().getString(R.string.daily_observer));
            titleTv.setVisibility(View.INVISIBLE);
        } else if (scrollY > -50) {
            topTitleTv.setText("");
            titleTv.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Registered from outside through setOnChildCodeChangeListener. It is called on every child
     * list rebuild and on every child selection.
     */
    private OnChildCodeChangeListener onChildCodeChangeListener;
    public interface OnChildCodeChangeListener {
        public void Changed(String ChildCode);
    }
    public void setOnChildCodeChangeListener(OnChildCodeChangeListener onChildCodeChangeListener){
        this.onChildCodeChangeListener=onChildCodeChangeListener;
    }
}
