/*
 * Builds a screen for writing one class's monthly plan and posting it to a plan service. onCreate
 * starts a chain of requests, each started from the one before it. WPlan/GetModel loads the plan
 * items and keeps only the monthly ones. Bas/GetTerm loads the terms and keeps the default ones.
 * Bas/GetMonth runs once per term to fill the month menu. Picking a month calls Bas/GetWeek, which
 * builds the pager pages whose rows hold one EditText per item. On submit, the class, term and
 * month codes kept in fields are read along with the typed row texts, and all are posted to
 * MPlan/AddBill.
 */
package com.syvenor.admininstrator.lele8teach;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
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
import com.syvenor.admininstrator.lele8teach.activity.MonthPlanningActivity;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.BasGetMonthBean;
import com.syvenor.admininstrator.lele8teach.bean.BasGetTermBean;
import com.syvenor.admininstrator.lele8teach.bean.BasGetWeekBean;
import com.syvenor.admininstrator.lele8teach.bean.MPlanAddBillBean;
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

@SuppressLint("ValidFragment")
public class CreateMonthActivity extends AppCompatActivity implements View.OnClickListener {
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
    /**
     * Static so that the static nested CreateTabFragment can resize the pager to fit its list.
     */
    private static ViewPager mVp_plan_base_tab;  // 虚拟页卡
    /**
     * Pager titles such as "第一周"; its size is the adapter's page count, and submitData walks it
     * too.
     */
    private ArrayList<String> mTabData;  //tab标签数据
    /**
     * Names of the monthly plan items, one per list row. Each CreateTabFragment keeps this same
     * list object, not a copy.
     */
    private ArrayList<String> mViewPagerData;  //ViewPager标签数据
    private FragmentPagerAdapter mAdapter;
    private PopMenu classPopMenu;
    private PopMenu mTermPopMenu;
    /**
     * Pages are matched to mTabData by index, both in getItem and in submitData.
     */
    private ArrayList<Fragment> viewPagerFragments;  //  viewPager  中的  fragment
    /**
     * Set from the first class, or from the one picked in the class menu; it stays null when there
     * are no classes.
     */
    private String mClassCode;   // 班级代号
    private String mTermCode;   // 当前选中的学期 code
    /**
     * mTermCode and mMonthCode are always set together, from one MonthBean, and both are sent to
     * Bas/GetWeek and MPlan/AddBill.
     */
    private String mMonthCode;   // 当前选中的月 code
    /**
     * Holds the template after its item list has been cut down to monthly items; getTabData and
     * submitData both read it.
     */
    private WPlanGetModelBean wPlanGetModelBean;
    /**
     * Holds the term list after non-default terms have been removed; getWeekBean reads it.
     */
    private BasGetTermBean basGetTermBean;
    /**
     * Months from all terms, in the order the Bas/GetMonth responses arrive.
     */
    private ArrayList<MonthBean> monthBeens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_planning);
        initView();
        // Only starts the request chain. The confirm button gets its click listener later, inside
        // the template callback, so it cannot submit before the template exists.
        initData();
        initListener();

        findViewById(R.id.iv_planning).setBackgroundResource(R.mipmap.icon8_4);
    }

    private void initView() {
        getViewID();

        mTv_plan_base_title2.setText("月计划");
        mTv_plan_base_create.setText("导入日计划");
        mTv_plan_base_create.setVisibility(View.INVISIBLE);
        //修改ListView 为 ViewPager
        mListView_plan_base_content.setVisibility(View.INVISIBLE);
        mTv_plan_base_ok.setVisibility(View.VISIBLE);
        mTab_plan_base_tab.setVisibility(View.VISIBLE);
        mTab_plan_base_tab.setTabMode(TabLayout.MODE_FIXED);
        mVp_plan_base_tab.setVisibility(View.VISIBLE);
        // Keeps one page on each side of the current page alive, so their rows and EditTexts are
        // not destroyed.
        mVp_plan_base_tab.setOffscreenPageLimit(1);
        // The tabs are hidden, so only the pager itself is shown.
        mTab_plan_base_tab.setVisibility(View.GONE);
        mTabData = new ArrayList<>();
        mViewPagerData = new ArrayList<>();
        viewPagerFragments = new ArrayList<>();
        // Built over the live lists. Calling notifyDataSetChanged after those lists change makes
        // the pager read the new count and titles.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return viewPagerFragments.get(position);
            }

            @Override
            public int getCount() {
                return mTabData.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabData.get(position);
            }
        };
        mVp_plan_base_tab.setAdapter(mAdapter);
        mTab_plan_base_tab.setupWithViewPager(mVp_plan_base_tab);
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
    }

    private void initData() {
        initWeekModel();
        // Fills the class menu at once from the static list in MonthPlanningActivity, while the
        // template request is still running.
        setDataForMenu(MonthPlanningActivity.classEntitys, mTv_plan_base_class);
    }

    /**
     * Sends one Bas/GetMonth request per kept term. Each response adds its months to monthBeens
     * and rebuilds the month menu, so the menu grows as the responses arrive.
     */
    private void getWeekBean() {

        monthBeens = new ArrayList<>();
        int size = basGetTermBean.getPeriodList().size();
        for (int i = 0; i < size; i++) {

            // These values are final locals, so each callback labels its months with the term of
            // its own loop pass and not with the last one.
            final BasGetTermBean.PeriodListBean periodListBean = basGetTermBean.getPeriodList().get(i);
            final String termName = periodListBean.getTermName();
            final String termCode = periodListBean.getTermCode();
            RequestParams params = new RequestParams("http://www.planservice.example/Bas/GetMonth");
            params.setConnectTimeout(5000);
            params.setAsJsonContent(true);

            RoleJudgeTools.setUserCodeAndPassWord(params);
            params.addBodyParameter("TermCode", termCode);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.i("月 : ", result);

                    Gson g = new Gson();
                    BasGetMonthBean basGetMonthBean = g.fromJson(result, BasGetMonthBean.class);


                    for (BasGetMonthBean.PeriodListBean listBean : basGetMonthBean.getPeriodList()) {

                        MonthBean monthBean = new MonthBean();
                        monthBean.termCode = termCode;
                        monthBean.monthCode = listBean.getMonthCode();
                        // For example, a term named T whose month has order number 3 gives "T第3月".
                        monthBean.monthName = termName + "第" + listBean.getOrderNb() + "月";
                        monthBeens.add(monthBean);
                    }

                    // Runs after every term's response. Each run re-selects the first month in the
                    // list and asks for its weeks again.
                    setTermForMenu(monthBeens, mTv_plan_base_time);
                    mScroll_plan_base.scrollTo(0, 0);

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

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
     * One choice in the month menu; termCode tells which term the month belongs to.
     */
    private class MonthBean {
        String monthCode;
        String monthName;
        String termCode;
    }

    /**
     * Second step of the chain. It loads the terms, then hands off to getWeekBean.
     */
    private void initTimeMenu() {


        RequestParams params = new RequestParams("https://www.planservice.example/Bas/GetTerm");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("学期信息", result);
                Gson g = new Gson();
                basGetTermBean = g.fromJson(result, BasGetTermBean.class);

                // Removes terms whose IsDefault is exactly "false" and keeps null or other values.
                // After a removal, i-- checks the same index again, because the next item has
                // shifted into it. For example, [false, true] removes index 0, then i goes -1 → 0
                // and the remaining true item is checked and kept.
                for (int i = 0; i < basGetTermBean.getPeriodList().size(); i++) {
                    if ("false".equals(basGetTermBean.getPeriodList().get(i).getIsDefault())) {
                        basGetTermBean.getPeriodList().remove(i);
                        i--;
                    }
                }

                getWeekBean();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * First step of the chain. It loads the plan template and then calls initTimeMenu.
     */
    private void initWeekModel() {

        RequestParams params = new RequestParams("http://www.planservice.example/WPlan/GetModel");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("默认模板信息请求成功 : ", result);
                // This text check runs before parsing. If it matches, the confirm button only
                // shows a toast and never submits.
                if (result.contains("不正确")) {
                    mTv_plan_base_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(getApplicationContext(), "幼儿园默认模板设置不正确", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    mTv_plan_base_ok.setOnClickListener(CreateMonthActivity.this);
                }
                Gson g = new Gson();
                wPlanGetModelBean = g.fromJson(result, WPlanGetModelBean.class);

                List<WPlanGetModelBean.ItemListBean> itemList = wPlanGetModelBean.getItemList();
                ArrayList<WPlanGetModelBean.ItemListBean> List1 = new ArrayList<>();
                for (WPlanGetModelBean.ItemListBean itemListBean : itemList) {

                    // Only items whose IsMonth is exactly "true" are kept as rows on the monthly
                    // plan.
                    if ("true".equals(itemListBean.getIsMonth())) {
                        List1.add(itemListBean);

                    }
                }

                // An empty result only warns the user. The empty list is still stored, and the
                // chain goes on to load the terms.
                if (List1.size()==0){
                    Toast.makeText(getApplicationContext(), "幼儿园默认模板设置不正确,请联系园长设置模板", Toast.LENGTH_SHORT).show();

                }
                wPlanGetModelBean.setItemList(List1);

                // Called from inside this callback, so the template is stored before any week data
                // needs it.
                initTimeMenu(); //  初始  时间 选择    再初始化  时间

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
                Log.i("", "onFinished");
            }
        });

    }

    private void initListener() {
        mScroll_plan_base.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Above 50 the top title shows "月计划". From -49 to 50 it is cleared. At -50 or
                // below it is left as it was.
                if (scrollY > 50) {
                    mTv_plan_base_title.setText("月计划");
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
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING. Moving focus to the root layout
                // takes it away from whichever EditText had it.
                if (state == 1) {//viewPager 滑动的时候 查找焦点 移除  editView 的焦点
                    findViewById(R.id.activity_plan_base).requestFocus();

                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_plan_base_back:
                YDiaLogUtils.dialog2(this, "放弃内容直接退出?");
                break;
            case R.id.tv_plan_base_class:
                // The menus are null until their set-up methods have run; the month menu waits for
                // the first Bas/GetMonth reply.
                if (classPopMenu != null) {
                    classPopMenu.showAsDropDown(v);
                }
                break;
            case R.id.tv_plan_base_time:
                if (mTermPopMenu != null) {
                    mTermPopMenu.showAsDropDown(v);
                }
                break;

            // This case is reached only through the listener set in initWeekModel.
            case R.id.tv_plan_base_ok:
                submitData("");
                break;
        }
    }

    /**
     * Builds one entry per page and per template item. The text of each entry comes from the
     * EditText in that item's row. Every call site passes "" as WPlanMainID.
     */
    private void submitData(String WPlanMainID) {

        MPlanAddBillBean mPlanAddBillBean = new MPlanAddBillBean();
        mPlanAddBillBean.setUserCode(RoleJudgeTools.mUserCode);
        mPlanAddBillBean.setPassWord(Instance.getUser().getPassWord());

        MPlanAddBillBean.MainBean main = new MPlanAddBillBean.MainBean();
        main.setWPlanMainID(WPlanMainID);
        main.setKindCode(RoleJudgeTools.mKindCode);
        main.setClassCode(mClassCode);
        main.setTermCode(mTermCode);
        main.setMonthCode(mMonthCode);
        mPlanAddBillBean.setMain(main);

        ArrayList<MPlanAddBillBean.ItemListBean> itemList = new ArrayList<>();

        // mTabData holds one title after getTabData, so the outer loop runs once. Its page is
        // viewPagerFragments.get(0).
        for (int i1 = 0; i1 < mTabData.size(); i1++) {
            for (int i = 0; i < wPlanGetModelBean.getItemList().size(); i++) {
                WPlanGetModelBean.ItemListBean itemListBean = wPlanGetModelBean.getItemList().get(i);
                MPlanAddBillBean.ItemListBean itemListBean1 = new MPlanAddBillBean.ItemListBean();

                itemListBean1.setItemID(itemListBean.getItemID());
                itemListBean1.setIsDay("false");
                itemListBean1.setIsWeek("true");
                // The title is turned into the week code by replacing "第" with "W" and removing
                // "周". For example, "第一周" becomes "W一".
                itemListBean1.setWeekCode(mTabData.get(i1).replace("第", "W").replace("周",""));
                LogUtils.i(mTabData.get(i1));

                CreateTabFragment createTabFragment = (CreateTabFragment) viewPagerFragments.get(i1);

                ListView listView = (ListView) createTabFragment.rootView.findViewById(R.id.lv_create_tab_fragment_layout);
                // Row i must line up with template item i. This assumes every row has been laid
                // out as a child of the ListView, and getChildAt(2) assumes the EditText is the
                // third child of the row layout.
                ViewGroup viewGroup = (ViewGroup) listView.getChildAt(i);
                EditText editText = (EditText) viewGroup.getChildAt(2);

                String planContent = editText.getText().toString();

                itemListBean1.setPlanContent(planContent);

                itemList.add(itemListBean1);

            }
        }

        mPlanAddBillBean.setItemList(itemList);

        Gson gson = new Gson();
        String s = gson.toJson(mPlanAddBillBean);

        RequestParams requestParams = new RequestParams("http://www.planservice.example/MPlan/AddBill");
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(s);
        // 只记录计划条目，请求体中含有密码
        LogUtils.i("保存月计划请求的参数", gson.toJson(itemList));
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                LogUtils.i("设置月计划请求成功 : ", result);
                // A response containing "错" shows "模板异常", but the success check below still runs.
                if (result.contains("错")) {
                    Toast.makeText(CreateMonthActivity.this.getApplicationContext(), "模板异常", Toast.LENGTH_SHORT).show();

                }

                // The response is read as text, not parsed. For example, a body containing
                // "Success":"1" splits so that split[1] starts with "1". Only that case shows
                // "保存成功" and closes the screen.
                String[] split = result.split("Success\":\"");
                if (split.length > 1) {
                    String objMsg = split[1].subSequence(0, 1).toString();
                    if ("1".equals(objMsg)) {
                        Toast.makeText(CreateMonthActivity.this.getApplicationContext(), "保存成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


    //初始化选择班级菜单
    public void setDataForMenu(ArrayList<ClassEntity> classEntitys, final TextView tv) {
        // With no classes, the label shows "暂无内容" and cannot be clicked; the menu is still built,
        // with an empty list.
        final ArrayList<String> classContent = new ArrayList<>();
        if (classEntitys != null && classEntitys.size() > 0) {
            tv.setClickable(true);
            for (int i = 0; i < classEntitys.size(); i++) {
                classContent.add(classEntitys.get(i).getClassName());
            }
            tv.setText(classEntitys.get(0).getClassName());
            mClassCode = classEntitys.get(0).getClassCode();
        } else {
            tv.setClickable(false);
            tv.setText("暂无内容");
        }
        PopupWindowAdapter classAdapter = new PopupWindowAdapter(this, classContent);
        classPopMenu = new PopMenu(this, classContent, classAdapter);
        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                tv.setText(classContent.get(position));
                if (classEntitys != null) {
                    // The menu position is used as an index into classEntitys, because the names
                    // were added in the same order.
                    mClassCode = classEntitys.get(position).getClassCode();
                }
                classPopMenu.dismiss();
            }
        });
    }

    /**
     * 初始化选择学期/月 菜单，选中的月名显示在 tv 上
     *
     * @param monthBeans 可选的学期月
     * @param tv         显示选择结果的组件
     */
    public void setTermForMenu(final ArrayList<MonthBean> monthBeans, final TextView tv) {

        // Called again after every Bas/GetMonth reply. Each call replaces mTermPopMenu with a new
        // menu built from the full list so far.
        LogUtils.i("加载学期月菜单", monthBeans.size());

        final ArrayList<String> classContent = new ArrayList<>();
        if (monthBeans.size() > 0) {
            tv.setClickable(true);
            for (int i = 0; i < monthBeans.size(); i++) {
                classContent.add(monthBeans.get(i).monthName);
            }
            tv.setText(monthBeans.get(0).monthName);//获取的时间都是默认的

            // The first month becomes the selected one, and its weeks are fetched at once.
            mTermCode = monthBeans.get(0).termCode;
            mMonthCode = monthBeans.get(0).monthCode;
            getTabData();
        } else {
            // The placeholder is shown only inside the menu; the label text is left as it was.
            classContent.add("暂无内容");
            tv.setClickable(false);
        }
        PopupWindowAdapter classAdapter = new PopupWindowAdapter(this, classContent);
        mTermPopMenu = new PopMenu(this, classContent, classAdapter);
        mTermPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                tv.setText(classContent.get(position));

                // The position matches monthBeans because classContent was filled from it in the
                // same order.
                mTermCode = monthBeans.get(position).termCode;
                mMonthCode = monthBeans.get(position).monthCode;

                getTabData();

                mTermPopMenu.dismiss();
            }
        });
    }

    /**
     * Loads the weeks of the selected term and month, then rebuilds the pager's data from the
     * template items.
     */
    private void getTabData() {

        RequestParams params = new RequestParams("http://www.planservice.example/Bas/GetWeek");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());

        params.addBodyParameter("TermCode", mTermCode);
        params.addBodyParameter("MonthCode", mMonthCode);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                LogUtils.i("Bas/GetWeek 请求月计划", result);
                Gson gson = new Gson();
                BasGetWeekBean basGetWeekBean = gson.fromJson(result, BasGetWeekBean.class);

                mTabData.clear();

                // The fragments share this list, so clearing and refilling it also changes the
                // rows of any fragment already created.
                mViewPagerData.clear();
                for (WPlanGetModelBean.ItemListBean itemListBean : wPlanGetModelBean.getItemList()) {
                    mViewPagerData.add(itemListBean.getItemName());
                }

                List<BasGetWeekBean.PeriodListBean> periodList = basGetWeekBean.getPeriodList();
                for (BasGetWeekBean.PeriodListBean periodListBean : periodList) {
                    mTabData.add("第" + periodListBean.getWeekCode().replace("W", "") + "周");
                    // One fragment is added per week. viewPagerFragments is not cleared here, so
                    // new fragments are added after the ones from earlier calls.
                    viewPagerFragments.add(new CreateTabFragment(mViewPagerData));
                }

                // 只保留一个标签页
                mTabData.clear();

                mTabData.add("第一周");
                mAdapter.notifyDataSetChanged();
                mScroll_plan_base.scrollTo(0, 0);
                mTv_plan_base_title.setText("");
                // The progress bar is hidden only after week data has arrived; failed requests
                // leave it showing.
                mProgressbar_plan_base_load.setVisibility(View.GONE);


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * One pager page: a list with a row per monthly plan item, each row holding a name label, a
     * "月" label and an EditText.
     */
    public static class CreateTabFragment extends Fragment {
        private ArrayList<String> arrayList;
        public View rootView;

        /**
         * Keeps the given list itself, so later changes to it show up in this page.
         */
        public CreateTabFragment(ArrayList<String> arrayList) {
            this.arrayList = arrayList;
        }

        /**
         * Leaves arrayList unset. The framework uses this constructor when it re-creates the
         * fragment.
         */
        public CreateTabFragment() {
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The view is built in onCreate, not in onCreateView, so rootView exists once the
            // fragment is created, and submitData finds its ListView through rootView.
            rootView = View.inflate(getActivity(), getLayoutId(), null);
            initViews();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Returns the same view built in onCreate rather than inflating a new one.
            return rootView;
        }

        public int getLayoutId() {
            return R.layout.create_tab_fragment_layout;
        }

        private void initViews() {
            ListView lv_create_tab_fragment_layout = (ListView) rootView.findViewById(R.id.lv_create_tab_fragment_layout);
            BaseAdapter mFragmentListViewAdapter = new BaseAdapter() {
                @Override
                public int getCount() {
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
                    // A new row is inflated on every call, and convertView is not reused.
                    View view = View.inflate(getActivity(), R.layout.week_paln_details_item, null);
                    TextView name = (TextView) view.findViewById(R.id.tv_week_plan_name);
                    name.setText(arrayList.get(position));//fragment 所要显示的内容
                    TextView type = (TextView) view.findViewById(R.id.tv_week_plan_type);
                    type.setText("月");
                    final EditText content = (EditText) view.findViewById(R.id.et_week_plan_content);
                    content.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (v.getId() == R.id.et_week_plan_content) {
                                //setOnTouchListener如果返回true，那么外层，比如ScrollView的onTouchEvent事件就得不到执行。
                                if (content.getLineCount() > 5) {
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                    switch (event.getAction()) {
                                        case MotionEvent.ACTION_UP:
                                            // When the finger is lifted, the parent is allowed to
                                            // intercept touches again.
                                            v.getParent().requestDisallowInterceptTouchEvent(false);//抬起后允许父控件重新拦截触摸事件
                                            break;
                                        case MotionEvent.ACTION_CANCEL:
                                            break;
                                    }
                                }
                                // Returning false lets the EditText still handle the touch itself.
                                return false;

                            }
                            return false;
                        }
                    });
                    return view;
                }
            };
            lv_create_tab_fragment_layout.setAdapter(mFragmentListViewAdapter);
            //测量lv_fragment_layout的高度
            final int listViewHeight = ViewUtil.setListViewHeightBasedOnChildren1(lv_create_tab_fragment_layout);
            //修改mVp_plan_base_tab的高度
            ViewGroup.LayoutParams params = mVp_plan_base_tab.getLayoutParams();
            // The ViewPager is given the list's full height, so the whole list shows inside the
            // outer scroll view instead of scrolling on its own. This is also what lets submitData
            // reach every row as a child view.
            params.height = listViewHeight;//根据子项的高度重新设置ViewPager的高
            mVp_plan_base_tab.setLayoutParams(params);

        }
    }

}
