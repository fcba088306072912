/*
 * Lists small-group activities (IsBig "false") for a chosen term and class, with pull-to-refresh
 * and paged load-more. Loading runs as a chain. onCreate, when the device is online and the user
 * is not an admin, calls getTermMessage. Its response drives handler case 0, which picks a term
 * and calls getClasses; case 1 then picks a class and requests page 1 through getListMessage; case
 * 2 shows that page. Each network callback stores its parsed bean in a field and posts a message,
 * so the handler reads the shared termsBean, classesBean and bigActiBean. The term and class menus
 * restart the chain from their own step. Tapping a row opens SmallActiItemDetail with that row's
 * GroupCode and CreateName.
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
import com.syvenor.admininstrator.lele8teach.bean.BigActiBean;
import com.syvenor.admininstrator.lele8teach.bean.ClassesBean;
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

public class SmallActivity extends OldBaseActivity implements View.OnClickListener, RefreshLoadMoreLayout.CallBack {
    private TextView tv_plan_base_title2;
    private ImageView iv_plan_base_back;
    private TextView tv_plan_base_class;
    private TextView tv_plan_base_time;
    private TermsBean termsBean;
    /**
     * Selected term. Set by case 0 or by the term menu, and sent with both the class request and
     * the list request.
     */
    private String termCode;
    private List<TermsBean.TermLBean> termL;
    /**
     * Term names in the same order as termL, so one menu position indexes both lists.
     */
    private List<String> termsContents = new ArrayList<>();
    /**
     * Class names in the same order as classL, so a class menu position maps back to classL.
     */
    private List<String> clsContents = new ArrayList<>();
    private ClassesBean classesBean;
    private List<ClassesBean.ClassLBean> classL;
    /**
     * Selected class. Set by case 1 or the class menu, and sent as ClassCode in the list request.
     */
    private String clasCode;
    private MyListView ListView_plan_base_content;
    private BigActiBean bigActiBean;
    private BigActiAdapter bigActiAdapter;
    /**
     * Rows currently shown. The adapter holds this same list object, so addAll followed by
     * notifyDataSetChanged shows the new rows.
     */
    List<BigActiBean.ListBean> list;
    protected RefreshLoadMoreLayout mRefreshloadmore;
    protected Handler mHandler = new Handler();
    private PopupWindowAdapter stateAdapter;
    private PopMenu statePopMenu;
    /**
     * Copied from the last list response in onLoadMore and compared with currentPage to decide
     * whether a next page exists.
     */
    private int totalPages;
    /**
     * Starts at 1 and changes only in onLoadMore. Case 2 compares it with each response's page to
     * choose between appending and replacing.
     */
    private int currentPage = 1;

    /**
     * Requests one page of ten small-group items for the current termCode and clasCode, with the
     * page number passed as a string. A status of "1" posts message 2. Failures are only printed,
     * so the list keeps what it showed before.
     */
    private void getListMessage(String currentPage) {
        RequestParams params = new RequestParams("http://www.teach-app.example/BigAndSmallGroup/List");
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("TermCode", termCode);
        params.addBodyParameter("ClassCode", clasCode);
        params.addBodyParameter("IsBig", "false");
        params.addBodyParameter("CurrentPage", currentPage);
        params.addBodyParameter("ItemsPerPage", "10");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("请求列表信息网络成功,返回", result);
                Gson gson = new Gson();
                bigActiBean = gson.fromJson(result, BigActiBean.class);
                if ("1".equalsIgnoreCase(bigActiBean.getStatus())) {
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.print(ex.getMessage());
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
     * Fetches the classes of one term. A status of "1" posts message 1, which picks a class and
     * reloads page 1.
     */
    private void getClasses(String termCode) {
        RequestParams params = new RequestParams("http://www.teach-app.example/Bas/GetClassWithTerm");
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("TermCode", termCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("请求成功,返回", result);
                Gson gson = new Gson();
                classesBean = gson.fromJson(result, ClassesBean.class);
                if ("1".equalsIgnoreCase(classesBean.getStatus())) {
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.print(ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    // 0: terms loaded, 1: classes loaded, 2: list page loaded
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    termL = termsBean.getTermL();
                    termsContents.clear();
                    // The first term is the fallback. The loop overrides it with any term whose
                    // IsDefault equals "True" in any case, and the last flagged term wins. For
                    // terms A, B (flagged) and C, B's name and code end up selected.
                    tv_plan_base_time.setText(termL.get(0).getTermName());
                    termCode = termL.get(0).getTermCode();
                    for (int i = 0; i < termL.size(); i++) {
                        termsContents.add(termL.get(i).getTermName());
                        if ("True".equalsIgnoreCase(termL.get(i).getIsDefault())) {
                            tv_plan_base_time.setText(termL.get(i).getTermName());
                            termCode = termL.get(i).getTermCode();
                        }
                    }
                    // Classes depend on the chosen term, so they are requested only after termCode
                    // is final.
                    getClasses(termCode);
                    break;
                case 1:
                    classL = classesBean.getClassL();
                    clsContents.clear();
                    // Teachers get their own class name and the server's DefaultClassCode. Other
                    // roles get the first class, or none when the term has no classes.
                    if (RoleJudgeTools.mIsTeacher) {
                        tv_plan_base_class.setText(RoleJudgeTools.mClassname);
                        clasCode = classesBean.getDefaultClassCode();
                    } else {
                        boolean hasClass = !classL.isEmpty();
                        tv_plan_base_class.setText(hasClass ? classL.get(0).getClassName() : "");
                        clasCode = hasClass ? classL.get(0).getClassCode() : "";
                    }
                    // Filled in classL's order so the class menu can index classL by position.
                    for (int i = 0; i < classL.size(); i++) {
                        clsContents.add(classL.get(i).getClassName());
                    }
                    // A new class selection always restarts paging from page 1.
                    getListMessage("1");
                    break;

                case 2:
                    // a later page than the one shown is appended, otherwise the list is replaced
                    if (currentPage < bigActiBean.getPageInfo().getCurrentPage()) {
                        list.addAll(bigActiBean.getList());
                        bigActiAdapter.notifyDataSetChanged();
                    } else {
                        list = bigActiBean.getList();
                        bigActiAdapter = new BigActiAdapter(list);
                        ListView_plan_base_content.setAdapter(bigActiAdapter);
                    }
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big);
        // When offline, or for an admin, the views are never bound and nothing is requested; the
        // user only sees a toast or a dialog.
        if (NetTools.isNetworkConnected(this)) {
            if (RoleJudgeTools.isAdmin()) {
                DialogUtils.getInstance().showAdminDialog(this, "管理员没有此权限！");
            } else {
                initView();
                getTermMessage();
            }
        } else {
            ToastTool.Show(this, "网络错误", Toast.LENGTH_SHORT);

        }
    }

    /**
     * Fetches all terms for the user and starts the chain. A status of "1" posts message 0.
     */
    private void getTermMessage() {
        RequestParams params = new RequestParams("http://www.teach-app.example/Bas/GetAllTerm");
        params.setConnectTimeout(5 * 1000);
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
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initView() {
        tv_plan_base_title2 = (TextView) findViewById(R.id.tv_plan_base_title2);
        tv_plan_base_title2.setText("小组活动");
        iv_plan_base_back = (ImageView) findViewById(R.id.iv_plan_base_back);
        iv_plan_base_back.setOnClickListener(this);
        tv_plan_base_time = (TextView) findViewById(R.id.tv_plan_base_time);
        tv_plan_base_time.setOnClickListener(this);
        tv_plan_base_class = (TextView) findViewById(R.id.tv_plan_base_class);
        tv_plan_base_class.setOnClickListener(this);
        ListView_plan_base_content = (MyListView) findViewById(R.id.ListView_plan_base_content);
        mRefreshloadmore = (RefreshLoadMoreLayout) findViewById(R.id.refreshloadmore);
        mRefreshloadmore.init(new RefreshLoadMoreLayout.Config(this).showLastRefreshTime(WatchAndVideoItemCommentActivity.class).autoLoadMore());
        // Positions index list, which is the same object the adapter renders, so the tapped row
        // and the data passed on match.
        ListView_plan_base_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SmallActivity.this, SmallActiItemDetail.class);
                intent.putExtra("GroupCode", list.get(position).getGroupCode());
                intent.putExtra("CreateName", list.get(position).getCreateName());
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
                // A new adapter and PopMenu are built on every tap from the current clsContents,
                // so the menu reflects the latest class response.
                stateAdapter = new PopupWindowAdapter(this, clsContents);
                statePopMenu = new PopMenu(this, clsContents, stateAdapter);
                if (statePopMenu != null) {
                    statePopMenu.showAsDropDown(v);
                }
                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_plan_base_class.setText(clsContents.get(position));
                        // Works because clsContents and classL are filled in the same order in
                        // case 1.
                        clasCode = classL.get(position).getClassCode();
                        // Requests page 1. By the case 2 rule, that response replaces the list.
                        getListMessage("1");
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
                        // Only the term changes here. Refetching classes makes case 1 choose the
                        // class again and reload page 1.
                        termCode = termL.get(position).getTermCode();
                        getClasses(termCode);
                        statePopMenu.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Waits one second, then requests page 1 again. stopRefresh is called as soon as the request
     * is posted, not when the response arrives, so the indicator closes before the list updates.
     */
    @Override
    public void onRefresh() {
        XLog.v("onRefresh");
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                getListMessage("1");
                mRefreshloadmore.stopRefresh();
            }

        }, 1 * 1000L);
    }

    /**
     * Waits one second, then reads the page numbers from the last response. Example: page 2 of 3
     * requests "3". Page 3 of 3 shows the no-more-data toast and requests nothing. stopLoadMore
     * runs on every path.
     */
    @Override
    public void onLoadMore() {
        XLog.v("onLoadMore");
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Page info comes from the last list response; before one has loaded there is no page.
                if (bigActiBean == null || bigActiBean.getPageInfo() == null) {
                    mRefreshloadmore.stopLoadMore();
                    return;
                }
                totalPages = bigActiBean.getPageInfo().getTotalPages();
                currentPage = bigActiBean.getPageInfo().getCurrentPage();
                // A current page above the total requests nothing and shows no toast.
                if (currentPage <= totalPages) {
                    if (currentPage == totalPages) {
                        ToastUtils.showToast(SmallActivity.this, "已经到底，没有更多数据");
                    } else {
                        getListMessage("" + (currentPage + 1));
                    }
                }
                mRefreshloadmore.stopLoadMore();
            }

        }, 1 * 1000L);
    }

    /**
     * Renders items into week_collect_item rows. It keeps the caller's list by reference rather
     * than a copy of it, which is what lets appended pages show after notifyDataSetChanged.
     */
    public class BigActiAdapter extends BaseAdapter {
        List<BigActiBean.ListBean> listBeen;

        public BigActiAdapter(List<BigActiBean.ListBean> listBeen) {
            this.listBeen = listBeen;
        }

        @Override
        public int getCount() {
            return listBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return listBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused when offered. Their child views are still looked up on
            // every call because no holder is stored.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.week_collect_item, null);
            }
            TextView tv_week_plan_list_time = (TextView) convertView.findViewById(R.id.tv_week_plan_list_time);
            TextView tv_week_plan_list_data = (TextView) convertView.findViewById(R.id.tv_week_plan_list_data);
            TextView tv_week_plan_list_adopt = (TextView) convertView.findViewById(R.id.tv_week_plan_list_adopt);
            BigActiBean.ListBean listBeanbean = listBeen.get(position);
            tv_week_plan_list_time.setText(listBeanbean.getGroupName());
            tv_week_plan_list_adopt.setText(listBeanbean.getReviewStatusName());
            // The third line joins the create time, the class name and a submitted or
            // not-submitted label, chosen by IsSubmit equalling "True" in any case.
            tv_week_plan_list_data.setText(listBeanbean.getCreateTime() + " " + listBeanbean.getClassName() + " " + (listBeanbean.getIsSubmit().equalsIgnoreCase("True") ? "已提交" : "未提交"));
            return convertView;
        }
    }

}
