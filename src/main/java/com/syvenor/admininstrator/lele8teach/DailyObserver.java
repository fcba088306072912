/*
 * Shows a daily or weekly observation screen for a class, with one of two fragments, a
 * scroll-driven title and a class picker. onCreate proceeds only with a network and a non-admin
 * user, and then runs initData, initView, setTopTitle and initClassMenu in that order. initData
 * opens the transaction that initView fills with either OrbitFragment or
 * ChildrenPerformanceFragment, chosen by the "day" extra, and then commits. initClassMenu fills
 * the class selector from a class list for admin or post roles, or fixes it to the teacher's own
 * class. classCode1 tracks the code of the currently chosen class.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.activity.OldBaseActivity;
import com.syvenor.admininstrator.lele8teach.activity.RedEnvelopesActivity;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.fragment.ChildrenPerformanceFragment;
import com.syvenor.admininstrator.lele8teach.fragment.OrbitFragment;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;
import com.syvenor.admininstrator.lele8teach.views.RedDotTextView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DailyObserver extends OldBaseActivity implements View.OnClickListener, MyScrollView.OnScrollListener {
    private FragmentManager manager;
    private FragmentTransaction mTransaction;
    private Fragment mOrbitFragment;//轨迹
    private Fragment mChildrenPerformanceFragment;//表现
    private TextView toptitleTv;
    private TextView daily_observer_classSelectTv;
    private boolean mNoEdit;
    private PopMenu classPopMenu;

    /**
     * Holds the code of the selected class: the first entry after setDataForMenu, the entry picked
     * from the menu, or the teacher's own class code from RoleJudgeTools.
     */
    String classCode1;
    private ArrayList<String> classContent;
    private ArrayList<ClassEntity> classEntitys;

    private String mTitleString;

    /**
     * hideOrShowFragment uses this as the fragment to hide; initView sets it to whichever fragment
     * it adds first.
     */
    private Fragment currentFragment;    //记录当前显示的Fragment

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState keeps the activity from restoring fragments
        // saved by an earlier instance, so initView's add places the only fragment in the
        // container after recreation.
        super.onCreate(null);
        setContentView(R.layout.activity_daily_observer);

        // Admins get a dialog and none of the init methods run, so views and fields stay unset;
        // offline users get NetTools.connectionIsOff instead.
        if (NetTools.isNetworkConnected(this)) {
            if (RoleJudgeTools.isAdmin()) {
                DialogUtils.getInstance().showAdminDialog(this, "管理员没有此权限！");
            } else {
                // initData must come before initView because initView adds to the transaction
                // initData opens. setTopTitle must come before initClassMenu because the menu code
                // writes into the class selector view that setTopTitle binds.
                initData();
                initView();
                setTopTitle();
                initClassMenu();
            }
        } else {
            NetTools.connectionIsOff(this);
        }
    }


    public void setTopTitle() {
        toptitleTv = (TextView) findViewById(R.id.title_title);
        daily_observer_classSelectTv= (TextView) findViewById(R.id.daily_observer_classSelectTv);
        daily_observer_classSelectTv.setOnClickListener(this);
        toptitleTv.setText("");
    }


    public void initView() {
        mNoEdit = getIntent().getBooleanExtra("NoEdit", false);
        if (mNoEdit) {
            findViewById(R.id.daily_observer_topTitle).setBackgroundColor(getResources().getColor(R.color.five_line));
            findViewById(R.id.observer_top_cont).setBackgroundColor(getResources().getColor(R.color.five_line));
        }
        findViewById(R.id.title_left_img).setOnClickListener(this);
        findViewById(R.id.title_right_img).setOnClickListener(this);

        findViewById(R.id.daily_observer_classSelectTv).setOnClickListener(this);

        MyScrollView mScrollView = (MyScrollView) findViewById(R.id.daily_observer_scrollView);
        mScrollView.setOnScrollListener(this);
        mScrollView.smoothScrollTo(0, 0);

        // A missing extra defaults to true, so the daily orbit view is shown unless the caller
        // passes day as false.
        boolean isDay = getIntent().getBooleanExtra("day", true);
        if (isDay) {//轨迹
            mTitleString = getResources().getString(R.string.daily_observer);
            mTransaction.add(R.id.daily_observer_frameLayout, mOrbitFragment);
            currentFragment = mOrbitFragment;
        } else {    //    表现
            mTitleString = getResources().getString(R.string.weekly_observer);
            mTransaction.add(R.id.daily_observer_frameLayout, mChildrenPerformanceFragment);
            currentFragment = mChildrenPerformanceFragment;
            findViewById(R.id.daily_observer_titleIV).setBackgroundResource(R.mipmap.icon2_5);
        }
        ((TextView) findViewById(R.id.daily_observer_title)).setText(mTitleString);

        // This is the single commit for the transaction begun in initData, and the chosen fragment
        // is attached only once it runs.
        mTransaction.commit();

        //红点点击
        RedDotTextView red_dot_text_view = (RedDotTextView) findViewById(R.id.red_dot_text_view);
        red_dot_text_view.setVisibility(View.GONE);//不可见
        red_dot_text_view.setNewRedEnvelope(true);//设置红点有新红包
        red_dot_text_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DailyObserver.this, RedEnvelopesActivity.class));
            }
        });
    }

    public void initData() {
        manager = getSupportFragmentManager();
        mTransaction = manager.beginTransaction();
        mOrbitFragment = new OrbitFragment();
        mChildrenPerformanceFragment = new ChildrenPerformanceFragment();
    }

    @Override
    public void onClick(View v) {
        mTransaction = manager.beginTransaction();
        switch (v.getId()) {
            case R.id.title_left_img:
                finish();
                break;
            case R.id.title_right_img:
                Intent toPersonalObserver = new Intent(this, PersonalObserver.class);
                startActivity(toPersonalObserver);

                break;
            case R.id.daily_observer_classSelectTv:
                classPopMenu.showAsDropDown(v);
                break;
            default:
                break;
        }
    }

    /**
     * The caller supplies and commits the transaction. Switching from the orbit fragment to a
     * not-yet-added performance fragment hides the orbit one and adds the other, and a later
     * switch back just hides and shows.
     */
    public void hideOrShowFragment(FragmentTransaction transaction, Fragment fragment) {
        //如果此Fragment没有添加，则添加到Activity中，当要显示此Fragment的时候，就隐藏自身，显示欲显示的Fragment
        if (!fragment.isAdded()) {
            transaction.hide(currentFragment)       //隐藏当前Fragment
                    .add(R.id.daily_observer_frameLayout, fragment);    //添加需要显示的Fragment
        } else {
            //如果欲显示的Fragment已经添加，则隐藏自身，显示欲显示的Fragment
            transaction.hide(currentFragment)       //隐藏当前Fragment
                    .show(fragment);
        }
        //把欲显示的Fragment赋值给currentFragment，以备下次使用
        currentFragment = fragment;
    }

    //滚动监听
    @Override
    public void onScroll(int scrollY) {
        // scrollY above 50 shows mTitleString, a value from -49 to 50 clears it, and -50 or lower
        // leaves the text unchanged.
        if (scrollY > 50) {
            toptitleTv.setText(mTitleString);
        } else if (scrollY > -50) {
            toptitleTv.setText("");
        }
    }

    public void initClassMenu() {

        // Admin or post roles get a selectable list from ClassUtil. A non-admin teacher gets a
        // fixed, unclickable label and their own class code. Any other role leaves the selector
        // untouched.
        if (RoleJudgeTools.mIsAdmin || RoleJudgeTools.mIsPost) {
            classEntitys =  ClassUtil.getClassList();
            setDataForMenu(classEntitys);
        } else if (!RoleJudgeTools.mIsAdmin && RoleJudgeTools.mIsTeacher) {
            daily_observer_classSelectTv.setText(Instance.getUser().getTeacherInfo().getClassName());
            daily_observer_classSelectTv.setClickable(false);
            classCode1 = RoleJudgeTools.mClassCode;
        }

    }


    //管理员获取全部班级（下拉菜单用）
    public void adminGetAllClass() {
        // Uses a five-second connect timeout; the JSON body carries the user and kindergarten
        // codes plus the password, and the reply is parsed as a JSON array of ClassEntity.
        RequestParams params = new RequestParams("http://www.kindergarten-service.example/BasClass/PostQuery");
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
                setDataForMenu(classEntitys);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // When the request fails, the menu is rebuilt from initClassMenu's role-based
                // sources instead.
                initClassMenu();//重新初始化班级菜单
                Log.i("", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    public void setDataForMenu(ArrayList<ClassEntity> classEntitys) {
        // A fresh name list is built on each call, so the menu mirrors the given entities in
        // order, with index i naming entity i.
        classContent = new ArrayList<>();
        if (classEntitys != null && classEntitys.size() > 0) {
            daily_observer_classSelectTv.setClickable(true);
            for (int i = 0; i < classEntitys.size(); i++) {
                classContent.add(classEntitys.get(i).getClassName());
            }
            classCode1 = classEntitys.get(0).getClassCode();
        } else {
            // Empty or null input shows a single placeholder entry and disables the selector,
            // leaving classCode1 as it was.
            classContent.add("暂无班级");
            daily_observer_classSelectTv.setClickable(false);
        }
        daily_observer_classSelectTv.setText(classContent.get(0));
        PopupWindowAdapter classAdapter = new PopupWindowAdapter(this, classContent);
        classPopMenu = new PopMenu(this, classContent, classAdapter);
        // Menu position maps directly to the entity list, so picking position 2 shows the third
        // class name and stores the third entity's code.
        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                daily_observer_classSelectTv.setText(classContent.get(position));
                classCode1 = classEntitys.get(position).getClassCode();
                classPopMenu.dismiss();
            }
        });
    }

}
