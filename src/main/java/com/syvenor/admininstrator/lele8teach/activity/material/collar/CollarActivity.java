/*
 * Shows one of two paged lists of material records in a single list view, picked by the "position"
 * extra: 4 loads the use list and 5 the borrow list, each from its own endpoint. On start it first
 * posts for the time periods and keeps the code of the fourth one. Only then does it ask for page
 * 1, so every list request depends on that period code. Replies are parsed with Gson in the
 * request callback and handed to the main-thread handler as message 1 or 2. The handler either
 * replaces the list and its adapter or appends a further page. Pull-down reloads page 1, and
 * pull-up asks for the page after the one the last reply reported.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.collar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.material.outStorage.BorrowBean;
import com.syvenor.admininstrator.lele8teach.activity.material.outStorage.CollarAndBorrowDetail;
import com.syvenor.admininstrator.lele8teach.activity.material.outStorage.CollarBean;
import com.syvenor.admininstrator.lele8teach.activity.material.purchase.PurchaseCommitBean;
import com.syvenor.admininstrator.lele8teach.activity.material.purchase.TimeDate;
import com.syvenor.admininstrator.lele8teach.activity.reviewmodule.ReviewFragment;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.jaltato.customview.RefreshLoadMoreLayout;
import com.jaltato.log.XLog;

import java.io.Serializable;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Serves as the click listener for the back image and the new-build button, and as the refresh
 * layout's callback for pull-down and pull-up.
 */
public class CollarActivity extends AppCompatActivity implements View.OnClickListener, RefreshLoadMoreLayout.CallBack {

    /**
     * Both modes share this list view; the handler sets whichever adapter matches the reply it
     * got.
     */
    private MyListView myListView;
    private CollarListAdapter collarListAdapter;
    private BorrowListAdapter borrowListAdapter;
    private TextView newbuild;
    private ImageView collarback_leftImg;
    private TextView topTitleTv;
    private CollarBean collarBean;
    /**
     * This is the same list object the collar adapter holds, so adding to it and notifying the
     * adapter shows new rows without building a new adapter.
     */
    private List<CollarBean.UseLBean> useL;
    private List<BorrowBean.BorrowLBean> borrowL;
    /**
     * Filled from the period reply; while it is empty, getData posts nothing.
     */
    private String peroidCode;
    /**
     * Mode selector, 4 or 5. It defaults to 4 when the intent carries no value.
     */
    private int position;
    private BorrowBean borrowBean;
    private RefreshLoadMoreLayout mRefreshloadmore;
    /**
     * Page the use list last reported, copied from the reply in onLoadMore. The handler compares
     * it with a new reply's page to choose between appending and replacing.
     */
    private int currentPage=1;
    private int currentPage2=1;
    /**
     * Total page counts copied from the last reply in onLoadMore; nothing else reads them.
     */
    private int totalPages,totalPages2;

    /**
     * Built on the main thread during construction, so list and adapter changes made from network
     * replies run there.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // Example: currentPage is 1 and page 2 arrives, so 1<2 and the rows are
                    // appended. After a refresh returns page 1 while currentPage is 3, 3<1 is
                    // false and the list is replaced.
                    if (currentPage<collarBean.getPageInfo().getCurrentPage()){
                        useL.addAll(collarBean.getUseL());
                        collarListAdapter.notifyDataSetChanged();
                    }else {
                        // The new list object becomes useL and the adapter's list together, so
                        // later appends go to both.
                        useL =collarBean.getUseL();
                        collarListAdapter = new CollarListAdapter(CollarActivity.this, useL);
                        myListView.setAdapter(collarListAdapter);
                    }

                    break;
                case 2:
                    // Same append-or-replace test as case 1, using the borrow page counter.
                    if (currentPage2<borrowBean.getPageInfo().getCurrentPage()){
                        borrowL.addAll(borrowBean.getBorrowL());
                        borrowListAdapter.notifyDataSetChanged();
                    }else {
                        borrowL = borrowBean.getBorrowL();
                        borrowListAdapter = new BorrowListAdapter(CollarActivity.this, borrowL);
                        myListView.setAdapter(borrowListAdapter);
                    }

                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collar);

        // Lists are not requested here. getTimeData fetches the period first and then starts the
        // first page itself.
        position = getIntent().getIntExtra("position",4);

        initView();

        getTimeData();
    }

    private void getTimeData() {
        RequestParams params = new RequestParams("http://www.materials.example/MaterialManage/MaterialManagePurchaseGetTimePeroid");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        // The user code is read from the shared static field at request time.
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this,"成功："+result);
                Gson gson = new Gson();
                TimeDate timeDate = gson.fromJson(result, TimeDate.class);
                // Anything other than status "1" ends here, so no list is ever requested and the
                // screen stays empty.
                if("1".equalsIgnoreCase(timeDate.getStatus())){
                    List<TimeDate.PeroidLBean> peroidL = timeDate.getPeroidL();
                    // Index 3 is read with no size check, so the reply must list at least four
                    // periods.
                    peroidCode = peroidL.get(3).getPeroidCode();

                    //获取网络数据
                    getData(position,"1");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(this,"失败："+ex.getMessage());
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
     * 网络获取数据
     */
    private void getData(int actionCode,String CurrentPage) {

        // Only action codes 4 and 5 give this request a URL.
        final RequestParams[] params = {null};
        if (actionCode==4){

            params[0] = new RequestParams("http://www.materials.example/MaterialManage/MaterialManageUseList");

        }else if (actionCode==5){
            params[0] = new RequestParams("http://www.materials.example/MaterialManage/MaterialManageBorrowList");
        }

        // 创建请求信息
        PurchaseCommitBean purchaseCommitBean = new PurchaseCommitBean();

        params[0].setConnectTimeout(5000);
        params[0].setAsJsonContent(true);

        // With no period code the body is never built and nothing is posted, so the list stays as
        // it was.
        if (!TextUtils.isEmpty(peroidCode)){
            purchaseCommitBean.setPeroidCode(peroidCode);
            purchaseCommitBean.setIsRe("false");
            purchaseCommitBean.setUserCode(RoleJudgeTools.mUserCode);
            // Page size is fixed at 10. CurrentPage is the 1-based page number as a string.
            purchaseCommitBean.setPageInfo(new PurchaseCommitBean.PageInfoBean(CurrentPage,"10"));
            String content = new Gson().toJson(purchaseCommitBean);
            params[0].setBodyContent(content);

            // 用Post加载数据
            x.http().post(params[0], new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {

                    LogUtils.i("成功", result);
                    Gson gson2 = new Gson();
                    // 判断是领用还是借用单子
                    if (actionCode==4){
                        // This replaces the stored reply even when its status is not "1", and
                        // onLoadMore reads its paging info later.
                        collarBean = gson2.fromJson(result, CollarBean.class);
                        if (("1").equalsIgnoreCase(collarBean.getStatus())) {

                            // The message carries no data; the handler reads collarBean, which
                            // this callback has just set.
                            handler.sendEmptyMessage(1);

                        }
                    }else if (actionCode==5){
                        borrowBean = gson2.fromJson(result, BorrowBean.class);
                        if (("1").equalsIgnoreCase(borrowBean.getStatus())) {

                            handler.sendEmptyMessage(2);
                        }
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Failures are only logged. The list and stored replies keep their previous
                    // values.
                    LogUtils.i("失败", ex.toString());
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });

        }

    }

    private void initView(){

        topTitleTv = (TextView) findViewById(R.id.topTitleTv);
        collarback_leftImg = (ImageView) findViewById(R.id.collarback_leftImg);
        collarback_leftImg.setOnClickListener(this);
        newbuild = (TextView) findViewById(R.id.newbuild);
        newbuild.setOnClickListener(this);

        // Mode 5 gets its own title text; mode 4 keeps the layout's title.
        if (position ==5){

            topTitleTv.setText("借用");
        }
        myListView = (MyListView) findViewById(R.id.daycheck_mylistview);

        // 创建刷新的布局
        mRefreshloadmore = (RefreshLoadMoreLayout) findViewById(R.id.refreshloadmore);
        // With auto load-more, onLoadMore can fire on its own near the end of the list, not only
        // on a pull-up.
        mRefreshloadmore.init(new RefreshLoadMoreLayout.Config(this).showLastRefreshTime(ReviewFragment.class).autoLoadMore());

        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(CollarActivity.this,CollarAndBorrowDetail.class);
                // Uses the activity's mode field, because the click's own position parameter hides
                // it.
                if (CollarActivity.this.position ==4){
                    intent.putExtra("action",4);
                    // The row is looked up in the list shown on screen.
                    intent.putExtra("collarBean", (Serializable) useL.get(position));
                }else if (CollarActivity.this.position==5){
                    intent.putExtra("action",5);
                    // The clicked index is used on the list the borrow adapter holds. The bean is
                    // sent as an extra, so its type must be Serializable.
                    intent.putExtra("borrowBean", (Serializable) borrowL.get(position));
                }
                startActivity(intent);
            }
        });



    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.collarback_leftImg:

                // Closes this screen without saving anything.
                finish();

                break;
            case R.id.newbuild:

                Intent intent = new Intent(CollarActivity.this,NewBuildCollarBorrow.class);
                // Passes the current mode along so the new-build screen knows which kind of record
                // it creates.
                intent.putExtra("position",position);
                startActivity(intent);

                break;

        }

    }

//*****************************适配器***************************************************//
    //*****************************领用适配器*******************************************//
    public class CollarListAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;
        private List<CollarBean.UseLBean> useLBeanList;

        /**
         * Holds the caller's list by reference rather than copying it, which lets the handler add
         * rows in place.
         */
        public CollarListAdapter(Context context, List<CollarBean.UseLBean> useLBeanList) {
            this.mContext = context;
            this.useLBeanList = useLBeanList;
            this.mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // Row count tracks the shared list, so it grows when the handler appends a page.
            return useLBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return useLBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change when the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A new row is inflated only when there is no view to reuse. Otherwise the cached
            // holder avoids repeating the findViewById lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated with no parent, so layout params from the item's root are not applied.
                convertView = mInflater.inflate(R.layout.purchase_item, null);

                holder.materialName = (TextView) convertView.findViewById(R.id.materialName);
                holder.approval_statu = (TextView) convertView.findViewById(R.id.approval_statu);
                holder.applaction_data = (TextView) convertView.findViewById(R.id.applaction_data);
                holder.applicant = (TextView) convertView.findViewById(R.id.applicant);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            // Every field is reset on each call, because a reused view still shows the previous
            // row's text.
            CollarBean.UseLBean useLBean = useLBeanList.get(position);

            holder.materialName.setText(useLBean.getMaterialName());
            holder.approval_statu.setText(useLBean.getApprovalName());
            holder.applaction_data.setText("申请日期: "+useLBean.getApplyTime());
            holder.applicant.setText("申请人: "+useLBean.getApplyName());

            return convertView;
        }

        public class ViewHolder {
            TextView materialName;
            TextView approval_statu;
            TextView applaction_data;
            TextView applicant;

        }

    }
    //*****************************借用适配器*******************************************//
    public class BorrowListAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;
        private List<BorrowBean.BorrowLBean> borrowLBeans;

        /**
         * Like the collar adapter, it keeps the shared borrow list by reference and uses the same
         * row layout.
         */
        public BorrowListAdapter(Context context, List<BorrowBean.BorrowLBean> borrowLBeans) {
            this.mContext = context;
            this.borrowLBeans = borrowLBeans;
            this.mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return borrowLBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return borrowLBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Reuses views and holders just as the collar adapter does.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.purchase_item, null);

                holder.materialName = (TextView) convertView.findViewById(R.id.materialName);
                holder.approval_statu = (TextView) convertView.findViewById(R.id.approval_statu);
                holder.applaction_data = (TextView) convertView.findViewById(R.id.applaction_data);
                holder.applicant = (TextView) convertView.findViewById(R.id.applicant);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            // Each row is rebound fully from its bean, so recycled views never keep stale text.
            BorrowBean.BorrowLBean borrowLBean = borrowLBeans.get(position);

            holder.materialName.setText(borrowLBean.getMaterialName());
            holder.approval_statu.setText(borrowLBean.getApprovalName());
            holder.applaction_data.setText("申请日期: " + borrowLBean.getApplyTime());
            holder.applicant.setText("申请人: " + borrowLBean.getApplyName());

            return convertView;
        }

        public class ViewHolder {
            TextView materialName;
            TextView approval_statu;
            TextView applaction_data;
            TextView applicant;

        }

    }

    /**
     * 上拉下拉监听
     */
    @Override
    public void onRefresh() {
        XLog.v("onRefresh");

        // After a one-second delay, asks for page 1. That reply takes the handler's replace path,
        // because page 1 is never above the stored page number.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 获取网络请求，加载一页刷新一页，pageinfo代表当前的网络请求页数

                getData(position,"1");
                // Stops the refresh spinner as soon as the request starts, not when the reply
                // arrives.
                mRefreshloadmore.stopRefresh();
            }

        }, 1000);
    }
    @Override
    public void onLoadMore() {
        XLog.v("onLoadMore");

        // Reads the paging state from the last reply for the current mode. Nothing is requested
        // until that reply exists.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page numbers are read fresh from the last reply before each request, so the
                // counters always match what that reply reported.
                if (position==4 && collarBean != null){
                    //获取总页数
                    totalPages = collarBean.getPageInfo().getTotalPages();
                    //获取当前页数
                    currentPage = collarBean.getPageInfo().getCurrentPage();
                    // Example: the reply says page 2 of 3, so 2<3 and page 3 is requested. At page
                    // 3 of 3 only the end-of-list toast is shown.
                    if (currentPage<totalPages){
                        getData(position, (currentPage+1)+"");
                    }else {
                        ToastUtils.showToast(CollarActivity.this,"已经到底了，没有更多内容可以加载！");
                    }
                }else if (position==5 && borrowBean != null){
                    //获取总页数
                    totalPages2 = borrowBean.getPageInfo().getTotalPages();
                    //获取当前页数
                    currentPage2 = borrowBean.getPageInfo().getCurrentPage();
                    // Same rule for the borrow list, using its own counters and reply.
                    if (currentPage2<totalPages2){
                        getData(position,(currentPage2+1)+"");
                    }else {
                        ToastUtils.showToast(CollarActivity.this,"已经到底了，没有更多内容可以加载！");
                    }
                }

                // Always stops the load-more indicator after the delay, whether or not a request
                // was sent.
                mRefreshloadmore.stopLoadMore();
            }

        }, 1000);

    }
    /**
     * Separate from the list handler and used only to delay the refresh and load-more work on the
     * main thread.
     */
    protected Handler mHandler = new Handler();
}
