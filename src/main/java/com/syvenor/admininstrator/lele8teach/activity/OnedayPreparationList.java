/*
 * Shows a paged list of one-day lesson preparations for the current user, filtered by term and
 * class. Three POST requests run in a chain: terms, then classes for the chosen term, then page 1
 * of the lesson list. Each network callback parses the JSON with Gson into a field and sends
 * message 0, 1 or 2 to the handler, which updates the views and starts the next request. The term
 * and class labels open drop-down menus that restart the chain from that point. Refresh and
 * load-more re-request pages, and tapping a row opens the detail screen for that lesson.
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
import com.syvenor.admininstrator.lele8teach.bean.ClassesBean;
import com.syvenor.admininstrator.lele8teach.bean.OnedayPreparationListBean;
import com.syvenor.admininstrator.lele8teach.bean.TermsBean;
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
 * 一日准备
 */
public class OnedayPreparationList extends OldBaseActivity implements View.OnClickListener, RefreshLoadMoreLayout.CallBack {

    private ImageView iv_plan_base_back;
    private TextView tv_plan_base_time;
    private TextView tv_plan_base_class;
    private MyListView ListView_plan_base_content;

    /**
     * Term names are kept in the same order as termL, and class names in the same order as classL,
     * so a menu position indexes both the name list and the bean list.
     */
    private List<String> termsContents = new ArrayList<>();
    private List<String> clsContents = new ArrayList<>();
    private PopupWindowAdapter stateAdapter;
    private PopMenu statePopMenu;

    private TermsBean termsBean;
    private List<TermsBean.TermLBean> termL;
    /**
     * These are the current filters sent with every list request; the handler and the two menu
     * selections set them.
     */
    private String termCode;
    private String clasCode;
    private ClassesBean classesBean;
    private List<ClassesBean.ClassLBean> classL;
    /**
     * Holds the last successful list response; the handler and onLoadMore read its page info.
     */
    private OnedayPreparationListBean onedayPreparationListBean;
    private List<OnedayPreparationListBean.LessonLBean> lessonL;
    private OnePreListAdapter onePreListAdapter;
    private int totalPages;
    /**
     * Compared with the page number of each response to decide between replacing and appending
     * rows; it is reset to 1 whenever the class changes.
     */
    private int currentPage = 1;
    protected RefreshLoadMoreLayout mRefreshloadmore;
    /**
     * This handler is created with the looper of the thread that constructs the activity, so
     * handleMessage runs on the main thread, where views may be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    termL = termsBean.getTermL();
                    termsContents.clear();
                    // With no terms, no term is chosen and the classes request is never sent, so
                    // the chain stops here.
                    if (termL.isEmpty()) {
                        break;
                    }
                    // The first term is the fallback; the loop overrides it with any term whose
                    // IsDefault equals "True", ignoring case, and the last such term wins. For
                    // terms A(False), B(True) the label and termCode become B.
                    tv_plan_base_time.setText(termL.get(0).getTermName());
                    termCode = termL.get(0).getTermCode();

                    for (int i = 0; i < termL.size(); i++) {

                        termsContents.add(termL.get(i).getTermName());
                        if ("True".equalsIgnoreCase(termL.get(i).getIsDefault())) {
                            tv_plan_base_time.setText(termL.get(i).getTermName());
                            termCode = termL.get(i).getTermCode();
                        }
                    }
                    getClasses(termCode);

                    break;
                case 1:
                    classL = classesBean.getClassL();
                    clsContents.clear();
                    // Teachers get their label from RoleJudgeTools.mClassname and their code from
                    // the response's default class code, even when classL is empty; other roles
                    // take the first class and stop the chain if there are none.
                    if (RoleJudgeTools.mIsTeacher) {
                        tv_plan_base_class.setText(RoleJudgeTools.mClassname);
                        clasCode = classesBean.getDefaultClassCode();
                    } else {
                        if (classL.isEmpty()) {
                            break;
                        }
                        tv_plan_base_class.setText(classL.get(0).getClassName());
                        clasCode = classL.get(0).getClassCode();
                    }
                    for (int i = 0; i < classL.size(); i++) {
                        clsContents.add(classL.get(i).getClassName());
                    }
                    // Resetting to 1 makes the coming response take the replace branch below.
                    currentPage = 1;
                    getListMessage(currentPage + "");

                    break;
                case 2:
                    // The list is appended only when the response page is greater than
                    // currentPage. Example: page 1 is shown, onLoadMore sets currentPage to 1 and
                    // asks for page 2; 1 < 2, so the rows are added. A refresh returns page 1,
                    // which is never greater, so the list is replaced.
                    if (currentPage < onedayPreparationListBean.getPageInfo().getCurrentPage()) {
                        lessonL.addAll(onedayPreparationListBean.getLessonL());
                        onePreListAdapter.notifyDataSetChanged();
                    } else {
                        lessonL = onedayPreparationListBean.getLessonL();
                        // The adapter wraps lessonL itself, so the addAll in the append branch
                        // plus notifyDataSetChanged is enough to show new rows.
                        onePreListAdapter = new OnePreListAdapter(lessonL);
                        ListView_plan_base_content.setAdapter(onePreListAdapter);
                    }
                    break;
            }

        }
    };

    /**
     * Posts the user and term codes; only a status of "1" stores the bean and moves the chain on
     * to message 1.
     */
    private void getClasses(String termCode) {


        RequestParams params = new RequestParams("http://www.school-service.example/Bas/GetClassWithTerm");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("TermCode", termCode);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("请求成功,返回", result);
                Gson gson = new Gson();
                classesBean = gson.fromJson(result, ClassesBean.class);
                // Any other status, compared ignoring case, leaves the screen unchanged and ends
                // the chain.
                if ("1".equalsIgnoreCase(classesBean.getStatus())) {
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only printed, with no retry and no message to the user, so the
                // chain stops.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oneday_preparation_list);
        // When offline, only a toast is shown; no views are bound and no request is sent. Admins
        // get a dialog and return before initView.
        if (NetTools.isNetworkConnected(this)) {
            if (RoleJudgeTools.isAdmin()) {
                DialogUtils.getInstance().showAdminDialog(this, "管理员没有此权限！");
                return;
            } else {
                initView();
                getTermMessage();
            }
        } else {
            ToastTool.Show(this, "网络错误", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Requests one page, given as a string, using the current termCode and clasCode; a status of
     * "1" hands the response to message 2.
     */
    private void getListMessage(String currentPage) {


        RequestParams params = new RequestParams("http://www.school-service.example/OnePrepareLesson/List");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("TermCode", termCode);
        params.addBodyParameter("ClassCode", clasCode);
        params.addBodyParameter("CurrentPage", currentPage);
        // The page size is fixed at 10 rows.
        params.addBodyParameter("ItemPerPage", "10");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("请求列表信息网络成功,返回", result);
                Gson gson = new Gson();
                onedayPreparationListBean = gson.fromJson(result, OnedayPreparationListBean.class);
                if ("1".equalsIgnoreCase(onedayPreparationListBean.getStatus())) {
                    handler.sendEmptyMessage(2);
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
     * Starts the chain; a status of "1" leads to message 0, which picks a term and requests its
     * classes.
     */
    private void getTermMessage() {
        RequestParams params = new RequestParams("http://www.school-service.example/Bas/GetAllTerm");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("请求列表信息网络成功,返回", result);
                Gson gson = new Gson();
                termsBean = gson.fromJson(result, TermsBean.class);
                if ("1".equalsIgnoreCase(termsBean.getStatus())) {
                    handler.sendEmptyMessage(0);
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

    private void initView() {

        iv_plan_base_back = (ImageView) findViewById(R.id.iv_plan_base_back);
        iv_plan_base_back.setOnClickListener(this);
        tv_plan_base_time = (TextView) findViewById(R.id.tv_plan_base_time);
        tv_plan_base_time.setOnClickListener(this);
        tv_plan_base_class = (TextView) findViewById(R.id.tv_plan_base_class);
        tv_plan_base_class.setOnClickListener(this);


        ListView_plan_base_content = (MyListView) findViewById(R.id.ListView_plan_base_content);
        mRefreshloadmore = (RefreshLoadMoreLayout) findViewById(R.id.refreshloadmore);
        // autoLoadMore lets the layout trigger onLoadMore when the list end is reached; the
        // last-refresh time is keyed by WatchAndVideoItemCommentActivity.class.
        mRefreshloadmore.init(new RefreshLoadMoreLayout.Config(this)
                .showLastRefreshTime(WatchAndVideoItemCommentActivity.class)
                .autoLoadMore());


        ListView_plan_base_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OnedayPreparationList.this, OnedayPreparationDetail.class);
                // The row position indexes lessonL because it is the adapter's backing list. The
                // "ClassName" extra carries the lesson name.
                intent.putExtra("LessonCode", lessonL.get(position).getLessonCode());
                intent.putExtra("ClassName", lessonL.get(position).getLessonName());
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_plan_base_back:
                finish();
                break;
            case R.id.tv_plan_base_class:

                // A new adapter and menu are built on every tap from the names currently loaded;
                // if classes have not arrived yet, the menu is empty.
                stateAdapter = new PopupWindowAdapter(this, clsContents);
                statePopMenu = new PopMenu(this, clsContents, stateAdapter);
                if (statePopMenu != null) {
                    statePopMenu.showAsDropDown(v);
                }
                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_plan_base_class.setText(clsContents.get(position));
                        // Works because clsContents was filled from classL in the same order.
                        clasCode = classL.get(position).getClassCode();
                        // Starting again at page 1 makes the response replace the current rows.
                        currentPage = 1;
                        getListMessage(currentPage + "");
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
                        // Changing the term reloads classes, and message 1 then resets the class,
                        // the page and the list.
                        getClasses(termCode);
                        statePopMenu.dismiss();
                    }
                });
                break;
        }
    }


    /**
     * A separate plain handler, used only to delay the refresh and load-more work by one second.
     */
    protected Handler mHandler = new Handler();

    @Override
    public void onRefresh() {
        XLog.v("onRefresh");
        // After 1000 ms, page 1 is requested and the indicator stops at once, without waiting for
        // the response. currentPage is not reset; the replace branch is still taken because page 1
        // is never greater than currentPage.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getListMessage("1");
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

                // Before any list response has arrived, there is no page info, so the spinner just
                // stops.
                if (onedayPreparationListBean == null) {
                    mRefreshloadmore.stopLoadMore();
                    return;
                }
                // Both numbers come from the last response. Example: with 3 total pages and page 2
                // shown, page 3 is requested; with page 3 shown, the end-of-data toast appears.
                totalPages = onedayPreparationListBean.getPageInfo().getTotalPages();
                currentPage = onedayPreparationListBean.getPageInfo().getCurrentPage();
                // If the current page exceeds the total, for example 1 of 0 on an empty result,
                // neither a request nor a toast happens.
                if (currentPage <= totalPages) {//如果是最后一页不加载更多

                    if (currentPage == totalPages) {
                        ToastUtils.showToast(OnedayPreparationList.this, "已经到底，没有更多数据");
                    } else {
                        getListMessage((currentPage + 1) + "");

                    }
                }
                mRefreshloadmore.stopLoadMore();
            }
        }, 1000);

    }

    /**
     * Keeps the caller's list rather than a copy, so changes made to lessonL show after
     * notifyDataSetChanged.
     */
    public class OnePreListAdapter extends BaseAdapter {

        List<OnedayPreparationListBean.LessonLBean> oneDayPreList;

        public OnePreListAdapter(List<OnedayPreparationListBean.LessonLBean> weekSumL) {
            oneDayPreList = weekSumL;
        }

        @Override
        public int getCount() {
            return oneDayPreList.size();
        }

        @Override
        public Object getItem(int position) {
            return oneDayPreList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when no recycled view is offered; the three lookups still
            // run on every call.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.week_collect_item, null);

            }

            TextView tv_week_plan_list_time = (TextView) convertView.findViewById(R.id.tv_week_plan_list_time);
            TextView tv_week_plan_list_data = (TextView) convertView.findViewById(R.id.tv_week_plan_list_data);
            TextView tv_week_plan_list_adopt = (TextView) convertView.findViewById(R.id.tv_week_plan_list_adopt);

            OnedayPreparationListBean.LessonLBean lessonLBean = oneDayPreList.get(position);

            tv_week_plan_list_time.setText(lessonLBean.getLessonName());
            tv_week_plan_list_adopt.setText(lessonLBean.getReviewStatusName());
            // Shows date, class name and submit state; an IsSubmit of "True", ignoring case, gives
            // 已提交, and any other value gives 未提交.
            tv_week_plan_list_data.setText(lessonLBean.getCreateDate() + " " + lessonLBean.getClassName() + " " + (lessonLBean.getIsSubmit().equalsIgnoreCase("True") ? "已提交" : "未提交"));


            return convertView;
        }

    }
}
