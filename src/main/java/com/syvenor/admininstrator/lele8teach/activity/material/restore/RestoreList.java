/*
 * Lists the current user's borrow records that can be returned, fetched from the server in pages,
 * and opens RestoreDetail for the tapped record. getData posts the user code and a page number. A
 * reply whose Status is "1" is kept in borrowBean and handed to handler, which either appends that
 * page or replaces the whole list. Pull-to-refresh and onRestart request page 1, while load-more
 * reads the page info of the last reply to ask for the next page. The list borrowL is shared with
 * the adapter, so appending to it and notifying is enough to show new rows.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.restore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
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
import com.syvenor.admininstrator.lele8teach.activity.material.purchase.PurchaseCommitBean;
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
 * 归还列表
 */

public class RestoreList extends AppCompatActivity implements View.OnClickListener, RefreshLoadMoreLayout.CallBack {


    private ImageView collarback_leftImg;
    /**
     * This is the same list object the adapter holds; it is null until the first successful reply.
     */
    private List<BorrowBean.BorrowLBean> borrowL;
    private RefreshLoadMoreLayout mRefreshloadmore;
    /**
     * Used only to delay refresh and load-more work by one second; server replies go through
     * handler instead.
     */
    protected Handler mHandler = new Handler();
    private MyListView myListView;

    /**
     * Page counters copied from the last reply in onLoadMore. currentPage keeps its old value
     * while the next page loads, which lets handler tell an appended page from a reload.
     */
    private int totalPages;
    private int currentPage = 1;
    private BorrowListAdapter borrowListAdapter;
    /**
     * Last parsed reply, whatever its Status; onLoadMore reads its page info.
     */
    private BorrowBean borrowBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_list);
        initView();
        getData("1");
    }

    /**
     * Sends UserCode and page info as a Gson-built JSON body; the page number is a string, paired
     * with the fixed value "10".
     */
    private void getData(String CurrentPage) {

        RequestParams params = new RequestParams("http://www.teachapp.example/MaterialManage/MaterialManageBorrowReturn");
        PurchaseCommitBean purchaseCommitBean = new PurchaseCommitBean();
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        purchaseCommitBean.setUserCode(RoleJudgeTools.mUserCode);
        purchaseCommitBean.setPageInfo(new PurchaseCommitBean.PageInfoBean(CurrentPage, "10"));
        String content = new Gson().toJson(purchaseCommitBean);
        params.setBodyContent(content);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功", result);
                borrowBean = new Gson().fromJson(result, BorrowBean.class);
                // Only Status "1" updates the list. Any other status leaves the rows as they are,
                // although borrowBean has already been replaced.
                if ("1".equalsIgnoreCase(borrowBean.getStatus()) ) {
                    handler.sendEmptyMessage(2);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 2:
                    // a later page is appended, otherwise the list is replaced
                    if (currentPage < borrowBean.getPageInfo().getCurrentPage()) {
                        borrowL.addAll(borrowBean.getBorrowL());
                        borrowListAdapter.notifyDataSetChanged();
                    } else {
                        // A new adapter is made because borrowL now points to a different list
                        // object.
                        borrowL = borrowBean.getBorrowL();
                        borrowListAdapter = new BorrowListAdapter(RestoreList.this, borrowL);
                        myListView.setAdapter(borrowListAdapter);
                    }
                    break;
            }
        }

    };

    private void initView() {
        collarback_leftImg = (ImageView) findViewById(R.id.collarback_leftImg);
        collarback_leftImg.setOnClickListener(this);
        myListView = (MyListView) findViewById(R.id.daycheck_mylistview);

        mRefreshloadmore = (RefreshLoadMoreLayout) findViewById(R.id.refreshloadmore);
        // This activity implements the layout's CallBack, whose onRefresh and onLoadMore below
        // fetch the pages.
        mRefreshloadmore.init(
                new RefreshLoadMoreLayout.Config(this)
                        .showLastRefreshTime(ReviewFragment.class)
                        .autoLoadMore()
        );

        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent intent = new Intent(RestoreList.this, RestoreDetail.class);
                // The position indexes borrowL directly; the record is passed as Serializable
                // under the key that RestoreDetail reads back.
                intent.putExtra("borrowBean", (Serializable) borrowL.get(i));
                startActivity(intent);

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.collarback_leftImg:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        XLog.v("onRefresh");
        // After a one-second delay page 1 is requested; the refresh indicator stops as soon as the
        // request is sent, not when the reply arrives.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData("1");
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
                // No reply has been parsed yet, so there is no page info to continue from.
                if (borrowBean == null) {
                    mRefreshloadmore.stopLoadMore();
                    return;
                }
                totalPages = borrowBean.getPageInfo().getTotalPages();
                currentPage = borrowBean.getPageInfo().getCurrentPage();
                // Example: page info "2 of 3" requests page "3", while "3 of 3" shows the
                // end-of-list toast instead.
                if (currentPage < totalPages) {
                    getData("" + (currentPage + 1));
                } else {
                    ToastUtils.showToast(RestoreList.this, "已经到底了，没有更多内容可以加载！");
                }
                mRefreshloadmore.stopLoadMore();
            }
        }, 1000);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads page 1 on coming back, for example after RestoreDetail finishes a return, so the
        // list shows the server's current records.
        getData("1");
    }

    /**
     * Binds each record to a row of the purchase_item layout and reuses inflated rows through
     * ViewHolder.
     */
    public class BorrowListAdapter extends BaseAdapter {
        private Context mContext;
        private List<BorrowBean.BorrowLBean> borrowLBeans;
        private LayoutInflater mInflater;

        public BorrowListAdapter(Context context, List<BorrowBean.BorrowLBean> borrowLBeans) {
            this.mContext = context;
            this.borrowLBeans = borrowLBeans;
            mInflater = LayoutInflater.from(mContext);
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
            ViewHolder viewHolder;
            // A new row is inflated and its text views cached in the tag only when no recycled
            // view is offered.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.purchase_item, null);
                viewHolder.materialName = (TextView) convertView.findViewById(R.id.materialName);
                viewHolder.approval_statu = (TextView) convertView.findViewById(R.id.approval_statu);
                viewHolder.applaction_data = (TextView) convertView.findViewById(R.id.applaction_data);
                viewHolder.applicant = (TextView) convertView.findViewById(R.id.applicant);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            BorrowBean.BorrowLBean borrowLBean = borrowLBeans.get(position);
            viewHolder.materialName.setText(borrowLBean.getMaterialName());
            // The status column shows the record's return time.
            viewHolder.approval_statu.setText(borrowLBean.getReturnTime());
            viewHolder.applaction_data.setText("申请日期: " + borrowLBean.getApplyTime());
            viewHolder.applicant.setText("申请人: " + borrowLBean.getApplyName());

            return convertView;
        }

        /**
         * Holds one row's text views so that recycled rows skip findViewById.
         */
        public class ViewHolder {
            TextView materialName;
            TextView approval_statu;
            TextView applaction_data;
            TextView applicant;
        }
    }

}
