/*
 * Shows a paged list of large-group activities for one term and class, for non-admin users when
 * the network is up. Data flows through three chained POST requests: the term list, then the
 * classes for the chosen term, then one page of activities. Each success with status "1" posts
 * message 0, 1 or 2 to handler, which updates the views and starts the next request. The fields
 * termCode, clasCode and currentPage are shared by the request builders, the pop-up menus and the
 * refresh and load-more callbacks. Picking a term re-runs the class and list steps; picking a
 * class re-runs only the list step.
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

/**
 * Acts as the click listener for the back button and both selector labels, and as the refresh and
 * load-more callback for the RefreshLoadMoreLayout.
 */
public class BigActivity extends OldBaseActivity implements View.OnClickListener,RefreshLoadMoreLayout.CallBack {

    private ImageView iv_plan_base_back;
    private TextView tv_plan_base_time;
    private MyListView ListView_plan_base_content;
    private TextView tv_plan_base_class;
    private TermsBean termsBean;//学期
    private ClassesBean classesBean;//班级
    /**
     * Rows behind the list view and the item click handler. A first-page response replaces it and
     * a later page is appended to it, so the adapter and this field share one list object.
     */
    List<BigActiBean.ListBean> list ;
    private BigActiBean bigActiBean;
    private BigActiAdapter bigActiAdapter;

    private List<TermsBean.TermLBean> termL;

    private List<String> termsContents = new ArrayList<String>();

    private PopMenu statePopMenu;

    private PopupWindowAdapter stateAdapter;
    private List<ClassesBean.ClassLBean> classL;
    private List<String> clsContents = new ArrayList<String>();
    /**
     * Page last shown. Message 2 compares it with the page the server reports to decide between
     * append and replace; it is reset to 1 before a new class load and set from the response in
     * onLoadMore.
     */
    private int currentPage=1;
    private int totalPages;
    /**
     * Term and class codes sent with every list request; termCode also drives the class request.
     */
    private String termCode;
    private String clasCode;

    protected RefreshLoadMoreLayout mRefreshloadmore;
    /**
     * mHandler only delays the refresh and load-more work by one second, while handler carries the
     * results of the three requests.
     */
    protected Handler mHandler = new Handler();
    /**
     * Created while the activity is constructed, so it is bound to that thread's looper and
     * handleMessage runs on that thread, where views may be touched.
     */
    Handler handler = new Handler(){
        @Override

        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    // Message 0: the term list is ready. It expects at least one term, since the
                    // first entry is shown as the fallback. Any term whose IsDefault is "True"
                    // then replaces it, and the last such term wins. With terms A, B (default) and
                    // C, the label shows B and termCode is B's code.
                    termL = termsBean.getTermL();
                  termsContents.clear();
                    tv_plan_base_time.setText(termL.get(0).getTermName());
                    termCode = termL.get(0).getTermCode();

                    for (int i = 0; i <termL.size() ; i++) {
                        termsContents.add(termL.get(i).getTermName());
                        if ("True".equalsIgnoreCase(termL.get(i).getIsDefault())){
                            tv_plan_base_time.setText(termL.get(i).getTermName());
                            termCode = termL.get(i).getTermCode();
                        }
                    }
                    // Chains to the class request for the chosen term, which in turn leads to
                    // message 1.
                    getClasses(termCode);
                    break;
                case 1:
                    classL = classesBean.getClassL();

                    clsContents.clear();
                    // Teachers get their own class name and the server's default class code. Other
                    // users get the first class, or an empty name and code when the list is empty.
                    if (RoleJudgeTools.mIsTeacher){
                        tv_plan_base_class.setText(RoleJudgeTools.mClassname);
                        clasCode = classesBean.getDefaultClassCode();
                    }else {
                        boolean hasClass = !classL.isEmpty();
                        tv_plan_base_class.setText(hasClass ? classL.get(0).getClassName() : "");
                        clasCode = hasClass ? classL.get(0).getClassCode() : "";
                    }
                    // clsContents is filled in the same order as classL, so a pop-up position
                    // picks the matching class code.
                    for (int i = 0; i < classL.size(); i++) {

                        clsContents.add(classL.get(i).getClassName());
                    }
                    // A new class list always starts again from page 1.
                    currentPage = 1;
                    getListMessage(""+currentPage);
                    break;
                case 2:
                    // Message 2: the field still holds the previously shown page. A response for a
                    // later page is appended, for example field 1 and response 2 after load-more.
                    // A response for the same or an earlier page, such as a refresh returning page
                    // 1, replaces the list and builds a new adapter.
                    if (currentPage < bigActiBean.getPageInfo().getCurrentPage()){
                        list.addAll(bigActiBean.getList());
                        bigActiAdapter.notifyDataSetChanged();
                    }else {
                        list = bigActiBean.getList();
                        bigActiAdapter = new BigActiAdapter(list);
                        ListView_plan_base_content.setAdapter(bigActiAdapter);
                    }

                    break;
                default:
                    break;
            }
        }
    };

    // 功能: 获取列表消息
    //
    private void getListMessage(String currentPage) {
        // Posts a JSON body filtered by user, term, class and IsBig=true, asking for ten items of
        // the given page. The parameter shadows the currentPage field and is sent as a string. Any
        // parsed response is stored in bigActiBean, which onLoadMore also reads, but only status
        // "1" posts message 2; errors only print their message.
        RequestParams params = new RequestParams("http://www.school.example/BigAndSmallGroup/List");
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);

        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("TermCode",termCode);
        params.addBodyParameter("ClassCode", clasCode);
        params.addBodyParameter("IsBig", "true");
        params.addBodyParameter("CurrentPage", currentPage);
        params.addBodyParameter("ItemsPerPage", "10");
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtils.i("请求列表信息网络成功,返回", result);

                bigActiBean = new Gson().fromJson(result, BigActiBean.class);
                if ("1".equalsIgnoreCase(bigActiBean.getStatus())){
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
    
    // 功能: 根据学期获取大小组里的班级
    //
    private void getClasses(String termCode) {
        // Asks for the classes of one term for the current user. On status "1" the result is kept
        // in classesBean and message 1 fills the class selector. The parameter shadows the
        // termCode field.
        RequestParams params = new RequestParams("http://www.school.example/Bas/GetClassWithTerm");
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);

        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("TermCode",termCode);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtils.i("请求成功,返回", result);

                classesBean = new Gson().fromJson(result, ClassesBean.class);
                if ("1".equalsIgnoreCase(classesBean.getStatus())){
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big);

        // Without a network only a toast is shown, and admins get a dialog instead of the list. In
        // both of these cases no views are bound and nothing is requested.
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
    //获取学期
    private void getTermMessage() {
        // First step of the chain: fetches all terms for the user and, on status "1", hands them
        // to message 0.
        RequestParams params = new RequestParams("http://www.school.example/Bas/GetAllTerm");
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);

        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtils.i("请求列表信息网络成功,返回", result);

                termsBean = new Gson().fromJson(result, TermsBean.class);
                if ("1".equalsIgnoreCase(termsBean.getStatus())){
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
        iv_plan_base_back = (ImageView) findViewById(R.id.iv_plan_base_back);
        iv_plan_base_back.setOnClickListener(this);
        tv_plan_base_time = (TextView) findViewById(R.id.tv_plan_base_time);
        tv_plan_base_time.setOnClickListener(this);
        tv_plan_base_class  = (TextView) findViewById(R.id.tv_plan_base_class);
        tv_plan_base_class.setOnClickListener(this);

        ListView_plan_base_content  = (MyListView) findViewById(R.id.ListView_plan_base_content);
        mRefreshloadmore = (RefreshLoadMoreLayout) findViewById(R.id.refreshloadmore);
        // 设置 RefreshLoadMoreLayout
        mRefreshloadmore.init(new RefreshLoadMoreLayout.Config(this)
                .showLastRefreshTime(WatchAndVideoItemCommentActivity.class)
                .autoLoadMore());
        // Tapping a row opens the detail screen with that row's group code and creator name.
        // Positions index straight into list, the adapter's backing list.
        ListView_plan_base_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BigActivity.this,BigActiItemDetail.class);
                intent.putExtra("GroupCode",list.get(position).getGroupCode());
                intent.putExtra("CreateName",list.get(position).getCreateName());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_plan_base_back:
                finish();
                break;

            case R.id.tv_plan_base_class:
                // Class selector: a new adapter and menu are built on each tap from the current
                // clsContents.
                stateAdapter = new PopupWindowAdapter(this,clsContents);
                statePopMenu = new PopMenu(this,clsContents,stateAdapter);
                if (statePopMenu != null){
                    statePopMenu.showAsDropDown(v);
                }
                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_plan_base_class.setText(clsContents.get(position));

                        // classL and clsContents share positions, so the tapped index gives the
                        // class code; the list is then reloaded from page 1.
                        clasCode =   classL.get(position).getClassCode();
                        currentPage = 1;
                        getListMessage(""+currentPage);

                        statePopMenu.dismiss();
                    }
                });


                break;

            case R.id.tv_plan_base_time:
                // Term selector: the same pattern as the class menu, over termsContents.
                stateAdapter = new PopupWindowAdapter (this,termsContents);
                statePopMenu = new PopMenu(this,termsContents,stateAdapter);
                if (statePopMenu != null){
                    statePopMenu.showAsDropDown(v);
                }
                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_plan_base_time.setText(termsContents.get(position));

                        // A new term reloads its classes; message 1 then resets the class and the
                        // page and reloads the list.
                        termCode =   termL.get(position).getTermCode();
                        getClasses(termCode);
                        statePopMenu.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }
    /**
     * Binds each activity row to the week_collect_item layout. It keeps the list it is given, so
     * rows added through that list show after notifyDataSetChanged.
     */
    public class BigActiAdapter extends BaseAdapter{
         List<BigActiBean.ListBean> listBeen;
        public BigActiAdapter(List<BigActiBean.ListBean> listBean) {
            super();
            this.listBeen = listBean;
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

            // Inflates only when no recycled view is passed; the three text views are looked up on
            // every call.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.week_collect_item, null);
            }


            TextView tv_week_plan_list_time = (TextView) convertView.findViewById(R.id.tv_week_plan_list_time);
            TextView tv_week_plan_list_data = (TextView) convertView.findViewById(R.id.tv_week_plan_list_data);
            TextView tv_week_plan_list_adopt = (TextView) convertView.findViewById(R.id.tv_week_plan_list_adopt);
            BigActiBean.ListBean listBeanbean = listBeen.get(position);

            tv_week_plan_list_time.setText(listBeanbean.getGroupName());
            tv_week_plan_list_adopt.setText(listBeanbean.getReviewStatusName());
            // The second line joins creation time, class name and a submitted or not-submitted
            // label. IsSubmit equal to "True" in any letter case gives the submitted label.
            tv_week_plan_list_data.setText(listBeanbean.getCreateTime()+" "+listBeanbean.getClassName()+" "+(listBeanbean.getIsSubmit().equalsIgnoreCase("True")?"已提交":"未提交"));


            return convertView;
        }
    }

    @Override
    public void onRefresh() {
        XLog.v("onRefresh");
        // 刷新后推迟1秒
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Page 1 is requested after a one-second delay, and the refresh indicator stops as
                // soon as the request is sent, not when its response arrives. currentPage is left
                // as it is, and message 2 replaces the list because the returned page 1 is not
                // above it.
                getListMessage("1");
                mRefreshloadmore.stopRefresh();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        XLog.v("onLoadMore");
        // 加载更多后推迟1秒
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing has loaded yet, so there is no page information to move on from.
                if (bigActiBean == null || bigActiBean.getPageInfo() == null) {
                    mRefreshloadmore.stopLoadMore();
                    return;
                }
                // Paging follows the last stored response. With 3 total pages and page 2 current,
                // page 3 is requested; on page 3 a toast says there is no more; a current page
                // above the total does nothing.
                totalPages = bigActiBean.getPageInfo().getTotalPages();
                currentPage =  bigActiBean.getPageInfo().getCurrentPage();
                if (currentPage <= totalPages) {
                    if (currentPage == totalPages) {
                        ToastUtils.showToast(BigActivity.this, "已经到底，没有更多数据");
                    } else {
                        getListMessage(""+(currentPage + 1));
                    }
                }
                // As with refresh, the indicator stops once the request is sent.
                mRefreshloadmore.stopLoadMore();
            }
        }, 1000);
    }
}
