/*
 * Builds and submits a weekly summary form. It fetches the user's term weeks, then, for the chosen
 * week and class, fetches a per-day template of morning and afternoon teacher names and item rows,
 * and shows one editable page per day plus a closing summary tab. Control runs onCreate →
 * getWeekBean callback → setTermForMenu → initWeekModel callback, which builds the pages and only
 * then wires the OK button; submitData later reads the edits back out of each day page's views.
 * mTabData, viewPagerFragments and the selected week, term and class codes are shared state that
 * the callbacks and both popup menus overwrite in turn, and the summary text is read from
 * NoDataFragment's static string field.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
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
import com.syvenor.admininstrator.lele8teach.bean.SavaWeekColBean;
import com.syvenor.admininstrator.lele8teach.bean.WPlanGetModelNewBean;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.fragment.NoDataFragment;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The lint suppression covers CreateTabFragment, which receives its context and day data through a
 * constructor with arguments rather than through a fragment argument bundle.
 */
@SuppressLint("ValidFragment")
public class CreateWeekCollect_Activity extends FragmentActivity implements View.OnClickListener {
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
    private ViewPager mVp_plan_base_tab;
    private TabLayout mTab_plan_base_tab;
    private View activity_plan_base;
    private PopMenu classPopMenu, mTermPopMenu;
    private ArrayList<String> mViewPagerData;
    /**
     * Tab labels: the chosen week's day labels followed by the fixed summary tab "周小结". They drive
     * the adapter's page count and titles and the begin and end dates in submitData, so they must
     * be refilled before initWeekModel runs.
     */
    private ArrayList<String> mTabData;
    /**
     * One page per day that came back with template data, in tab order; it can hold fewer entries
     * than mTabData and is rebuilt by each template response.
     */
    private ArrayList<Fragment> viewPagerFragments;
    /**
     * Week number sent on save: "1" for the initial week, otherwise the number of the week picked
     * in the week popup.
     */
    private String weekNumber;
    /**
     * Weeks in the same order as the response's week list, so a popup position indexes both lists
     * alike.
     */
    private ArrayList<WeekBean> weekBeens = new ArrayList<>();
    private FragmentStatePagerAdapter mAdapter;
    /**
     * Latest template response; submitData walks its day messages by position.
     */
    private WPlanGetModelNewBean wPlanGetModelBean;
    /**
     * Current selection, written by the popup menus and read by initWeekModel and submitData.
     */
    private String mTermName, mWeekCode, mClassCode;
    /**
     * Parsed week response; it also supplies TermCode for the template request and for the save.
     */
    private New_weekcoll_termbean new_weekcoll_termbean;
    /**
     * Client for the App Indexing calls made in onStart and onStop.
     */
    private GoogleApiClient client;
    private String mClassName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weeek_collect_);
        // Views must be looked up before initData, whose class menu writes into
        // mTv_plan_base_class and whose network callback fills the week label and tabs.
        initView();
        initData();
        initListener();
        // Built here but connected only in onStart.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    private void initView() {
        getViewID();
        mTv_plan_base_title2.setText("周汇总");
        mTv_plan_base_create.setText("导入日计划");
        // INVISIBLE keeps the import button's space in the layout while hiding it and its click
        // target.
        mTv_plan_base_create.setVisibility(View.INVISIBLE);
        mListView_plan_base_content.setVisibility(View.VISIBLE);
        mTab_plan_base_tab.setVisibility(View.VISIBLE);
        mVp_plan_base_tab.setVisibility(View.VISIBLE);
        // Keeps up to seven pages on each side of the current one alive. A week of up to seven day
        // labels plus the summary tab fits, so starting from the first tab every page is created
        // and keeps its view, which getBean needs because it reads each day page's views directly.
        mVp_plan_base_tab.setOffscreenPageLimit(7);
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

    private void initData() {
        mTabData = new ArrayList<>();
        mViewPagerData = new ArrayList<>();
        // The week request is asynchronous, so the class menu below is built, and the first class
        // preselected, before any week or template data arrives.
        getWeekBean();
        setDataForMenu(WeeekCollect_Activity.classEntitys, mTv_plan_base_class);
    }

    /**
     * Posts the user code to fetch the term and its weeks with a 9000 ms connect timeout. Nothing
     * on the page fills in until this succeeds, and onError only prints the message.
     */
    private void getWeekBean() {
        RequestParams params = new RequestParams("http://api.example/WeekSummary/WeekSummaryGetWeek");
        params.setConnectTimeout(9000);
        params.setAsJsonContent(true);
        params.addParameter("UserCode", RoleJudgeTools.mUserCode);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.print(result);
                new_weekcoll_termbean = new Gson().fromJson(result, New_weekcoll_termbean.class);
                List<New_weekcoll_termbean.WeekDateBean> weekDate = new_weekcoll_termbean.getWeekDate();
                // Each week entry becomes one WeekBean. For example, a term named T with week
                // number 3 gets the menu label T第3周, and that week's day labels later become the
                // tab titles.
                for (New_weekcoll_termbean.WeekDateBean listBean : weekDate) {
                    WeekBean weekBean = new WeekBean();
                    // submitData sends mTermName as TermName, while TermCode comes from the response itself.
                    weekBean.termName = new_weekcoll_termbean.getTermName();
                    weekBean.weekCode = listBean.getWeekCode();
                    weekBean.weekName = new_weekcoll_termbean.getTermName() + "第" + listBean.getWeekNumber() + "周";
                    weekBean.DayList = listBean.getDayList();
                    weekBeens.add(weekBean);
                }

                // 成功获取数据后刷新界面
                mScroll_plan_base.scrollTo(0, 0);
                mTv_plan_base_title.setText("");
                // Preselects the first week, which fills mTabData and starts the template request.
                setTermForMenu(weekBeens, mTv_plan_base_time);
                // On the first load mAdapter is still null because only initWeekModel's callback
                // creates it, so this is skipped there and the pages are built when that callback
                // runs.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
     * 周计划的Fragment
     */
    private void initWeekModel() {
        // Requests the template for mWeekCode and mClassCode as they stand at call time. The term
        // code is added only once the week response has been parsed, which is always the case when
        // this is reached through setTermForMenu.
        RequestParams params = new RequestParams("http://api.example/WeekSummary/WeekSummaryNewInfo");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);

        if (new_weekcoll_termbean != null) {
            params.addBodyParameter("TermCode", new_weekcoll_termbean.getTermCode());
        }
        params.addBodyParameter("WeekCode", mWeekCode);
        params.addBodyParameter("ClassCode", mClassCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("默认模板信息请求成功 : ", result);
                // A response containing the phrase 是否正确 makes the OK button only show a toast
                // about the default template, so it never reaches submitData. Any other response
                // routes the button to onClick, and this is the only place the button is given a
                // submit listener.
                if (result.contains("是否正确")) {
                    mTv_plan_base_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(getApplicationContext(), "此幼儿园默认模板设置不正确", Toast.LENGTH_SHORT).show();
                        }
                    });

                } else {
                    mTv_plan_base_ok.setOnClickListener(CreateWeekCollect_Activity.this);
                }
                // One slot per weekday. Each day message is placed by the weekday name in its
                // first day label; a later message for the same weekday replaces an earlier one,
                // and a weekday with no message leaves its slot null.
                WPlanGetModelNewBean.DayMsgBean AmpmBean1 = null, AmpmBean2 = null;
                WPlanGetModelNewBean.DayMsgBean AmpmBean3 = null,
                        AmpmBean4 = null, AmpmBean5 = null, AmpmBean6 = null, AmpmBean7 = null;
                wPlanGetModelBean = new Gson().fromJson(result, WPlanGetModelNewBean.class);
                List<WPlanGetModelNewBean.DayMsgBean> dayMsgBeans = wPlanGetModelBean.getDayMsg();
                int listSize = dayMsgBeans.size();
                for (int i = 0; i < listSize; i++) {
                    WPlanGetModelNewBean.DayMsgBean dayMsgBean = dayMsgBeans.get(i);
                    // Each day message must carry at least one day label, and only the first one
                    // decides the weekday.
                    String string = dayMsgBean.getDayList().get(0);
                    if (string.contains("周一")) {
                        AmpmBean1 = new WPlanGetModelNewBean.DayMsgBean();
                        AmpmBean1.setAM_TeacherName(dayMsgBean.getAM_TeacherName());
                        AmpmBean1.setPM_TeacherName(dayMsgBean.getPM_TeacherName());
                        AmpmBean1.setItemList(dayMsgBean.getItemList());
                    } else if (string.contains("周二")) {
                        AmpmBean2 = new WPlanGetModelNewBean.DayMsgBean();
                        AmpmBean2.setAM_TeacherName(dayMsgBean.getAM_TeacherName());
                        AmpmBean2.setPM_TeacherName(dayMsgBean.getPM_TeacherName());
                        AmpmBean2.setItemList(dayMsgBean.getItemList());
                    } else if (string.contains("周三")) {
                        AmpmBean3 = new WPlanGetModelNewBean.DayMsgBean();
                        AmpmBean3.setAM_TeacherName(dayMsgBean.getAM_TeacherName());
                        AmpmBean3.setPM_TeacherName(dayMsgBean.getPM_TeacherName());
                        AmpmBean3.setItemList(dayMsgBean.getItemList());
                    } else if (string.contains("周四")) {
                        AmpmBean4 = new WPlanGetModelNewBean.DayMsgBean();
                        AmpmBean4.setAM_TeacherName(dayMsgBean.getAM_TeacherName());
                        AmpmBean4.setPM_TeacherName(dayMsgBean.getPM_TeacherName());
                        AmpmBean4.setItemList(dayMsgBean.getItemList());
                    } else if (string.contains("周五")) {
                        AmpmBean5 = new WPlanGetModelNewBean.DayMsgBean();
                        AmpmBean5.setAM_TeacherName(dayMsgBean.getAM_TeacherName());
                        AmpmBean5.setPM_TeacherName(dayMsgBean.getPM_TeacherName());
                        AmpmBean5.setItemList(dayMsgBean.getItemList());
                    } else if (string.contains("周六")) {
                        AmpmBean6 = new WPlanGetModelNewBean.DayMsgBean();
                        AmpmBean6.setAM_TeacherName(dayMsgBean.getAM_TeacherName());
                        AmpmBean6.setPM_TeacherName(dayMsgBean.getPM_TeacherName());
                        AmpmBean6.setItemList(dayMsgBean.getItemList());
                    } else if (string.contains("周日")) {
                        AmpmBean7 = new WPlanGetModelNewBean.DayMsgBean();
                        AmpmBean7.setAM_TeacherName(dayMsgBean.getAM_TeacherName());
                        AmpmBean7.setPM_TeacherName(dayMsgBean.getPM_TeacherName());
                        AmpmBean7.setItemList(dayMsgBean.getItemList());
                    }
                }
                // Pages are created only for tabs whose label names a weekday with a filled slot,
                // so the summary tab and days without data add none.
                viewPagerFragments = new ArrayList<Fragment>();
                // fragmentTabs maps a page-list index to its tab position. With tabs Monday to
                // Sunday plus the summary and data only for Monday and Wednesday,
                // viewPagerFragments holds two pages and fragmentTabs is [0, 2].
                final ArrayList<Integer> fragmentTabs = new ArrayList<>();
                viewPagerFragments.clear();
                for (int i = 0; i < mTabData.size(); i++) {
                    if (mTabData.get(i).contains("周一") && AmpmBean1 != null) {
                        viewPagerFragments.add(new CreateTabFragment(CreateWeekCollect_Activity.this, AmpmBean1));
                    } else if (mTabData.get(i).contains("周二") && AmpmBean2 != null) {
                        viewPagerFragments.add(new CreateTabFragment(CreateWeekCollect_Activity.this, AmpmBean2));
                    } else if (mTabData.get(i).contains("周三") && AmpmBean3 != null) {
                        viewPagerFragments.add(new CreateTabFragment(CreateWeekCollect_Activity.this, AmpmBean3));
                    } else if (mTabData.get(i).contains("周四") && AmpmBean4 != null) {
                        viewPagerFragments.add(new CreateTabFragment(CreateWeekCollect_Activity.this, AmpmBean4));
                    } else if (mTabData.get(i).contains("周五") && AmpmBean5 != null) {
                        viewPagerFragments.add(new CreateTabFragment(CreateWeekCollect_Activity.this, AmpmBean5));
                    } else if (mTabData.get(i).contains("周六") && AmpmBean6 != null) {
                        viewPagerFragments.add(new CreateTabFragment(CreateWeekCollect_Activity.this, AmpmBean6));
                    } else if (mTabData.get(i).contains("周日") && AmpmBean7 != null) {
                        viewPagerFragments.add(new CreateTabFragment(CreateWeekCollect_Activity.this, AmpmBean7));
                    }
                    // A page was added in this iteration exactly when the page list has outgrown
                    // fragmentTabs, so this records tab i for that page and keeps both lists the
                    // same length.
                    if (viewPagerFragments.size() > fragmentTabs.size()) {
                        fragmentTabs.add(i);
                    }
                }
                // A new adapter is made on every response. It captures this response's
                // fragmentTabs but reads viewPagerFragments and mTabData live from the fields, so
                // a week change that empties the page list changes what it returns.
                mAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {

                        // Fragments are built only for days that came back with data, so this list
                        // can be shorter than the tab list. Any tab without a fragment, including
                        // the summary tab, gets a NoDataFragment titled with the tab label.
                        if (viewPagerFragments != null && viewPagerFragments.size() > 0) {
                            int index = fragmentTabs.indexOf(position);
                            if (index >= 0 && viewPagerFragments.size() > index) {
                                return viewPagerFragments.get(index);
                            }
                            return new NoDataFragment(mTabData.get(position));
                        }
                        return new NoDataFragment(mTabData.get(position));

                    }

                    @Override
                    public int getCount() {
                        return mTabData.size();
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return mTabData.get(position);
                    }

                    @Override
                    public int getItemPosition(Object object) {
                        // POSITION_NONE makes each notifyDataSetChanged drop and recreate every
                        // page, which is how a week change in setTermForMenu replaces the old day
                        // pages.
                        return PagerAdapter.POSITION_NONE;
                    }
                };
                mTab_plan_base_tab.setupWithViewPager(mVp_plan_base_tab);
                mVp_plan_base_tab.setAdapter(mAdapter);
                mTab_plan_base_tab.setupWithViewPager(mVp_plan_base_tab);
                // Loading ends here: the spinner hides and the OK button appears, whichever of the
                // two listeners above it was given.
                mProgressbar_plan_base_load.setVisibility(View.GONE);
                mTv_plan_base_ok.setVisibility(View.VISIBLE);
                mScroll_plan_base.scrollTo(0, 0);
                mTv_plan_base_title.setText("");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // setTermForMenu clears the OK listener before each request, and the first request
                // starts with none, so after a failed load the button has no submit action.
                mProgressbar_plan_base_load.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "模板信息加载失败,请检查网络", Toast.LENGTH_SHORT).show();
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
     * One day's page. It shows the morning and afternoon teacher names and one editable row per
     * item, and writes every edit back into the item objects it was given, which getBean later
     * reads through a freshly built row.
     */
    public static class CreateTabFragment extends Fragment {

        private List<WPlanGetModelNewBean.DayMsgBean.ItemListBean> arrayList;
        private WPlanGetModelNewBean.DayMsgBean dayMsgBean;
        private Context context;
        private View rootView;
        public View view;

        public CreateTabFragment(Context context, WPlanGetModelNewBean.DayMsgBean datas) {
            super();
            arrayList = datas.getItemList();
            dayMsgBean = datas;
            this.context = context;
        }


        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The view is inflated once in onCreate, and onCreateView returns that same instance,
            // so the page keeps its rows for as long as the fragment object lives.
            rootView = View.inflate(context, getLayoutId(), null);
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
            return R.layout.create_tab_fragment_layout_new;
        }

        private void initViews(View mView) {
            TextView amteacher = (TextView) mView.findViewById(R.id.amteacher);
            TextView pmteacher = (TextView) mView.findViewById(R.id.pmteacher);
            amteacher.setText(dayMsgBean.getAM_TeacherName());
            pmteacher.setText(dayMsgBean.getPM_TeacherName());
            ListView lv_create_tab_fragment_layout = (ListView) mView.findViewById(R.id.lv_create_tab_fragment_layout);
            BaseAdapter mFragmentListViewAdapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    // A day with a null item list shows no rows.
                    return arrayList == null ? 0 : arrayList.size();
                }

                @Override
                public Object getItem(int position) {
                    // Rows expose no item objects; getBean reads row content by calling getView
                    // instead.
                    return null;
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(final int position, View convertView, ViewGroup parent) {
                    // A new row is inflated on every call and convertView is ignored, so each call
                    // returns a row filled from the current item data. getBean relies on this to
                    // read the edited text.
                    final View view = View.inflate(getActivity(), R.layout.week_paln_details_item_new, null);
                    TextView name = (TextView) view.findViewById(R.id.tv_week_plan_name);
                    name.setText(arrayList.get(position).getItemName());
                    final EditText content = (EditText) view.findViewById(R.id.et_week_plan_content);
                    content.setText(arrayList.get(position).getItemContent());
                    content.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (v.getId() == R.id.et_week_plan_content) {
                                // When the field holds more than five lines, the parent is asked
                                // not to intercept the gesture so the field can scroll its own
                                // text, and the request is lifted on ACTION_UP. Returning false
                                // leaves normal EditText handling in place.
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

                    content.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Each edit is stored back on the item, so any row rebuilt by getView,
                            // including the one getBean builds, shows the latest text rather than
                            // the template's.
                            arrayList.get(position).setItemContent(s.toString());
                        }
                    });
                    if (arrayList.get(position) != null) {
                        // Setting the text after the watcher is attached fires afterTextChanged
                        // once, which writes the same content back to the item.
                        content.setText(arrayList.get(position).getItemContent());
                    }
                    return view;
                }
            };
            lv_create_tab_fragment_layout.setAdapter(mFragmentListViewAdapter);
        }
    }

    private void initListener() {
        mScroll_plan_base.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Past 50 px of scroll the header shows the page title, and between -50 and 50 it
                // is cleared. For example, scrollY 80 shows 周汇总 and 20 clears it, while at -50 or
                // below the title is left as it was.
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
                // When a swipe starts, focus is requested on the root layout so that it moves off
                // the field being edited on the page being left.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    activity_plan_base.requestFocus();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_plan_base_back:
                // Back does not finish directly; it shows a confirmation dialog about discarding
                // the content.
                YDiaLogUtils.dialog2(this, "放弃内容直接退出?");
                break;
            case R.id.tv_plan_base_class:
                // The week popup stays null until the week response arrives, and until then a tap
                // on the week label does nothing.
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
                // The OK button reaches here only after initWeekModel has wired it to this
                // activity.
                submitData("");
                break;
            default:
                break;
        }
    }

    /**
     * Gathers the form into a SavaWeekColBean and posts it as JSON. It must run only after a
     * template load, because it reads new_weekcoll_termbean, wPlanGetModelBean, mTabData and the
     * day pages' views.
     */
    private void submitData(String WPlanMainID) {
        SavaWeekColBean savaWeekColBean = new SavaWeekColBean();
        savaWeekColBean.setUserCode(RoleJudgeTools.mUserCode);
        savaWeekColBean.setTermCode(new_weekcoll_termbean.getTermCode());
        savaWeekColBean.setTermName(mTermName);
        savaWeekColBean.setWeekCode(mWeekCode);
        savaWeekColBean.setClassCode(mClassCode);
        savaWeekColBean.setClassName(mClassName);
        savaWeekColBean.setCreateName(RoleJudgeTools.mUserName);
        savaWeekColBean.setCheckStatus("未审阅");
        savaWeekColBean.setWeekNumber(weekNumber);
        // Every save is sent with WeekSumID "0" and status 未审阅.
        savaWeekColBean.setWeekSumID("0");
        // The begin date is the first ten characters of the first tab label. The end date uses the
        // second-to-last tab because the last one is the summary tab: with eight tabs that is tab
        // 6, the seventh day.
        savaWeekColBean.setWeekBegin(mTabData.get(0).substring(0, 10));
        savaWeekColBean.setWeekEnd(mTabData.get(mTabData.size() - 2).substring(0, 10));
        // The summary text comes from NoDataFragment's static field, which setTermForMenu empties
        // on each week selection.
        String string = NoDataFragment.string;
        savaWeekColBean.setWeekSum(string);
        List<SavaWeekColBean.DayMsgBean> daylist = new ArrayList<>();

        List<SavaWeekColBean.DayMsgBean.ItemListBean> itemList = new ArrayList<>();
        List<Map<String, String>> list_tab = new ArrayList<>();
        // For each tab position i that also has a day message at position i, a key is formed from
        // that message's first day label with i appended. The summary tab gets a key only if the
        // response holds that many messages.
        for (int i = 0; i < mTabData.size(); i++) {
            WPlanGetModelNewBean.DayMsgBean dayMsgBean = null;
            if (i < wPlanGetModelBean.getDayMsg().size()) {
                dayMsgBean = wPlanGetModelBean.getDayMsg().get(i);
            }
            if (dayMsgBean != null) {
                String string1 = dayMsgBean.getDayList().get(0);
                Map<String, String> s = new HashMap<>();
                StringBuilder row = new StringBuilder();
                row.append(string1).append(i);
                s.put("tabIndex", row.toString());
                list_tab.add(s);
            }
        }


        // Each key is split back apart by fixed offsets: characters 0–9 are the date, 11–12 the
        // two-character weekday, and everything from 13 on the appended index. For a 13-character
        // label and i = 4, the key has 14 characters and parseInt reads 4.
        for (int i = 0; i < list_tab.size(); i++) {
            Map<String, String> stringStringMap = list_tab.get(i);
            String tabIndex = stringStringMap.get("tabIndex");
            String substring = tabIndex.substring(11, 13);
            int index = Integer.parseInt(tabIndex.substring(13));
            String data = tabIndex.substring(0, 10);


            // Every weekday branch makes the same call; a key whose weekday matches none of them
            // is skipped.
            if ("周一".equalsIgnoreCase(substring)) {
                getBean(daylist, itemList, index, data);
            } else if ("周二".equalsIgnoreCase(substring)) {
                getBean(daylist, itemList, index, data);
            } else if ("周三".equalsIgnoreCase(substring)) {
                getBean(daylist, itemList, index, data);
            } else if ("周四".equalsIgnoreCase(substring)) {
                getBean(daylist, itemList, index, data);
            } else if ("周五".equalsIgnoreCase(substring)) {
                getBean(daylist, itemList, index, data);
            } else if ("周六".equalsIgnoreCase(substring)) {
                getBean(daylist, itemList, index, data);
            } else if ("周日".equalsIgnoreCase(substring)) {
                getBean(daylist, itemList, index, data);
            }
        }
        savaWeekColBean.setDayMsg(daylist);
        String json = new Gson().toJson(savaWeekColBean);
        RequestParams params = new RequestParams("http://api.example/WeekSummary/WeekSumNewSave");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.setBodyContent(json);
        LogUtils.i("保存周计划请求的参数", json);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("WPlan/AddBill 设置周计划请求成功 : ", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = (String) jsonObject.get("Msg");
                    // Success is judged by the raw text containing "ok", but Msg is read first. A
                    // response without a Msg field therefore lands in the JSONException branch and
                    // counts as a failure.
                    if (result.contains("ok")) {
                        Toast.makeText(getApplicationContext(), "保存成功", Toast.LENGTH_SHORT).show();
                    } else {
                        ToastUtils.showToast(CreateWeekCollect_Activity.this, "保存失败,原因:" + msg);
                        return;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(CreateWeekCollect_Activity.this, "保存失败");
                    return;
                }
                // The activity closes only after a successful save. On a failed save, unreadable
                // JSON or a network error it stays open.
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error is only logged, with no message shown to the user.
                LogUtils.i("WPlan/AddBill 设置周计划请求失败 : ", ex.getMessage());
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
     * Rebuilds one day's save entry from a page's live views: teacher names come from the page's
     * text views, and each item comes from a fresh row built by the page's own adapter. The
     * fragment's view must already exist, which the offscreen limit set in initView provides. The
     * itemList argument is replaced by a new list, so only daylist receives the result.
     */
    private void getBean(List<SavaWeekColBean.DayMsgBean> daylist, List<SavaWeekColBean.DayMsgBean.ItemListBean> itemList, int index, String data) {
        itemList = new ArrayList<>();
        Fragment fragment = viewPagerFragments.get(index);
        TextView amteacher = (TextView) fragment.getView().findViewById(R.id.amteacher);
        TextView pmteacher = (TextView) fragment.getView().findViewById(R.id.pmteacher);
        ListView listView = (ListView) fragment.getView().findViewById(R.id.lv_create_tab_fragment_layout);
        int count = listView.getAdapter().getCount();
        for (int i1 = 0; i1 < count; i1++) {
            LinearLayout linearlay = (LinearLayout) listView.getAdapter().getView(i1, null, null);
            // The row layout is read by position: child 0 is a layout whose first child holds the
            // item name, and child 2 is the content field. Reordering the children of
            // week_paln_details_item_new changes what is read here.
            TextView tv = (TextView) ((LinearLayout) linearlay.getChildAt(0)).getChildAt(0);
            EditText cont = (EditText) linearlay.getChildAt(2);
            SavaWeekColBean.DayMsgBean.ItemListBean bean = new SavaWeekColBean.DayMsgBean.ItemListBean();
            // IsAM is set to "1" on every item of a day whose morning teacher name is non-empty;
            // otherwise it is left unset.
            if (!TextUtils.isEmpty(amteacher.getText().toString())) {
                bean.setIsAM("1");
            }
            bean.setItemName(tv.getText().toString());
            bean.setItemContent(cont.getText().toString());
            // Tag is the 1-based row number, so the third row gets "3".
            bean.setTag((i1 + 1) + "");
            itemList.add(bean);
        }
        SavaWeekColBean.DayMsgBean dayMsgBean = new SavaWeekColBean.DayMsgBean();
        dayMsgBean.setItemList(itemList);
        dayMsgBean.setAM_Teacher(amteacher.getText().toString());
        dayMsgBean.setPM_Teacher(pmteacher.getText().toString());
        new SimpleDateFormat("yyyy-MM-dd");
        // The date is the ten-character prefix cut from the day label in submitData.
        dayMsgBean.setDate(data);
        daylist.add(dayMsgBean);
    }


    /**
     * Fills the class popup and preselects the first class, setting mClassCode and mClassName
     * before any request runs. With a null or empty list the popup holds the single entry 暂无内容 and
     * no class code is set. Picking a class updates only the label and these fields: the template
     * is not reloaded, and the new class is used by the next template request and the next save.
     */
    public void setDataForMenu(ArrayList<ClassEntity> classEntitys, TextView tv) {
        final ArrayList<String> classContent = new ArrayList<String>();
        if (classEntitys != null && classEntitys.size() > 0) {
            tv.setClickable(true);
            for (int i = 0; i < classEntitys.size(); i++) {
                classContent.add(classEntitys.get(i).getClassName());
            }
            tv.setText(classEntitys.get(0).getClassName());
            mClassCode = classEntitys.get(0).getClassCode();
            mClassName = classEntitys.get(0).getClassName();
        } else {
            classContent.add("暂无内容");
            tv.setClickable(false);
        }

        PopupWindowAdapter classAdapter = new PopupWindowAdapter(this, classContent);
        classPopMenu = new PopMenu(this, classContent, classAdapter);
        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Popup positions match classEntitys because classContent was built from it in the
                // same order.
                tv.setText(classContent.get(position));
                assert classEntitys != null;
                mClassCode = classEntitys.get(position).getClassCode();
                mClassName = classEntitys.get(position).getClassName();
                classPopMenu.dismiss();
            }
        });
    }

    /**
     * Fills the week popup and loads the first week at once: the tab data becomes that week's day
     * labels plus the summary tab, then the template request starts. Selecting another week resets
     * the summary text, swaps the tab data, clears the current pages and the OK listener,
     * refreshes the pager and requests the new template.
     */
    public void setTermForMenu(final ArrayList<WeekBean> weeks, final TextView tv) {
        final ArrayList<String> classContent = new ArrayList<String>();
        if (weeks != null && weeks.size() > 0) {
            tv.setClickable(true);
            for (int i = 0; i < weeks.size(); i++) {
                classContent.add(weeks.get(i).weekName);
            }
            tv.setText(weeks.get(0).weekName);
            mTermName = weeks.get(0).termName;
            mWeekCode = weeks.get(0).weekCode;
            // The initial week always reports number "1"; later selections take the number from
            // the response's week list.
            weekNumber = 1 + "";
            NoDataFragment.string = "";
            mTabData.clear();
            List<String> dayList = weeks.get(0).DayList;
            mTabData.addAll(dayList);
            mTabData.add("周小结");
            initWeekModel();
        } else {
            classContent.add("暂无内容");
            tv.setClickable(false);
        }

        PopupWindowAdapter classAdapter = new PopupWindowAdapter(this, classContent);
        mTermPopMenu = new PopMenu(this, classContent, classAdapter);
        mTermPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NoDataFragment.string = "";
                // Popup positions line up with the response's week list because weeks was built
                // from it in order.
                weekNumber = new_weekcoll_termbean.getWeekDate().get(position).getWeekNumber();
                tv.setText(classContent.get(position));
                assert weeks != null;
                mTermName = weeks.get(position).termName;
                mWeekCode = weeks.get(position).weekCode;
                mTabData.clear();
                List<String> dayList = weeks.get(position).DayList;
                mTabData.addAll(dayList);
                mTabData.add("周小结");

                mTermPopMenu.dismiss();
                // With the page list emptied, getItem returns a NoDataFragment for every tab of
                // the new week until the template response builds real pages. Clearing the OK
                // listener keeps the button from submitting in between.
                viewPagerFragments.clear();
                mTv_plan_base_ok.setOnClickListener(null);
                mAdapter.notifyDataSetChanged();

                mScroll_plan_base.scrollTo(0, 0);
                mTv_plan_base_title.setText("");
                initWeekModel();
            }
        });
    }


    /**
     * One entry of the week popup: its display name, the term name and week code sent with
     * requests, and the day labels that become tab titles.
     */
    private class WeekBean {
        String termName;
        String weekCode;
        String weekName;
        List<String> DayList;
    }

    /**
     * Describes this page for the App Indexing API.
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
        // The client is connected before the view action starts, and onStop ends the action before
        // disconnecting, so each start is matched by an end while the client is still connected.
        super.onStart();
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
