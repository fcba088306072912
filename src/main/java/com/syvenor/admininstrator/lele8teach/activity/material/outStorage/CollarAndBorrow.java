/*
 * Shows one of four paged lists of material records, picked by the integer "action" argument. Each
 * time the fragment resumes, it first fetches the user's time periods and keeps one period code.
 * It then requests page 1 from the list endpoint for that action and parses the reply with Gson
 * into a bean kept per action. A Handler message, numbered like the action, then either rebuilds
 * the adapter or appends rows to it. Pull-to-refresh asks for page 1 again, and load-more reads
 * the paging info from the last reply and asks for the next page. Tapping a row opens a detail
 * activity with that row's bean in the intent.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.outStorage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.material.inStorage.WarehouseDetail;
import com.syvenor.admininstrator.lele8teach.activity.material.purchase.PurchaseCommitBean;
import com.syvenor.admininstrator.lele8teach.activity.material.purchase.PurchaseList;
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
 * State for the four actions is kept in parallel fields: unsuffixed names belong to action 1 and
 * the suffixes 2, 3 and 4 name the other actions, so a change to one action usually needs the
 * matching change in the other three.
 */
public class CollarAndBorrow extends Fragment implements RefreshLoadMoreLayout.CallBack {

    private MyListView myListView;
    private RefreshLoadMoreLayout mRefreshloadmore;
    /**
     * Used only to delay the refresh and load-more work by one second; parsed replies go through
     * the separate handler field instead.
     */
    protected Handler mHandler = new Handler();
    /**
     * Each list is the same object handed to its adapter, so addAll in handleMessage shows up
     * after notifyDataSetChanged without building a new adapter.
     */
    private List<CollarBean.UseLBean> useL;
    private List<BorrowBean.BorrowLBean> borrowL;
    private List<BorrowBean.BorrowLBean> borrowL4;
    private List<PurchaseList.PurchaseLBean> purchaseL;
    private View mView;
    /**
     * Page counters start at 1 and are written only in onLoadMore, from the paging info of the
     * last reply; handleMessage reads currentPageN to decide between append and replace.
     */
    private int totalPages;
    private int totalPages2;
    private int totalPages3;
    private int totalPages4;
    private int currentPage = 1;
    private int currentPage2 = 1;
    private int currentPage3 = 1;
    private int currentPage4 = 1;
    /**
     * Last parsed reply per action; stays null until a reply with status "1" arrives, and
     * onLoadMore checks this before reading its paging info.
     */
    private BorrowBean borrowBean;
    private BorrowBean borrowBean4;
    private PurchaseList purchaseList;
    private CollarBean collarBean;
    /**
     * Set by getTimeData; while it is empty or null, getData builds no body and sends nothing.
     */
    private String peroidCode;

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs every time the fragment comes back to the foreground, so the action is
        // read again and the whole chain (periods, then page 1) runs again, which replaces the
        // shown list; without arguments nothing is loaded.
        Bundle argus = getArguments();
        if (argus != null) {
            actionCode = argus.getInt("action");
            getTimeData();
        }
    }

    /**
     * Values 1 to 4 select the endpoint, the reply bean, the message number, the adapter and the
     * detail screen.
     */
    private int actionCode;

    /**
     * Posts the user code with JSON content and a 5 second connect timeout, then starts the page-1
     * load only from inside the success callback, so getData never runs before a period code
     * exists on this path.
     */
    private void getTimeData() {
        RequestParams params = new RequestParams("http://www.server.example/MaterialManage/MaterialManagePurchaseGetTimePeroid");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                Gson gson = new Gson();
                TimeDate timeDate = gson.fromJson(result, TimeDate.class);
                // Status is compared with "1" ignoring case; any other status, or an error, leaves
                // the current list untouched and is only logged.
                if ("1".equalsIgnoreCase(timeDate.getStatus())) {
                   List<TimeDate.PeroidLBean> peroidL = timeDate.getPeroidL();
                   // the list is always queried with the fourth period entry
                   peroidCode = peroidL.get(3).getPeroidCode();
                    getData(actionCode, "1");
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
     * Builds and posts the page request for one action; the page number arrives as a string, for
     * example load-more after page 2 passes "3", and the page size is fixed at "10".
     */
    private void getData(final int actionCode, final String CurrentPage) {
        RequestParams params = null;
        // Each action code from 1 to 4 maps to its own list endpoint; the same body format is sent
        // to all four.
        if (actionCode == 1) {
            params = new RequestParams("http://www.server.example/MaterialManage/MaterialManageUseList");
        } else if (actionCode == 2) {
            params = new RequestParams("http://www.server.example/MaterialManage/MaterialManageBorrowList");
        } else if (actionCode == 3) {
            params = new RequestParams("http://www.server.example/MaterialManage/MaterialManagePurchaseList");
        } else if (actionCode == 4) {
            params = new RequestParams("http://www.server.example/MaterialManage/MaterialManageBorrowReturn");
        }

        PurchaseCommitBean purchaseCommitBean = new PurchaseCommitBean();

        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        // If no period code has been stored yet (for example a refresh before the period request
        // succeeded), the request is skipped silently.
        if (!TextUtils.isEmpty(peroidCode)) {
            // Body fields are the period code, IsRe set to "True", the current user code and page
            // info, serialized to JSON with Gson.
            purchaseCommitBean.setPeroidCode(peroidCode);
            purchaseCommitBean.setIsRe("True");
            purchaseCommitBean.setUserCode(RoleJudgeTools.mUserCode);
            purchaseCommitBean.setPageInfo(new PurchaseCommitBean.PageInfoBean(CurrentPage, "10"));

            Gson gson = new Gson();
            String content = gson.toJson(purchaseCommitBean);
            params.setBodyContent(content);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.i("成功", result);
                    // The final parameter, not the field, decides how the reply is parsed, so a
                    // reply is matched to the action that sent it even if actionCode changed
                    // meanwhile.
                    if (actionCode == 1) {
                        Gson gson1 = new Gson();
                        // The bean is stored in a field before the message is sent because
                        // handleMessage and onLoadMore both read it from there, not from the
                        // message.
                        collarBean = gson1.fromJson(result, CollarBean.class);
                        if ("1".equalsIgnoreCase(collarBean.getStatus())) {
                            // Message numbers equal action codes so handleMessage can pick the
                            // matching list and adapter.
                            handler.sendEmptyMessage(1);
                        }
                    } else if (actionCode == 2) {
                        Gson gson2 = new Gson();
                        borrowBean = gson2.fromJson(result, BorrowBean.class);
                        if ("1".equalsIgnoreCase(borrowBean.getStatus())) {
                            handler.sendEmptyMessage(2);
                        }
                    } else if (actionCode == 3) {
                        Gson gson3 = new Gson();
                        purchaseList = gson3.fromJson(result, PurchaseList.class);
                        if ("1".equalsIgnoreCase(purchaseList.getStatus())) {
                            handler.sendEmptyMessage(3);
                        }
                    } else if (actionCode == 4) {
                        Gson gson4 = new Gson();
                        borrowBean4 = gson4.fromJson(result, BorrowBean.class);
                        if ("1".equalsIgnoreCase(borrowBean4.getStatus())) {
                            handler.sendEmptyMessage(4);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtils.i("失败", ex.toString());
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

    // A response for a later page is appended; otherwise the list is replaced
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Compares the stored currentPageN with the page number in the reply. Example: page 1
            // is shown, load-more sets currentPage to 1 and asks for page 2; the reply says 2, and
            // 1 < 2, so rows are appended. A refresh reply says page 1, which is never greater
            // than currentPage, so the list is replaced.
            switch (msg.what) {
                case 1:
                    if (currentPage < collarBean.getPageInfo().getCurrentPage()) {
                        // Appending assumes the list and adapter were set by an earlier replace
                        // for this action.
                        useL.addAll(collarBean.getUseL());
                        collarListAdapter.notifyDataSetChanged();
                    } else {
                        // The new adapter wraps the reply's own list, so later appends change
                        // exactly the list it displays.
                        useL = collarBean.getUseL();
                        collarListAdapter = new CollarListAdapter(getActivity(), useL);
                        myListView.setAdapter(collarListAdapter);
                    }
                    break;
                case 2:
                    if (currentPage2 < borrowBean.getPageInfo().getCurrentPage()) {
                        borrowL.addAll(borrowBean.getBorrowL());
                        borrowListAdapter.notifyDataSetChanged();
                    } else {
                        borrowL = borrowBean.getBorrowL();
                        borrowListAdapter = new BorrowListAdapter(getActivity(), borrowL);
                        myListView.setAdapter(borrowListAdapter);
                    }
                    break;
                case 3:
                    if (currentPage3 < purchaseList.getPageInfo().getCurrentPage()) {
                        purchaseL.addAll(purchaseList.getPurchaseL());
                        purchaseAdapter.notifyDataSetChanged();
                    } else {
                        purchaseL = purchaseList.getPurchaseL();
                        purchaseAdapter = new PurchaseAdapter(getActivity(), purchaseL);
                        myListView.setAdapter(purchaseAdapter);
                    }
                    break;
                case 4:
                    if (currentPage4 < borrowBean4.getPageInfo().getCurrentPage()) {
                        borrowL4.addAll(borrowBean4.getBorrowL());
                        borrowListAdapter4.notifyDataSetChanged();
                    } else {
                        borrowL4 = borrowBean4.getBorrowL();
                        borrowListAdapter4 = new BorrowListAdapter(getActivity(), borrowL4);
                        myListView.setAdapter(borrowListAdapter4);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Only the adapter for the current action is attached to the list view at a time; actions 2
     * and 4 share the BorrowListAdapter class but keep separate instances and lists.
     */
    private CollarListAdapter collarListAdapter;
    private BorrowListAdapter borrowListAdapter;
    private PurchaseAdapter purchaseAdapter;
    private BorrowListAdapter borrowListAdapter4;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the review_fg1 layout; the refresh config registers this fragment as the
        // callback, passes ReviewFragment's class to the last-refresh-time display and turns on
        // automatic load-more.
        mView = inflater.inflate(R.layout.review_fg1, container, false);

        myListView = (MyListView) mView.findViewById(R.id.daycheck_mylistview);
        mRefreshloadmore = (RefreshLoadMoreLayout) mView.findViewById(R.id.refreshloadmore);
        RefreshLoadMoreLayout.Config config = new RefreshLoadMoreLayout.Config(this).showLastRefreshTime(ReviewFragment.class).autoLoadMore();
        mRefreshloadmore.init(config);

        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent;
                if (actionCode == 1 || actionCode == 2){
                    intent = new Intent(getActivity(), CollarAndBorrowDetail.class);
                    if (actionCode == 1){
                        intent.putExtra("action", 1);
                        intent.putExtra("collarBean", (Serializable) useL.get(i));
                    }else if (actionCode == 2){
                        intent.putExtra("action", 2);
                        intent.putExtra("borrowBean", (Serializable) borrowL.get(i));
                    }
                }else {
                    intent = new Intent(getActivity(), WarehouseDetail.class);
                    if (actionCode == 3){
                        intent.putExtra("action", 3);
                        intent.putExtra("purchaseList", (Serializable) purchaseL.get(i));
                    }else if (actionCode == 4){
                        intent.putExtra("action", 4);
                        intent.putExtra("borrowBean4", (Serializable) borrowL4.get(i));
                    }
                }

                startActivity(intent);
            }
        });

        return mView;
    }

    @Override
    public void onRefresh() {
        XLog.v("onRefresh");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData(actionCode, "1");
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
                // Page info comes from the last response bean for this action; nothing is
                // requested until a page has loaded. Storing currentPageN here is what handleMessage later
                // compares against.
                if (actionCode == 1 && collarBean != null) {
                    totalPages = collarBean.getPageInfo().getTotalPages();
                    currentPage = collarBean.getPageInfo().getCurrentPage();
                    // Example: paging info says page 2 of 3, so "3" is requested; at page 3 of 3 a
                    // toast is shown and no request is made.
                    if (currentPage < totalPages) {
                        getData(actionCode, currentPage + 1 + "");
                    } else {
                        ToastUtils.showToast(getActivity(), "已经到底了，没有更多内容可以加载！");
                    }
                } else if (actionCode == 2 && borrowBean != null) {
                    totalPages2 = borrowBean.getPageInfo().getTotalPages();
                    currentPage2 = borrowBean.getPageInfo().getCurrentPage();
                    if (currentPage2 < totalPages2) {
                        getData(actionCode, currentPage2 + 1 + "");
                    } else {
                        ToastUtils.showToast(getActivity(), "已经到底了，没有更多内容可以加载！");
                    }
                } else if (actionCode == 3 && purchaseList != null) {
                    totalPages3 = purchaseList.getPageInfo().getTotalPages();
                    currentPage3 = purchaseList.getPageInfo().getCurrentPage();
                    if (currentPage3 < totalPages3) {
                        getData(actionCode, currentPage3 + 1 + "");
                    } else {
                        ToastUtils.showToast(getActivity(), "已经到底了，没有更多内容可以加载！");
                    }
                } else if (actionCode == 4 && borrowBean4 != null) {
                    totalPages4 = borrowBean4.getPageInfo().getTotalPages();
                    currentPage4 = borrowBean4.getPageInfo().getCurrentPage();
                    if (currentPage4 < totalPages4) {
                        getData(actionCode, currentPage4 + 1 + "");
                    } else {
                        ToastUtils.showToast(getActivity(), "已经到底了，没有更多内容可以加载！");
                    }
                }
                // The load-more indicator is stopped whether or not a request was sent, including
                // when no reply has been stored yet.
                mRefreshloadmore.stopLoadMore();
            }
        }, 1000);


    }


    /**
     * Turns action-1 rows into purchase_item views; getCount reads the live size of the shared
     * list, and getItemId is just the position.
     */
    public class CollarListAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;
        private List<CollarBean.UseLBean> useLBeanList;

        public CollarListAdapter(Context context, List<CollarBean.UseLBean> useLBeanList) {
            mContext = context;
            this.useLBeanList = useLBeanList;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return useLBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return useLBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row inflates the layout once and caches its four TextViews in the view's tag;
            // a recycled row reuses that tag and skips the lookups.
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
            CollarBean.UseLBean useLBean = useLBeanList.get(position);
            // The status line shows the approval name, and the date and applicant lines get fixed
            // text labels in front of them.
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

    /**
     * Same row binding as CollarListAdapter, used for actions 2 and 4 over borrow row beans.
     */
    public class BorrowListAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;
        private List<BorrowBean.BorrowLBean> borrowLBeans;

        public BorrowListAdapter(Context context, List<BorrowBean.BorrowLBean> borrowLBeans) {
            mContext = context;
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
            ViewHolder holder;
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
            BorrowBean.BorrowLBean borrowLBean = borrowLBeans.get(position);
            holder.materialName.setText(borrowLBean.getMaterialName());
            holder.approval_statu.setText(borrowLBean.getApprovalName());
            holder.applaction_data.setText("申请日期: "+borrowLBean.getApplyTime());
            holder.applicant.setText("申请人: "+borrowLBean.getApplyName());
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
     * Same row binding for action 3 over purchase row beans; it names its own nested ViewHolder
     * explicitly.
     */
    public class PurchaseAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;
        private List<PurchaseList.PurchaseLBean> purchaseLBeans;

        public PurchaseAdapter(Context context, List<PurchaseList.PurchaseLBean> purchaseLBean) {
            mContext = context;
            this.purchaseLBeans = purchaseLBean;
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PurchaseAdapter.ViewHolder holder;
            if (convertView == null) {
                holder = new PurchaseAdapter.ViewHolder();
                convertView = mInflater.inflate(R.layout.purchase_item, null);
                holder.materialName = (TextView) convertView.findViewById(R.id.materialName);
                holder.approval_statu = (TextView) convertView.findViewById(R.id.approval_statu);
                holder.applaction_data = (TextView) convertView.findViewById(R.id.applaction_data);
                holder.applicant = (TextView) convertView.findViewById(R.id.applicant);
                convertView.setTag(holder);
            } else {
                holder = (PurchaseAdapter.ViewHolder) convertView.getTag();
            }
            // Reads the row bean on every call, so recycled views always show the row at the
            // current position.
            PurchaseList.PurchaseLBean purchaseLBean = purchaseLBeans.get(position);
            holder.materialName.setText(purchaseLBean.getMaterialName());
            holder.approval_statu.setText(purchaseLBean.getApprovalName());
            holder.applaction_data.setText("申请日期: "+purchaseLBean.getApplyTime());
            holder.applicant.setText("申请人: "+purchaseLBean.getApplyName());
            return convertView;
        }
        public class ViewHolder {
            TextView materialName;
            TextView approval_statu;
            TextView applaction_data;
            TextView applicant;
        }
    }
}
