/*
 * Loads a paged list of TakeListBean records from the server into a ListView inside a
 * PullRefreshLayout. onCreate requests page 1, pull-down resets to page 1, and pull-up asks for
 * the next page; all three go through getJieShuList. The fields mCurrentPage and RefreshOrLoad are
 * set before each request and read by the async callback. They decide whether the dialog closes,
 * which indicator stops, and whether rows replace or extend mYouErYuanHuiBenList. Every parsed
 * response stops the loading UI before its status is checked. An error stops it too and rolls back
 * a failed load-more page.
 */
package com.syvenor.admininstrator.lele8teach.huiben.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.huiben.activity.ActivityHuiBen;
import com.syvenor.admininstrator.lele8teach.huiben.adapter.AdapterHuanShuList;
import com.syvenor.admininstrator.lele8teach.huiben.adapter.AdapterJieShuList;
import com.syvenor.admininstrator.lele8teach.huiben.bean.HuanShuListBean;
import com.syvenor.admininstrator.lele8teach.huiben.bean.JieShuListBean;
import com.syvenor.admininstrator.lele8teach.huiben.bean.JieShuParmsBean;
import com.syvenor.admininstrator.lele8teach.huiben.view.PullRefreshLayout;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FragmentJieShu extends Fragment implements PullRefreshLayout.OnRefreshListener {
    private PullRefreshLayout mPullRefreshLayout;
    /**
     * Page number of the latest request, starting at 1. Load-more raises it before sending, and
     * onError lowers it again without going below 1.
     */
    private int mCurrentPage=1;
    /**
     * Chosen before each request and read by the callback, because the response arrives after the
     * mode was set.
     */
    private int RefreshOrLoad=1;//1刷新2加载更多
    private AdapterHuanShuList adapterHuanShuList;
    private AdapterJieShuList adapterJieShuList;
    private ListView listview;
    /**
     * Most recent page parsed from a successful response.
     */
    private List<JieShuListBean.TakeListBean> list=new ArrayList<JieShuListBean.TakeListBean>();
    /**
     * Rows currently shown. A refresh replaces this with the response list, and a load-more
     * appends to it.
     */
    private List<JieShuListBean.TakeListBean> mYouErYuanHuiBenList=new ArrayList<JieShuListBean.TakeListBean>();
    private ActivityHuiBen activity;
    private List<HuanShuListBean.BackListBean> backList;
    private List<JieShuListBean.TakeListBean> takeList;
    private Dialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (ActivityHuiBen) getActivity();
        mCurrentPage=1;
        RefreshOrLoad=1;
        // Starts before onCreateView has set the views; only the later callback uses listview and
        // mPullRefreshLayout.
        getJieShuList("1");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_jiehuanshu, null);
        listview = (ListView)inflate.findViewById(R.id.list_view);
        mPullRefreshLayout = (PullRefreshLayout)inflate.findViewById(R.id.main_pullrefresh_layout);
        //设置这个监听实现下拉和加载回调
        mPullRefreshLayout.setRefreshListener( this);
        return inflate;
    }

    public void getJieShuList(final String currentPage){
        // Only page-1 requests create the blocking loading dialog.
        if (mCurrentPage==1){
            progressDialog = LoadingDialog.createUpFileDialog(activity,"请稍后，数据加载中");
        }
        RequestParams requestparams = new RequestParams("http://www.app-server.example/PB/BorTakeList");
        JieShuParmsBean jieShuParmsBean = new JieShuParmsBean();
        jieShuParmsBean.setUserCode(RoleJudgeTools.mUserCode);
        jieShuParmsBean.setPassWord(RoleJudgeTools.mPassWord);
        // AscTypeCode is fixed to "K", and the credentials and kind code come from static fields
        // of RoleJudgeTools.
        jieShuParmsBean.setAscTypeCode("K");
        jieShuParmsBean.setKindCode(RoleJudgeTools.mKindCode);
        JieShuParmsBean.PagingInfoBean pageInfo = new JieShuParmsBean.PagingInfoBean();
        pageInfo.setCurrentPage(currentPage);
        // Asks for 4 items per page, so page 2 would cover items 5 to 8.
        pageInfo.setItemsPerPage("4");
        jieShuParmsBean.setPagingInfo(pageInfo);
        // The params go as a Gson-serialized JSON body with a 5000 ms connect timeout.
        String s = new Gson().toJson(jieShuParmsBean);
        requestparams.setBodyContent(s);
        requestparams.setConnectTimeout(5000);
        requestparams.setAsJsonContent(true);
        x.http().post(requestparams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("getJieShuList", result);
                JieShuListBean jieShuListBean = new Gson().fromJson(result, JieShuListBean.class);
                //停止刷新和加载更多
                //第一次加载的时候
                if (mCurrentPage==1 && progressDialog != null){
                    progressDialog.dismiss();
                }
                if (RefreshOrLoad==1) {
                    mPullRefreshLayout.refreshFinished();
                } else if (RefreshOrLoad==2){
                    mPullRefreshLayout.loadMoreFinished();
                }
                // A null parse, or a Success value other than "1", returns here and leaves the
                // shown rows as they are.
                if (jieShuListBean == null || !"1".equals(jieShuListBean.getReturn().getSuccess())) {
                    return;
                }
                Log.i("---","---");
                list = jieShuListBean.getTakeList();
                int totalPages = jieShuListBean.getReturn().getPagingInfo().getTotalPages();
                if (list.size()!=0){
                    // Clamps to the last page when the request went past it. For example, with
                    // totalPages 2 a load-more that asked for page 3 sets mCurrentPage to 2 and
                    // shows the end-of-list toast.
                    if (mCurrentPage>totalPages){
                        mCurrentPage=totalPages;
                        ToastUtils.showToast(activity,"已经到底了，没有更多内容可以加载！");
                    }else {
                        if (RefreshOrLoad==1){
                            // A refresh keeps the response list object itself as the shown list,
                            // so later appends go into it.
                            mYouErYuanHuiBenList = list;

                        }else if (RefreshOrLoad==2){
                            // A load-more appends the new page after the existing rows, in server
                            // order.
                            for (int i = 0; i <list.size() ; i++) {
                                mYouErYuanHuiBenList.add(list.get(i));
                            }
                        }
                        activity.tvTiShi.setVisibility(View.GONE);
                        // A new adapter is built and set over the whole list after each successful
                        // non-empty page.
                        adapterJieShuList = new AdapterJieShuList(activity,mYouErYuanHuiBenList);
                        listview.setAdapter(adapterJieShuList);
                    }
                }else {
                    // An empty page only affects the screen on page 1, where the adapter is set
                    // and tvTiShi shows the empty-list text; an empty later page leaves the rows
                    // as they are.
                    if (mCurrentPage==1){
                        adapterJieShuList = new AdapterJieShuList(activity,mYouErYuanHuiBenList);
                        listview.setAdapter(adapterJieShuList);
                        activity.tvTiShi.setVisibility(View.VISIBLE);
                        activity.tvTiShi.setText("暂无借阅绘本内容！");
                    }


                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getJieShuList", ex.toString());
                // Mirrors the success path's dialog and indicator handling, so the layout stops
                // spinning even when no response arrives.
                if (mCurrentPage==1 && progressDialog != null){
                    progressDialog.dismiss();
                }
                if (RefreshOrLoad==1) {
                    mPullRefreshLayout.refreshFinished();
                } else if (RefreshOrLoad==2){
                    mPullRefreshLayout.loadMoreFinished();
                    // A failed load-more steps the page back, but never below 1. For example, a
                    // failed page 3 returns mCurrentPage to 2, and the next pull-up asks for 3
                    // again.
                    if (mCurrentPage>1){
                        mCurrentPage=mCurrentPage-1;
                    }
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
    /**
     * Pull-down callback. It resets to page 1 in refresh mode.
     */
    @Override
    public void refreshFinished() {
        //下拉刷新
        mCurrentPage=1;
        RefreshOrLoad=1;
        getJieShuList(""+mCurrentPage);
    }

    /**
     * Pull-up callback. It raises the page by one before requesting, and onError undoes that on
     * failure.
     */
    @Override
    public void loadMoreFinished() {
        //加载更多
        RefreshOrLoad=2;
        mCurrentPage=mCurrentPage+1;
        getJieShuList(""+mCurrentPage);
    }
}
