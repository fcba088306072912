/*
 * Lists the user's material purchase requests in a pull-to-refresh, load-more list, with buttons
 * to open a new request and long-press to delete one. Startup first asks the server for time
 * periods and keeps one period code; every later list request needs that code and asks for a page
 * of ten. Each list response is stored in purchaseList, and the main-thread handler then either
 * replaces the adapter or appends to listL. Load-more reads paging info from the last response.
 * Refresh, restart and a successful delete all reload page 1.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.purchase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.OldBaseActivity;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.ViewUtil;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.jaltato.customview.RefreshLoadMoreLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PurchaseActivity extends OldBaseActivity implements View.OnClickListener, RefreshLoadMoreLayout.CallBack {
    private ImageView teaching_research_topTitle_leftImg;
    private TextView newbuild;
    private MyListView myListView;
    private PurchaseAdapter purchaseAdapter;
    private RefreshLoadMoreLayout mRefreshloadmore;
    /**
     * Used only to delay the refresh and load-more work by one second; list updates go through the
     * separate handler field.
     */
    protected Handler mHandler = new Handler();
    private AlertDialog dialog;

    /**
     * Last parsed list response; onLoadMore reads its PageInfo to choose the next page, and it
     * stays null until the first list request succeeds.
     */
    private PurchaseList purchaseList;
    private TimeDate timeDate;
    /**
     * Rows currently shown; item click and delete index into it by list position.
     */
    private List<PurchaseList.PurchaseLBean> listL;
    /**
     * Page number taken from the previous response at load-more time; the handler compares the
     * newest response page against it to choose between append and replace.
     */
    private int currentPage = 1;
    private int totalPages;
    /**
     * Stays null until getTimeData succeeds, and getData sends nothing while it is empty.
     */
    private String peroidCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView adds content, so this call has
        // to come first.
        initTopBar();
        setContentView(R.layout.activity_purchase);
        initView();
        // Starts the chain: period lookup, then page 1 of the list.
        getTimeData();
    }

    private void initTopBar() {
        // 去掉标题栏
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Let the window draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Update the status bar background color to your theme color.
            window.setStatusBarColor(getResources().getColor(R.color.youeryuan_huiben_color22));
        }
        ViewUtil.initTaskBarColour(this, getResources().getColor(R.color.youeryuan_huiben_color22));
    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Appends only when the response page is past the page recorded at load-more
                    // time, e.g. currentPage 1 and a response for page 2. A page-1 reload gives a
                    // page no greater than currentPage, so the list and adapter are rebuilt from
                    // scratch instead.
                    if (currentPage < purchaseList.getPageInfo().getCurrentPage()) {
                        listL.addAll(purchaseList.getPurchaseL());
                        purchaseAdapter.notifyDataSetChanged();
                    } else {
                        listL = purchaseList.getPurchaseL();
                        purchaseAdapter = new PurchaseAdapter(PurchaseActivity.this, purchaseList.getPurchaseL());
                        myListView.setAdapter(purchaseAdapter);
                    }

                    break;
                default:
                    break;
            }
        }
    };

    private void getTimeData() {
        // Posts the user code and expects a status plus a list of periods.
        RequestParams params = new RequestParams("http://www.school-portal.example/MaterialManage/MaterialManagePurchaseGetTimePeroid");
        params.setAsJsonContent(true);// 设置以json提交
        params.setConnectTimeout(5000);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                timeDate = new Gson().fromJson(result, TimeDate.class);
                if ("1".equalsIgnoreCase(timeDate.getStatus())) {
                    List<TimeDate.PeroidLBean> peroidL = timeDate.getPeroidL();
                    // Keeps the period code of the entry at index 3 of the returned list, then
                    // requests the first page.
                    peroidCode = peroidL.get(3).getPeroidCode();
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

    /**
     * Page numbers are passed as strings because the request body stores them that way. The page
     * size is fixed at ten. Nothing is sent if no period code has been fetched yet. A successful
     * response with status "1" is stored in purchaseList and handed to the handler as message 0;
     * other statuses and errors are only logged.
     */
    public void getData(String CurrentPage) {
        PurchaseCommitBean purchaseCommitBean = new PurchaseCommitBean();
        RequestParams params = new RequestParams("http://www.school-portal.example/MaterialManage/MaterialManagePurchaseList");
        params.setAsJsonContent(true);// 设置以json提交
        params.setConnectTimeout(5000);
        if (!TextUtils.isEmpty(peroidCode)) {
            purchaseCommitBean.setPeroidCode(peroidCode);
            // The request body is built with Gson from the bean, so its JSON keys are the bean's
            // field names.
            purchaseCommitBean.setIsRe("false");
            purchaseCommitBean.setUserCode(RoleJudgeTools.mUserCode);
            purchaseCommitBean.setPageInfo(new PurchaseCommitBean.PageInfoBean(CurrentPage, "10"));
            String content = new Gson().toJson(purchaseCommitBean);
            params.setBodyContent(content);// 加载json数据
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.i(this, "成功：" + result);
                    purchaseList = new Gson().fromJson(result, PurchaseList.class);

                    if ("1".equalsIgnoreCase(purchaseList.getStatus())) {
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
        teaching_research_topTitle_leftImg = (ImageView) findViewById(R.id.teaching_research_topTitle_leftImg);
        teaching_research_topTitle_leftImg.setOnClickListener(this);
        myListView = (MyListView) findViewById(R.id.daycheck_mylistview);
        newbuild = (TextView) findViewById(R.id.newbuild);
        newbuild.setOnClickListener(this);
        mRefreshloadmore = (RefreshLoadMoreLayout) findViewById(R.id.refreshloadmore);
        mRefreshloadmore.init(new RefreshLoadMoreLayout.Config(this).showLastRefreshTime(PurchaseActivity.class).autoLoadMore());
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Guards against clicks before any data has loaded or after an empty page.
                if (listL == null || listL.size() <= 0)
                    return;
                PurchaseList.PurchaseLBean purchaseLBean = listL.get(position);
                Intent intent = new Intent(PurchaseActivity.this, PurchaseDetail.class);
                intent.putExtra("bean", purchaseLBean);
                // Opens the detail screen with the clicked row and a mode value of 1.
                intent.putExtra("position", 1);

                startActivity(intent);

            }
        });


        myListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PurchaseActivity.this);
                builder.setTitle("是否确认删除？");
                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The list is read again when the dialog is confirmed, because it may have
                        // been replaced while the dialog was open.
                        if (listL == null || listL.size() <= 0)
                            return;
                        PurchaseList.PurchaseLBean purchaseLBean = listL.get(position);
                        removeItem(purchaseLBean.getPurchaseCode());
                    }
                });
                builder.setNegativeButton("暂不", null);
                dialog = builder.create();
                dialog.show();
                // Returning true consumes the long press, so a normal item click does not fire as
                // well.
                return true;
            }
        });
    }

    /**
     * Sends a delete request for one purchase code. On status "1" it shows the server's message
     * and reloads page 1. If the reply cannot be parsed, str stays null, so the else branch runs
     * and shows msg, which is still null.
     */
    private void removeItem(String checkCode) {
        RequestParams params = new RequestParams("http://www.school-portal.example/MaterialManage/MaterialManagePurchaseDel");
        params.setAsJsonContent(true);// 设置以json提交
        params.setConnectTimeout(5000);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PurchaseCode", checkCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                String str = null;
                String msg = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    str = jsonObject.getString("Status");
                    msg = jsonObject.getString("Msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (str != null && "1".equalsIgnoreCase(str)) {
                    ToastUtils.showToast(PurchaseActivity.this, msg);
                    getData("1");
                } else {
                    ToastUtils.showToast(PurchaseActivity.this, msg);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(this, "失败：" + ex.getMessage());
                ToastUtils.showToast(PurchaseActivity.this, "失败：" + ex.getMessage());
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
            case R.id.teaching_research_topTitle_leftImg:
                finish();
                break;
            case R.id.newbuild:

                // The new-purchase screen is not started for a result; the list is reloaded in
                // onRestart when the user comes back.
                startActivity(new Intent(this, NewPurchase.class));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // After a one-second delay, reloads page 1 and ends the refresh spinner. The spinner stops
        // as soon as the request is sent, not when its answer arrives.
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
                // No list has loaded yet, so there is no paging info to work from.
                if (purchaseList == null) {
                    mRefreshloadmore.stopLoadMore();
                    return;
                }
                totalPages = purchaseList.getPageInfo().getTotalPages();
                currentPage = purchaseList.getPageInfo().getCurrentPage();
                // Example: if the last response was page 2 of 3, page "3" is requested; on page 3
                // of 3, a toast says there is nothing more to load.
                if (currentPage < totalPages) {
                    getData((currentPage + 1) + "");
                } else {
                    ToastUtils.showToast(PurchaseActivity.this, "已经到底了，没有更多内容可以加载！");
                }
                mRefreshloadmore.stopLoadMore();
            }
        }, 1000);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads page 1 whenever the user returns from another screen, such as the detail or
        // new-purchase screens.
        getData("1");
    }


    /**
     * Shows the bean list it was built with; a new adapter is made on each full reload.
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

            // Uses the row position as its id, since the beans supply no id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // Inflates and looks up the four text views only for new rows; recycled rows reuse the
            // holder stored in their tag.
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
            holder.approval_statu.setText(purchaseLBean.getApprovalName());

            holder.applaction_data.setText("申请日期: " + purchaseLBean.getApplyTime());
            holder.applicant.setText("申请人: " + purchaseLBean.getApplyName());

            return convertView;
        }

        public class ViewHolder {
            TextView materialName;
            TextView approval_statu;
            TextView applicant;
            TextView applaction_data;

        }
    }
}
