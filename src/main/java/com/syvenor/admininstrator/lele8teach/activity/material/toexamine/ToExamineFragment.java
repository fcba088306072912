/*
 * Shows one of three paged review lists (purchase, use or borrow requests), picked by the "action"
 * argument. On each resume it first fetches the time periods, keeps one period code, then posts
 * the first page of the chosen list. The network callbacks parse the reply into a bean field and
 * post a message to handler, which either replaces the list and its adapter or appends to the list
 * already shown. Pull-to-refresh asks again for page 1, and load-more asks for the page after the
 * one in the last reply. Tapping a row opens a detail screen with that row's bean.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.toexamine;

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
import com.syvenor.admininstrator.lele8teach.activity.material.outStorage.BorrowBean;
import com.syvenor.admininstrator.lele8teach.activity.material.outStorage.CollarBean;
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
import com.jaltato.log.XLog;

import java.io.Serializable;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements the refresh/load-more callbacks so that the layout set up in onCreateView can call
 * onRefresh and onLoadMore on this fragment.
 */
public class ToExamineFragment extends Fragment implements RefreshLoadMoreLayout.CallBack {

    /**
     * Picks the list: 1 uses the purchase-list endpoint, PurchaseList and PurchaseAdapter; 2 the
     * use-list endpoint, CollarBean and CollarListAdapter; 3 the borrow-list endpoint, BorrowBean
     * and BorrowListAdapter. It stays 0 until onResume finds arguments.
     */
    private int actionCode;
    private MyListView myListView;
    /**
     * Holds the most recently parsed purchase reply. handler and onLoadMore both read its page
     * info, so it must be set before message 1 is sent.
     */
    private PurchaseList purchaseList;

    /**
     * The same list object its adapter holds, so addAll here followed by notifyDataSetChanged is
     * enough to show appended rows.
     */
    private List<PurchaseList.PurchaseLBean> purchaseL;
    private PurchaseAdapter purchaseAdapter;
    private CollarBean collarBean;
    private BorrowBean borrowBean;
    /**
     * Set only by getTimeData. While it is empty, getData sends nothing.
     */
    private String peroidCode;
    private CollarListAdapter collarListAdapter;
    private List<CollarBean.UseLBean> useL;
    private BorrowListAdapter borrowListAdapter;
    private List<BorrowBean.BorrowLBean> borrowL;
    private View mView;
    /**
     * Total page counts per list, copied from the last reply each time onLoadMore runs.
     */
    private int totalPages1;
    private int totalPages2;
    private int totalPages3;
    /**
     * The page shown before a load-more, one field per list. They start at 1, are updated only in
     * onLoadMore, and handler compares them with the page number of a new reply to decide between
     * append and replace.
     */
    private int currentPage1 = 1;
    private int currentPage2 = 1;
    private int currentPage3 = 1;

    @Override
    public void onResume() {
        super.onResume();
        Bundle argus = getArguments();
        if (argus != null) {
            actionCode = argus.getInt("action");
            getTimeData();
        }
    }

    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that builds
     * the fragment. Messages 1, 2 and 3 match the action codes and carry no data; each case reads
     * the bean field the callback stored just before sending.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A page beyond the one already shown is appended; otherwise the list is replaced
            switch (msg.what) {
                // Example: the first load asks for page 1 and currentPage1 is 1, so 1 < 1 is false
                // and the list is replaced. Load-more sets currentPage1 to 1 and asks for page 2;
                // the reply says page 2, so 1 < 2 and the rows are appended. A later refresh
                // returns page 1 while currentPage1 is 2, so the list is replaced again.
                case 1:
                    if (currentPage1 < purchaseList.getPageInfo().getCurrentPage()) {
                       purchaseL.addAll(purchaseList.getPurchaseL());
                       purchaseAdapter.notifyDataSetChanged();
                    }else {
                        purchaseL = purchaseList.getPurchaseL();
                        purchaseAdapter = new PurchaseAdapter(getActivity(), purchaseL);
                        myListView.setAdapter(purchaseAdapter);
                    }
                    break;
                // Same append-or-replace rule for the use list, compared against currentPage2.
                case 2:
                    if (currentPage2 < collarBean.getPageInfo().getCurrentPage()) {
                        useL.addAll(collarBean.getUseL());
                        collarListAdapter.notifyDataSetChanged();
                    }else {
                        useL = collarBean.getUseL();
                        collarListAdapter = new CollarListAdapter(getActivity(), useL);
                        myListView.setAdapter(collarListAdapter);
                    }
                    break;
                // Same rule for the borrow list, compared against currentPage3.
                case 3:
                    if (currentPage3 < borrowBean.getPageInfo().getCurrentPage()) {
                        borrowL.addAll(borrowBean.getBorrowL());
                        borrowListAdapter.notifyDataSetChanged();
                    }else {
                        borrowL = borrowBean.getBorrowL();
                        borrowListAdapter = new BorrowListAdapter(getActivity(), borrowL);
                        myListView.setAdapter(borrowListAdapter);
                    }
                    break;
            }
        }
    };

    /**
     * First step of every load. It posts the user code to the time-period endpoint with a 5-second
     * connect timeout, and only a successful reply leads to getData.
     */
    private void getTimeData() {
        RequestParams params1 = new RequestParams("http://www.material-service.example/MaterialManage/MaterialManagePurchaseGetTimePeroid");
        params1.setAsJsonContent(true);
        params1.setConnectTimeout(5*1000);
        params1.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        x.http().post(params1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(this,"成功："+s);
                TimeDate timeDate = new Gson().fromJson(s, TimeDate.class);
                // A status of "1", compared without regard to case, is treated as success; any
                // other status stops the chain, so no list is loaded.
                if ("1".equalsIgnoreCase(timeDate.getStatus())) {
                    List<TimeDate.PeroidLBean> peroidL = timeDate.getPeroidL();
                    // Takes the period at index 3 (the fourth entry), so the reply must hold at
                    // least four periods.
                    peroidCode = peroidL.get(3).getPeroidCode();
                    // Always starts from page 1 for the current action code.
                    getData(actionCode,"1");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A failure is only logged; the list keeps whatever it showed before.
                LogUtils.i(this, "失败："+throwable.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
    /**
     * Posts one page request for the given action code. CurrentPage is a decimal string, "1" or
     * built in onLoadMore, and the reply is routed through handler.
     */
    private void getData(final int actionCode, final String CurrentPage) {
        RequestParams params1 = null;
        // Only codes 1, 2 and 3 create request parameters, and the calls below use params1 without
        // a null check, so actionCode must be one of these.
        if (actionCode == 1) {
            params1 = new RequestParams("http://www.material-service.example/MaterialManage/MaterialManagePurchaseList");
        } else if (actionCode == 2) {
            params1 = new RequestParams("http://www.material-service.example/MaterialManage/MaterialManageUseList");
        } else if(actionCode == 3){
            params1 = new RequestParams("http://www.material-service.example/MaterialManage/MaterialManageBorrowList");
        }
        PurchaseCommitBean purchaseCommitBean = new PurchaseCommitBean();
        params1.setConnectTimeout(5*1000);
        params1.setAsJsonContent(true);
        // Guards against a call before getTimeData has stored a period, for example a refresh that
        // fires before the period request returns.
        if (!TextUtils.isEmpty(peroidCode)) {
            purchaseCommitBean.setPeroidCode(peroidCode);
            // The body always marks the request as "Review" and asks for pages of 10 items for the
            // current user and period.
            purchaseCommitBean.setIsRe("Review");
            purchaseCommitBean.setUserCode(RoleJudgeTools.mUserCode);
            purchaseCommitBean.setPageInfo(new PurchaseCommitBean.PageInfoBean(CurrentPage, "10"));
            String content = new Gson().toJson(purchaseCommitBean);
            params1.setBodyContent(content);
            x.http().post(params1, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    LogUtils.i("成功",s);
                    // The callback's final actionCode parameter chooses the bean type, so a reply
                    // is parsed for the code in force when the request was sent.
                    if (actionCode == 1) {
                        purchaseList = new Gson().fromJson(s, PurchaseList.class);
                        if ("1".equalsIgnoreCase(purchaseList.getStatus())) {
                            // Only a status of "1" updates the screen; other statuses leave the
                            // list as it was.
                            handler.sendEmptyMessage(1);
                        }
                    } else if (actionCode == 2) {
                        collarBean = new Gson().fromJson(s, CollarBean.class);
                        if ("1".equalsIgnoreCase(collarBean.getStatus())) {
                            handler.sendEmptyMessage(2);
                        }
                    } else if (actionCode == 3) {
                        borrowBean = new Gson().fromJson(s, BorrowBean.class);
                        if ("1".equalsIgnoreCase(borrowBean.getStatus())) {
                            handler.sendEmptyMessage(3);
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // Errors are only logged and nothing is shown to the user.
                    LogUtils.i("失败", throwable.toString());
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Bound in onCreateView; onRefresh and onLoadMore use it to end the refresh or load animation.
     */
    private RefreshLoadMoreLayout mRefreshloadmore;
    /**
     * Used only to delay the refresh and load-more work by one second.
     */
    protected Handler mHandler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the list layout and wires the refresh layout and the row click handling; data
        // is loaded later, in onResume.
        mView = inflater.inflate(R.layout.review_fg1, container, false);
        myListView = (MyListView) mView.findViewById(R.id.daycheck_mylistview);
        mRefreshloadmore = (RefreshLoadMoreLayout) mView.findViewById(R.id.refreshloadmore);
        // autoLoadMore lets the layout call onLoadMore by itself; the last refresh time is
        // recorded under the ReviewFragment class key.
        mRefreshloadmore.init(new RefreshLoadMoreLayout.Config(this).showLastRefreshTime(ReviewFragment.class).autoLoadMore());
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Index i is used directly on the list for the current action code, so this relies
                // on the adapter rows matching that list one to one.
                if(actionCode == 1){
                    Intent intent = new Intent(getActivity(), PurchaseDetail.class);
                    // The detail screen receives a fixed "position" value (8, 2 or 3, depending on
                    // the list) and the row bean cast to Serializable.
                    intent.putExtra("position", 8);
                    intent.putExtra("bean", (Serializable) purchaseL.get(i));
                    startActivity(intent);
                }else if(actionCode == 2){
                    Intent intent = new Intent(getActivity(), ToExamineCollarOrBorrowDetail.class);
                    intent.putExtra("position", 2);
                    intent.putExtra("bean", (Serializable) useL.get(i));
                    startActivity(intent);
                }else if(actionCode == 3){
                    Intent intent = new Intent(getActivity(), ToExamineCollarOrBorrowDetail.class);
                    intent.putExtra("position", 3);
                    intent.putExtra("bean", (Serializable) borrowL.get(i));
                    startActivity(intent);
                }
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
                // With no reply yet the bean is null, nothing is requested, and only the animation
                // is stopped.
                if (actionCode == 1 && purchaseList != null) {
                    totalPages1 = purchaseList.getPageInfo().getTotalPages();
                    // Recording the current page here is what lets handler see the next reply's
                    // higher page number and append. Example: currentPage1 = 2 and totalPages1 =
                    // 3, so page "3" is requested; with 3 of 3 a toast is shown instead.
                    currentPage1 = purchaseList.getPageInfo().getCurrentPage();
                    if(currentPage1 < totalPages1){
                        getData(actionCode, (currentPage1 + 1) + "");
                    }else {
                        ToastUtils.showToast(getActivity(), "已经到底了，没有更多内容可以加载！");
                    }
                } else if (actionCode == 2 && collarBean != null) {
                    totalPages2 = collarBean.getPageInfo().getTotalPages();
                    currentPage2 = collarBean.getPageInfo().getCurrentPage();
                    if(currentPage2 < totalPages2){
                        getData(actionCode, (currentPage2 + 1) + "");
                    }else {
                        ToastUtils.showToast(getActivity(), "已经到底了，没有更多内容可以加载！");
                    }
                } else if (actionCode == 3 && borrowBean != null) {
                    totalPages3 = borrowBean.getPageInfo().getTotalPages();
                    currentPage3 = borrowBean.getPageInfo().getCurrentPage();
                    if(currentPage3 < totalPages3){
                        getData(actionCode, (currentPage3 + 1) + "");
                    }else {
                        ToastUtils.showToast(getActivity(), "已经到底了，没有更多内容可以加载！");
                    }
                }
                // Runs in every branch, including when nothing was requested, so the load-more
                // indicator never stays on.
                mRefreshloadmore.stopLoadMore();
            }
        }, 1000);
    }

    /**
     * Adapter for purchase rows. It keeps the list reference it was given, so rows appended to the
     * fragment's purchaseL show up after notifyDataSetChanged.
     */
    public class PurchaseAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;
        private List<PurchaseList.PurchaseLBean> purchaseLBeans;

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
            // The row index serves as the id, so ids move when the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycles row views: a new row inflates the layout and keeps its four text views in a
            // ViewHolder tag, and a reused row reads them back from that tag.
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
            // The approval name is filled in but the view is hidden, so rows show only the name,
            // apply date and applicant.
            holder.approval_statu.setVisibility(View.GONE);
            holder.applaction_data.setText("申请日期: " + purchaseLBean.getApplyTime());
            holder.applicant.setText("申请人: " + purchaseLBean.getApplyName());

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
     * Adapter for use rows. It has the same recycling and shared-list behaviour as PurchaseAdapter
     * and uses the same item layout.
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
            holder.materialName.setText(useLBean.getMaterialName());
            holder.approval_statu.setText(useLBean.getApprovalName());
            // As in the purchase rows, the approval status is set and then hidden.
            holder.approval_statu.setVisibility(View.GONE);
            holder.applaction_data.setText("申请日期: " + useLBean.getApplyTime());
            holder.applicant.setText("申请人: " + useLBean.getApplyName());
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
     * Adapter for borrow rows. It has the same structure and item layout as the other two, filled
     * from BorrowBean.BorrowLBean.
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
            // The row bean is fetched again on each bind, so recycled views always show the row at
            // the requested position.
            BorrowBean.BorrowLBean borrowLBean = borrowLBeans.get(position);
            holder.materialName.setText(borrowLBean.getMaterialName());
            holder.approval_statu.setText(borrowLBean.getApprovalName());
            holder.approval_statu.setVisibility(View.GONE);
            holder.applaction_data.setText("申请日期: " + borrowLBean.getApplyTime());
            holder.applicant.setText("申请人: " + borrowLBean.getApplyName());

            return convertView;
        }

        /**
         * Caches the row's views so findViewById runs only when a row is first inflated.
         */
        public class ViewHolder {
            TextView materialName;
            TextView approval_statu;
            TextView applaction_data;
            TextView applicant;
        }
    }
}
