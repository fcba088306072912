/*
 * Builds and submits a week plan on one screen. It sends one request per term in
 * WeekPlanningActivity.basGetTermBean and collects the weeks into a week menu, fills a class menu
 * from WeekPlanningActivity.classEntitys, and loads the plan template, whose day and week items
 * become the rows of seven CreateTabFragment pages. Tab count and titles come from mTabData, which
 * holds the day list of the selected week. The week and template responses can arrive in either
 * order, and each one refreshes the pager adapter once it exists. Pressing OK makes submitData
 * read each page's EditTexts row by row and post the whole bill as JSON.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.BasGetTermBean;
import com.syvenor.admininstrator.lele8teach.bean.BasGetWeekBean;
import com.syvenor.admininstrator.lele8teach.bean.WPlanAddBillBean;
import com.syvenor.admininstrator.lele8teach.bean.WPlanGetModelBean;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.utils.ViewUtil;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Lint would reject CreateTabFragment because its only constructor takes arguments, so this
 * annotation suppresses that check.
 */
@SuppressLint("ValidFragment")
public class CreateWeekActivity extends FragmentActivity implements View.OnClickListener {

    private ImageView mIv_plan_base_back;
    private TextView mTv_plan_base_title;
    private TextView mTv_plan_base_create;
    private ProgressBar mProgressbar_plan_base_load;
    private MyScrollView mScroll_plan_base;
    private TextView mTv_plan_base_title2;
    private TextView mTv_plan_base_class;
    private TextView mTv_plan_base_time;
    private MyListView mListView_plan_base_content;
    private TextView mTv_plan_base_ok;
    private TabLayout mTab_plan_base_tab;
    private ViewPager mVp_plan_base_tab;
    /**
     * Parsed template, set only in the template success callback; submitData reads its item list,
     * and the OK listener is attached in that same callback.
     */
    private WPlanGetModelBean wPlanGetModelBean;
    /**
     * Names of the template items flagged as day or week, in template order; every
     * CreateTabFragment holds this same list and uses its size as the row count.
     */
    private ArrayList<String> mViewPagerData;
    /**
     * Code of the chosen class, sent as ClassCode; it defaults to the first class in the menu.
     */
    private String mClassCode;
    /**
     * Day strings of the selected week; the pager's page count, the tab titles and the outer
     * submit loop all follow this list.
     */
    private ArrayList<String> mTabData;
    private PopMenu classPopMenu;
    private FragmentPagerAdapter mAdapter;
    /**
     * Weeks from all terms, appended in the order the term responses arrive.
     */
    private ArrayList<WeekBean> weekBeens;
    /**
     * Term and week codes of the selected week, sent in the bill's main part.
     */
    private String mTermCode;
    private String mWeekCode;
    private PopMenu mTermPopMenu;
    private View activity_plan_base;
    /**
     * 每页的高度
     */
    private int height;
    /**
     * The seven pages built once the template arrives; the adapter and submitData both index into
     * this list by day position.
     */
    private ArrayList<Fragment> viewPagerFragments;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_planning);
        // Views must be found before initData, because initData fills the class text and starts
        // requests whose callbacks touch those views.
        initView();
        initData();
        initListener();
    }


    private void initView() {
        getViewID();
        mTv_plan_base_title2.setText("周计划");
        mTv_plan_base_create.setText("导入日计划");
        // The import button gets its text but stays hidden, still taking up its space.
        mTv_plan_base_create.setVisibility(View.INVISIBLE);
        mListView_plan_base_content.setVisibility(View.VISIBLE);
        mTab_plan_base_tab.setVisibility(View.VISIBLE);
        // The offscreen limit set next keeps pages up to seven positions away created, so a week's
        // pages and their views exist when submitData reads them.
        mVp_plan_base_tab.setVisibility(View.VISIBLE);
        //ViewPager的缓存为7帧
        mVp_plan_base_tab.setOffscreenPageLimit(7);
    }

    /**
     * 获取所有控件ID
     */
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
        // Root view of the layout, used only as a focus target when a page drag starts.
        activity_plan_base = findViewById(R.id.activity_plan_base);
    }

    /**
     * 获取周信息、班级和周计划模板
     */
    private void initData() {
        // Both lists are created before any request starts, because the callbacks and fragments
        // keep references to these same instances.
        mTabData = new ArrayList<>();
        mViewPagerData = new ArrayList<>();
        getWeekBean();
        //选择班级
        setDataForMenu(WeekPlanningActivity.classEntitys, mTv_plan_base_class);
        //获取模板
        initWeekModel();
    }

    /**
     * 根据每个学期获取对应的周信息,用于选择周
     */
    private void getWeekBean() {
        weekBeens = new ArrayList<>();
        // Each term gets its own POST, so responses may come back in any order and weekBeens
        // follows arrival order rather than term order.
        for (int i = 0; i < WeekPlanningActivity.basGetTermBean.getPeriodList().size(); i++) {
            BasGetTermBean.PeriodListBean periodListBean = WeekPlanningActivity.basGetTermBean.getPeriodList().get(i);
            // Captured as final so the callback can label each week with its term.
            final String termName = periodListBean.getTermName();
            final String termCode = periodListBean.getTermCode();
            //根据学期编号, 获取学期中对应的周信息
            RequestParams params = new RequestParams("https://www.teach-plan.example/Bas/GetWeek");
            params.setConnectTimeout(5000);
            params.setAsJsonContent(true);
            params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
            params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
            params.addBodyParameter("TermCode", termCode);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.i("Bas/GetWeek 请求周计划", result);
                    Gson gson = new Gson();
                    // The response is parsed and each week in its period list is turned into one
                    // WeekBean.
                    BasGetWeekBean basGetWeekBean = gson.fromJson(result, BasGetWeekBean.class);
                    for (BasGetWeekBean.PeriodListBean listBean : basGetWeekBean.getPeriodList()) {
                        WeekBean weekBean = new WeekBean();
                        weekBean.termCode = termCode;
                        weekBean.weekCode = listBean.getWeekCode();
                        // The menu label joins the term name with the week's order number, e.g.
                        // term "T" and OrderNb 3 give "T第3周".
                        weekBean.weekName = termName + "第" + listBean.getOrderNb() + "周";
                        // The day list is kept as is and later copied into mTabData, where it
                        // becomes the tab titles.
                        weekBean.DayList = listBean.getDayList();
                        weekBeens.add(weekBean);
                    }
                    // The page is scrolled to the top and the collapsed title is cleared, so the
                    // scroll listener state starts fresh.
                    mScroll_plan_base.scrollTo(0, 0);
                    mTv_plan_base_title.setText("");
                    // This runs after every term response with the whole list so far, so the menu
                    // is rebuilt and the selection goes back to the first week in weeksBeens each
                    // time.
                    setTermForMenu(weekBeens, mTv_plan_base_time);
                    //模板可能尚未加载完成
                    if (mAdapter != null) {
                        // The pager only exists after the template loads; when it does, this
                        // refresh lets the page count follow the new mTabData.
                        mAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed term only shows a toast; weeks from the other terms are still
                    // added.
                    Toast.makeText(getApplicationContext(), "获取周信息失败", Toast.LENGTH_SHORT).show();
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


    /**
     * 获取默认模板
     */
    private void initWeekModel() {
        RequestParams params = new RequestParams("https://www.teach-plan.example/WPlan/GetModel");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        // RoleJudgeTools adds the user and kind codes; the password is added next.
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("默认模板信息请求成功 : ", result);
                /*判断模板有没有问题*/
                if ((result).contains("不正确")) {
                    mTv_plan_base_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(getApplicationContext(), "此幼儿园默认模板设置不正确", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    mTv_plan_base_ok.setOnClickListener(CreateWeekActivity.this);
                }

                Gson gson = new Gson();
                // Parsing and page setup run even when the marker was found.
                wPlanGetModelBean = gson.fromJson(result, WPlanGetModelBean.class);
                //过滤数据,筛选出为日计划&周计划的项
                List<WPlanGetModelBean.ItemListBean> itemList = wPlanGetModelBean.getItemList();
                List<WPlanGetModelBean.ItemListBean> newItemList = new ArrayList<>();
                for (WPlanGetModelBean.ItemListBean itemListBean : itemList) {
                    // Boolean.valueOf is true only for "true" in any case; null, "1" or "yes"
                    // count as false, so such items are dropped.
                    if (Boolean.valueOf(itemListBean.getIsDay()) || Boolean.valueOf(itemListBean.getIsWeek())) {
                        newItemList.add(itemListBean);
                    }
                }

                                /*ViewPager数据过滤设置*/
                if (wPlanGetModelBean != null) {
                    // The names are refilled from the same filter and order as newItemList, so row
                    // i shows mViewPagerData.get(i) beside newItemList.get(i).
                    mViewPagerData.clear();
                    for (WPlanGetModelBean.ItemListBean itemListBean : wPlanGetModelBean.getItemList()) {
                        if (Boolean.valueOf(itemListBean.getIsDay()) || Boolean.valueOf(itemListBean.getIsWeek())) {
                            mViewPagerData.add(itemListBean.getItemName());
                        }
                    }
                }

                /*设置ViewPager*/
                viewPagerFragments = new ArrayList<>();
                // Seven pages are always built, and all of them share the same two lists.
                for (int i = 0; i < 7; i++) {
                    viewPagerFragments.add(new CreateTabFragment(mViewPagerData, newItemList));
                }
                mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        // Pages come from the fixed list, so any position must be below seven.
                        return viewPagerFragments.get(position);
                    }

                    @Override
                    public int getCount() {
                        // The page count follows mTabData, so there are no pages until a week is
                        // selected.
                        return mTabData.size();
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        // Tab titles are the raw day strings of the selected week.
                        return mTabData.get(position);
                    }
                };
                //绑定适配器
                mVp_plan_base_tab.setAdapter(mAdapter);
                //将TabLayout和ViewPager关联起来
                mTab_plan_base_tab.setupWithViewPager(mVp_plan_base_tab);
                // Loading is over: the progress bar goes away and the OK button appears.
                mProgressbar_plan_base_load.setVisibility(View.GONE);
                mTv_plan_base_ok.setVisibility(View.VISIBLE);
                mScroll_plan_base.scrollTo(0, 0);
                mTv_plan_base_title.setText("");
                // The height is read from the first attached page's content field; if no page is
                // attached yet, height stays 0.
                View firstPage = mVp_plan_base_tab.getChildAt(0);
                View firstContent = firstPage == null ? null : firstPage.findViewById(R.id.et_week_plan_content);
                if (firstContent != null) {
                    height = firstContent.getHeight();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the OK button keeps no listener from this code, so no submit can
                // happen.
                mProgressbar_plan_base_load.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "获取模板失败", Toast.LENGTH_SHORT).show();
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
     * 设置监听器
     */
    private void initListener() {
        // Above 50 the title shows, from -49 to 50 it is cleared, and at -50 or below it keeps its
        // text; e.g. scrollY 30 clears it and 80 shows it.
        mScroll_plan_base.setOnScrollListener(new MyScrollView.OnScrollListener() {

            @Override
            public void onScroll(int scrollY) {
                if (scrollY > 50) {
                    mTv_plan_base_title.setText("周计划");
                } else if (scrollY > -50) {
                    mTv_plan_base_title.setText("");
                }
            }
        });
        //设置"<"点击事件
        mIv_plan_base_back.setOnClickListener(this);
        //班级选择
        mTv_plan_base_class.setOnClickListener(this);
        //时间选择
        mTv_plan_base_time.setOnClickListener(this);
        //设置ViewPager监听事件
        mVp_plan_base_tab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING; moving focus to the root takes it
                // away from the EditText on the page being dragged.
                if (state == 1) {
                    /*activity_plan_base作用为转移焦点*/
                    activity_plan_base.requestFocus();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_plan_base_back:
                // Leaving asks for confirmation first, because the typed content is not saved.
                YDiaLogUtils.dialog2(this, "放弃内容直接退出?");
                break;
            case R.id.tv_plan_base_class:
                // The class menu exists once initData has run; the week menu exists only after the
                // first week response, so both are checked for null.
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
                // An empty main ID is passed when submitting from this screen.
                submitData("");
                break;
        }
    }

    /**
     * 提交数据
     */
    private void submitData(final String wPlanMainID) {
        WPlanAddBillBean wPlanAddBillBean = new WPlanAddBillBean();
        // The user and kind codes come from static RoleJudgeTools fields instead of the GetModel
        // request.
        wPlanAddBillBean.setUserCode(RoleJudgeTools.mUserCode);
        wPlanAddBillBean.setPassWord(Instance.getUser().getPassWord());
        WPlanAddBillBean.MainBean main = new WPlanAddBillBean.MainBean();
        main.setClassCode(mClassCode);
        main.setKindCode(RoleJudgeTools.mKindCode);
        main.setTermCode(mTermCode);
        main.setWeekCode(mWeekCode);
        main.setWPlanMainID(wPlanMainID);
        wPlanAddBillBean.setMain(main);
        //List 是天数
        ArrayList<WPlanAddBillBean.ItemListBean> itemListBeen = new ArrayList<>();
        // For each day, each template item is checked; only day and week items produce a bill
        // item, and row counts those items so it matches the row position on that day's page.
        for (int dayIndex = 0; dayIndex < mTabData.size(); dayIndex++) {
            int row = 0;
            //循环遍历子类目录
            for (int i = 0; i < wPlanGetModelBean.getItemList().size(); i++) {
                //获取子类
                WPlanGetModelBean.ItemListBean itemListBean = wPlanGetModelBean.getItemList().get(i);
                if (Boolean.valueOf(itemListBean.getIsDay()) || Boolean.valueOf(itemListBean.getIsWeek())) {
                    WPlanAddBillBean.ItemListBean itemListBean1 = new WPlanAddBillBean.ItemListBean();
                    itemListBean1.setItemID(itemListBean.getItemID());
                    itemListBean1.setIsDay(itemListBean.getIsDay());
                    itemListBean1.setIsWeek(itemListBean.getIsWeek());
                    // Day is the part before the first comma of the tab string; e.g. "a,b" gives
                    // "a", and a string without a comma is sent whole.
                    itemListBean1.setDay(mTabData.get(dayIndex).split(",")[0]);

                    //只给计划内容赋值
                    if (row < mViewPagerData.size()) {
                        // The page for this day is cast back to its type so its root view, set in
                        // the fragment's onCreate, can be searched.
                        CreateTabFragment fragment = (CreateTabFragment) viewPagerFragments.get(dayIndex);
                        ListView viewPagerContent = (ListView) fragment.view.findViewById(R.id.lv_create_tab_fragment_layout);
                        // Row views are taken as ListView children, which works only while every
                        // row is laid out; index 2 must be the EditText in the row layout, and a
                        // space is always appended to the text.
                        String planContent = ((EditText) ((ViewGroup) viewPagerContent.getChildAt(row)).getChildAt(2)).getText().toString() + " ";
                        itemListBean1.setPlanContent(planContent);
                    }
                    row++;
                    // The item is added whether or not content was set.
                    itemListBeen.add(itemListBean1);
                }
            }
        }
        wPlanAddBillBean.setItemList(itemListBeen);
        Gson gson = new Gson();
        String json = gson.toJson(wPlanAddBillBean);

        RequestParams params = new RequestParams("https://www.teach-plan.example/WPlan/AddBill");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        // The whole bill goes as one JSON body rather than as separate body parameters.
        params.setBodyContent(json);
        LogUtils.i("保存周计划请求的参数", gson.toJson(main) + gson.toJson(itemListBeen));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("WPlan/AddBill 设置周计划请求成功 : ", result);
                // The marker text only shows a toast; the success check below still runs.
                if (result.contains("错")) {
                    Toast.makeText(getApplicationContext(), "模板异常", Toast.LENGTH_SHORT).show();
                }
                // The result is read from the raw text: the first character after Success":" is
                // taken, e.g. ..."Success":"1"... gives "1", which shows a toast and closes the
                // screen; any other value leaves the screen open with no message.
                String[] split = result.split("Success\":\"");
                String objMsg = split[1].subSequence(0, 1).toString();
                if ("1".equals(objMsg)) {
                    Toast.makeText(getApplicationContext(), "保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request keeps the screen and its typed content so the user can try
                // again.
                Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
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
     * 初始化classPopMenu班级选择
     */
    public void setDataForMenu(final ArrayList<ClassEntity> classEntitys, final TextView tv) {
        // Names fill the menu and the first class is preselected; with a null or empty list a
        // placeholder is shown and the text view stops reacting to clicks.
        final ArrayList<String> classContent = new ArrayList<>();
        if (classEntitys != null && classEntitys.size() > 0) {
            tv.setClickable(true);
            for (int i = 0; i < classEntitys.size(); i++) {
                classContent.add(classEntitys.get(i).getClassName());
            }
            tv.setText(classEntitys.get(0).getClassName());
            mClassCode = classEntitys.get(0).getClassCode();
        } else {
            classContent.add("暂无内容");
            tv.setClickable(false);
        }
        PopupWindowAdapter classAdapter = new PopupWindowAdapter(this,
                classContent);
        classPopMenu = new PopMenu(this, classContent, classAdapter);
        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                tv.setText(classContent.get(position));
                // Choosing the placeholder only closes the menu, so mClassCode keeps its value.
                if (classEntitys == null || classEntitys.isEmpty()) {
                    classPopMenu.dismiss();
                    return;
                }
                mClassCode = classEntitys.get(position).getClassCode();
                classPopMenu.dismiss();
            }
        });

    }

    /**
     * 设置周选择菜单,点击其中的item切换周
     */
    public void setTermForMenu(final ArrayList<WeekBean> weeks, final TextView tv) {
        // Works like the class menu, but selecting a week also sets the term and week codes and
        // replaces the day list.
        final ArrayList<String> classContent = new ArrayList<>();
        if (weeks != null && weeks.size() > 0) {
            tv.setClickable(true);
            for (int i = 0; i < weeks.size(); i++) {
                classContent.add(weeks.get(i).weekName);
            }
            tv.setText(weeks.get(0).weekName);
            mTermCode = weeks.get(0).termCode;
            mWeekCode = weeks.get(0).weekCode;
            // mTabData is changed in place because the adapter reads this same instance.
            mTabData.clear();
            mTabData.addAll(weeks.get(0).DayList);
        } else {
            classContent.add("暂无内容");
            tv.setClickable(false);
        }
        PopupWindowAdapter classAdapter = new PopupWindowAdapter(this, classContent);
        mTermPopMenu = new PopMenu(this, classContent, classAdapter);
        mTermPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv.setText(classContent.get(position));
                assert weeks != null;
                // The popup position indexes weeks directly, since its labels were built from that
                // list in the same order.
                mTermCode = weeks.get(position).termCode;
                mWeekCode = weeks.get(position).weekCode;
                mTabData.clear();
                mTabData.addAll(weeks.get(position).DayList);
                mTermPopMenu.dismiss();
                if (mAdapter != null) {
                    // The refresh makes the tab count and titles follow the new day list.
                    mAdapter.notifyDataSetChanged();
                }
                mScroll_plan_base.scrollTo(0, 0);
                mTv_plan_base_title.setText("");
            }
        });
    }

    /**
     * 每一周的数据
     */
    private class WeekBean {
        /**
         * One selectable week: its term and week codes for the bill, its menu label, and the day
         * strings used as tabs.
         */
        String termCode;
        String weekCode;
        String weekName;
        List<String> DayList;
    }


    /**
     * One day page: a ListView with one row per day or week template item, each row holding a
     * name, a day or week mark and an EditText.
     */
    public static class CreateTabFragment extends Fragment {
        /**
         * Public so submitData can search this page's views.
         */
        public View view;
        private View rootView;
        private ArrayList<String> arrayList;
        List<WPlanGetModelBean.ItemListBean> newItemList;

        /**
         * The lists are stored as references, so they show what the activity later clears and
         * refills.
         */
        public CreateTabFragment(ArrayList<String> arrayList, List<WPlanGetModelBean.ItemListBean> newItemList) {
            this.arrayList = arrayList;
            this.newItemList = newItemList;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The view is built in onCreate, not onCreateView, so it exists as soon as the
            // fragment is created and the same root is returned each time.
            rootView = View.inflate(getActivity(), getLayoutId(), null);
            initView(rootView);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return rootView;
        }

        public void initView(View rootView) {
            view = rootView;
            initViews(rootView);
        }

        public int getLayoutId() {
            return R.layout.create_tab_fragment_layout;
        }

        private void initViews(View mView) {
            ListView lv_create_tab_fragment_layout = (ListView) mView.findViewById(R.id.lv_create_tab_fragment_layout);
            BaseAdapter mFragmentListViewAdapter = new BaseAdapter() {

                @Override
                public int getCount() {
                    // The row count is the number of names in the shared list.
                    return arrayList.size();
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
                public View getView(int position, View convertView, ViewGroup parent) {
                    // A new row is inflated on every call and convertView is ignored, so each row
                    // keeps its own EditText.
                    View view = View.inflate(getActivity(), R.layout.week_paln_details_item, null);
                    TextView name = (TextView) view.findViewById(R.id.tv_week_plan_name);
                    TextView dayOrweek = (TextView) view.findViewById(R.id.tv_week_plan_type);
                    name.setText(arrayList.get(position));
                    //判断是否属于日计划
                    dayOrweek.setText(Boolean.valueOf(newItemList.get(position).getIsDay()) ? "日" : "周");
                    //内容超过5行时由EditText自身处理滑动
                    final EditText content = (EditText) view.findViewById(R.id.et_week_plan_content);
                    // While the text has more than five lines, the parent is asked not to take the
                    // touch until ACTION_UP releases it; returning false lets the EditText handle
                    // the event itself.
                    content.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (v.getId() == R.id.et_week_plan_content) {
                                if (content.getLineCount() > 5) {
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                    switch (event.getAction()) {
                                        case MotionEvent.ACTION_UP:
                                            //允许父控件处理事件
                                            v.getParent().requestDisallowInterceptTouchEvent(false);
                                            break;

                                        default:
                                            break;
                                    }
                                }
                            }
                            return false;
                        }
                    });
                    return view;
                }
            };
            lv_create_tab_fragment_layout.setAdapter(mFragmentListViewAdapter);
            //根据子类控件的高度为ViewPager设置
            int listViewHeight = ViewUtil.setListViewHeightBasedOnChildren1(lv_create_tab_fragment_layout);
            // The cast means this fragment works only inside CreateWeekActivity.
            ViewPager pager = ((CreateWeekActivity) getActivity()).mVp_plan_base_tab;
            ViewGroup.LayoutParams params = pager.getLayoutParams();
            params.height = listViewHeight;
            pager.setLayoutParams(params);
        }

    }

}
