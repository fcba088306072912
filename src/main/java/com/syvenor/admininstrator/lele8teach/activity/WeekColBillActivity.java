/*
 * Shows and edits one week summary: it fetches the term's weeks, picks the week named by the
 * 1-based "weekNumber" extra, and turns that week's days plus a trailing 周小结 entry into tabs. It
 * then fetches the summary items for the ID carried in the intent action and gives each tab a
 * CreateTabFragment or a NoDataFragment. Saving reads teacher names and item texts back out of
 * each day fragment's views, pairs them with IDs kept in the fragment's item list, and posts the
 * result as JSON. mTabData, viewPagerFragments, wPlanGetModelBean and the static
 * NoDataFragment.string are shared by these steps, so a save depends on both loads having
 * finished.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.New_weekcoll_termbean;
import com.syvenor.admininstrator.lele8teach.bean.SavaWeekColBean2;
import com.syvenor.admininstrator.lele8teach.bean.WPlanGetModelNewBean;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.fragment.NoDataFragment;
import com.syvenor.admininstrator.lele8teach.tools.FileUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.utils.ScreenShotUtils;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 周汇总 详情
 */
@SuppressLint("ValidFragment")
public class WeekColBillActivity extends FragmentActivity implements View.OnClickListener {
    private ImageView mIv_plan_base_back;
    private TextView mTv_plan_base_title;
    private TextView mTv_plan_base_create;
    private ProgressBar mProgressbar_plan_base_load;
    private MyScrollView mScroll_plan_base;
    private TextView mTv_plan_base_title2;
    /**
     * 选择班级
     */
    private TextView mTv_plan_base_class;
    /**
     * 选择时间
     */
    private TextView mTv_plan_base_time;
    private MyListView mListView_plan_base_content;
    private TextView mTv_plan_base_ok;
    /**
     * The tabs are bound to the pager through setupWithViewPager, so their titles come from the
     * adapter's getPageTitle, which returns the entries of mTabData.
     */
    private TabLayout mTab_plan_base_tab;
    private ViewPager mVp_plan_base_tab;

    /**
     * Drop-down of class names built by setDataForMenu; onClick checks it for null before showing
     * it.
     */
    private PopMenu classPopMenu;
    /**
     * onClick only shows this menu when it is non-null.
     */
    private PopMenu mTermPopMenu;
    /**
     * Tab titles: the chosen week's day strings followed by 周小结. setTermForMenu fills it, and the
     * adapter, initWeekModel and submitData read it, so its order defines every tab position.
     */
    private ArrayList<String> mTabData;
    private ArrayList<String> mViewPagerData;
    private FragmentStatePagerAdapter mAdapter;
    /**
     * Parsed response of the summary-item request; submitData walks its day list by index, so this
     * must be set before a save.
     */
    private WPlanGetModelNewBean wPlanGetModelBean;
    /**
     * One fragment per tab, in mTabData order; getBean looks up a tab's fragment here by index and
     * casts it to CreateTabFragment.
     */
    private ArrayList<Fragment> viewPagerFragments;
    private String mTermName;
    private String mWeekCode;
    /**
     * Summary ID taken from the launching intent's action string; it is sent as WeekSumID both
     * when loading items and when saving.
     */
    private String mWPlanMainID;
    /**
     * Code of the selected class: the first class by default, then whichever entry is picked in
     * the class menu.
     */
    private String mClassCode;
    private String mClassName;

    /**
     * Root view that takes focus when the pager starts a drag, so no EditText inside a page keeps
     * focus while pages move.
     */
    private View activity_plan_base;
    /**
     * 1-based week number from the intent extra; setTermForMenu subtracts one to index the week
     * list, so "3" selects the third week.
     */
    private String weekNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_col_bill);
        Intent intent = getIntent();
        // The summary ID arrives as the intent's action string, not as an extra.
        mWPlanMainID = intent.getAction();
        weekNumber = getIntent().getStringExtra("weekNumber");
        initView();
        initData();
        initListener();

        client = new GoogleApiClient.Builder(this)
                .addApi(AppIndex.API).build();
    }

    private void initView() {
        getViewID();
        mTv_plan_base_title2.setText("周汇总");
        mListView_plan_base_content.setVisibility(View.VISIBLE);
        mTab_plan_base_tab.setVisibility(View.VISIBLE);
        mVp_plan_base_tab.setVisibility(View.VISIBLE);
        // Keeps pages within seven positions of the current one alive. With eight tabs or fewer
        // (seven days plus 周小结), every page is within seven positions of any other, so each
        // fragment's view stays created, and getBean reads those views directly during a save.
        mVp_plan_base_tab.setOffscreenPageLimit(7);
        // Only users whose RoleJudgeTools.mIsPost flag is set see the button that captures the
        // screen for editing.
        if (RoleJudgeTools.mIsPost) {
            mTv_plan_base_create.setVisibility(View.VISIBLE);
        }
        mTv_plan_base_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the current screen, saves it as a PNG named with the current
                // millisecond timestamp, and opens the image editor on that file, using the same
                // path for input and output and passing 9 as the request code.
                Bitmap bitmap = ScreenShotUtils.takeScreenShot(WeekColBillActivity.this);
                String save_path = FileUtils.saveBitmap("lele8Tag" + System.currentTimeMillis() + ".png", bitmap);
                EditImageActivity.start(WeekColBillActivity.this, save_path, save_path, 9);

            }
        });

    }

    private void getViewID() {
        mIv_plan_base_back = (ImageView) findViewById(R.id.iv_plan_base_back);
        mTv_plan_base_title = (TextView) findViewById(R.id.tv_plan_base_title);
        mTv_plan_base_create = (TextView) findViewById(R.id.tv_plan_base_create);
        mProgressbar_plan_base_load = (ProgressBar) findViewById(R.id.progressbar_plan_base_load);
        mScroll_plan_base = (MyScrollView) findViewById(R.id.scroll_plan_base);
        mTv_plan_base_title2 = (TextView) findViewById(R.id.tv_plan_base_title2);
        mTv_plan_base_class = (TextView) findViewById(R.id.tv_plan_base_class);
        mTv_plan_base_time = (TextView) findViewById(R.id.tv_plan_base_time);
        mListView_plan_base_content = (MyListView) findViewById(R.id.ListView_plan_base_content);
        mTv_plan_base_ok = (TextView) findViewById(R.id.tv_plan_base_ok);
        mTab_plan_base_tab = (TabLayout) findViewById(R.id.tab_plan_base_tab);
        mVp_plan_base_tab = (ViewPager) findViewById(R.id.vp_plan_base_tab);

        activity_plan_base = findViewById(R.id.activity_plan_base);

    }

    /**
     * Both requests start here without waiting for each other. setTermForMenu issues initWeekModel
     * again once the week list arrives, so an item response that lands after mTabData is filled
     * rebuilds the tabs with real day titles.
     */
    private void initData() {
        mTabData = new ArrayList<>();
        mViewPagerData = new ArrayList<>();
        getWeekBean();
        // The class list comes from the static WeeekCollect_Activity.classEntitys. A null or empty
        // list gives a single 暂无内容 entry and a label that cannot be clicked.
        setDataForMenu(WeeekCollect_Activity.classEntitys, mTv_plan_base_class);
        // 获取周汇总的各项内容
        initWeekModel();

    }

    /**
     * @description :获取学期的周列表
     */
    private void getWeekBean() {
        // Posts the user code in a JSON request with a nine-second connect timeout.
        RequestParams params = new RequestParams("http://api.school-portal.example/WeekSummary/WeekSummaryGetWeek");
        params.setConnectTimeout(9000);
        params.setAsJsonContent(true);
        params.addParameter("UserCode", RoleJudgeTools.mUserCode);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                System.out.print(result);

                // Each week in the response becomes a WeekBean whose display name is the term
                // name, 第, the week number and 周; for example, term name T and week number 3 give
                // T第3周.
                new_weekcoll_termbean = new Gson().fromJson(result, New_weekcoll_termbean.class);
                List<New_weekcoll_termbean.WeekDateBean> weekDate = new_weekcoll_termbean.getWeekDate();
                for (New_weekcoll_termbean.WeekDateBean listBean : weekDate) {
                    WeekBean weekBean = new WeekBean();
                    weekBean.termName = new_weekcoll_termbean.getTermName();
                    weekBean.weekCode = listBean.getWeekCode();
                    weekBean.weekName = new_weekcoll_termbean.getTermName() + "第" + listBean.getWeekNumber() + "周";
                    weekBean.DayList = listBean.getDayList();
                    // weekBeens is appended to here and not cleared. setTermForMenu indexes it by
                    // weekNumber, so its order must match the response's week order.
                    weekBeens.add(weekBean);
                }
                // 滑动至初始位置
                mScroll_plan_base.scrollTo(0, 0);
                //显示标题为空
                mTv_plan_base_title.setText("");
                // Selects the requested week, rebuilds mTabData and triggers the item request
                // again.
                setTermForMenu(weekBeens, mTv_plan_base_time);
                // The adapter exists only if an item response has already arrived. Because
                // getItemPosition returns POSITION_NONE, this notification makes the pager rebuild
                // every page.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure is only printed; the week label and the tabs stay as they were.
                System.out.print(ex.getMessage());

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
     * Weeks of the current term in response order; index weekNumber − 1 is the one shown.
     */
    private ArrayList<WeekBean> weekBeens = new ArrayList<>();

    private New_weekcoll_termbean new_weekcoll_termbean;

    /**
     * @description :获取周汇总的各项内容
     */
    private void initWeekModel() {
        // Uses a five-second connect timeout and sends UserCode and WeekSumID as body parameters
        // of a JSON request.
        RequestParams params = new RequestParams("http://api.school-portal.example/WeekSummary/WeekSumItem");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("WeekSumID", mWPlanMainID);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtils.i("默认模板信息请求成功 : ", result);
                // Response text containing 是否正确 is treated as a template error, and the save
                // button then only shows a toast. Otherwise the button routes to onClick, which
                // saves.
                if (result.contains("是否正确")) {
                    mTv_plan_base_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(getApplicationContext(), "此幼儿园默认模板设置不正确", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    mTv_plan_base_ok.setOnClickListener(WeekColBillActivity.this);
                }

                // One slot per weekday. A slot stays null when the response has no day for it, and
                // that day's tab then gets a NoDataFragment.
                WPlanGetModelNewBean.DayMsgBean dayMsgBeenMONDAY = null;
                WPlanGetModelNewBean.DayMsgBean dayMsgBeenTUESDAY = null;
                WPlanGetModelNewBean.DayMsgBean dayMsgBeenWEDNESDAY = null;
                WPlanGetModelNewBean.DayMsgBean dayMsgBeenTHURSDAY = null;
                WPlanGetModelNewBean.DayMsgBean dayMsgBeenFRIDAY = null;
                WPlanGetModelNewBean.DayMsgBean dayMsgBeenSATURDAY = null;
                WPlanGetModelNewBean.DayMsgBean dayMsgBeenSUNDAY = null;

                wPlanGetModelBean = new Gson().fromJson(result, WPlanGetModelNewBean.class);
                // The weekly summary text goes into the static NoDataFragment.string, which
                // submitData later sends as WeekSum.
                if (wPlanGetModelBean.getWeekSum() != null) {
                    NoDataFragment.string = wPlanGetModelBean.getWeekSum();
                }
                int size = wPlanGetModelBean.getDayMsg().size();
                // Each response day is classified by whether its first DayList entry contains a
                // weekday name such as 周三. A later day with the same weekday replaces the earlier
                // slot. Only the two teacher names and the item list are carried over.
                for (int i = 0; i < size; i++) {
                    WPlanGetModelNewBean.DayMsgBean dayMsgBean = wPlanGetModelBean.getDayMsg().get(i);
                    List<String> dayList = dayMsgBean.getDayList();
                    String day = dayList.get(0);
                    if (day.contains("周一")) {
                        dayMsgBeenMONDAY = new WPlanGetModelNewBean.DayMsgBean();
                        dayMsgBeenMONDAY.setAM_TeacherName(dayMsgBean.getAM_TeacherName());
                        dayMsgBeenMONDAY.setPM_TeacherName(dayMsgBean.getPM_TeacherName());
                        dayMsgBeenMONDAY.setItemList(dayMsgBean.getItemList());
                    } else if (day.contains("周二")) {
                        dayMsgBeenTUESDAY = new WPlanGetModelNewBean.DayMsgBean();
                        dayMsgBeenTUESDAY.setAM_TeacherName(dayMsgBean.getAM_TeacherName());
                        dayMsgBeenTUESDAY.setPM_TeacherName(dayMsgBean.getPM_TeacherName());
                        dayMsgBeenTUESDAY.setItemList(dayMsgBean.getItemList());
                    } else if (day.contains("周三")) {
                        dayMsgBeenWEDNESDAY = new WPlanGetModelNewBean.DayMsgBean();
                        dayMsgBeenWEDNESDAY.setAM_TeacherName(dayMsgBean.getAM_TeacherName());
                        dayMsgBeenWEDNESDAY.setPM_TeacherName(dayMsgBean.getPM_TeacherName());
                        dayMsgBeenWEDNESDAY.setItemList(dayMsgBean.getItemList());
                    } else if (day.contains("周四")) {
                        dayMsgBeenTHURSDAY = new WPlanGetModelNewBean.DayMsgBean();
                        dayMsgBeenTHURSDAY.setAM_TeacherName(dayMsgBean.getAM_TeacherName());
                        dayMsgBeenTHURSDAY.setPM_TeacherName(dayMsgBean.getPM_TeacherName());
                        dayMsgBeenTHURSDAY.setItemList(dayMsgBean.getItemList());
                    } else if (day.contains("周五")) {
                        dayMsgBeenFRIDAY = new WPlanGetModelNewBean.DayMsgBean();
                        dayMsgBeenFRIDAY.setAM_TeacherName(dayMsgBean.getAM_TeacherName());
                        dayMsgBeenFRIDAY.setPM_TeacherName(dayMsgBean.getPM_TeacherName());
                        dayMsgBeenFRIDAY.setItemList(dayMsgBean.getItemList());
                    } else if (day.contains("周六")) {
                        dayMsgBeenSATURDAY = new WPlanGetModelNewBean.DayMsgBean();
                        dayMsgBeenSATURDAY.setAM_TeacherName(dayMsgBean.getAM_TeacherName());
                        dayMsgBeenSATURDAY.setPM_TeacherName(dayMsgBean.getPM_TeacherName());
                        dayMsgBeenSATURDAY.setItemList(dayMsgBean.getItemList());
                    } else if (day.contains("周日")) {
                        dayMsgBeenSUNDAY = new WPlanGetModelNewBean.DayMsgBean();
                        dayMsgBeenSUNDAY.setAM_TeacherName(dayMsgBean.getAM_TeacherName());
                        dayMsgBeenSUNDAY.setPM_TeacherName(dayMsgBean.getPM_TeacherName());
                        dayMsgBeenSUNDAY.setItemList(dayMsgBean.getItemList());
                    }
                }

                viewPagerFragments = new ArrayList<Fragment>();
                viewPagerFragments.clear();
                // Tabs are matched by weekday text as well, so tab order follows mTabData, not the
                // response order. 周小结 and any day without a filled slot get a NoDataFragment built
                // with the tab's text.
                for (int i = 0; i < mTabData.size(); i++) {
                    if (mTabData.get(i).contains("周一") && dayMsgBeenMONDAY != null) {
                        viewPagerFragments.add(new CreateTabFragment(WeekColBillActivity.this, dayMsgBeenMONDAY));
                    } else if (mTabData.get(i).contains("周二") && dayMsgBeenTUESDAY != null) {
                        viewPagerFragments.add(new CreateTabFragment(WeekColBillActivity.this, dayMsgBeenTUESDAY));
                    } else if (mTabData.get(i).contains("周三") && dayMsgBeenWEDNESDAY != null) {
                        viewPagerFragments.add(new CreateTabFragment(WeekColBillActivity.this, dayMsgBeenWEDNESDAY));
                    } else if (mTabData.get(i).contains("周四") && dayMsgBeenTHURSDAY != null) {
                        viewPagerFragments.add(new CreateTabFragment(WeekColBillActivity.this, dayMsgBeenTHURSDAY));
                    } else if (mTabData.get(i).contains("周五") && dayMsgBeenFRIDAY != null) {
                        viewPagerFragments.add(new CreateTabFragment(WeekColBillActivity.this, dayMsgBeenFRIDAY));
                    } else if (mTabData.get(i).contains("周六") && dayMsgBeenSATURDAY != null) {
                        viewPagerFragments.add(new CreateTabFragment(WeekColBillActivity.this, dayMsgBeenSATURDAY));
                    } else if (mTabData.get(i).contains("周日") && dayMsgBeenSUNDAY != null) {
                        viewPagerFragments.add(new CreateTabFragment(WeekColBillActivity.this, dayMsgBeenSUNDAY));
                    } else {
                        viewPagerFragments.add(new NoDataFragment(mTabData.get(i)));
                    }
                }
                mAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return viewPagerFragments != null && viewPagerFragments.size() > 0 ? (viewPagerFragments.size() > position ? viewPagerFragments.get(position) : new NoDataFragment(mTabData.get(position))) : new NoDataFragment(mTabData.get(position));
                    }

                    @Override
                    public int getCount() {
                        return mTabData.size();
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return mTabData.get(position);
                    }

                    // Returning POSITION_NONE makes notifyDataSetChanged in the week callback
                    // recreate every page instead of keeping the old ones.
                    @Override
                    public int getItemPosition(Object object) {
                        // 屏蔽viewpager自带状态
                        return POSITION_NONE;
                    }
                };
                mTab_plan_base_tab.setupWithViewPager(mVp_plan_base_tab);
                mVp_plan_base_tab.setAdapter(mAdapter);
                // The second setupWithViewPager call comes after the adapter is set, so the tabs
                // are populated from getPageTitle.
                mTab_plan_base_tab.setupWithViewPager(mVp_plan_base_tab);
                // A finished load hides both the progress bar and the save button.
                mProgressbar_plan_base_load.setVisibility(View.GONE);
                mTv_plan_base_ok.setVisibility(View.GONE);
                // 滑动至初始位置
                mScroll_plan_base.scrollTo(0, 0);
                //显示标题为空
                mTv_plan_base_title.setText("");

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed item load hides the progress bar and reports a network problem; the
                // tabs keep whatever they showed before.
                mProgressbar_plan_base_load.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void initListener() {
        mScroll_plan_base.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The title shows 周汇总 once the scroll passes 50 and is cleared between −50 and 50;
                // at −50 or below it is left unchanged. For example, a scroll of 80 shows the
                // title and a scroll of 20 clears it.
                if (scrollY > 50) {
                    mTv_plan_base_title.setText("周汇总");
                } else if (scrollY > -50) {
                    mTv_plan_base_title.setText("");
                }
            }
        });
        mIv_plan_base_back.setOnClickListener(this);
        mTv_plan_base_class.setOnClickListener(this);
        mTv_plan_base_time.setOnClickListener(this);
        mVp_plan_base_tab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // Focus is moved to the root layout only while a drag is in progress; the idle
                    // and settling states do nothing.
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        //把 输入焦点给非输入框
                        activity_plan_base.requestFocus();
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        // One handler serves the back icon, the class label, the week label and, when the template
        // check passed, the save button.
        switch (v.getId()) {
            case R.id.iv_plan_base_back:
                // Back hands a confirmation prompt to YDiaLogUtils.dialog2 instead of calling
                // finish itself.
                YDiaLogUtils.dialog2(WeekColBillActivity.this, "放弃内容直接退出?");
                break;
            case R.id.tv_plan_base_class:
                // The class menu only opens once setDataForMenu has built it.
                if (classPopMenu != null) {
                    classPopMenu.showAsDropDown(v);
                }
                break;
            case R.id.tv_plan_base_time:
                if (mTermPopMenu != null) {
                    mTermPopMenu.showAsDropDown(v);
                }
                break;
            case R.id.tv_plan_base_ok:
                // Saving sends mWPlanMainID as the summary ID.
                submitData("");
                break;
        }
    }

    private void submitData(final String WPlanMainID) {
        // Builds the save bean from the current UI and posts it. For each index i that is both a
        // tab and a response day, the first loop takes that day's first DayList string, finds the
        // last tab whose title contains its weekday characters, and records the string with the
        // tab index appended. The second loop splits each record back up and has getBean read the
        // fragment at that tab.
        SavaWeekColBean2 savaWeekColBean2 = new SavaWeekColBean2();
        savaWeekColBean2.setUserCode(RoleJudgeTools.mUserCode);
        savaWeekColBean2.setWeekSumID(mWPlanMainID);
        // WeekSum comes from the static NoDataFragment.string, which setTermForMenu resets to
        // empty and the item response fills.
        String string = NoDataFragment.string;
        savaWeekColBean2.setWeekSum(string);

        List<SavaWeekColBean2.DayMsgBean> DayMsg = new ArrayList<>();
        List<SavaWeekColBean2.DayMsgBean.ItemListBean> ItemList = new ArrayList<>();
        //存放每一天的日期及其tab序号
        List<Map<String, String>> list = new ArrayList<>();
        int size = mTabData.size();
        for (int i = 0; i < size; i++) {
            WPlanGetModelNewBean.DayMsgBean dayMsgBean = null;
            // Index i is used against both lists, so only the first min(tab count, response day
            // count) days are considered.
            if (i < wPlanGetModelBean.getDayMsg().size()) {
                dayMsgBean = wPlanGetModelBean.getDayMsg().get(i);
            }
            if (dayMsgBean != null) {
                List<String> dayList = dayMsgBean.getDayList();
                String s = dayList.get(0);
                Map<String, String> hashMap = new HashMap<>();
                int tabIndex = i;
                for (int k = 0; k < size; k++) {
                    // Characters 11 and 12 of the day string are expected to be the weekday, as in
                    // a ten-character date, one separator and then 周三. The last matching tab wins,
                    // and the index falls back to i when no tab matches.
                    if (mTabData.get(k).contains(s.substring(11, 13))) {
                        tabIndex = k;
                    }
                }
                // The day string and tab index are packed into one value. A 13-character day
                // string followed by tab 4 becomes that string plus "4", which the next loop
                // splits at position 13.
                hashMap.put("tabIndex", s + tabIndex);
                list.add(hashMap);
            }
        }
        for (int j = 0; j < list.size(); j++) {
            //判断要添加内容的周几
            Map<String, String> map = list.get(j);
            String s = map.get("tabIndex");
            // Characters 0–9 give the date sent back in DayList, 11–12 give the weekday, and
            // everything from 13 on gives the tab index, so two-digit indexes such as 10 still
            // parse.
            String substring = s.substring(11, 13);
            int tabIndex = Integer.parseInt(s.substring(13));
            String time = s.substring(0, 10);
            //获取fragment中的UI资源
            if ("周一".equalsIgnoreCase(substring)) {
                getBean(DayMsg, ItemList, tabIndex, time);
            } else if ("周二".equalsIgnoreCase(substring)) {
                getBean(DayMsg, ItemList, tabIndex, time);
            } else if ("周三".equalsIgnoreCase(substring)) {
                getBean(DayMsg, ItemList, tabIndex, time);
            } else if ("周四".equalsIgnoreCase(substring)) {
                getBean(DayMsg, ItemList, tabIndex, time);
            } else if ("周五".equalsIgnoreCase(substring)) {
                getBean(DayMsg, ItemList, tabIndex, time);
            } else if ("周六".equalsIgnoreCase(substring)) {
                getBean(DayMsg, ItemList, tabIndex, time);
            } else if ("周日".equalsIgnoreCase(substring)) {
                getBean(DayMsg, ItemList, tabIndex, time);
            }
        }
        // DayMsg holds one entry per getBean call, in the order of the response days.
        savaWeekColBean2.setDayMsg(DayMsg);

        //将bean解析成json
        String data = new Gson().toJson(savaWeekColBean2);
        //设置请求参数
        RequestParams params = new RequestParams("http://api.school-portal.example/WeekSummary/WeekSumEditSave");
        // The whole bean is serialized with Gson and sent as the JSON body, with a five-second
        // connect timeout.
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.setBodyContent(data);
        LogUtils.i("保存周计划请求的参数", data);
        //请求服务器
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("WPlan/AddBill 设置周计划请求成功 : ", result);
                // Success is judged by the response containing "ok" anywhere; the activity then
                // closes. Any other text keeps the screen open with a failure toast.
                if (result.contains("ok")) {
                    Toast.makeText(WeekColBillActivity.this.getApplicationContext(), "保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(WeekColBillActivity.this.getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error leaves the screen open so the edits are not lost.
                LogUtils.i("WPlan/AddBill 设置周计划请求失败 : ", ex.getMessage());
                Toast.makeText(WeekColBillActivity.this.getApplicationContext(), "保存失败，请检查网络", Toast.LENGTH_SHORT).show();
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
     * 从指定tab的fragment中读取当天的内容并加入DayMsg
     */
    private void getBean(List<SavaWeekColBean2.DayMsgBean> DayMsg, List<SavaWeekColBean2.DayMsgBean.ItemListBean> ItemList, int tabIndex, String time) {
        // Reads one day straight from the views of the fragment at tabIndex: the teacher labels,
        // plus each row's name and content. Rows are fresh views built by the adapter from the
        // fragment's arrayList, which the TextWatcher keeps in step with edits. IDs, codes and
        // tags come from the same list by row index. The fragment must be a CreateTabFragment
        // whose view exists.
        ItemList = new ArrayList<>();
        Fragment fragment = viewPagerFragments.get(tabIndex);

        TextView amteacher = (TextView) fragment.getView().findViewById(R.id.amteacher);
        TextView pmteacher = (TextView) fragment.getView().findViewById(R.id.pmteacher);
        ListView listview = (ListView) fragment.getView().findViewById(R.id.lv_create_tab_fragment_layout);
        int count = listview.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            LinearLayout linearlay = (LinearLayout) listview.getAdapter().getView(i, null, null);
            // Expects each row to be a LinearLayout whose first child is a LinearLayout holding
            // the name TextView, and whose third child is the content EditText.
            LinearLayout childAt = (LinearLayout) linearlay.getChildAt(0);
            TextView childAt1 = (TextView) childAt.getChildAt(0);
            EditText childAt2 = (EditText) linearlay.getChildAt(2);

            SavaWeekColBean2.DayMsgBean.ItemListBean itemListBean = new SavaWeekColBean2.DayMsgBean.ItemListBean();
            // IsAM is set to "1" on every item of the day when the AM teacher label has text;
            // otherwise it is left unset.
            if (!TextUtils.isEmpty(amteacher.getText().toString())) {
                itemListBean.setIsAM("1");
            }
            itemListBean.setItemName(childAt1.getText().toString());
            itemListBean.setItemContent(childAt2.getText().toString());
            CreateTabFragment yearMonthFragment = (CreateTabFragment) viewPagerFragments.get(tabIndex);
            List<WPlanGetModelNewBean.DayMsgBean.ItemListBean> getlist = yearMonthFragment.getlist();
            itemListBean.setWeekSumDayMsgItemID(getlist.get(i).getWeekSumDayMsgItemID());
            itemListBean.setAL_SubID(getlist.get(i).getAL_SubID());
            itemListBean.setItemCode(getlist.get(i).getItemCode());
            itemListBean.setTag(getlist.get(i).getTag());

            ItemList.add(itemListBean);

        }
        SavaWeekColBean2.DayMsgBean dayMsgBean = new SavaWeekColBean2.DayMsgBean();
        dayMsgBean.setItemList(ItemList);
        // Teacher names are taken from the labels as shown, so an empty label sends an empty
        // string.
        dayMsgBean.setAM_TeacherName(amteacher.getText().toString());
        dayMsgBean.setPM_TeacherName(pmteacher.getText().toString());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        List<String> list1 = new ArrayList<>();
        // DayList carries only the date part cut from the day string.
        list1.add(time);
        dayMsgBean.setDayList(list1);
        DayMsg.add(dayMsgBean);
    }

    /**
     * 为下拉列表设置数据
     */
    public void setDataForMenu(ArrayList<ClassEntity> classEntitys, TextView tv) {
        // Fills the class drop-down and selects the first class. Picking an entry updates the
        // label and mClassCode, while mClassName keeps the first class's name.
        ArrayList<String> cc = new ArrayList<>();
        if (classEntitys != null && classEntitys.size() > 0) {
            tv.setClickable(true);
            for (int i = 0; i < classEntitys.size(); i++) {
                cc.add(classEntitys.get(i).getClassName());
            }
            tv.setText(classEntitys.get(0).getClassName());//默认选择第一项
            //设置班级角标为第0个
            mClassCode = classEntitys.get(0).getClassCode();
            mClassName = classEntitys.get(0).getClassName();
        } else {
            cc.add("暂无内容");
            tv.setClickable(false);
        }
        // 设置适配器-弹出框数据
        PopupWindowAdapter classAdapter = new PopupWindowAdapter(this, cc);
        // 2、加载视图
        classPopMenu = new PopMenu(this, cc, classAdapter);
        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv.setText(cc.get(position));// 设置显示内容
                assert classEntitys != null;
                // The chosen position indexes classEntitys directly, so the menu order must match
                // the list order.
                mClassCode = classEntitys.get(position).getClassCode();
                classPopMenu.dismiss(); // 隐藏弹出框

            }
        });
    }

    /**
     * 为下拉列表设置数据
     */
    public void setTermForMenu(ArrayList<WeekBean> weeks, TextView tv) {
        // Picks the week at weekNumber − 1 (weekNumber "1" gives the first week), shows its name,
        // resets the shared summary text, rebuilds mTabData as that week's days plus 周小结, and
        // requests the items again so the tabs match. weekNumber must parse as an integer from 1
        // to weeks.size().
        ArrayList<String> cc = new ArrayList<>();
        if (weeks != null && weeks.size() > 0) {
            tv.setClickable(true);
            cc.add(weeks.get(Integer.parseInt(weekNumber) - 1).weekName);
            tv.setText(weeks.get(Integer.parseInt(weekNumber) - 1).weekName);// 选择传入的周
            mTermName = weeks.get(Integer.parseInt(weekNumber) - 1).termName;
            mWeekCode = weeks.get(Integer.parseInt(weekNumber) - 1).weekCode;
            //清空原有数据
            NoDataFragment.string = "";
            mTabData.clear();
            List<String> dayList = weeks.get(Integer.parseInt(weekNumber) - 1).DayList;
            mTabData.addAll(dayList);
            // 周小结 is always the last tab, and it matches no weekday, so it gets a NoDataFragment.
            mTabData.add("周小结");
            initWeekModel();
        } else {
            cc.add("暂无内容");
            tv.setClickable(false);
        }

    }

    /**
     * 周信息
     */
    private class WeekBean {
        /**
         * termName and weekCode come from the response, weekName is the display text, and DayList
         * becomes the tab titles.
         */
        String termName;
        String weekCode;
        String weekName;
        //这一周下面，有哪些天
        List<String> DayList;
    }

    /**
     * @description :日期的Fragment
     */
    public static class CreateTabFragment extends Fragment {

        /**
         * The day's items: rows are filled from this list, edits are written back into it, and
         * getBean reads IDs, codes and tags from it by row index.
         */
        private List<WPlanGetModelNewBean.DayMsgBean.ItemListBean> arrayList;

        public List<WPlanGetModelNewBean.DayMsgBean.ItemListBean> getlist() {
            return arrayList;
        }

        private View rootView;
        private WPlanGetModelNewBean.DayMsgBean dayMsgBean;
        public View view;
        private Context context;

        //构造函数
        public CreateTabFragment(Context context, WPlanGetModelNewBean.DayMsgBean dayMsgBeen) {
            // Takes the context and day data directly in its constructor rather than through an
            // arguments bundle.
            arrayList = dayMsgBeen.getItemList();
            this.dayMsgBean = dayMsgBeen;
            this.context = context;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The view is inflated once in onCreate, and onCreateView returns that same instance,
            // so the layout and its list adapter exist before the fragment is attached to a
            // container.
            rootView = View.inflate(context, getLayoutId(), null);
            initView(rootView);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return rootView;
        }

        public void initView(View rootView) {
            this.view = rootView;
            initViews(rootView);
        }

        public int getLayoutId() {
            return R.layout.create_tab_fragment_layout_new;
        }

        private void initViews(View mView) {
            TextView amteacher = (TextView) mView.findViewById(R.id.amteacher);
            TextView pmteacher = (TextView) mView.findViewById(R.id.pmteacher);

            // Teacher labels start from the response. getBean later reads them back and uses the
            // AM label to decide each item's IsAM flag.
            amteacher.setText(this.dayMsgBean.getAM_TeacherName());
            pmteacher.setText(this.dayMsgBean.getPM_TeacherName());

            ListView lv_create_tab_fragment_layout = (ListView) mView.findViewById(R.id.lv_create_tab_fragment_layout);
            BaseAdapter mFragmentListViewAdapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    // A null item list gives an empty list view instead of failing.
                    return arrayList == null ? 0 : arrayList.size();
                }

                @Override
                public Object getItem(int position) {
                    return null;
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(final int position, View convertView, ViewGroup parent) {
                    // Inflates a new row on every call and ignores convertView, so getBean can
                    // call getView(i, null, null) to get a detached copy filled from arrayList.
                    View view = View.inflate(getActivity(), R.layout.week_paln_details_item_new, null);
                    TextView name = (TextView) view.findViewById(R.id.tv_week_plan_name);
                    name.setText(arrayList.get(position).getItemName());
                    final EditText content = (EditText) view.findViewById(R.id.et_week_plan_content);
                    content.setText(arrayList.get(position).getItemContent());
                    content.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (v.getId() == R.id.et_week_plan_content) {
                                // When the text runs past five lines, the parent is asked not to
                                // intercept touches until the finger lifts, so the field scrolls
                                // its own text instead of the page. Returning false still lets the
                                // EditText handle the event.
                                if (content.getLineCount() > 5) {
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                    switch (event.getAction()) {
                                        case MotionEvent.ACTION_UP:
                                            v.getParent().requestDisallowInterceptTouchEvent(false);
                                            break;
                                    }
                                }
                            }
                            return false;
                        }
                    });
                    //保存内容
                    content.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Writes every edit back to the item at this row, which is where
                            // getBean reads the content from.
                            arrayList.get(position).setItemContent(s.toString());
                        }
                    });
                    // Text is set again after the watcher is attached, which passes the same
                    // content back through afterTextChanged.
                    if (arrayList.get(position) != null) {
                        content.setText(arrayList.get(position).getItemContent());
                    }
                    return view;
                }
            };
            lv_create_tab_fragment_layout.setAdapter(mFragmentListViewAdapter);
        }

    }

    /**
     * GoogleApiClient 是 Google Play 服务的入口。
     * 请注意，我们必须先调用 connect() 向后端 API 进行身份验证。
     */
    private GoogleApiClient client;

    /**
     * Describes this screen as a completed view action for App Indexing; onStart and onStop send
     * the same action to start and to end.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("CreateWeekCollect_ Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The client is connected before indexing starts; in onStop, indexing ends before the
        // client is disconnected.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

}
