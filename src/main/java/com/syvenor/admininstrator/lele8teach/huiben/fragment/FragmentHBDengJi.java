/*
 * Shows a paged list of books in a ListView, with pull-to-refresh and load-more, and opens a
 * detail screen for the tapped item. When the view is created it checks the network and, if
 * connected, requests page 1. The listener methods registered with PullRefreshLayout then reset or
 * advance mCurrentPage and request again. getHuiBenData posts a PmHuiBenBean as JSON, and its
 * callback either replaces the shown list or appends to it, using RefreshOrLoad to tell the two
 * cases apart. The host must be ActivityHuiBen, whose error views, hint view and type code are
 * used directly.
 */
package com.syvenor.admininstrator.lele8teach.huiben.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.course.utils.StateOfNetWork;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.huiben.activity.ActivityHuiBen;
import com.syvenor.admininstrator.lele8teach.huiben.activity.ActivityHuiBenContent;
import com.syvenor.admininstrator.lele8teach.huiben.adapter.AdapterHuiBenHome;
import com.syvenor.admininstrator.lele8teach.huiben.bean.HuiBenHomeBean;
import com.syvenor.admininstrator.lele8teach.huiben.bean.PmHuiBenBean;
import com.syvenor.admininstrator.lele8teach.huiben.view.PullRefreshLayout;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FragmentHBDengJi extends Fragment implements PullRefreshLayout.OnRefreshListener{
    private List<HuiBenHomeBean.ListBean> mHuiBenBeanlist;
    private ListView listview;
    private AdapterHuiBenHome adapterHuiBenHome;
    private boolean isOk=false;
    private PullRefreshLayout mPullRefreshLayout;
    private Dialog progressDialog;
    /**
     * This is the 1-based page last requested. Load-more raises it before sending, and the error
     * path lowers it again, so a failed load-more retries the same page next time.
     */
    private int mCurrentPage = 1;
    private ActivityHuiBen activity;
    /**
     * 1 marks a refresh, which replaces the list and ends the refresh animation; 2 marks a
     * load-more, which appends and ends the load-more animation. The callback reads it when the
     * response arrives, so it must be set before getHuiBenData is called.
     */
    private int RefreshOrLoad = 1;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This cast throws ClassCastException under any other host activity. Later code reads
        // rlError, tvError, tvTiShi and mTypeCode from this reference.
        activity=(ActivityHuiBen)getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_huiben_dengji, null);
        listview = (ListView) inflate.findViewById(R.id.listview);

        mPullRefreshLayout = (PullRefreshLayout)inflate.findViewById(R.id.main_pullrefresh_layout);
        mPullRefreshLayout.setRefreshListener(this);
        // Only this first load checks connectivity. Without a connection no request is sent, and
        // the host's error panel shows the message instead.
        if (StateOfNetWork.getInstance(getActivity()).isNetConnected()) {
            activity.rlError.setVisibility(View.GONE);
            // Resets the paging state so the first response replaces the list and closes the
            // loading dialog that getHuiBenData opens for page 1.
            mCurrentPage = 1;
            RefreshOrLoad = 1;
            getHuiBenData("1");
        }else{
            activity.rlError.setVisibility(View.VISIBLE);
            activity.tvError.setText("网络连接错误，请检查网络连接！");
        }
        return inflate;
    }
    private void setNetErrorFiveSecond() {
    }

    /**
     * This is the list the adapter shows and the item click handler reads. A refresh swaps in a
     * new list object, and a load-more appends to the current one.
     */
    private List<HuiBenHomeBean.ListBean> mYouErYuanHuiBenList = new ArrayList<>();

    public void getHuiBenData(String currentPage) {
        // The loading dialog opens only when page 1 is requested; load-more pages rely on the pull
        // layout's own indicator. Both callbacks dismiss the dialog under the same page-1 test.
        if (mCurrentPage == 1) {
            progressDialog = LoadingDialog.createUpFileDialog(activity, "请稍后，数据加载中");
        }
        setNetErrorFiveSecond();

        RequestParams params = new RequestParams("http://api.picbook.example/PB/PicBooksHPage");
        PmHuiBenBean mPmHuiBenBean = new PmHuiBenBean();
        mPmHuiBenBean.setPassWord(Instance.getUser().getPassWord());
        mPmHuiBenBean.setUserCode(RoleJudgeTools.mUserCode);
        mPmHuiBenBean.setCreateType("K");
        mPmHuiBenBean.setKindCode(RoleJudgeTools.mKindCode);
        // The title is sent empty, and the type filter is read from the host's mTypeCode each time
        // a request is built.
        mPmHuiBenBean.setPbTitle("");
        mPmHuiBenBean.setTypeCode(activity.mTypeCode);
        // OwnerCode is given the same value as KindCode.
        mPmHuiBenBean.setOwnerCode(RoleJudgeTools.mKindCode);

        PmHuiBenBean.PagingInfoBean mPagingInfoBean = new PmHuiBenBean.PagingInfoBean();
        mPagingInfoBean.setCurrentPage(currentPage);
        // Every request asks for 8 items per page, whatever the page number.
        mPagingInfoBean.setItemsPerPage("8");
        mPmHuiBenBean.setPagingInfo(mPagingInfoBean);
        // Gson uses the bean's field names as keys, and setAsJsonContent marks the body as JSON
        // rather than form fields.
        String json = new Gson().toJson(mPmHuiBenBean);
        params.setBodyContent(json);
        params.setAsJsonContent(true);
        // A 5000 ms connect timeout sends a slow connection to onError, which ends the pull
        // animation and, for a load-more, steps the page back.
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getHuiBenData", result);
                HuiBenHomeBean mHuiBenHomeBean = new Gson().fromJson(result, HuiBenHomeBean.class);
                // Starts empty, so any response whose success value is not "1" takes the
                // empty-list branch below.
                List<HuiBenHomeBean.ListBean> list = new ArrayList<>();
                if (mCurrentPage == 1){
                    progressDialog.dismiss();
                }
                // The animation that started this request is ended before the data is examined, so
                // it stops even when the page has no items.
                if (RefreshOrLoad == 1){
                    mPullRefreshLayout.refreshFinished();
                }else if (RefreshOrLoad == 2){
                    mPullRefreshLayout.loadMoreFinished();
                }
                if (mHuiBenHomeBean != null &&
                        "1".equals(mHuiBenHomeBean.getReturn().getSuccess())) {
                    Log.i("---", "---");
                    list = mHuiBenHomeBean.getList();
                }
                int totalPages = mHuiBenHomeBean.getReturn().getPagingInfo().getTotalPages();
                // An empty page changes the screen only when it is page 1: the adapter is rebound
                // to the current list and the "no content" hint is shown. An empty later page
                // leaves the list as it was.
                if (list.size() == 0){
                    if (mCurrentPage == 1){
                        adapterHuiBenHome = new AdapterHuiBenHome(activity, mYouErYuanHuiBenList);
                        listview.setAdapter(adapterHuiBenHome);
                        activity.tvTiShi.setVisibility(View.VISIBLE);
                        activity.tvTiShi.setText("暂无绘本内容！");
                    }
                }else{
                    // If the requested page is past the server's totalPages, for example page 4 of
                    // 3, mCurrentPage is set back to 3 and a toast is shown, and the list stays
                    // unchanged.
                    if (mCurrentPage > totalPages){
                        mCurrentPage = totalPages;
                        //已经是最后一页内容了，没有更多内容可以加载了
                        ToastUtils.showToast(activity,"已经到底了，没有更多内容可以加载！");
                    }else{
                        if (RefreshOrLoad == 1){
                            // A refresh keeps the server's list object itself, so later load-more
                            // pages are appended into that same list.
                            mYouErYuanHuiBenList = list;
                        }else if (RefreshOrLoad == 2){
                            for (int i=0;i<list.size();i++){
                                mYouErYuanHuiBenList.add(list.get(i));
                            }
                        }
                        activity.tvTiShi.setVisibility(View.GONE);

                        // A new adapter is built over the merged list each time, rather than the
                        // old one being notified.
                        adapterHuiBenHome = new AdapterHuiBenHome(activity, mYouErYuanHuiBenList);
                        listview.setAdapter(adapterHuiBenHome);
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                // The lookup by position uses mYouErYuanHuiBenList, the adapter's
                                // data, and passes the item's PbID to the detail screen as the
                                // HBCODE extra.
                                String hbcode = mYouErYuanHuiBenList.get(position).getPbID();
                                Log.i("position",position+"" + mYouErYuanHuiBenList.get(position).getPbID());
                                Intent intent = new Intent(getActivity(), ActivityHuiBenContent.class);
                                intent.putExtra("HBCODE", hbcode);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // String.valueOf turns a null message into "null", because Log.i rejects a null
                // message.
                Log.i("getHuiBenData", String.valueOf(ex.getMessage()));
                if (mCurrentPage == 1){
                    progressDialog.dismiss();
                }
                if (RefreshOrLoad == 1){
                    mPullRefreshLayout.refreshFinished();
                }else if (RefreshOrLoad == 2){
                    mPullRefreshLayout.loadMoreFinished();
                    // This undoes the increment from loadMoreFinished so the next load-more asks
                    // for the same page again. A refresh needs no undo because it always restarts
                    // at 1.
                    mCurrentPage = mCurrentPage - 1;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void delItemDialog(Activity activity, String mes, String id, int position) {
        // Builds a two-button confirm dialog from customer_dialog_layout. The yes button calls
        // delHuiBen for the given position and then closes the dialog; the no button only closes
        // it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.loading_dialog);
        View view = View.inflate(activity, R.layout.customer_dialog_layout, null);
        TextView tv_content = (TextView) view.findViewById(R.id.c_content_tv);
        TextView tv_title = (TextView) view.findViewById(R.id.c_title_tv);
        Button no = (Button) view.findViewById(R.id.negative_btn);
        Button yes = (Button) view.findViewById(R.id.positive_btn);
        tv_content.setText(mes);
        tv_title.setText("提示");
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delHuiBen(id, position);
                alertDialog.dismiss();
            }
        });
        alertDialog.setCancelable(true);
        // The back key can close the dialog, but a tap outside it cannot.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    private void delHuiBen(String id, int position) {
        mHuiBenBeanlist.remove(position);
        adapterHuiBenHome.notifyDataSetChanged();
    }

    /**
     * 删除绘本的网络请求
     *
     * @param id 绘本ID
     */
    private void delHuiBenFromSer(String id) {
        // Sends the user code, password and book ID as body parameters, marked as JSON content.
        // The result is only logged, so this method does not change the shown list.
        RequestParams params = new RequestParams("http://api.picbook.example/PB/PicBooksDel");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        params.addBodyParameter("PbID", id);
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("delHuiBenFromSer", "delHuiBenFromSer:" + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("delHuiBenFromSer", "delHuiBenFromSer-erro:" + ex.toString());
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
     * 刷新数据
     */
    @Override
    public void refreshFinished() {
        // Pull-to-refresh always restarts at page 1 and marks the request as a refresh, so the
        // response replaces the shown list.
        mCurrentPage = 1;
        RefreshOrLoad = 1;
        getHuiBenData(mCurrentPage+"");
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMoreFinished() {
        // The mode is set before the page advances. For example, after pages 1 and 2 are shown,
        // this asks for page 3 and appends it to the list.
        RefreshOrLoad = 2;
        mCurrentPage=mCurrentPage+1;
        getHuiBenData(mCurrentPage+"");
    }
}
