/*
 * Loads a paged list of BackListBean records from the server and shows them in a ListView inside a
 * PullRefreshLayout. onCreate requests page 1. Pull-down goes through refreshFinished and pull-up
 * through loadMoreFinished, and both call getHuanShuList. The request mode and page number sit in
 * shared fields that the async callback reads when the response arrives. Those fields decide
 * whether the loading dialog is dismissed, which layout indicator is stopped, and whether the new
 * rows replace or extend mHuanShuBenList. On error, stopLoading ends the loading UI and rolls back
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
import com.syvenor.admininstrator.lele8teach.huiben.bean.HuanShuListBean;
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

public class FragmentHuanShu extends Fragment implements PullRefreshLayout.OnRefreshListener {
    private PullRefreshLayout mPullRefreshLayout;
    /**
     * Page number of the latest request, starting at 1. Load-more raises it before sending and
     * stopLoading lowers it again on failure.
     */
    private int mCurrentPage=1;
    /**
     * Set before each request and read later by the callback, because the response arrives
     * asynchronously after the mode was chosen.
     */
    private int RefreshOrLoad=1;//1刷新2加载更多
    private AdapterHuanShuList adapterHuanShuList;
    private ListView listview;
    /**
     * Rows currently shown. A refresh replaces this reference with the response list, and a
     * load-more appends to it.
     */
    private List<HuanShuListBean.BackListBean> mHuanShuBenList=new ArrayList<HuanShuListBean.BackListBean>();
    private ActivityHuiBen activity;
    /**
     * Only created for page-1 requests, so it may be null until the first request has run.
     */
    private Dialog progressDialog;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (ActivityHuiBen) getActivity();
        mCurrentPage=1;
        RefreshOrLoad=1;
        // The request starts before onCreateView has looked up listview and mPullRefreshLayout;
        // only the later callback touches those views.
        getHuanShuList("1");
    }


    //给List设置数据,带刷新和加载更多功能。无限加载
    private void getHuanShuList(final String currentPage) {
        // Only page-1 requests (the first load or a pull-down) show the blocking dialog; load-more
        // uses the layout's own indicator.
        if (mCurrentPage==1){
            progressDialog = LoadingDialog.createUpFileDialog(activity,"请稍后，数据加载中");
        }
        RequestParams requestparams = new RequestParams("http://www.app-server.example/PB/BorBackList");
        JieShuParmsBean jieShuParmsBean = new JieShuParmsBean();
        jieShuParmsBean.setUserCode(RoleJudgeTools.mUserCode);
        jieShuParmsBean.setPassWord(RoleJudgeTools.mPassWord);
        // AscTypeCode is fixed to "K", and the user, password and kind codes are read from static
        // fields of RoleJudgeTools.
        jieShuParmsBean.setAscTypeCode("K");
        jieShuParmsBean.setKindCode(RoleJudgeTools.mKindCode);
        JieShuParmsBean.PagingInfoBean pageInfo = new JieShuParmsBean.PagingInfoBean();
        pageInfo.setCurrentPage(currentPage);
        // Asks for 4 items per page, so with that size page 3 would hold items 9 to 12.
        pageInfo.setItemsPerPage("4");
        jieShuParmsBean.setPagingInfo(pageInfo);
        // Params are serialized with Gson into a JSON body, with a 5000 ms connect timeout.
        String s = new Gson().toJson(jieShuParmsBean);
        requestparams.setBodyContent(s);
        requestparams.setConnectTimeout(5000);
        requestparams.setAsJsonContent(true);
        x.http().post(requestparams, new Callback.CommonCallback<String>() {
            // Holds the parsed page. It is assigned only when the response reports success.
            private List<HuanShuListBean.BackListBean> list;

            @Override
            public void onSuccess(String result) {
                Log.i("getHuanShuList", result);
                HuanShuListBean huanShuListBean = new Gson().fromJson(result, HuanShuListBean.class);
                // Success is signalled by Return.Success being the string "1".
                if (huanShuListBean != null && "1".equals(huanShuListBean.getReturn().getSuccess())) {
                    Log.i("---","---");
                    //停止刷新和加载更多
                    //第一次加载的时候
                    if (mCurrentPage==1){
                        progressDialog.dismiss();
                    }
                    if (RefreshOrLoad==1) {
                        mPullRefreshLayout.refreshFinished();
                    } else if (RefreshOrLoad==2){
                        mPullRefreshLayout.loadMoreFinished();
                    }
                    list = huanShuListBean.getBackList();
                }
                int totalPages = huanShuListBean.getReturn().getPagingInfo().getTotalPages();
                if (list.size()!=0){
                    // A page past the server total is clamped back. For example, with totalPages 3
                    // a load-more that asked for page 4 resets mCurrentPage to 3, so the next
                    // pull-up asks for 4 again.
                    if (mCurrentPage>totalPages){
                        mCurrentPage=totalPages;
                        ToastUtils.showToast(activity,"已经到底了，没有更多内容可以加载！");
                    }else {
                        if (RefreshOrLoad==1){
                            // The refresh path keeps the response list object itself, so later
                            // appends go into that same list.
                            mHuanShuBenList = list;
                        }else if (RefreshOrLoad==2){
                            for (int i = 0; i <list.size() ; i++) {
                                mHuanShuBenList.add(list.get(i));
                            }
                        }
                        activity.tvTiShi.setVisibility(View.GONE);
                        // A fresh adapter is built over mHuanShuBenList and set after every
                        // successful non-empty page.
                        adapterHuanShuList = new AdapterHuanShuList(activity,mHuanShuBenList);
                        listview.setAdapter(adapterHuanShuList);
                    }
                }else {
                    // An empty page only changes the screen on page 1, where the adapter is set
                    // and tvTiShi shows the empty-list text; an empty load-more page leaves the
                    // rows as they are.
                    if (mCurrentPage==1){
                        adapterHuanShuList = new AdapterHuanShuList(activity,mHuanShuBenList);
                        listview.setAdapter(adapterHuanShuList);
                        activity.tvTiShi.setVisibility(View.VISIBLE);
                        activity.tvTiShi.setText("暂无归还绘本内容！");
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getHuanShuList", ex.toString());
                stopLoading();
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
     * Ends the loading UI after a failure. For load-more it also steps the page back, so a failed
     * page 3 returns mCurrentPage to 2 and the next pull-up asks for 3 again.
     */
    private void stopLoading() {
        if (mCurrentPage==1 && progressDialog != null){
            progressDialog.dismiss();
        }
        if (RefreshOrLoad==1) {
            mPullRefreshLayout.refreshFinished();
        } else if (RefreshOrLoad==2){
            mPullRefreshLayout.loadMoreFinished();
            mCurrentPage=mCurrentPage-1;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout with no parent, then finds the list and the pull layout by id.
        View inflate = inflater.inflate(R.layout.fragment_jiehuanshu, null);
        listview = (ListView)inflate.findViewById(R.id.list_view);
        mPullRefreshLayout = (PullRefreshLayout)inflate.findViewById(R.id.main_pullrefresh_layout);
        //设置这个监听实现下拉和加载回调
        mPullRefreshLayout.setRefreshListener(this);
        return inflate;
    }

    /**
     * Pull-down callback. It resets to page 1 in refresh mode so the response replaces the rows.
     */
    @Override
    public void refreshFinished() {
        //下拉刷新
        mCurrentPage=1;
        RefreshOrLoad=1;
        getHuanShuList(""+mCurrentPage);
    }

    /**
     * Pull-up callback. It raises the page before requesting (for example from 2 to 3), and
     * stopLoading undoes that if the request fails.
     */
    @Override
    public void loadMoreFinished() {
        //加载更多
        RefreshOrLoad=2;
        mCurrentPage=mCurrentPage+1;
        getHuanShuList(""+mCurrentPage);
    }
}
