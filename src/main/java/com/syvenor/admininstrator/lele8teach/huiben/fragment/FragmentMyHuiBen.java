/*
 * Shows the user's picture book list in a pull-to-refresh ListView, fetched four rows per page by
 * posting a JSON body that holds paging info, user code and password. onCreate caches the host
 * activity. onCreateView checks connectivity and requests page 1. The two OnRefreshListener
 * methods either reset to page 1 or step to the next page, then call the same request method.
 * mCurrentPage and RefreshOrLoad are shared with the async callbacks, which read them on arrival
 * to decide whether to dismiss the loading dialog, which gesture to finish and whether to replace
 * or append rows.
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
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.course.utils.StateOfNetWork;
import com.syvenor.admininstrator.lele8teach.huiben.activity.ActivityYouErYuanHuiBen;
import com.syvenor.admininstrator.lele8teach.huiben.adapter.AdapterMyHuiBen;
import com.syvenor.admininstrator.lele8teach.huiben.bean.MyHuiBean;
import com.syvenor.admininstrator.lele8teach.huiben.bean.MyHuiBenBeanParm;
import com.syvenor.admininstrator.lele8teach.huiben.view.PullRefreshLayout;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FragmentMyHuiBen extends Fragment implements PullRefreshLayout.OnRefreshListener {

    private ActivityYouErYuanHuiBen activity;
    private ListView listview;
    private PullRefreshLayout mPullRefreshLayout;
    /**
     * Page most recently requested, starting at 1: raised by load-more, reset by refresh, and
     * stepped back when a load-more request fails.
     */
    private int mCurrentPage = 1;
    /**
     * 1 marks a refresh, which replaces the rows, and 2 a load-more, which appends them; the
     * callbacks act only on these two values.
     */
    private int RefreshOrLoad = 1;
    private Dialog progressDialog;
    private AdapterMyHuiBen adapterMyHuiBen;
    /**
     * Rows currently shown and looked up by position in the item click listener; a refresh swaps
     * in the response list object itself.
     */
    private List<MyHuiBean.ListBean> mMyHuiBenList = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_my_huiben, null);
        listview = (ListView) inflate.findViewById(R.id.listview);
        mPullRefreshLayout = (PullRefreshLayout) inflate.findViewById(R.id.main_pullrefresh_layout);
        mPullRefreshLayout.setRefreshListener(this);

        // Without a connection no request is made and the activity's error panel shows the
        // message; with one, the panel is hidden and page 1 is requested in refresh mode.
        if (StateOfNetWork.getInstance(getActivity()).isNetConnected()) {
            // activity was set in onCreate, which the fragment lifecycle runs before onCreateView,
            // so it is non-null here.
            activity.rlError.setVisibility(View.GONE);
            //提交的当前页串：
            mCurrentPage = 1;
            RefreshOrLoad = 1;
            getMyHuiBenData("1");
        } else {
            activity.rlError.setVisibility(View.VISIBLE);
            activity.tvError.setText("网络连接错误，请检查网络连接！");
        }

        return inflate;
    }

    private void getMyHuiBenData(String currentPage) {
        // The loading dialog is created only for page 1 requests, which are the first load and
        // refresh; load-more requests show none.
        if (mCurrentPage==1){
            progressDialog = LoadingDialog.createUpFileDialog(activity, "请稍后，数据加载中");
        }
        RequestParams requestParams = new RequestParams("http://www.picturebook.example/PB/CoList");
        //提交json：
        MyHuiBenBeanParm parm = new MyHuiBenBeanParm();
        MyHuiBenBeanParm.PagingInfoBean paging = new MyHuiBenBeanParm.PagingInfoBean();
        paging.setCurrentPage(currentPage);
        paging.setItemsPerPage("4");
        parm.setPagingInfo(paging);
        parm.setPassWord(RoleJudgeTools.mPassWord);
        parm.setUserCode(RoleJudgeTools.mUserCode);
        requestParams.setBodyContent(new Gson().toJson(parm));
        Log.i("MyHui-up",new Gson().toJson(paging));
        requestParams.setAsJsonContent(true);//以json方式提交
        requestParams.setConnectTimeout(5000);
        //进行网络访问：
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<MyHuiBean.ListBean> list = new ArrayList<>();
                Log.i("getMyHuiBenData", result);
                MyHuiBean myHuiBean = new Gson().fromJson(result,MyHuiBean.class);
                // mCurrentPage is read when the response arrives, not when the request was sent.
                if (mCurrentPage == 1) {
                    progressDialog.dismiss();
                }

                // The gesture that started this request is ended before the body is examined, so
                // it finishes even when the body yields no rows.
                if (RefreshOrLoad == 1) {
                    mPullRefreshLayout.refreshFinished();
                } else if (RefreshOrLoad == 2) {
                    mPullRefreshLayout.loadMoreFinished();
                }
                // Rows are taken only when the success flag is "1"; otherwise list stays the empty
                // list above and the empty-result branch handles it.
                if (myHuiBean != null && "1".equals(myHuiBean.getReturn().getSuccess())) {
                    Log.i("getMyHuiBenData", result);
                    list = myHuiBean.getList();
                }
                if (myHuiBean == null) {
                    return;
                }
                int idCount = list.size();
                int totalPages = myHuiBean.getReturn().getPagingInfo().getTotalPages();
                if (idCount != 0) {//当列表不为空的时候
                    // Example: with totalPages 3, a load-more that raised mCurrentPage to 4 but
                    // still got rows is clamped back to 3, shows the end toast and appends
                    // nothing.
                    if (mCurrentPage > totalPages) {
                        mCurrentPage = totalPages;
                        ToastUtils.showToast(activity, "已经到底了，没有更多内容可以加载！");
                    } else {
                        if (RefreshOrLoad == 1) {//当第二次加载为刷新时
                            mMyHuiBenList = list;
                        } else if (RefreshOrLoad == 2) {//当加载下一页时
                            for (int i = 0; i < list.size(); i++) {//把更多的数据加到原来的list中
                                mMyHuiBenList.add(list.get(i));
                            }
                        }
                        activity.tvTiShi.setVisibility(View.GONE);
                        // A new adapter is set after every accepted page and the list jumps to its
                        // last row, e.g. selection index 7 after two pages of four.
                        adapterMyHuiBen = new AdapterMyHuiBen(activity, mMyHuiBenList);
                        listview.setAdapter(adapterMyHuiBen);
                        listview.setSelection(adapterMyHuiBen.getCount() - 1);
                        // Re-registered on each accepted page; the handler reads the row's pbID by
                        // position and only logs it.
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                String pbID = mMyHuiBenList.get(position).getPbID();
                                Log.i("position", position + mMyHuiBenList.get(position).getPbID());
                            }
                        });
                    }
                } else {//当列表为空的时候，代表此人没有绘本内容
                    // An empty result after page 1 changes nothing, so loaded rows stay; on page 1
                    // an empty adapter clears the list and the activity's tip view shows the
                    // no-content text.
                    if (mCurrentPage == 1) {
                        adapterMyHuiBen = new AdapterMyHuiBen(activity, list);
                        listview.setAdapter(adapterMyHuiBen);
                        activity.tvTiShi.setVisibility(View.VISIBLE);
                        activity.tvTiShi.setText("暂无绘本内容！");
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getMyHuiBenData", ex.toString());
                if (mCurrentPage == 1) {
                    progressDialog.dismiss();
                }
                if (RefreshOrLoad == 1) {
                    mPullRefreshLayout.refreshFinished();
                } else if (RefreshOrLoad == 2) {
                    mPullRefreshLayout.loadMoreFinished();
                    // Undoes the increment from loadMoreFinished so the next pull asks for the
                    // same page, e.g. failing on page 3 leaves mCurrentPage at 2.
                    mCurrentPage--;
                }
                ToastUtils.showToast(activity, "网络连接错误，请检查网络连接！");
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be an ActivityYouErYuanHuiBen, or this cast throws ClassCastException.
        activity = (ActivityYouErYuanHuiBen) getActivity();
    }

    @Override
    public void refreshFinished() {
        // Refresh restarts from page 1 in replace mode, which also brings back the loading dialog.
        mCurrentPage = 1;
        RefreshOrLoad = 1;
        getMyHuiBenData(mCurrentPage + "");
    }

    @Override
    public void loadMoreFinished() {
        // Mode is set before the increment and the request so the callbacks see load-more; the
        // page number goes out as a string.
        RefreshOrLoad = 2;
        mCurrentPage++;
        getMyHuiBenData(mCurrentPage + "");
    }
}
