/*
 * Shows, for a chosen term and week or month, which classes have submitted their plan and which
 * have not, in two tabs. initView reads the "month" extra and loads the term menu from a static
 * term bean. The first term fetches its periods, and setWeekForMenu then picks a default period
 * and calls initData. initData fires two StaSubmit requests in parallel. The "1" (submitted) reply
 * chains into initDataForCurrent, which copies plan ids and review results onto those rows by
 * class name. mRequestRound and mCurrentMerged coordinate these out-of-order callbacks, and all of
 * them share one loading dialog.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.BasGetMonthBean;
import com.syvenor.admininstrator.lele8teach.bean.BasGetTermBean;
import com.syvenor.admininstrator.lele8teach.bean.BasGetWeekBean;
import com.syvenor.admininstrator.lele8teach.bean.PlanStaSubmitBean;
import com.syvenor.admininstrator.lele8teach.bean.WPlanBillHPageBean;
import com.syvenor.admininstrator.lele8teach.tools.DateUtils;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 计划统计
 */
public class PlanningStatisticsActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout mTabLayout;
    private ListView mListView;
    private String[] tabTitles;
    /**
     * Holds a week code or a month code, depending on mIsMonth. It is cleared to "" whenever the
     * term changes.
     */
    private String mWeekCode;
    private String mTermCode;
    private PopMenu mWeekPopMenu;
    private PopMenu mTermPopMenu;
    private TextView mWeekTV;
    /**
     * List with IsSubmit "0" (not submitted). It backs tab 1 and is null until its reply arrives
     * for the current round.
     */
    private PlanStaSubmitBean mPlanStaSubmitBean0;
    /**
     * List with IsSubmit "1" (submitted). It backs tab 0, and initDataForCurrent fills in each
     * row's id and state in place.
     */
    private PlanStaSubmitBean mPlanStaSubmitBean1;
    private boolean mIsMonth;
    private Dialog mDialog;
    /**
     * Incremented by each initData. Callbacks capture it and drop replies whose captured value no
     * longer matches, so an older selection cannot overwrite a newer one.
     */
    private int mRequestRound;
    /**
     * Set once initDataForCurrent has merged into the current mPlanStaSubmitBean1. It lets a later
     * "0" reply redraw tab 0.
     */
    private boolean mCurrentMerged;

    @Override
    protected boolean myFinish() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_planning_statistics;
    }

    @Override
    public String setActivityTitle() {
        return "计划统计";
    }

    @Override
    public int setTitleIcon() {
        return 0;
    }

    @Override
    public int getTopColor() {
        return R.color.eight_line;
    }


    @Override
    public void initView() {
        // This flag chooses the tab titles, endpoints, code parameter names, period labels and
        // detail screen throughout.
        mIsMonth = getIntent().getBooleanExtra("month", false);
        if (mIsMonth) {
            tabTitles = new String[]{"已交月计划", "未交月计划"};
        } else {
            tabTitles = new String[]{"已交周计划", "未交周计划"};
        }

        // The loading dialog is shown at start. It is closed by the "0" success, by
        // initDataForCurrent finishing, by any StaSubmit error, by a week list error, or by an
        // empty week list.
        mDialog = DialogUtils.getInstance().showLoadingDialog(this, "", "请稍后...");
        mTabLayout = (TabLayout) findViewById(R.id.tab_plan_statistics_tab);
        mListView = (ListView) findViewById(R.id.lv_plan_statistics);

        initTabLayout();
        TextView selectTermTV = setShowLeftBottomTv(true, "选择学期");
        mWeekTV = setShowRightBottomTv(true, mIsMonth ? "选择月份" : "选择周次");
        selectTermTV.setOnClickListener(this);
        // The term bean comes from a static field of the matching planning activity. If it is null
        // or empty, the week selector is hidden and no request is made.
        setTermForMenu((mIsMonth ? MonthPlanningActivity.basGetTermBean : WeekPlanningActivity.basGetTermBean), selectTermTV);
        mWeekTV.setOnClickListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only submitted rows open details. The position indexes mPlanStaSubmitBean1, the
                // same list the tab 0 adapter shows.
                if (mTabLayout.getSelectedTabPosition() == 0) {
                    Class clazz = null;
                    if (mIsMonth) {
                        clazz = MonthPlanContentDetailsActivity.class;
                    } else {
                        clazz = WeekPlanContentDetailsActivity.class;
                    }
                    Intent intent = new Intent(PlanningStatisticsActivity.this, clazz);
                    // The plan id is passed as the intent action. It is the value copied onto the
                    // row by the BillHPage merge.
                    intent.setAction(mPlanStaSubmitBean1.getList().get(i).getId());
                    startActivity(intent);
                }
            }
        });
    }

    private void initTabLayout() {
        // The titles are added in array order, so position 0 is always "submitted" and position 1
        // "not submitted", which the switch below relies on.
        List<String> tabTitleList = Arrays.asList(tabTitles);
        for (int i = 0; i < tabTitleList.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitleList.get(i)), i);
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs only swaps in an adapter over the cached bean, with no request. A
                // bean that is still null shows as an empty list.
                switch (tab.getPosition()) {
                    case 0:
                        mListView.setAdapter(new myAdapter(mPlanStaSubmitBean1, true));
                        break;
                    case 1:
                        mListView.setAdapter(new myAdapter(mPlanStaSubmitBean0, false));
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initData() {
        // Both codes must be set. Because setTermForMenu clears mWeekCode, a term change queries
        // nothing until a new period list supplies a code.
        if (EmptyUtil.isEmpty(mWeekCode) || EmptyUtil.isEmpty(mTermCode)) return;
        // The old lists are dropped and the round is bumped before the requests go out, so replies
        // from the previous selection fail the round check.
        mPlanStaSubmitBean1 = null;
        mPlanStaSubmitBean0 = null;
        mRequestRound++;
        mCurrentMerged = false;
        // The two requests are not ordered, so each callback checks which lists have already
        // arrived before drawing.
        getStaSubmit("0");
        getStaSubmit("1");
    }

    /**
     * 获取已交该计划的信息
     */
    public void initDataForCurrent() {
        // Called from the "1" success callback after its own round check, so this captures the
        // same round that the submitted list belongs to.
        final int round = mRequestRound;
        // BillHPage returns the submitted plan headers. Unlike StaSubmit, it also receives
        // TermCode in month mode.
        RequestParams params = new RequestParams("https://www.plan-server.example/" + (mIsMonth ? "MPlan/BillHPage" : "WPlan/BillHPage"));
        params.setAsJsonContent(true);   // 设置是否使用json提交
        RoleJudgeTools.setUserCodeAndPassWord(params);
        params.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
        params.addBodyParameter("TermCode", mTermCode);
        if (mIsMonth) {
            params.addBodyParameter("MonthCode", mWeekCode);
        } else {
            params.addBodyParameter("WeekCode", mWeekCode);
        }
        params.addBodyParameter("IsSubmit", "1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("Plan/BillHPage 周(月)计划当前选择条件下的列表", result);
                Gson gson = new Gson();
                WPlanBillHPageBean wPlanBillHPageBean = gson.fromJson(result, WPlanBillHPageBean.class);
                // Parsing happens first, but the result is discarded if a newer round started or
                // the submitted list is gone.
                if (round != mRequestRound || mPlanStaSubmitBean1 == null) return;
                List<PlanStaSubmitBean.ListBean> list = mPlanStaSubmitBean1.getList();
                // Each header is matched to every row with an equal class name, and all duplicates
                // get the same values. For example, a header for class "A" gives row "A" its plan
                // id and its CheckPass value as state. Rows with no header keep what StaSubmit
                // returned.
                for (WPlanBillHPageBean.ItemListBean itemListBean : wPlanBillHPageBean.getItemList()) {
                    for (PlanStaSubmitBean.ListBean listBean : list) {
                        if (itemListBean.getClassName().equals(listBean.getClassName())) {
                            listBean.setId(itemListBean.getWPlanMainID());
                            listBean.setState(itemListBean.getCheckPass());
                        }
                    }
                }
                mCurrentMerged = true;
                // Tab 0 is drawn here only when the "0" list has also arrived. Otherwise the "0"
                // callback draws it later, using mCurrentMerged.
                if (mPlanStaSubmitBean1 == null || mPlanStaSubmitBean0 == null) return;
                if (mTabLayout.getSelectedTabPosition() == 0) {
                    mListView.setAdapter(new myAdapter(mPlanStaSubmitBean1, true));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs on success and on error, so the dialog closes even if the merge request
                // fails.
                mDialog.dismiss();

            }
        });
    }

    /**
     * 获取计划提交情况
     *
     * @param IsSubmit
     */
    private void getStaSubmit(final String IsSubmit) {
        // In month mode only MonthCode is sent. In week mode TermCode is sent together with
        // WeekCode.
        RequestParams params = new RequestParams("https://www.plan-server.example/" + (mIsMonth ? "MPlan/StaSubmit" : "WPlan/StaSubmit"));
        params.setAsJsonContent(true);   // 设置是否使用json提交
        RoleJudgeTools.setUserCodeAndPassWord(params);
        params.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
        if (mIsMonth) {
            params.addBodyParameter("MonthCode", mWeekCode);
        } else {
            params.addBodyParameter("TermCode", mTermCode);
            params.addBodyParameter("WeekCode", mWeekCode);
        }
        // 0代表未交,1代表已交
        params.addBodyParameter("IsSubmit", IsSubmit);
        final int round = mRequestRound;
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("Plan/StaSubmit 周计划提交情况", result);
                // A stale reply returns before it touches any list or the dialog. The newer round
                // closes the dialog itself.
                if (round != mRequestRound) return;
                // "0" is the not-submitted list. It is drawn while tab 1 is selected and the
                // submitted list has also arrived. Tab 0 is redrawn if its rows are already complete.
                if ("0".equals(IsSubmit)) {
                    Gson gson = new Gson();
                    mPlanStaSubmitBean0 = gson.fromJson(result, PlanStaSubmitBean.class);
                    // Tab 1 is drawn only when both lists exist and tab 1 is selected.
                    if (mPlanStaSubmitBean1 != null && mPlanStaSubmitBean0 != null
                            && mTabLayout.getSelectedTabPosition() == 1) {
                        mListView.setAdapter(new myAdapter(mPlanStaSubmitBean0, false));
                    } else if (mCurrentMerged && mTabLayout.getSelectedTabPosition() == 0) {
                        mListView.setAdapter(new myAdapter(mPlanStaSubmitBean1, true));
                    }
                    // The dialog closes when this list arrives, even if the submitted list or its
                    // merge is still pending.
                    mDialog.dismiss();
                } else {
                    Gson gson = new Gson();
                    // The submitted list is not drawn yet. Drawing waits for the BillHPage merge,
                    // so ids and states are filled first.
                    mPlanStaSubmitBean1 = gson.fromJson(result, PlanStaSubmitBean.class);
                    initDataForCurrent();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the matching list stays null, so its tab shows no rows.
                mDialog.dismiss();
                Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initWeekCode() {
        // Fetches the periods of mTermCode and converts months or weeks into WeekBean, so
        // setWeekForMenu can treat both alike.
        RequestParams params = new RequestParams("https://www.plan-server.example/" + (mIsMonth ? "Bas/GetMonth" : "Bas/GetWeek"));
        params.setAsJsonContent(true);   // 设置是否使用json提交
        RoleJudgeTools.setUserCodeAndPassWord(params);
        params.addBodyParameter("TermCode", mTermCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                if (mIsMonth) {
                    LogUtils.i("Bas/GetMonth 请求月计划", result);
                    Gson gson = new Gson();
                    BasGetMonthBean basGetMonthBean = gson.fromJson(result, BasGetMonthBean.class);
                    ArrayList<WeekBean> weeks = new ArrayList<>();
                    for (BasGetMonthBean.PeriodListBean periodListBean : basGetMonthBean.getPeriodList()) {
                        WeekBean weekBean = new WeekBean();
                        weekBean.weekCode = periodListBean.getMonthCode();
                        // The label is built from OrderNb. For example, OrderNb 9 gives "9月",
                        // while MonthCode stays the code sent to the server.
                        weekBean.weekName = periodListBean.getOrderNb() + "月";
                        weeks.add(weekBean);
                    }
                    setWeekForMenu(weeks, mWeekTV);
                } else {
                    LogUtils.i("Bas/GetWeek 请求周计划", result);
                    Gson gson = new Gson();
                    BasGetWeekBean basGetWeekBean = gson.fromJson(result, BasGetWeekBean.class);
                    ArrayList<WeekBean> weeks = new ArrayList<>();
                    for (BasGetWeekBean.PeriodListBean periodListBean : basGetWeekBean.getPeriodList()) {
                        WeekBean weekBean = new WeekBean();
                        weekBean.weekCode = periodListBean.getWeekCode();
                        // For example, OrderNb 3 gives "第3周", with the period's WeekCode kept as
                        // the code.
                        weekBean.weekName = "第" + periodListBean.getOrderNb() + "周";
                        weeks.add(weekBean);
                    }
                    setWeekForMenu(weeks, mWeekTV);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure mWeekCode stays "", so initData does nothing until another term is
                // chosen.
                mDialog.dismiss();
                Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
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
     * Renders one of the two lists. isSubmitted chooses between showing the review state and
     * showing the urge button.
     */
    class myAdapter extends BaseAdapter {
        private final PlanStaSubmitBean planStaSubmitBean;
        private final boolean isSubmitted;

        public myAdapter(PlanStaSubmitBean planStaSubmitBean, boolean isSubmitted) {
            this.planStaSubmitBean = planStaSubmitBean;
            this.isSubmitted = isSubmitted;
        }

        @Override
        public int getCount() {
            // A null bean, meaning not yet loaded or failed, gives zero rows instead of throwing.
            return planStaSubmitBean == null ? 0 : planStaSubmitBean.getList().size();
        }

        @Override
        public Object getItem(int i) {
            return planStaSubmitBean.getList().get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = View.inflate(viewGroup.getContext(), R.layout.item_plan_statistisc, null);
            }
            View cuicu = view.findViewById(R.id.tv_item_plan_statistisc_cuicu);
            TextView state = (TextView) view
                    .findViewById(R.id.tv_item_plan_statistisc_state);
            // Rows are taken by position straight from the bean's list, so the list must not
            // change between getCount and getView.
            final PlanStaSubmitBean.ListBean listBean = planStaSubmitBean.getList().get(i);
            if (isSubmitted) {
                // 已交计划
                cuicu.setVisibility(View.GONE);
                state.setVisibility(View.VISIBLE);
                String s = listBean.getState();
                // State comes from the CheckPass value merged in by initDataForCurrent. Null or
                // empty shows "未审核", exactly "true" shows "审核通过", and any other value, such as
                // "false", shows "审核未通过".
                if (s == null || s.isEmpty()) {
                    state.setText("未审核");
                } else {
                    if (s.equals("true")) {
                        state.setText("审核通过");
                    } else {
                        state.setText("审核未通过");
                    }

                }
            } else {
                cuicu.setVisibility(View.VISIBLE);
            }
            TextView name = (TextView) view
                    .findViewById(R.id.tv_item_plan_statistisc_name);
            name.setText(listBean.getClassName());
            // The listener is attached on every row, but on the submitted tab the button is GONE
            // and cannot be tapped.
            cuicu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Sends an urge notice addressed to the row's class code, titled with
                    // RoleJudgeTools.PostName followed by "催促". The text names the class and says
                    // week or month according to mIsMonth.
                    RequestParams params = new RequestParams("https://www.plan-server.example/Info/InsInfoKind2");
                    params.setAsJsonContent(true);   // 设置是否使用json提交
                    RoleJudgeTools.setUserCodeAndPassWord(params);
                    params.addBodyParameter("InfoTitle", RoleJudgeTools.PostName+"催促");
                    // The timestamp is the device's current time in its default time zone, in the
                    // form "2020-01-31 08:05:00".
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date curDate = new Date(System.currentTimeMillis());
                    params.addBodyParameter("InfoDate", formatter.format(curDate));
                    params.addBodyParameter("InfoContent", mIsMonth ? ("请" + listBean.getClassName() + "老师尽快提交本班月计划") : ("请" + listBean.getClassName() + "老师尽快提交本班周计划"));
                    // 发送给老师
                    params.addBodyParameter("InfoType", "2");
                    params.addBodyParameter("SendToChildCodes", listBean.getClassCode());
                    x.http().post(params, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            LogUtils.i("Info/InsInfoKind2 | 园长催促", "请求网络成功" + result);
                            Toast.makeText(getApplicationContext(), "催促成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            Toast.makeText(getApplicationContext(), "催促失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                }
            });
            return view;
        }
    }


    /**
     * Common shape for week and month periods. weekCode is sent to the server and weekName is
     * shown in the menu.
     */
    private class WeekBean {
        String weekCode;
        String weekName;
    }

    /**
     * 设置pop的内容
     */
    public void setWeekForMenu(final ArrayList<WeekBean> weeks, final TextView tv) {
        // The menu texts are built in the same order as weeks, so a menu position indexes weeks
        // directly.
        final ArrayList<String> classContent = new ArrayList<>();
        if (weeks != null && weeks.size() > 0) {
            tv.setClickable(true);
            for (int i = 0; i < weeks.size(); i++) {
                classContent.add(weeks.get(i).weekName);
            }
            // Month mode preselects the first month in the list.
            if (mIsMonth) {
                tv.setText(weeks.get(0).weekName);
                mWeekCode = weeks.get(0).weekCode;

            } else {
                // Week mode preselects the current week from DateUtils rather than an entry of the
                // list. For example, week "5" shows "第5周" and uses code "W5".
                String week = DateUtils.getWeek();
                tv.setText("第" + week + "周");
                mWeekCode = "W" + week;
            }
            // This is the first query for a newly chosen term.
            initData();

        } else {
            classContent.add("暂无内容");
            tv.setClickable(false);
            // With no periods nothing is queried, so the dialog is closed here and the selector is
            // disabled.
            mDialog.dismiss();
        }
        final PopupWindowAdapter classAdapter = new PopupWindowAdapter(this, classContent);

        // The menu is rebuilt each time the term's periods arrive, replacing the previous one.
        mWeekPopMenu = new PopMenu(this, classContent, classAdapter);
        mWeekPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                tv.setText(classContent.get(position));
                assert weeks != null;
                mWeekCode = weeks.get(position).weekCode;
                mWeekPopMenu.dismiss();
                // The dialog is reopened before reloading. It closes again through the request
                // callbacks.
                mDialog.show();
                initData();
            }
        });

    }

    /**
     * 设置pop的内容
     */
    public void setTermForMenu(final BasGetTermBean basGetTermBean, final TextView tv) {
        final ArrayList<String> classContent = new ArrayList<>();
        // The first term is selected by default. Its periods are then fetched, and that reply
        // triggers the first data load.
        if (basGetTermBean != null && basGetTermBean.getPeriodList().size() > 0) {
            tv.setClickable(true);
            for (int i = 0; i < basGetTermBean.getPeriodList().size(); i++) {
                classContent.add(basGetTermBean.getPeriodList().get(i).getTermName());
            }
            tv.setText(basGetTermBean.getPeriodList().get(0).getTermName());
            mTermCode = basGetTermBean.getPeriodList().get(0).getTermCode();
            mWeekTV.setText("请选择周次");
            // The week code is cleared so that initData cannot query the new term with the old
            // week.
            mWeekCode = "";
            initWeekCode();
        } else {
            classContent.add("暂无内容");
            tv.setClickable(false);
            // With no terms, the week selector is hidden and no request is sent.
            mWeekTV.setVisibility(View.GONE);
        }
        final PopupWindowAdapter classAdapter = new PopupWindowAdapter(this, classContent);

        mTermPopMenu = new PopMenu(this, classContent, classAdapter);
        mTermPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                tv.setText("" + classContent.get(position));
                assert basGetTermBean != null;
                // Choosing another term resets the week and refetches periods. The lists reload
                // only after a new week code is set.
                mTermCode = basGetTermBean.getPeriodList().get(position).getTermCode();
                mWeekTV.setText("请选择周次");
                mWeekCode = "";
                initWeekCode();
                mTermPopMenu.dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_tv_right_bottom:
                // 判断有没有 选 term
                if ((!EmptyUtil.isEmpty(mTermCode)) && mWeekPopMenu != null) {
                    mWeekPopMenu.showAsDropDown(v);
                }
                break;
            case R.id.base_tv_left_bottom:
                // mTermPopMenu is created by setTermForMenu during initView, before this listener
                // can fire.
                mTermPopMenu.showAsDropDown(v);
                break;
        }
    }
}
