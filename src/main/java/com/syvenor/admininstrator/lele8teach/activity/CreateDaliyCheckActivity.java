/*
 * Creates a new daily work check, or edits an existing one passed in the intent as
 * dailyCheckListBean. On create it posts the user code to the info endpoint. The response fills
 * the title and department pick lists, builds the three-tab pager with the score items and, when
 * editing, fills the fields and tabs from the passed record. Tapping title or department opens a
 * drop-down over those lists. Tapping complete gathers the header fields and each tab's content
 * into one JSON body, posts it to the save endpoint, and closes the screen on a parsed reply.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.DailyCheckSavaBean;
import com.syvenor.admininstrator.lele8teach.bean.DaliyCheckNewCreateBean;
import com.syvenor.admininstrator.lele8teach.bean.DayCheckBean;
import com.syvenor.admininstrator.lele8teach.fragment.DaliyCheckBanktFragment2;
import com.syvenor.admininstrator.lele8teach.fragment.DaliyCheckContentFragment;
import com.syvenor.admininstrator.lele8teach.fragment.DaliyCheckMethodFragment;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.ViewUtil;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//这个Activity存在的意义是既可以添加日常工作检查，也可以进行编辑
public class CreateDaliyCheckActivity extends AppCompatActivity implements View.OnClickListener, MyScrollView.OnScrollListener {
    /**
     * Tab labels, kept index-aligned with viewPagerFragments; the pager adapter takes its page
     * count from this list.
     */
    private ArrayList<String> viewPagerTitleDataStrings;
    private ArrayList<Fragment> viewPagerFragments;
    private PopupWindowAdapter stateAdapter;
    private PopMenu statePopMenu;


    /**
     * Title names from the info response, shown in the title drop-down; empty until that response
     * arrives.
     */
    private List<String> stateContents = new ArrayList<>();
    /**
     * Department names from the info response, shown in the department drop-down.
     */
    private List<String> departContents = new ArrayList<>();
    private TextView title;
    private TextView depart;
    private EditText eidtobj;
    private ViewPager mVp_plan_base_tab;
    private TabLayout mTab_plan_base_tab;
    private TextView back;
    private TextView complete;
    /**
     * Parsed info response; null until it arrives, and tabAndViewpager adds the score tab only
     * when it is set.
     */
    private DaliyCheckNewCreateBean daliyCheckNewCreateBean;
    /**
     * Record being edited; null when creating a new check, which also decides the CheckID sent on
     * save.
     */
    private DayCheckBean.DailyCheckListBean dailyCheckListBean;
    private TextView topTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView because Android only accepts requestFeature before content is
        // added to the window.
        initTopBar();
        setContentView(R.layout.activity_create_daliy_check);
        initview();
        initData();
        // EditeData reads this field from the info response callback, so it must be set before
        // that callback runs.
        dailyCheckListBean = (DayCheckBean.DailyCheckListBean) getIntent().getSerializableExtra("dailyCheckListBean");
    }

    /**
     * Hides the title bar and tints the status bar; the window colour call only runs on Lollipop
     * and later, where setStatusBarColor exists.
     */
    private void initTopBar() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);//去掉activity的标题栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.youeryuan_huiben_color22));//设置状态栏颜色
        }
        ViewUtil.initTaskBarColour(this, getResources().getColor(R.color.youeryuan_huiben_color22));
    }

    private void initData() {
        getAllData();

    }

    /**
     * Builds the tabs in a fixed order: 0 content, 1 analysis measures, 2 score items. EditeData
     * and saveData cast fragments by these indices, so reordering here breaks both.
     */
    private void tabAndViewpager() {
        viewPagerTitleDataStrings = new ArrayList<>();
        viewPagerFragments = new ArrayList<>();

        viewPagerTitleDataStrings.add("检查内容");
        viewPagerTitleDataStrings.add("分析措施");
        viewPagerTitleDataStrings.add("考核项目");

        viewPagerFragments.add(new DaliyCheckContentFragment());
        viewPagerFragments.add(new DaliyCheckMethodFragment());
        if (daliyCheckNewCreateBean != null) {
            List<DaliyCheckNewCreateBean.CheckScoreBean> checkScore = daliyCheckNewCreateBean.getCheckScore();

            // The score tab gets the score items from the info response as a constructor argument.
            viewPagerFragments.add(new DaliyCheckBanktFragment2(checkScore));
        }
        // Pages come straight from viewPagerFragments, so each fragment instance created above is
        // the one later read on save.
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return viewPagerFragments.get(position);
            }

            @Override
            public int getCount() {
                return viewPagerTitleDataStrings.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return viewPagerTitleDataStrings.get(position);
            }
        };

        mVp_plan_base_tab.setAdapter(mAdapter);//给ViewPager设置适配器
        // The tab labels come from getPageTitle, that is, from viewPagerTitleDataStrings.
        mTab_plan_base_tab.setupWithViewPager(mVp_plan_base_tab);//将TabLayout和ViewPager关联起来。
    }

    /**
     * Requests the form's option data for the current user; every later step of loading the form
     * happens in onSuccess.
     */
    private void getAllData() {
        RequestParams params = new RequestParams("http://api.dailycheck.example/DailyCheck/DailyCheckNewInfo");
        params.setAsJsonContent(true);
        // Connect timeout in milliseconds: 50 seconds here, against 5 seconds for the save
        // request.
        params.setConnectTimeout(50000);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                Gson gson = new Gson();
                // Stored in the field before tabAndViewpager runs, because that method checks it
                // to decide whether to add the score tab.
                daliyCheckNewCreateBean = gson.fromJson(result, DaliyCheckNewCreateBean.class);

                List<DaliyCheckNewCreateBean.CheckTitleBean> checkTitlelist = daliyCheckNewCreateBean.getCheckTitle();
                List<DaliyCheckNewCreateBean.CheckDepartBean> checkDepartlist = daliyCheckNewCreateBean.getCheckDepart();

                // Clearing first means a repeated response replaces the lists instead of appending
                // duplicate names.
                stateContents.clear();
                for (int i = 0; i < checkTitlelist.size(); i++) {
                    stateContents.add(checkTitlelist.get(i).getTitleName());
                }
                departContents.clear();
                for (int i = 0; i < checkDepartlist.size(); i++) {
                    departContents.add(checkDepartlist.get(i).getDpartName());
                }

                // Must precede EditeData, which casts entries of viewPagerFragments that only
                // exist after this call.
                tabAndViewpager();
                EditeData();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the lists stay empty and viewPagerFragments stays null, so saveData
                // refuses to send and shows its own toast.
                LogUtils.i(this, "失败：" + ex.getMessage());
                ToastUtils.showToast(CreateDaliyCheckActivity.this, "数据加载失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    // 编辑已有记录时，用传入的数据填充界面
    private void EditeData() {
        // Does nothing when creating; when editing it fills the header fields and pushes each part
        // of the record into its tab by index.
        if (dailyCheckListBean != null) {
            title.setText(dailyCheckListBean.getTitle());
            depart.setText(dailyCheckListBean.getDepart());
            eidtobj.setText(dailyCheckListBean.getCheckObject());
            DaliyCheckContentFragment contentfrg = (DaliyCheckContentFragment) viewPagerFragments.get(0);
            contentfrg.updataUI(dailyCheckListBean.getCheckContent());
            DaliyCheckMethodFragment methodfrg = (DaliyCheckMethodFragment) viewPagerFragments.get(1);
            methodfrg.updataUI(dailyCheckListBean.getAnaMeasures());
            DaliyCheckBanktFragment2 bankfrg = (DaliyCheckBanktFragment2) viewPagerFragments.get(2);
            // The score tab receives the record's exam item list, matching the ExamProL field it
            // returns on save.
            bankfrg.updataUI(dailyCheckListBean.getExamProL());
        }
    }


    private void initview() {
        MyScrollView myScrollView = (MyScrollView) findViewById(R.id.teaching_research_myScrollView);
        // The activity itself handles scroll changes; see onScroll.
        myScrollView.setOnScrollListener(this);

        back = (TextView) findViewById(R.id.back);
        topTitleTv = (TextView) findViewById(R.id.teaching_research_topTitle_topTitleTv);
        back.setOnClickListener(this);
        complete = (TextView) findViewById(R.id.complete);
        complete.setOnClickListener(this);
        mVp_plan_base_tab = (ViewPager) findViewById(R.id.vp_plan_base_tab);
        // Keeps up to three pages on each side alive, so all three tabs stay attached while the
        // user switches between them.
        mVp_plan_base_tab.setOffscreenPageLimit(3);
        mTab_plan_base_tab = (TabLayout) findViewById(R.id.tab_plan_base_tab);
        title = (TextView) findViewById(R.id.title);
        depart = (TextView) findViewById(R.id.depart);
        eidtobj = (EditText) findViewById(R.id.eidtobj);
        // Title and department are picked from drop-downs rather than typed; only the check object
        // is free text.
        title.setOnClickListener(this);
        depart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title:
                // A new adapter and menu are built on each tap, so the drop-down always shows the
                // current contents of stateContents.
                stateAdapter = new PopupWindowAdapter(CreateDaliyCheckActivity.this, stateContents);
                statePopMenu = new PopMenu(CreateDaliyCheckActivity.this, stateContents, stateAdapter);
                if (statePopMenu != null) {
                    statePopMenu.showAsDropDown(v);
                }
                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The clicked position indexes stateContents, the same list the menu was
                        // built from.
                        title.setText(stateContents.get(position));
                        statePopMenu.dismiss();
                    }
                });
                break;

            case R.id.back:
                finish();
                break;
            case R.id.depart:
                // Reuses the same menu fields as the title case, now over departContents.
                stateAdapter = new PopupWindowAdapter(CreateDaliyCheckActivity.this, departContents);
                statePopMenu = new PopMenu(CreateDaliyCheckActivity.this, departContents, stateAdapter);
                if (statePopMenu != null) {
                    statePopMenu.showAsDropDown(v);
                }
                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The clicked position indexes departContents, the list this menu was
                        // built from.
                        depart.setText(departContents.get(position));
                        statePopMenu.dismiss();
                    }
                });
                break;

            case R.id.complete:
                saveData();
                break;
        }
    }

    /**
     * Builds the save request from the header fields and all three tabs, then posts it as JSON.
     */
    private void saveData() {
        // viewPagerFragments is only created after the info response, so a tap on complete before
        // it arrives is refused here.
        if (viewPagerFragments == null) {
            ToastUtils.showToast(CreateDaliyCheckActivity.this, "数据未加载，无法保存");
            return;
        }
        RequestParams params = new RequestParams("http://api.dailycheck.example/DailyCheck/DailyCheckSave");
        params.setAsJsonContent(true);
        // Connect timeout of 5000 milliseconds.
        params.setConnectTimeout(5000);
        DailyCheckSavaBean dailyCheckSavaBean = new DailyCheckSavaBean();
        dailyCheckSavaBean.setUserCode(RoleJudgeTools.mUserCode);
        // An existing record sends its own CheckID; a new one sends "0".
        if (dailyCheckListBean != null) {
            dailyCheckSavaBean.setCheckID(dailyCheckListBean.getCheckID());
        } else {
            dailyCheckSavaBean.setCheckID("0");
        }

        dailyCheckSavaBean.setTitle(title.getText().toString());
        // A label that still contains ▼ is sent as the fixed text 标题 instead of the label. For
        // example, a label reading 标题▼ sends 标题.
        if (title.getText().toString().contains("▼")) {
            dailyCheckSavaBean.setTitle("标题");
        } else {
            dailyCheckSavaBean.setTitle(title.getText().toString());
        }
        // Same rule for the department: any label containing ▼ is sent as 部门.
        if (depart.getText().toString().contains("▼")) {
            dailyCheckSavaBean.setDepart("部门");
        } else {
            dailyCheckSavaBean.setDepart(depart.getText().toString());
        }

        // An empty check object stops the save with a prompt; no request is sent and the screen
        // stays open.
        if (TextUtils.isEmpty(eidtobj.getText().toString())) {
            ToastUtils.showToast(CreateDaliyCheckActivity.this, "请输入检查对象");
        } else {
            dailyCheckSavaBean.setCheckObject(eidtobj.getText().toString());
            DaliyCheckContentFragment contentfrg = (DaliyCheckContentFragment) viewPagerFragments.get(0);
            String checkCont = contentfrg.getCheckCont();
            dailyCheckSavaBean.setCheckContent(checkCont);
            DaliyCheckMethodFragment methodfrg = (DaliyCheckMethodFragment) viewPagerFragments.get(1);
            String methodCont = methodfrg.getMethodCont();
            dailyCheckSavaBean.setAnaSolve(methodCont);
            DaliyCheckBanktFragment2 bankfrg = (DaliyCheckBanktFragment2) viewPagerFragments.get(2);
            // The score tab returns its own DailyCheckSavaBean, and only its position, check name
            // and exam items are copied into the request.
            DailyCheckSavaBean bankBean = bankfrg.getbankCont();
            dailyCheckSavaBean.setPosition(bankBean.getPosition());
            dailyCheckSavaBean.setCheckName(bankBean.getCheckName());
            dailyCheckSavaBean.setExamProL(bankBean.getExamProL());
            Gson gson = new Gson();
            String json = gson.toJson(dailyCheckSavaBean);
            // The whole bean is serialised with Gson and sent as the JSON body.
            params.setBodyContent(json);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.i(this, "成功：" + result);
                    Gson gson = new Gson();
                    DayCheckBean dayCheckBean = gson.fromJson(result, DayCheckBean.class);
                    // The server's message is shown and the screen closes only when the reply
                    // parses to a non-null bean.
                    if (dayCheckBean != null) {
                        ToastUtils.showToast(CreateDaliyCheckActivity.this, dayCheckBean.getMsg());
                        finish();
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On failure the screen stays open with the entered data, so complete can be
                    // tapped again.
                    LogUtils.i(this, "失败：" + ex.getMessage());
                    ToastUtils.showToast(CreateDaliyCheckActivity.this, "保存失败");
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


    @Override
    public void onScroll(int scrollY) {
        // For any scrollY above -50 the top title is set to the same heading; at -50 or below it
        // is left unchanged.
        if (scrollY > 50) {
            topTitleTv.setText("日常工作检查");
        } else if (scrollY > -50) {
            topTitleTv.setText("日常工作检查");
        }
    }
}
