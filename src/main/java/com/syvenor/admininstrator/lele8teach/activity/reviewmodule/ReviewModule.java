/*
 * Shows a review screen. After checking the network and that the user is not an admin, it posts
 * the user code to the server and parses the reply into a ReviewBean. That reply fills three
 * pickers (school year, review status, class) and six tabbed ReviewFragment pages. The fragment
 * fields are only assigned in tabAndViewpager and its adapter, so the status and class pickers
 * depend on that load having succeeded. The chosen class and status codes live in static fields,
 * and each pick in those two pickers makes all six fragments reload page "1" with the new pair.
 * Picking a school year only changes the label.
 */
package com.syvenor.admininstrator.lele8teach.activity.reviewmodule;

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

/**
 * 审阅布局
 */
public class ReviewModule extends AppCompatActivity implements View.OnClickListener {
    /**
     * Header labels for the class and the school year; both open a drop-down picker in onClick and
     * show the current choice.
     */
    private TextView tv_plan_base_class;
    private TextView tv_plan_base_time;
    private TabLayout tab_plan_base_tab;
    private List<String> stateContents = new ArrayList<>();//状态弹出框的内容集合
    private PopMenu statePopMenu;//弹出框
    private PopupWindowAdapter stateAdapter;
    private TextView tv_review;
    private ImageView iv_plan_base_back;
    /**
     * The six pages in tab order. tabAndViewpager creates them, and the adapter's instantiateItem
     * points them at the instances the pager actually attaches, so onClick can refresh each one.
     */
    private ReviewFragment fragment1;
    private ReviewFragment fragment2;
    private ReviewFragment fragment3;
    private ReviewFragment fragment4;
    private ReviewFragment fragment5;
    private ReviewFragment fragment6;
    private ViewPager vp_plan_base_tab;
    private ReviewBean reviewBean;
    private List<String> termContents = new ArrayList<>();//学期弹出框的内容集合
    /**
     * Tab titles; the size of this list, not of the fragment list, decides how many pages the
     * adapter reports.
     */
    private List<String> viewPagerTitleDataStrings = new ArrayList<>();
    private List<String> classContents = new ArrayList<>();
    private ProgressBar mProgressbar_plan_base_load;
    /**
     * Kept from the last reply so a picker position can be turned back into a code; classContents
     * and stateContents are built from these lists in the same order, index for index.
     */
    List<ReviewBean.ClassLBean> classL;
    List<ReviewBean.ReviewStatusLBean> reviewStatusL;
    /**
     * Static, so the current class and status codes outlive this instance until onDestroy clears
     * them; after a load they start as the first class and first status of the reply.
     */
    public static String classcode;
    public static String reviewStatusCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initTopBar requests FEATURE_NO_TITLE, which Android only accepts before setContentView,
        // so this order must stay.
        initTopBar();
        setContentView(R.layout.activity_review_module);
        if (NetTools.isNetworkConnected(this)) {
            // Admins get a dialog, and the views are never wired up or loaded, so the screen stays
            // empty.
            if (RoleJudgeTools.isAdmin()) {
                DialogUtils.getInstance().showAdminDialog(this, "管理员没有此权限！");
            } else {
                //初始化控件
                initView();
                getLayoutData();

            }

        } else {
            // Without a connection nothing is requested; the user has to reopen the screen to try
            // again.
            ToastTool.Show(ReviewModule.this, "网络错误", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Posts the user code as JSON with a 5 s connect timeout and fills the pickers and tabs from
     * the reply. Errors are logged and a network error message is shown to the user.
     */
    private void getLayoutData() {
        RequestParams params = new RequestParams("http://www.kindergarten-app.example/Review/ReviewIndexInfo");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        // The JSON body carries only UserCode, taken from whichever role is logged in.
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("审阅布局用数据",result);
                //创建谷歌GSON
                Gson g = new Gson();
               reviewBean = g.fromJson(result, ReviewBean.class);
                // A reply that is null, or whose Status is not "ok" in any letter case, leaves
                // every list and label as it was, and no pager is built.
                if (reviewBean != null && "ok".equalsIgnoreCase(reviewBean.getStatus())) {
                    List<ReviewBean.YearLBean> yearL = reviewBean.getYearL();
                    termContents.clear();
                    for (int i = 0; i < yearL.size(); i++) {
                       ReviewBean.YearLBean yearLBean = yearL.get(i);
                        // Only a school year flagged IsDefault "True" (any case) is shown and
                        // offered in the term picker. If several are flagged, the label ends on
                        // the last one while the list holds all of them.
                        if ("True".equalsIgnoreCase(yearLBean.getIsDefault())) {
                            String yearName = yearLBean.getYearName();
                            tv_plan_base_time.setText(yearName+"学年");
                            termContents.add(yearName+"学年");
                        }
                    }

                    reviewStatusL = reviewBean.getReviewStatusL();
                    // The status and class lists must not be empty, because index 0 is read for
                    // the default code and label.
                    reviewStatusCode = reviewStatusL.get(0).getReviewStatusCode();
                    stateContents.clear();
                    for (int i = 0; i < reviewStatusL.size(); i++) {
                        ReviewBean.ReviewStatusLBean reviewStatusLBean = reviewStatusL.get(i);
                        String statusName = reviewStatusLBean.getStatusName();
                        stateContents.add(statusName);
                    }
                    tv_review.setText(stateContents.get(0));

                    List<ReviewBean.ReviewItemLBean> reviewItemL = reviewBean.getReviewItemL();
                    //先清空之前内容
                    viewPagerTitleDataStrings.clear();
                    // Titles take the first five items, then "半日活动" is inserted at index 1 to
                    // match the action-7 fragment in second place. Example: items A,B,C,D,E,F give
                    // A, 半日活动, B, C, D, E, which is six titles. With five or fewer items the loop
                    // never reaches i==5, no extra title is added, and the pager shows fewer tabs.
                    for (int i = 0; i < reviewItemL.size(); i++) {
                        if (i==5){
                            viewPagerTitleDataStrings.add(1,"半日活动");
                            break;
                        }
                        ReviewBean.ReviewItemLBean reviewItemLBean = reviewItemL.get(i);

                        String itemName = reviewItemLBean.getItemName();
                        viewPagerTitleDataStrings.add(itemName);
                    }
                    classL = reviewBean.getClassL();
                    classcode = classL.get(0).getClassCode();
                    classContents.clear();
                    for (int i = 0; i < classL.size(); i++) {
                        ReviewBean.ClassLBean classLBean = classL.get(i);
                        String className = classLBean.getClassName();
                        classContents.add(className);
                    }
                    tv_plan_base_class.setText(classContents.get(0));
                    //去TabLayout加载。。。
                    tabAndViewpager();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures only log and show a toast; the lists keep their old contents, and on
                // the first load no pager is built.
                Log.i("", ex.toString());
                ToastTool.Show(ReviewModule.this, "网络错误", Toast.LENGTH_SHORT);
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
     * Builds six ReviewFragment pages whose "action" argument runs 1, 7, 2, 3, 4, 5 in tab order,
     * the same numbers onClick passes to getData. It binds them through a FragmentPagerAdapter to
     * the ViewPager and TabLayout. Each call replaces the fragment list and the adapter.
     */
    private void tabAndViewpager() {
        viewPagerFragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putInt("action", 1);
        fragment1 = new ReviewFragment();
        fragment1.setArguments(bundle);
        viewPagerFragments.add(fragment1);


        Bundle bundle1 = new Bundle();
        bundle1.putInt("action", 7);
        fragment2 = new ReviewFragment();
        fragment2.setArguments(bundle1);
        viewPagerFragments.add(fragment2);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("action", 2);
        fragment3 = new ReviewFragment();
        fragment3.setArguments(bundle2);
        viewPagerFragments.add(fragment3);

        Bundle bundle3 = new Bundle();
        bundle3.putInt("action", 3);
        fragment4 = new ReviewFragment();
        fragment4.setArguments(bundle3);
        viewPagerFragments.add(fragment4);

        Bundle bundle4 = new Bundle();
        bundle4.putInt("action", 4);
        fragment5 = new ReviewFragment();
        fragment5.setArguments(bundle4);
        viewPagerFragments.add(fragment5);

        Bundle bundle5 = new Bundle();
        bundle5.putInt("action", 5);
        fragment6 = new ReviewFragment();
        fragment6.setArguments(bundle5);
        viewPagerFragments.add(fragment6);

        // getItem serves the prebuilt list, while getCount and getPageTitle come from the title
        // list, so fragments past its size are never shown.
        final FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After the activity is recreated, the FragmentManager can hand back a fragment it
                // already holds instead of calling getItem. The list slot and the six fields are
                // therefore repointed at the attached instance, or getData would reach detached
                // fragments. Reading indexes 0 to 5 relies on the list always holding six entries.
                Fragment f = (Fragment) super.instantiateItem(container, position);
                viewPagerFragments.set(position, f);
                fragment1 = (ReviewFragment) viewPagerFragments.get(0);
                fragment2 = (ReviewFragment) viewPagerFragments.get(1);
                fragment3 = (ReviewFragment) viewPagerFragments.get(2);
                fragment4 = (ReviewFragment) viewPagerFragments.get(3);
                fragment5 = (ReviewFragment) viewPagerFragments.get(4);
                fragment6 = (ReviewFragment) viewPagerFragments.get(5);
                return f;
            }

        };


        // A limit of 6 keeps every page alive once created, so all six fragments keep their views
        // when onClick refreshes them together.
        vp_plan_base_tab.setOffscreenPageLimit(6);
        vp_plan_base_tab.setAdapter(mAdapter);
        // setupWithViewPager builds the tabs from getPageTitle, so the tab text follows the title
        // list.
        tab_plan_base_tab.setupWithViewPager(vp_plan_base_tab);

        vp_plan_base_tab.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ReviewFragment currentFragment = (ReviewFragment) mAdapter.getItem(position);
                currentFragment.getTargetFragment();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Filled in tabAndViewpager; null until the first successful load.
     */
    private ArrayList<Fragment> viewPagerFragments;//存放fragment集合

    /**
     * Hides the title bar and, on Lollipop and later, paints the status bar with top_bg_color
     * before ViewUtil applies the same colour.
     */
    private void initTopBar() {
        //去除标题栏
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.top_bg_color));
        }
        ViewUtil.initTaskBarColour(this, getResources().getColor(R.color.top_bg_color));
    }

    /**
     * Binds the header views and routes the back button and the three picker labels to onClick;
     * mProgressbar_plan_base_load is only looked up here.
     */
    private void initView() {
        mProgressbar_plan_base_load = (ProgressBar) findViewById(R.id.progressbar_plan_base_load);
        iv_plan_base_back = (ImageView) findViewById(R.id.iv_plan_base_back);
        tv_plan_base_time = (TextView) findViewById(R.id.tv_plan_base_time);
        tv_plan_base_class = (TextView) findViewById(R.id.tv_plan_base_class);
        tv_review = (TextView) findViewById(R.id.tv_review);

        tab_plan_base_tab = (TabLayout) findViewById(R.id.tab_plan_base_tab);
        vp_plan_base_tab = (ViewPager) findViewById(R.id.vp_plan_base_tab);
        iv_plan_base_back.setOnClickListener(this);
        tv_plan_base_time.setOnClickListener(this);
        tv_plan_base_class.setOnClickListener(this);
        tv_review.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_plan_base_back://返回
                finish();
                break;
            case R.id.tv_review:
                // Each tap builds a fresh menu and adapter over the current list, replacing the
                // previous ones in the shared fields.
                stateAdapter = new PopupWindowAdapter(this, stateContents);
                statePopMenu = new PopMenu(this, stateContents, stateAdapter);
                if (statePopMenu != null) {
                    statePopMenu.showAsDropDown(v);
                }

                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions in stateContents line up with reviewStatusL because both come
                        // from the same loop over the reply, so the index maps straight to a code.
                        // All six pages then reload page "1" with the current class code. The
                        // fragment fields are only set after a successful load.
                        tv_review.setText(stateContents.get(position));
                        reviewStatusCode =reviewStatusL.get(position).getReviewStatusCode();
                        //填充布局

                        fragment1.getData(1,classcode,reviewStatusCode,"1");
                        fragment2.getData(7,classcode,reviewStatusCode,"1");
                        fragment3.getData(2,classcode,reviewStatusCode,"1");
                        fragment4.getData(3,classcode,reviewStatusCode,"1");
                        fragment5.getData(4,classcode,reviewStatusCode,"1");
                        fragment6.getData(5,classcode,reviewStatusCode,"1");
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
                        // Same pattern for classes: the index picks the code from classL, and
                        // every page reloads with the current status code.
                        classcode = classL.get(position).getClassCode();
                        //填充布局
                        fragment1.getData(1,classcode,reviewStatusCode,"1");
                        fragment2.getData(7,classcode,reviewStatusCode,"1");
                        fragment3.getData(2,classcode,reviewStatusCode,"1");
                        fragment4.getData(3,classcode,reviewStatusCode,"1");
                        fragment5.getData(4,classcode,reviewStatusCode,"1");
                        fragment6.getData(5,classcode,reviewStatusCode,"1");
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
                        // Choosing a school year only changes the label; no code is stored and no
                        // page reloads.
                        tv_plan_base_time.setText(termContents.get(position));
                        statePopMenu.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Resetting the static codes to empty strings means the next reader of these fields does
        // not get this screen's last selection.
        super.onDestroy();
        //清除classcode和reviewStatusCode
        classcode ="";
        reviewStatusCode = "";
    }
}
