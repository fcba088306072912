/*
 * Lists purchase records for review, fetched a page at a time, with pull-to-refresh, load-more,
 * tap-to-open and long-press delete. The first load is chained: the time-period request runs
 * first, then page 1 is requested with the selected period code. Every list reply is parsed into
 * purchaseList, and the Handler decides whether to append to the shown list or replace it. It
 * compares the page in the reply with currentPage, which onLoadMore sets. listL and the adapter
 * share one list object, so appending to listL also changes what the adapter shows.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.ToReview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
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
import com.syvenor.admininstrator.lele8teach.activity.material.purchase.PurchaseCommitBean;
import com.syvenor.admininstrator.lele8teach.activity.material.purchase.PurchaseDetail;
import com.syvenor.admininstrator.lele8teach.activity.material.purchase.PurchaseList;
import com.syvenor.admininstrator.lele8teach.activity.material.purchase.TimeDate;
import com.syvenor.admininstrator.lele8teach.activity.reviewmodule.ReviewFragment;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.jaltato.customview.RefreshLoadMoreLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 复核列表
 */

public class ToReviewList extends AppCompatActivity implements View.OnClickListener, RefreshLoadMoreLayout.CallBack {

    private MyListView myListView;
    private PurchaseList purchaseList;
    private List<PurchaseList.PurchaseLBean> listL;
    private PurchaseAdapter purchaseAdapter;
    private AlertDialog dialog;
    private RefreshLoadMoreLayout mRefreshloadmore;
    /**
     * Until the time request succeeds this stays null, and getData sends nothing. Refresh and
     * restart do nothing before then.
     */
    private String peroidCode;
    private TimeDate timeDate;
    private int totalPages;
    /**
     * currentPage is changed only by onLoadMore, from the last reply, and the Handler reads it to
     * choose between appending and replacing.
     */
    private int currentPage = 1;
    private ImageView collarback_leftImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_review);

        initView();
        // getTimeData has to come first, because getData needs the period code it sets.
        getTimeData();
    }

    //时间接口
    private void getTimeData() {
        RequestParams params = new RequestParams("http://server.example/MaterialManage/MaterialManagePurchaseGetTimePeroid");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result); // 结果
                timeDate = new Gson().fromJson(result, TimeDate.class);
                if ("1".equalsIgnoreCase(timeDate.getStatus())) {
                    List<TimeDate.PeroidLBean> peroidL = timeDate.getPeroidL();
                    // Expects the period list to have at least four entries, and uses the code of
                    // the entry at index 3.
                    peroidCode = peroidL.get(3).getPeroidCode();
                    // The first page is requested only after the period code is set.
                    getData("1");

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

    //刷新采购List数据接口
    public void getData(String CurrentPage) {
        // The body is sent as the serialized PurchaseCommitBean, not as form parameters.
        PurchaseCommitBean purchaseCommitBean = new PurchaseCommitBean();
        RequestParams params = new RequestParams("http://server.example/MaterialManage/MaterialManagePurchaseList");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        // When the period code is empty, the method returns without sending a request or calling
        // back.
        if (!TextUtils.isEmpty(peroidCode)) {
            purchaseCommitBean.setPeroidCode(peroidCode);
            // The "ReRe" value is sent with every list request from this screen; the period code
            // and user code go in the same body.
            purchaseCommitBean.setIsRe("ReRe");
            purchaseCommitBean.setUserCode(RoleJudgeTools.mUserCode);
            // Page size is fixed at 10, and only the page number changes between calls.
            purchaseCommitBean.setPageInfo(new PurchaseCommitBean.PageInfoBean(CurrentPage, "10"));
            String content = new Gson().toJson(purchaseCommitBean);
            params.setBodyContent(content);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.i(this, "成功：" + result);
                    purchaseList = new Gson().fromJson(result, PurchaseList.class);
                    if ("1".equalsIgnoreCase(purchaseList.getStatus())) {
                        // Rendering is handed to the Handler; replies whose Status is not "1"
                        // leave the list as it is.
                        handler.sendEmptyMessage(0);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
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
    }

    private void initView() {
        collarback_leftImg = (ImageView) findViewById(R.id.collarback_leftImg);
        collarback_leftImg.setOnClickListener(this);
        myListView = (MyListView) findViewById(R.id.daycheck_mylistview);
        mRefreshloadmore = (RefreshLoadMoreLayout) findViewById(R.id.refreshloadmore);
        // The layout calls this activity back for refresh and load-more; autoLoadMore lets it
        // start loading more without an extra gesture.
        mRefreshloadmore.init(new RefreshLoadMoreLayout.Config(this).showLastRefreshTime(ReviewFragment.class).autoLoadMore());
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (listL != null && listL.size() > 0) {
                    PurchaseList.PurchaseLBean purchaseLBean = listL.get(position);
                    Intent intent = new Intent(ToReviewList.this, PurchaseDetail.class);
                    intent.putExtra("bean", purchaseLBean);
                    // Value 9 is the same position MaterialManagement uses for its review tile, so
                    // the detail screen sees this as the review flow.
                    intent.putExtra("position", 9);
                    startActivity(intent);
                }
            }
        });
        //条目长按删除
        myListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ToReviewList.this);
                builder.setTitle("是否确认删除？");
                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listL != null && listL.size() > 0) {
                            PurchaseList.PurchaseLBean purchaseLBean = listL.get(position);
                            // The record is found again when the button is pressed, so it is the
                            // entry at that position in the list shown at that moment.
                            removeItem(purchaseLBean.getPurchaseCode());
                        }
                    }
                });
                builder.setNegativeButton("暂不", null);
                dialog = builder.create();
                dialog.show();
                // Returning true consumes the long press, so the normal item click does not also
                // open the detail screen.
                return true;
            }
        });
    }

    private void removeItem(String checkCode) {
        RequestParams params = new RequestParams("http://server.example/MaterialManage/MaterialManagePurchaseDel");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PurchaseCode", checkCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                String status = null;
                String msg = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // If parsing fails or a key is missing, status stays null, so the code below
                    // takes the failure branch and shows msg as it stands.
                    status = jsonObject.getString("Status");
                    msg = jsonObject.getString("Msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (status != null && "1".equalsIgnoreCase(status)) {
                    ToastUtils.showToast(ToReviewList.this, msg);
                    // After a delete, page 1 is reloaded. Its reply page is never above
                    // currentPage, so the list is replaced, not appended.
                    getData("1");

                } else {
                    ToastUtils.showToast(ToReviewList.this, msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(this, "失败：" + ex.getMessage());
                ToastUtils.showToast(ToReviewList.this, "失败：" + ex.getMessage());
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.collarback_leftImg://返回
                finish();
                break;
        }
    }

    //采购Adapter
    public class PurchaseAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Context mContext;
        private List<PurchaseList.PurchaseLBean> purchaseLBeans;

        public PurchaseAdapter(Context mContext, List<PurchaseList.PurchaseLBean> purchaseLBean) {
            super();
            this.mContext = mContext;
            // Stores the caller's list reference, not a copy, so changes made through listL show
            // up here after notifyDataSetChanged.
            this.purchaseLBeans = purchaseLBean;
            this.mInflater = LayoutInflater.from(this.mContext);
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.purchase_item, null);

                viewHolder.materialName = (TextView) convertView.findViewById(R.id.materialName);
                viewHolder.approval_statu = (TextView) convertView.findViewById(R.id.approval_statu);
                viewHolder.applaction_data = (TextView) convertView.findViewById(R.id.applaction_data);
                viewHolder.applicant = (TextView) convertView.findViewById(R.id.applicant);
                convertView.setTag(viewHolder);
            } else {
                // Views are cached in the tag, so every bind must set all four texts again to
                // overwrite the recycled row's values.
                viewHolder = (ViewHolder) convertView.getTag();
            }
            PurchaseList.PurchaseLBean purchaseLBean = purchaseLBeans.get(position);
            viewHolder.materialName.setText(purchaseLBean.getMaterialName());
            viewHolder.approval_statu.setText(purchaseLBean.getApprovalName());
            viewHolder.applaction_data.setText("申请日期: " + purchaseLBean.getApplyTime());
            viewHolder.applicant.setText("申请人: " + purchaseLBean.getApplyName());
            return convertView;
        }

        public class ViewHolder {
            TextView materialName;
            TextView approval_statu;
            TextView applaction_data;
            TextView applicant;
        }
    }

    //刷新，加载

    protected Handler mHandler = new Handler();

    @Override
    public void onRefresh() {
        //下拉刷新结束后，必须调用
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
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Before any list reply has arrived there is no page information, so loading just
                // stops.
                if (purchaseList == null) {
                    mRefreshloadmore.stopLoadMore();
                    return;
                }
                // These values come from the last reply received, whichever page it was. With
                // current 2 of 3, page 3 is requested; with current 3 of 3, the end-of-list toast
                // appears.
                totalPages = purchaseList.getPageInfo().getTotalPages();
                currentPage = purchaseList.getPageInfo().getCurrentPage();

                if (currentPage < totalPages) {
                    getData(currentPage + 1 + "");
                } else {
                    ToastUtils.showToast(ToReviewList.this, "已经到底了，没有更多内容可以加载！");
                }
                //加载成功
                mRefreshloadmore.stopLoadMore();
            }
        }, 1000);
    }

    Handler handler = new Handler() {
        // Runs on the thread that created the activity, so it can change the ListView after a
        // network reply.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Trace: at start currentPage is 1, and a page 1 reply gives 1 < 1, which is
                    // false, so the list is replaced. After onLoadMore reads page 1 and asks for
                    // page 2, the reply gives 1 < 2, which is true, so the rows are appended.
                    if (currentPage < purchaseList.getPageInfo().getCurrentPage()) {
                        listL.addAll(purchaseList.getPurchaseL());
                        purchaseAdapter.notifyDataSetChanged();
                    } else {
                        // The same list object goes into listL and into the new adapter, which is
                        // what makes the addAll above visible.
                        listL = purchaseList.getPurchaseL();
                        purchaseAdapter = new PurchaseAdapter(ToReviewList.this, purchaseList.getPurchaseL());
                        myListView.setAdapter(purchaseAdapter);
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads page 1 when the user comes back, for example from the detail screen, so the list
        // reflects changes made there.
        getData("1");
    }
}
