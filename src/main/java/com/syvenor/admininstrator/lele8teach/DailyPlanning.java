/*
 * Hosts the daily-plan screen, which shows one PlaningOneFragment and a class selector. onCreate
 * first checks the network, then the role. An admin only gets a dialog, and other users get
 * initView, setView and initClassMenu in that order, because the later two use views bound by
 * initView. The class list builds a popup in setDataForMenu, and the fragment is asked to load
 * data for the current classCode. Each click opens a fresh FragmentTransaction that onClick
 * commits when it returns.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.activity.OldBaseActivity;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.fragment.PlaningOneFragment;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DailyPlanning extends OldBaseActivity implements View.OnClickListener, AdapterView
        .OnItemClickListener, MyScrollView.OnScrollListener {
    private ImageView backToHomeImg;
    private TextView topTitleTv, titleTv, createDailyPlanTv, classSelectedTv, dayTv, weekTv, monthTv;
    private FragmentManager mManager;
    private FragmentTransaction mTransaction;
    /**
     * currentFragment records which fragment is visible; hideOrShowFragment hides it before
     * showing another, and the create action compares it with planingOne.
     */
    private Fragment currentFragment, planingOne;
    private PopMenu classPopMenu;
    private ArrayList<String> classContent;
    private ArrayList<ClassEntity> classEntitys;
    private MyScrollView myScrollView;
    /**
     * 班级
     */
    public String classCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means no saved fragments are restored on
        // recreation, so the PlaningOneFragment added in initView is the only one in frameLayout.
        super.onCreate(null);
        setContentView(R.layout.activity_daily_planning);
        if (NetTools.isNetworkConnected(DailyPlanning.this)) {
            // On this path no view is bound and no listener is set, so the screen does nothing
            // beyond showing the dialog.
            if (RoleJudgeTools.isAdmin()) {
                DialogUtils.getInstance().showAdminDialog(DailyPlanning.this, "管理员没有此权限！");
            } else {
                initView();
                setView();
                initClassMenu();
            }
        } else {
            // initView() has not run on this path
            classSelectedTv = (TextView) findViewById(R.id.daily_plan_classSelectTv);
            // initClassMenu is not called here, so no popup exists; making the label unclickable
            // keeps taps from reaching onClick.
            classSelectedTv.setClickable(false);
            classSelectedTv.setText("暂无数据");
            ToastTool.Show(DailyPlanning.this, "网络错误", Toast.LENGTH_SHORT);
        }


    }

    /**
     * 初始化
     */
    public void initView() {
        topTitleTv = (TextView) findViewById(R.id.daily_plan_topTitle_topTitleTv);
        topTitleTv.setText("");
        titleTv = (TextView) findViewById(R.id.daily_plan_titleTv);
        createDailyPlanTv = (TextView) findViewById(R.id.create_tv);
        classSelectedTv = (TextView) findViewById(R.id.daily_plan_classSelectTv);
        dayTv = (TextView) findViewById(R.id.day_plan_tv);
        dayTv.setOnClickListener(this);
        weekTv = (TextView) findViewById(R.id.week_plan_tv);
        weekTv.setOnClickListener(this);
        monthTv = (TextView) findViewById(R.id.month_plan_tv);
        monthTv.setOnClickListener(this);
        backToHomeImg = (ImageView) findViewById(R.id.daily_plan_topTitle_leftImg);
        myScrollView = (MyScrollView) findViewById(R.id.daily_plan_myScrollView);
        myScrollView.smoothScrollTo(0, 0);
        myScrollView.setOnScrollListener(this);
        mManager = getSupportFragmentManager();
        // Adds the day-plan fragment in its own transaction and highlights the day tab to match
        // it.
        mTransaction = mManager.beginTransaction();
        planingOne = new PlaningOneFragment();
        mTransaction.add(R.id.frameLayout, planingOne);
        currentFragment = planingOne;
        dayTv.setTextColor(getResources().getColor(R.color.light_blue));
        mTransaction.commit();

        if (RoleJudgeTools.mIsPost) {
            createDailyPlanTv.setVisibility(View.INVISIBLE);
        }

        // The post or admin flag hides the create label; the teacher check in onClick still
        // applies to anyone who can reach it.
        if (RoleJudgeTools.mIsAdmin || RoleJudgeTools.mIsPost) {
            createDailyPlanTv.setVisibility(View.INVISIBLE);
        }

        // This screen has no use for tv_keep, so it is hidden.
        findViewById(R.id.tv_keep).setVisibility(View.INVISIBLE);
    }

    /**
     * 设置监听器事件
     */
    public void setView() {
        backToHomeImg.setOnClickListener(this);
        topTitleTv.setOnClickListener(this);
        titleTv.setOnClickListener(this);
        createDailyPlanTv.setOnClickListener(this);
        classSelectedTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A transaction is opened for every click and committed at the end of onClick, even for
        // back or week taps that queue nothing.
        mTransaction = mManager.beginTransaction();
        int id = v.getId();
        switch (id) {
            case R.id.daily_plan_topTitle_leftImg:
                finish();
                break;
            case R.id.daily_plan_classSelectTv:
                classPopMenu.showAsDropDown(v);
                break;
            case R.id.day_plan_tv:
                // All tabs are reset to white before the day tab is set light blue, so only one
                // tab is highlighted.
                initTabTextColor();
                createDailyPlanTv.setText("新建日计划");
                dayTv.setTextColor(getResources().getColor(R.color.light_blue));
                // Clicking the day tab while it is already shown hides and shows the same fragment
                // in one transaction, leaving it visible.
                hideOrShowFragment(mTransaction, planingOne);
                myScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.week_plan_tv:
                // The week and month tabs only show a toast; they switch no fragment and change no
                // colour.
                ToastTool.Show(DailyPlanning.this, "即将开放", Toast.LENGTH_SHORT);
                break;
            case R.id.month_plan_tv:
                ToastTool.Show(DailyPlanning.this, "即将开放", Toast.LENGTH_SHORT);
                break;

            case R.id.create_tv:
                // Only teachers may create. When the day plan is current, OutStandingCourseEdit
                // opens with the visible class label under "className"; startActivity runs only
                // once a target class has been chosen.
                if (!RoleJudgeTools.mIsTeacher) {
                    ToastTool.Show(DailyPlanning.this, "当前角色不允许创建", Toast.LENGTH_SHORT);
                } else {
                    Class<?> target = null;
                    if (currentFragment == planingOne) {
                        target = OutStandingCourseEdit.class;
                    }
                    Intent in = new Intent(DailyPlanning.this, target);
                    if (currentFragment == planingOne) {
                        String className = classSelectedTv.getText().toString();
                        in.putExtra("className",className);
                    }
                    if (target != null) {
                        startActivity(in);
                    }
                }
                break;
            default:
                break;
        }
        mTransaction.commit();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Updates the label and closes the popup but leaves classCode and the fragment data
        // unchanged, unlike the listener installed in setDataForMenu.
        classSelectedTv.setText(classContent.get(position));
        classPopMenu.dismiss();
    }

    /**
     * 初始化tab文字颜色
     */
    public void initTabTextColor() {
        dayTv.setTextColor(getResources().getColor(R.color.white));
        weekTv.setTextColor(getResources().getColor(R.color.white));
        monthTv.setTextColor(getResources().getColor(R.color.white));

    }

    /**
     * Fragment 的显示隐藏
     */
    public void hideOrShowFragment(FragmentTransaction transaction, Fragment fragment) {
        // A fragment not yet added is added after hiding the current one; an added one is just
        // shown. Either way currentFragment then points to it.
        if (!fragment.isAdded()) {
            transaction.hide(currentFragment).add(R.id.frameLayout, fragment);
        } else {
            transaction.hide(currentFragment).show(fragment);
        }
        currentFragment = fragment;

    }

    @Override
    public void onScroll(int scrollY) {
        // The comparisons are strict: at exactly 50 the body title comes back, and at -50 or below
        // nothing changes.
        if (scrollY > 50) {
            topTitleTv.setText(getResources().getString(R.string.daily_plan));
            titleTv.setVisibility(View.INVISIBLE);
        } else if (scrollY > -50) {
            titleTv.setVisibility(View.VISIBLE);
            topTitleTv.setText("");
        }
    }

    public void initClassMenu() {
        // A teacher without the admin or post flag gets their own class fixed in the label. Users
        // with the admin or post flag get the list from ClassUtil and a clickable label. Anyone
        // else gets no change.
        if (!RoleJudgeTools.mIsAdmin && !RoleJudgeTools.mIsPost) {
            if (!RoleJudgeTools.mIsAdmin && RoleJudgeTools.mIsTeacher) {
                this.classCode = Instance.getUser().getTeacherInfo().getClassCode();
                classSelectedTv.setText(Instance.getUser().getTeacherInfo().getClassName());
                classSelectedTv.setClickable(false);
            }
        } else {
            classEntitys = ClassUtil.getClassList();
            setDataForMenu();
            classSelectedTv.setClickable(true);
        }

    }

    /**
     * 管理员获得所有班级
     */
    public void adminGetAllClass() {
        // Sends the user and kind codes and the password as a JSON body, then rebuilds the menu
        // from the returned class list; on error it falls back to initClassMenu.
        RequestParams params = new RequestParams("http://www.school-app.example/BasClass/PostQuery");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson g = new Gson();
                // A TypeToken keeps the element type List<ClassEntity>, which a plain Class
                // argument could not carry.
                classEntitys = g.fromJson(result, new TypeToken<List<ClassEntity>>() {
                }.getType());
                setDataForMenu();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                initClassMenu();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void setDataForMenu() {
        // Builds one name per entity in list order. With three entities the label shows the first
        // name, and classCode takes the first code. A null or empty list yields the single entry
        // "暂无班级", so get(0) always has an element.
        classContent = new ArrayList<>();
        if (classEntitys != null && classEntitys.size() > 0) {
            int i = 0;
            for (; i < classEntitys.size(); i++) {
                classContent.add(classEntitys.get(i).getClassName());
            }
            classCode = classEntitys.get(0).getClassCode();
            //初始化数据
            ((PlaningOneFragment) planingOne).getDataFromServer(classCode);

        } else {
            classContent.add("暂无班级");
        }
        classSelectedTv.setText(classContent.get(0));
        PopupWindowAdapter classAdapter = new PopupWindowAdapter(DailyPlanning.this, classContent);
        classPopMenu = new PopMenu(DailyPlanning.this, classContent, classAdapter);
        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                classSelectedTv.setText(classContent.get(position));
                // Rows line up with classEntitys by index, so position picks the matching code. If
                // the list is empty, the only row is "暂无班级" and the label stops being clickable.
                // If the list is null, classCode keeps its previous value before the reload.
                if (classEntitys != null) {
                    if (classEntitys.size() > 0) {
                        classCode = classEntitys.get(position).getClassCode();
                    } else {
                        classSelectedTv.setClickable(false);
                    }

                }
                //这个是为了刷新数据的接口
                ((PlaningOneFragment) planingOne).getDataFromServer(classCode);
                classPopMenu.dismiss();
            }
        });
    }


}
