/*
 * Builds a review screen that posts the user code to the server and fills a year label, a status
 * dropdown, a class dropdown and a row of tabs from the single JSON reply. Each tab page is one of
 * six fixed fragments. Picking a status or a class writes its code into the public statics
 * classcode and reviewStatusCode and calls getData on all six fragments with both codes. The
 * screen is built only when the network is up and the user is not an admin. onDestroy blanks both
 * statics, and the reply callback checks isDestroyed so a late reply cannot set them again.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.ReviewBean;
import com.syvenor.admininstrator.lele8teach.fragment.ReviewFragment1;
import com.syvenor.admininstrator.lele8teach.fragment.ReviewFragment2;
import com.syvenor.admininstrator.lele8teach.fragment.ReviewFragment3;
import com.syvenor.admininstrator.lele8teach.fragment.ReviewFragment4;
import com.syvenor.admininstrator.lele8teach.fragment.ReviewFragment5;
import com.syvenor.admininstrator.lele8teach.fragment.ReviewFragment6;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.utils.ViewUtil;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ReviewActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_plan_base_time;
    private TextView tv_plan_base_class;
    private TextView tv_review;
    private TabLayout tab_plan_base_tab;
    private ViewPager vp_plan_base_tab;
    private ProgressBar mProgressbar_plan_base_load;

    /**
     * These lists hold display strings for the dropdowns and the tab titles. Each one is cleared
     * and refilled from the reply. stateContents and classContents keep the same order as
     * reviewStatusL and classL, so a tapped position also finds the matching code.
     */
    private List<String> stateContents = new ArrayList<>();
    private List<String> termContents = new ArrayList<>();
    private List<String> viewPagerTitleDataStrings = new ArrayList<>();
    private List<String> classContents = new ArrayList<>();
    /**
     * Holds pages in tab order: position 0 is fragment1 and position 5 is fragment6.
     */
    private ArrayList<Fragment> viewPagerFragments;
    private PopupWindowAdapter stateAdapter;
    private PopMenu statePopMenu;
    private ImageView iv_plan_base_back;
    private ReviewBean reviewBean;
    /**
     * Runs parallel to classContents: index i holds the code for the name shown at index i.
     */
    List<ReviewBean.ClassLBean> classL;
    List<ReviewBean.ReviewStatusLBean> reviewStatusL;

    /**
     * These are the first instances. instantiateItem may swap them for fragments the
     * FragmentManager already holds, so always use these fields to reach the live pages.
     */
    private ReviewFragment1 fragment1 = new ReviewFragment1();
    private ReviewFragment2 fragment2 = new ReviewFragment2();
    private ReviewFragment3 fragment3 = new ReviewFragment3();
    private ReviewFragment4 fragment4 = new ReviewFragment4();
    private ReviewFragment5 fragment5 = new ReviewFragment5();
    private ReviewFragment6 fragment6 = new ReviewFragment6();
    /**
     * Holds the class and status codes of the current selection. They are public static, so other
     * code can read them without an instance.
     */
    public static String classcode;
    public static String reviewStatusCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Window.requestFeature throws once content has
        // been added.
        initTopBar();
        setContentView(R.layout.activity_review);
        // With no network, only a toast is shown. No view gets a listener and no request is sent.
        if (NetTools.isNetworkConnected(this)) {
            // For admins, initView never runs, so the view fields stay null and no data is loaded.
            if (RoleJudgeTools.isAdmin()) {
                DialogUtils.getInstance().showAdminDialog(this, "管理员没有此权限！");
            } else {
                initView();
                getLayoutData();
            }
        } else {
            ToastTool.Show(this, "网络错误", Toast.LENGTH_SHORT);
        }
    }


    /**
     * 获取布局初始的数据
     */
    private void getLayoutData() {
        RequestParams params = new RequestParams("http://www.appserver.example/Review/ReviewIndexInfo");
        params.setConnectTimeout(5000);
        // Sends the body parameters as a JSON object instead of form fields.
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("审阅布局用数据", result);
                // a reply after the screen is gone must not refill the statics cleared in onDestroy
                if (isDestroyed()) {
                    return;
                }

                Gson g = new Gson();
                reviewBean = g.fromJson(result, ReviewBean.class);

                // Anything other than a non-null bean with status "ok" (case ignored) leaves the
                // screen unchanged.
                if (reviewBean != null && "ok".equalsIgnoreCase(reviewBean.getStatus())) {
                    List<ReviewBean.YearLBean> yearL = reviewBean.getYearL();
                    termContents.clear();
                    for (int i = 0; i < yearL.size(); i++) {
                        ReviewBean.YearLBean yearLBean = yearL.get(i);
                        //只取默认学年
                        String isDefault = yearLBean.getIsDefault();
                        // Only years flagged default go into the term list. If two are flagged,
                        // the label shows the later one and the list holds both.
                        if ("True".equalsIgnoreCase(isDefault)) {
                            String yearName = yearLBean.getYearName();
                            tv_plan_base_time.setText(yearName + "学年");
                            termContents.add(yearName + "学年");
                        }
                    }

                    reviewStatusL = reviewBean.getReviewStatusL();
                    // The first status becomes the starting selection, and its code is stored
                    // before the names are collected.
                    reviewStatusCode = reviewStatusL.get(0).getReviewStatusCode();

                    stateContents.clear();
                    for (int i = 0; i < reviewStatusL.size(); i++) {
                        ReviewBean.ReviewStatusLBean reviewStatusLBean = reviewStatusL.get(i);
                        String statusName = reviewStatusLBean.getStatusName();
                        stateContents.add(statusName);
                    }
                    // The label shows the first status name, which matches the code stored above.
                    tv_review.setText(stateContents.get(0));
                    //tab的选项
                    List<ReviewBean.ReviewItemLBean> reviewItemL = reviewBean.getReviewItemL();

                    viewPagerTitleDataStrings.clear();
                    for (int i = 0; i < reviewItemL.size(); i++) {
                        ReviewBean.ReviewItemLBean reviewItemLBean = reviewItemL.get(i);
                        String itemName = reviewItemLBean.getItemName();
                        viewPagerTitleDataStrings.add(itemName);
                    }
                    //加载班级
                    classL = reviewBean.getClassL();
                    // The first class starts selected, in the same way as the status.
                    classcode = classL.get(0).getClassCode();
                    classContents.clear();
                    for (int i = 0; i < classL.size(); i++) {
                        ReviewBean.ClassLBean classLBean = classL.get(i);
                        String className = classLBean.getClassName();
                        classContents.add(className);
                    }
                    tv_plan_base_class.setText(classContents.get(0));
                    // Runs only after the titles are filled, because the adapter's getCount reads
                    // viewPagerTitleDataStrings.
                    tabAndViewpager();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    private void tabAndViewpager() {
        //ViewPager
        viewPagerFragments = new ArrayList<Fragment>();
        viewPagerFragments.add(fragment1);
        viewPagerFragments.add(fragment2);
        viewPagerFragments.add(fragment3);
        viewPagerFragments.add(fragment4);
        viewPagerFragments.add(fragment5);
        viewPagerFragments.add(fragment6);
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return viewPagerFragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After the activity is recreated, FragmentPagerAdapter can return a fragment the
                // FragmentManager already holds instead of calling getItem. Storing it here makes
                // the getData calls in onClick reach the fragment that is on screen.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                switch (position) {
                    case 0: fragment1 = (ReviewFragment1) fragment; break;
                    case 1: fragment2 = (ReviewFragment2) fragment; break;
                    case 2: fragment3 = (ReviewFragment3) fragment; break;
                    case 3: fragment4 = (ReviewFragment4) fragment; break;
                    case 4: fragment5 = (ReviewFragment5) fragment; break;
                    case 5: fragment6 = (ReviewFragment6) fragment; break;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                // The page count comes from the server's item names. Position i uses title i and
                // the fragment at index i.
                return viewPagerTitleDataStrings.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return viewPagerTitleDataStrings.get(position);
            }
        };
        // A limit of 6 keeps every page alive, so getData from a dropdown reaches pages the user
        // has not opened yet.
        vp_plan_base_tab.setOffscreenPageLimit(6);
        vp_plan_base_tab.setAdapter(mAdapter);
        // TabLayout takes its tabs from the adapter's getPageTitle.
        tab_plan_base_tab.setupWithViewPager(vp_plan_base_tab);
    }


    /**
     * 设置顶部导航栏的颜色
     */
    private void initTopBar() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Colouring the status bar directly needs API 21 or later, plus the flag that lets the
        // window draw the bar's background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0及以上
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.top_bg_color));
        }
        ViewUtil.initTaskBarColour(this, getResources().getColor(R.color.top_bg_color));
    }


    /**
     * 初始化布局
     */
    private void initView() {
        iv_plan_base_back = (ImageView) findViewById(R.id.iv_plan_base_back);
        tv_plan_base_time = (TextView) findViewById(R.id.tv_plan_base_time);
        tv_plan_base_class = (TextView) findViewById(R.id.tv_plan_base_class);
        tv_review = (TextView) findViewById(R.id.tv_review);
        mProgressbar_plan_base_load = (ProgressBar) findViewById(R.id.progressbar_plan_base_load);
        tab_plan_base_tab = (TabLayout) findViewById(R.id.tab_plan_base_tab);
        vp_plan_base_tab = (ViewPager) findViewById(R.id.vp_plan_base_tab);

        // All four views send taps to onClick, which chooses the action by view id.
        iv_plan_base_back.setOnClickListener(this);
        tv_plan_base_time.setOnClickListener(this);
        tv_plan_base_class.setOnClickListener(this);
        tv_review.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_plan_base_back:
                finish();
                break;
            case R.id.tv_review:
                // A new adapter and PopMenu are built on every tap. statePopMenu is shared by all
                // three dropdowns, so only the menu opened last is held here.
                stateAdapter = new PopupWindowAdapter(this, stateContents);
                statePopMenu = new PopMenu(this, stateContents, stateAdapter);
                if (statePopMenu != null) {
                    statePopMenu.showAsDropDown(v);
                }
                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // For example, with two statuses, tapping position 1 shows the second name
                        // and takes the second code from reviewStatusL.
                        tv_review.setText(stateContents.get(position));
                        reviewStatusCode = reviewStatusL.get(position).getReviewStatusCode();

                        // Each fragment reloads with the current class, the new status and the
                        // literal "1".
                        fragment1.getData(classcode, reviewStatusCode, "1");
                        fragment2.getData(classcode, reviewStatusCode, "1");
                        fragment3.getData(classcode, reviewStatusCode, "1");
                        fragment4.getData(classcode, reviewStatusCode, "1");
                        fragment5.getData(classcode, reviewStatusCode, "1");
                        fragment6.getData(classcode, reviewStatusCode, "1");

                        statePopMenu.dismiss();
                    }
                });
                break;
            case R.id.tv_plan_base_class:
                stateAdapter = new PopupWindowAdapter(this, classContents);
                statePopMenu = new PopMenu(this, classContents, stateAdapter);
                if (statePopMenu != null) {
                    statePopMenu.showAsDropDown(v);
                }
                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_plan_base_class.setText(classContents.get(position));
                        // The code comes from classL at the tapped index, which matches
                        // classContents.
                        classcode = classL.get(position).getClassCode();

                        // All six pages reload with the new class and the status that is already
                        // selected.
                        fragment1.getData(classcode, reviewStatusCode, "1");
                        fragment2.getData(classcode, reviewStatusCode, "1");
                        fragment3.getData(classcode, reviewStatusCode, "1");
                        fragment4.getData(classcode, reviewStatusCode, "1");
                        fragment5.getData(classcode, reviewStatusCode, "1");
                        fragment6.getData(classcode, reviewStatusCode, "1");

                        statePopMenu.dismiss();
                    }
                });
                break;
            case R.id.tv_plan_base_time:
                stateAdapter = new PopupWindowAdapter(this, termContents);
                statePopMenu = new PopMenu(this, termContents, stateAdapter);
                if (statePopMenu != null) {
                    statePopMenu.showAsDropDown(v);
                }
                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Choosing a term only changes the label: no code is stored and no
                        // fragment reloads.
                        tv_plan_base_time.setText(termContents.get(position));
                        statePopMenu.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Blanking the statics stops a later instance, or any reader of them, from seeing this
        // screen's selection.
        classcode = "";
        reviewStatusCode = "";
    }
}
