/*
 * Shows a paged list of weekly summaries for one term and class, and lets the user switch term or
 * class, refresh, load more pages and open a summary's detail. After the network and role checks
 * in onCreate, getMessage fetches the term and class lists. Its success posts message 0 to the
 * handler, which picks the default term and class and calls getWPlanList for the first page. Each
 * list response posts message 1. That message either replaces the list or appends a page,
 * depending on how currentPage compares with the page the server reports. The pop-up menus and the
 * refresh layout's callbacks feed termCode, clasCode and page numbers back into getWPlanList.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.WeekSummyBean;
import com.syvenor.admininstrator.lele8teach.bean.WeekSummyListBean;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;
import com.jaltato.customview.RefreshLoadMoreLayout;
import com.jaltato.log.XLog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Describe:所有周周汇总列表
 */

public class WeekSummaryList extends OldBaseActivity implements View.OnClickListener, RefreshLoadMoreLayout.CallBack {

    private TextView tv_plan_base_class;
    private TextView tv_plan_base_time;
    private ImageView iv_plan_base_back;
    private MyListView ListView_plan_base_content;
    protected RefreshLoadMoreLayout mRefreshloadmore;
    private WeekSummyListBean weekSummyListBean;
    /**
     * This is the same list object the adapter holds, so calling addAll on it and then
     * notifyDataSetChanged shows appended pages. Reassigning the field needs a new adapter, which
     * the replace branch of message 1 builds.
     */
    private List<WeekSummyListBean.WeekSumLBean> weekSumL;
    /**
     * Sent as TermCode and ClassCode on every list request. They stay null until message 0 sets
     * them, and stay null if the server returns no terms or no classes.
     */
    private String termCode;
    private String clasCode;
    private WeekListAdapter weekListAdapter;
    private WeekSummyBean weekSummyBean;
    private List<WeekSummyBean.TermLBean> termL;
    private PopupWindowAdapter stateAdapter;
    private PopMenu statePopMenu;
    /**
     * Holds the names in the same order as termL, and clsContents does the same for classL, so a
     * pop-up position indexes both the text list and the bean list.
     */
    private List<String> termsContents = new ArrayList<>();
    private List<String> clsContents = new ArrayList<>();
    private List<WeekSummyBean.ClassLBean> classL;
    /**
     * The last page this screen treats as loaded. onLoadMore copies the server's current page into
     * it before asking for the next page, and a term or class change resets it to 1.
     */
    private int currentPage = 1;

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the activity, the main thread. Message 0 means the term and class lists
     * arrived; message 1 means a page of summaries arrived.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //获取WeekSummyBean所有信息
                    classL = weekSummyBean.getClassL();
                    termL = weekSummyBean.getTermL();
                    // Both name lists are cleared before refilling so the pop-up menus never get
                    // duplicate entries.
                    termsContents.clear();
                    clsContents.clear();
                    //本页面默认是最新学期和默认班级
                    if (!termL.isEmpty()) {
                        tv_plan_base_time.setText(termL.get(0).getTermName());
                        termCode = termL.get(0).getTermCode();
                    }
                    if (!classL.isEmpty()) {
                        tv_plan_base_class.setText(classL.get(0).getClassName());
                        clasCode = classL.get(0).getClassCode();
                    }
                    /*--------------遍历所有学期------------*/
                    for (int i = 0; i < termL.size(); i++) {
                        termsContents.add(termL.get(i).getTermName());
                        // The flag is compared as text, ignoring case. If several terms carry
                        // "true", the last one wins because the loop keeps overwriting.
                        if ("true".equalsIgnoreCase(termL.get(i).getIsDefault())) {
                            tv_plan_base_time.setText(termL.get(i).getTermName());
                            termCode = termL.get(i).getTermCode();
                        }
                    }
                    /*--------------遍历所有班级------------*/
                    for (int i = 0; i < classL.size(); i++) {
                        clsContents.add(classL.get(i).getClassName());
                        // Classes follow the same last-match rule: the class whose code equals
                        // getDefaultClassCode, ignoring case, replaces the first-class fallback.
                        if (weekSummyBean.getDefaultClassCode().equalsIgnoreCase(classL.get(i).getClassCode())) {
                            tv_plan_base_class.setText(classL.get(i).getClassName());
                            clasCode = classL.get(i).getClassCode();
                        }
                    }
                    //请求当前选择下的所有周计划列表
                    getWPlanList(currentPage + "");
                    break;
                case 1:
                    // Appends only when the server's page is ahead of currentPage, which happens
                    // after onLoadMore. Trace with 3 pages: on the first load currentPage is 1 and
                    // the server page is 1, so the list is replaced. Load more sets currentPage to
                    // 1 and asks for page 2; the server page 2 is greater than 1, so it is
                    // appended. The next time, page 3 is appended after currentPage 2. A refresh
                    // asks for page 1 while currentPage may be 3; since 3 < 1 is false, the list
                    // is replaced.
                    if (currentPage < weekSummyListBean.getPageInfo().getCurrentPage()) {
                        weekSumL.addAll(weekSummyListBean.getWeekSumL());
                        weekListAdapter.notifyDataSetChanged();
                    }else {
                        weekSumL = weekSummyListBean.getWeekSumL();
                        weekListAdapter = new WeekListAdapter(weekSumL);
                        ListView_plan_base_content.setAdapter(weekListAdapter);
                    }
                    break;
            }
        }

        ;
    };
    /**
     * The total page count from the last list response, updated in onLoadMore.
     */
    private int totalPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_summary_list);
        // Without a network only a toast is shown, and admins get a dialog instead. In both cases
        // no views are bound and no request is sent.
        if (NetTools.isNetworkConnected(this)) {
            if (RoleJudgeTools.isAdmin()) {
                DialogUtils.getInstance().showAdminDialog(WeekSummaryList.this, "管理员没有此权限！");
            } else {
                initView();
                getMessage();
            }
        } else {
            ToastTool.Show(this, "网络错误", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 获取当前选中下的周计划列表信息接口
     * 1：周汇总具体信息请求，其中需要TermCode / ClassCode的参数才能请求出准确的结果
     */
    private void getWPlanList(String currentPage) {
        // Posts a JSON body with the user, term, class, requested page and a page size of 10,
        // using a 5 second connect timeout. Callers pass the page as a String built from
        // currentPage plus an empty string.
        RequestParams params = new RequestParams("http://www.school-app.example/WeekSum3/List");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("TermCode", termCode);
        params.addBodyParameter("ClassCode", clasCode);
        params.addBodyParameter("CurrentPage", currentPage);
        params.addBodyParameter("ItemPerPage", "10");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("请求当前选择下的周周汇总列表信息网络成功,返回", result);
                Gson gson = new Gson();
                weekSummyListBean = gson.fromJson(result, WeekSummyListBean.class);
                // Any status other than "1" is dropped: the handler gets no message and the shown
                // list stays as it was.
                if ("1".equalsIgnoreCase(weekSummyListBean.getStatus())) {
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure only prints the message and shows a network error toast. The list and
                // currentPage are left unchanged.
                System.out.print(ex.getMessage());
                ToastTool.Show(WeekSummaryList.this, "网络错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /*
     * 获取初始化本页面所需要的学期 / 班级 /
     */
    private void getMessage() {
        // Fetches the user's terms and classes. Only a status of "1" leads to message 0, which in
        // turn starts the first list request.
        RequestParams params = new RequestParams("http://www.school-app.example/WeekSum3/ListNew");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("请求当前选择下的周周汇总列表信息网络成功,返回", result);
                Gson gson = new Gson();
                weekSummyBean = gson.fromJson(result, WeekSummyBean.class);
                if ("1".equalsIgnoreCase(weekSummyBean.getStatus())) {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.print(ex.getMessage());
                ToastTool.Show(WeekSummaryList.this, "网络错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void initView() {
        iv_plan_base_back = (ImageView) findViewById(R.id.iv_plan_base_back);
        iv_plan_base_back.setOnClickListener(this);
        tv_plan_base_time = (TextView) findViewById(R.id.tv_plan_base_time);
        tv_plan_base_time.setOnClickListener(this);
        tv_plan_base_class = (TextView) findViewById(R.id.tv_plan_base_class);
        tv_plan_base_class.setOnClickListener(this);
        ListView_plan_base_content = (MyListView) findViewById(R.id.ListView_plan_base_content);
        mRefreshloadmore = (RefreshLoadMoreLayout) findViewById(R.id.refreshloadmore);
        // The Config receives this activity, which implements RefreshLoadMoreLayout.CallBack, and
        // turns autoLoadMore on. The layout's refresh and load-more actions arrive in onRefresh
        // and onLoadMore below.
        mRefreshloadmore.init(new RefreshLoadMoreLayout.Config(this).showLastRefreshTime(WatchAndVideoItemCommentActivity.class).autoLoadMore());
        ListView_plan_base_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(WeekSummaryList.this, WeekSumListDetail.class);
                // position indexes weekSumL, which is the adapter's own list, so it matches the
                // tapped row. TemplateCode comes from the most recent list response, not from the
                // row.
                intent.putExtra("WeekSumCode", weekSumL.get(position).getWeekSumCode());
                intent.putExtra("TemplateCode", weekSummyListBean.getTemplateCode());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_plan_base_back:
                this.finish();
                break;
            case R.id.tv_plan_base_class:
                // A new adapter and menu are built on each tap from the current clsContents.
                stateAdapter = new PopupWindowAdapter(this, clsContents);
                statePopMenu = new PopMenu(this, clsContents, stateAdapter);
                if (statePopMenu != null) {
                    statePopMenu.showAsDropDown(v);
                }
                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_plan_base_class.setText(clsContents.get(position));
                        // position is valid for classL because clsContents was filled from classL
                        // in the same order; termsContents and termL are matched the same way for
                        // the term menu below.
                        clasCode = classL.get(position).getClassCode();
                        // Resetting to 1 restarts paging. The page-1 response then replaces the
                        // previous rows in message 1 instead of being appended to them.
                        currentPage = 1;
                        getWPlanList(currentPage + "");
                        statePopMenu.dismiss();
                    }
                });
                break;
            case R.id.tv_plan_base_time:
                stateAdapter = new PopupWindowAdapter(this, termsContents);
                statePopMenu = new PopMenu(this, termsContents, stateAdapter);
                if (statePopMenu != null) {
                    statePopMenu.showAsDropDown(v);
                }
                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_plan_base_time.setText(termsContents.get(position));
                        termCode = termL.get(position).getTermCode();
                        currentPage = 1;
                        getWPlanList(currentPage + "");
                        statePopMenu.dismiss();
                    }
                });
                break;
        }
    }

    protected Handler mHandler = new Handler();

    @Override
    public void onRefresh() {
        XLog.v("onRefresh");
        // The request runs after a one-second delay on mHandler. It asks for page 1 without
        // touching currentPage, and message 1 still replaces the list because a server page of 1
        // never exceeds currentPage.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
               getWPlanList("1");
                // stopRefresh runs right after the request is sent, not when its response arrives.
                mRefreshloadmore.stopRefresh();
            }

        }, 1000);
    }

    @Override
    public void onLoadMore() {
        XLog.v("onLoadMore");
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Covers the case where no list response has arrived yet, such as a failed or
                // non-"1" initial request. The load-more indicator is still stopped.
                if (weekSummyListBean == null || weekSummyListBean.getPageInfo() == null) {
                    mRefreshloadmore.stopLoadMore();
                    return;
                }
                totalPages = weekSummyListBean.getPageInfo().getTotalPages();
                currentPage = weekSummyListBean.getPageInfo().getCurrentPage();
                // Example: if the server reports page 2 of 2, the end-of-data toast shows; if it
                // reports page 1 of 2, page 2 is requested. If the server's page exceeds its
                // total, nothing is requested.
                if (currentPage <= totalPages) { // 获取分页后的 当前页， 总页数
                    if (currentPage == totalPages) {
                        ToastUtils.showToast(WeekSummaryList.this, "已经到底，没有更多数据");
                    } else {
                        getWPlanList((currentPage + 1) + "");
                    }
                }
                mRefreshloadmore.stopLoadMore();
            }

        }, 1000);
    }


    /**
     * Adapter over the list it is given. It keeps the reference rather than a copy, so changes
     * made through the activity's weekSumL appear after notifyDataSetChanged.
     */
    public class WeekListAdapter extends BaseAdapter {

        List<WeekSummyListBean.WeekSumLBean> weekSumL;

        public WeekListAdapter(List<WeekSummyListBean.WeekSumLBean> weekSumL) {
            this.weekSumL = weekSumL;
        }

        @Override
        public int getCount() {
            return weekSumL.size();
        }

        @Override
        public Object getItem(int position) {
            return weekSumL.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused, but its three TextViews are looked up again on every
            // call. They are overwritten with the summary name, review status name and creation
            // time.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.week_collect_item, null);
            }
            TextView tv_week_plan_list_time = (TextView) convertView.findViewById(R.id.tv_week_plan_list_time);
            TextView tv_week_plan_list_data = (TextView) convertView.findViewById(R.id.tv_week_plan_list_data);
            TextView tv_week_plan_list_adopt = (TextView) convertView.findViewById(R.id.tv_week_plan_list_adopt);
            WeekSummyListBean.WeekSumLBean weekSumLBean = weekSumL.get(position);
            tv_week_plan_list_time.setText(weekSumLBean.getWeekSumName());
            tv_week_plan_list_adopt.setText(weekSumLBean.getReviewStatusName());
            tv_week_plan_list_data.setText(weekSumLBean.getCreateTime());

            return convertView;
        }
    }
}
