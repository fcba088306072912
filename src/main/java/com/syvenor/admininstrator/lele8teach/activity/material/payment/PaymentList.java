/*
 * Lists purchases awaiting payment ten per page and opens PaymentDetail for the tapped row.
 * getData posts the user code and a page number, stores the parsed reply in purchaseList, and
 * sends message 0 to handler. The handler either appends to the shown list or replaces it, by
 * comparing currentPage with the page the reply reports. Pull-to-refresh and onRestart reload page
 * 1, while load-more requests the next page until the reported total is reached. Both pull actions
 * run one second after the gesture through mHandler.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.payment;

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
import com.syvenor.admininstrator.lele8teach.activity.material.purchase.PurchaseCommitBean;
import com.syvenor.admininstrator.lele8teach.activity.material.purchase.PurchaseList;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.jaltato.customview.RefreshLoadMoreLayout;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PaymentList extends AppCompatActivity implements View.OnClickListener, RefreshLoadMoreLayout.CallBack {
    private MyListView myListView;
    private ImageView mTopTitle_leftImg;
    private RefreshLoadMoreLayout mRefreshloadmore;
    /**
     * currentPage is the last page known before a request. It changes only in onLoadMore, from the
     * reply held then, and it drives the handler's choice between append and replace.
     */
    private int  currentPage = 1,totalPages;
    /**
     * Holds the latest reply. It is overwritten on each success, so onLoadMore always reads the
     * paging info of the most recent page received.
     */
    private PurchaseList purchaseList;
    /**
     * This is the list the adapter shows and the click handler indexes into. On a first load or
     * reload it is the reply's own list, and later pages are added to it.
     */
    private List<PurchaseList.PurchaseLBean> listL;
    private PurchaseAdapter purchaseAdapter;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 数据
                    if (currentPage < purchaseList.getPageInfo().getCurrentPage()) {
                        listL.addAll(purchaseList.getPurchaseL());
                        purchaseAdapter.notifyDataSetChanged();
                    } else {
                        listL = purchaseList.getPurchaseL();
                        // The adapter is given the same list object as listL, so the later addAll
                        // calls change what the adapter shows, and notifyDataSetChanged redraws
                        // it.
                        purchaseAdapter = new PurchaseAdapter(PaymentList.this, purchaseList.getPurchaseL());
                        myListView.setAdapter(purchaseAdapter);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_list);
        bindViews();
        getData("1");
    }

    //初始化数据
    public void getData(String CurrentPage) {
        PurchaseCommitBean purchaseCommitBean = new PurchaseCommitBean();
        RequestParams params = new RequestParams("http://www.school-portal.example/MaterialManage/MaterialManagePurchasePayList");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        purchaseCommitBean.setUserCode(RoleJudgeTools.mUserCode);
        // The page number goes out as text and the page size is fixed at "10". The whole bean is
        // sent as the JSON body, so the server receives the user code and paging info together.
        purchaseCommitBean.setPageInfo(new PurchaseCommitBean.PageInfoBean(CurrentPage, "10"));
        String content = new Gson().toJson(purchaseCommitBean);
        params.setBodyContent(content);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                purchaseList = new Gson().fromJson(result, PurchaseList.class);
                // Only a reply whose Status is "1" reaches the handler; any other status leaves
                // the list unchanged, with no message.
                if ("1".equalsIgnoreCase(purchaseList.getStatus())) {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request is only logged, so the list keeps whatever it last showed.
                LogUtils.i(this, "失败：" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    private void bindViews() {
        mTopTitle_leftImg = (ImageView) findViewById(R.id.topTitle_leftImg);
        mTopTitle_leftImg.setOnClickListener(this);
        mRefreshloadmore = (RefreshLoadMoreLayout) findViewById(R.id.refreshloadmore);
        myListView = (MyListView) findViewById(R.id.daycheck_mylistview);
        mRefreshloadmore = (RefreshLoadMoreLayout) findViewById(R.id.refreshloadmore);
        // The refresh layout is set up to show the last refresh time under this class's key and to
        // load more on its own. Its pull callbacks come back to onRefresh and onLoadMore here.
        mRefreshloadmore.init(new RefreshLoadMoreLayout.Config(this).showLastRefreshTime(PaymentList.class).autoLoadMore());
        //ListView点击事件
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Guards against taps before any data has loaded. The tapped row's PurchaseCode
                // becomes the extra that PaymentDetail uses for both of its requests.
                if (listL != null && listL.size() > 0) {
                    PurchaseList.PurchaseLBean purchaseLBean = listL.get(position);
                    Intent intent = new Intent(PaymentList.this,PaymentDetail.class);
                    intent.putExtra("PurchaseCode",purchaseLBean.getPurchaseCode());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topTitle_leftImg:
                finish();
                break;
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The refresh runs after a one-second delay. getData only starts the request, so
        // stopRefresh is called as soon as the request is sent.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData("1");
                mRefreshloadmore.stopRefresh();
            }
        }, 1000);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Before any reply has arrived there is no paging info to read, so the load-more
                // indicator is just stopped.
                if (purchaseList == null) {
                    mRefreshloadmore.stopLoadMore();
                    return;
                }
                totalPages = purchaseList.getPageInfo().getTotalPages();
                currentPage = purchaseList.getPageInfo().getCurrentPage();
                // Example: with a reply reporting page 2 of 3, currentPage becomes 2 and page "3"
                // is requested. Once page 3 of 3 is the latest reply, the toast reports that there
                // is nothing more to load.
                if (currentPage < totalPages) {
                    getData((currentPage + 1) + "");
                } else {
                    ToastUtils.showToast(PaymentList.this, "已经到底了，没有更多内容可以加载！");
                }
                mRefreshloadmore.stopLoadMore();
            }
        }, 1000);
    }
    /**
     * This handler is separate from the message handler above and only runs the delayed pull
     * actions. As a field initializer it exists before any callback can use it.
     */
    protected Handler mHandler = new Handler();
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads page 1 whenever the activity comes back into view, such as after PaymentDetail
        // finishes, so the list reflects the latest payment state.
        getData("1");
    }
    /**
     * Adapts a list of purchase rows to purchase_item views. It keeps the caller's list rather
     * than a copy, so changes made through listL show after notifyDataSetChanged.
     */
    public class PurchaseAdapter extends BaseAdapter {
        private Context mContext;
        private List<PurchaseList.PurchaseLBean> purchaseLBeans;
        private LayoutInflater mInflater;
        public PurchaseAdapter(Context context, List<PurchaseList.PurchaseLBean> purchaseLBean) {
            mContext = context;
            purchaseLBeans = purchaseLBean;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return purchaseLBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return purchaseLBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just its position, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when no recycled view is offered. Its child views are
            // cached in a ViewHolder tag, so recycled rows skip findViewById.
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
            PurchaseList.PurchaseLBean purchaseLBean = purchaseLBeans.get(position);
            holder.materialName.setText(purchaseLBean.getMaterialName());
            holder.approval_statu.setText(purchaseLBean.getApprovalName());//审核状态
            // The approval text is still set but then hidden, and the applicant view is hidden
            // without being set, so each row shows only the material name and the purchase number.
            holder.approval_statu.setVisibility(View.GONE);
            holder.applaction_data.setText("采购编号: "+purchaseLBean.getPurchaseNum());
            holder.applicant.setVisibility(View.GONE);//申请人
            return convertView;
        }

        /**
         * Caches one row's four text views so that getView can rebind recycled rows.
         */
        public class ViewHolder {
            TextView materialName;
            TextView approval_statu;
            TextView applaction_data;
            TextView applicant;
        }
    }
}
