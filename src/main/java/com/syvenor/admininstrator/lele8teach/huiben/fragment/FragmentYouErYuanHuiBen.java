/*
 * Shows a paged list of kindergarten picture books inside ActivityYouErYuanHuiBen, fetching four
 * items per page with a JSON POST and filling a ListView whose rows open ActivityYEYHuiBenContent.
 * PullRefreshLayout calls back into refreshFinished or loadMoreFinished, which set mCurrentPage
 * and RefreshOrLoad before calling getYEYHuiBenData. The request callbacks then read those same
 * two fields to decide whether to stop the refresh or load-more indicator, whether to replace or
 * extend mYouErYuanHuiBenList, and whether to dismiss the loading dialog. The host activity must
 * supply rlError, tvError, tvTiShi and mTypeCode, because this fragment reads and writes them
 * directly.
 */
package com.syvenor.admininstrator.lele8teach.huiben.fragment;

import android.app.Dialog;
import android.content.Intent;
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
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.huiben.activity.ActivityYEYHuiBenContent;
import com.syvenor.admininstrator.lele8teach.huiben.activity.ActivityYouErYuanHuiBen;
import com.syvenor.admininstrator.lele8teach.huiben.adapter.AdapterYouErYuanHuiBenHome;
import com.syvenor.admininstrator.lele8teach.huiben.bean.YouErYuanHuiBenBean;
import com.syvenor.admininstrator.lele8teach.huiben.bean.YouErYuanHuiBenBeanParm;
import com.syvenor.admininstrator.lele8teach.huiben.view.PullRefreshLayout;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * description：幼儿园绘本首页对应Fragment（登记）
 */

public class FragmentYouErYuanHuiBen extends Fragment implements PullRefreshLayout.OnRefreshListener {

    private ListView listview;
    private List<YouErYuanHuiBenBean.ListBean> mHuiBenBeanlist;
    private AdapterYouErYuanHuiBenHome adapterHuiBenHome;
    private ActivityYouErYuanHuiBen activity;
    private boolean isOk;
    private PullRefreshLayout mPullRefreshLayout;
    private int mCurrentPage = 1;//当前页，默认显示第一页数据
    private int RefreshOrLoad = 1; //表示要进行刷新还是加载，1表示刷新，2表示加载

    /**
     * Backing list of the current adapter: it is replaced on refresh and appended to on load-more,
     * so the row position in the click handler indexes straight into it.
     */
    private List<YouErYuanHuiBenBean.ListBean> mYouErYuanHuiBenList = new ArrayList<>();//所有绘本信息
    private Dialog progressDialog;//显示加载进度框

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast makes attaching this fragment to any other activity throw ClassCastException;
        // the stored reference is used for the host's views and mTypeCode throughout.
        activity = (ActivityYouErYuanHuiBen) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_youeryuan_huiben_dengji, null);
        listview = (ListView) inflate.findViewById(R.id.listview);

        /**
         * 添加上拉刷新页面导航
         */
        mPullRefreshLayout = (PullRefreshLayout) inflate.findViewById(R.id.main_pullrefresh_layout);
        mPullRefreshLayout.setRefreshListener(this);

        // The first page is requested only when connected; offline, the activity's error bar is
        // shown and no request is made, so the list stays empty until a pull gesture starts one.
        if ((StateOfNetWork.getInstance(getActivity())).isNetConnected()) {
            activity.rlError.setVisibility(View.GONE);
            mCurrentPage = 1;
            RefreshOrLoad = 1;
            getYEYHuiBenData("1");
        }else {
            activity.rlError.setVisibility(View.VISIBLE);
            activity.tvError.setText("网络连接错误，请检查网络连接！");
        }

        return inflate;
    }

    /**
     * 向服务器发送请求，获取幼儿园绘本首页数据
     *
     * @param currentPage 要请求的页码
     */
    public void getYEYHuiBenData(String currentPage) {
        // mCurrentPage is 1 both on the initial load and on every pull-to-refresh, so both show
        // the dialog; load-more pages do not.
        if (mCurrentPage == 1) {//第一次刷新才显示加载进度条
            progressDialog = LoadingDialog.createUpFileDialog(activity, "请稍后，数据加载中");
        }
        String url = "http://api.example/PB/AscHPage";
        final RequestParams requestParams = new RequestParams(url);
        YouErYuanHuiBenBeanParm youErYuanHuiBenBeanParm = new YouErYuanHuiBenBeanParm();

        youErYuanHuiBenBeanParm.setPassWord(Instance.getUser().getPassWord());//登陆密码
        youErYuanHuiBenBeanParm.setUserCode(RoleJudgeTools.mUserCode);//用户编号
        // Category, kind and title are sent empty, so between requests only the credentials, the
        // host's type code and the page number vary.
        youErYuanHuiBenBeanParm.setAscTypeCode("");//分类编号
        youErYuanHuiBenBeanParm.setKindCode("");//绘本种类
        youErYuanHuiBenBeanParm.setPbTitle("");//绘本名称
        youErYuanHuiBenBeanParm.setTypeCode(activity.mTypeCode);//绘本类型

        YouErYuanHuiBenBeanParm.PagingInfoBean pagingInfoBean = new YouErYuanHuiBenBeanParm.PagingInfoBean();
        // The page number is sent as a string; callers pass "1" or the decimal form of
        // mCurrentPage.
        pagingInfoBean.setCurrentPage(currentPage);
        pagingInfoBean.setItemsPerPage("4");//一页显示4条数据
        youErYuanHuiBenBeanParm.setPagingInfo(pagingInfoBean);

        Gson gson = new Gson();
        String reqStr = gson.toJson(youErYuanHuiBenBeanParm);
        requestParams.setBodyContent(reqStr);
        requestParams.setAsJsonContent(true);
        // If no connection is made within 5000 ms, the request ends in onError.
        requestParams.setConnectTimeout(5000);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("getYEYHuiBenData", result);
                Gson gson = new Gson();
                YouErYuanHuiBenBean youErYuanHuiBenBean = gson.fromJson(result,
                        YouErYuanHuiBenBean.class);
                List<YouErYuanHuiBenBean.ListBean> list = new ArrayList<>();
                // Dismisses the dialog created for page 1; for later pages none was created.
                if (mCurrentPage == 1) {
                    progressDialog.dismiss();//向服务器第一次请求时才需要取消进度框显示
                }
                if (RefreshOrLoad == 1) {//刷新完成取消刷新列表显示
                    mPullRefreshLayout.refreshFinished();
                } else if (RefreshOrLoad == 2) {//加载完成取消加载更多列表显示
                    mPullRefreshLayout.loadMoreFinished();
                }
                // list stays an empty ArrayList unless the response parses and its success flag is
                // "1", so a failure flag falls through to the no-data branch below.
                if (youErYuanHuiBenBean != null && "1".equals(youErYuanHuiBenBean.getReturn().getSuccess())) {
                    Log.i("---", "---");
                    list = youErYuanHuiBenBean.getList();
                }
                // totalPages falls back to 0 when the body could not be parsed.
                int totalPages = youErYuanHuiBenBean != null
                        ? youErYuanHuiBenBean.getReturn().getPagingInfo().getTotalPages() : 0;

                if (list.size() != 0) {
                    // Example: after one page of four items with totalPages 1, load-more raises
                    // mCurrentPage to 2; if the server still returns items, 2 > 1 caps
                    // mCurrentPage back at 1 and those items are not appended.
                    if (mCurrentPage > totalPages) {//当前页大于所有页数时取消加载更多
                        mCurrentPage = totalPages;
                        //已经加载到底了，没有更多内容可以加载
                        ToastUtils.showToast(activity, "已经到底了，没有更多内容可以加载！");
                    } else {
                        if (RefreshOrLoad == 1) {//下拉刷新时，替换列表
                            mYouErYuanHuiBenList = list;
                        } else if (RefreshOrLoad == 2) {//加载更多时
                            for (int i = 0; i < list.size(); i++) {
                                mYouErYuanHuiBenList.add(list.get(i));
                            }
                        }
                        activity.tvTiShi.setVisibility(View.GONE);//加载成功后，无数据提示隐藏

                        // A new adapter over the current list is set on every successful page, so
                        // the adapter always shows the same list that the click handler indexes.
                        adapterHuiBenHome = new AdapterYouErYuanHuiBenHome(activity, mYouErYuanHuiBenList);
                        listview.setAdapter(adapterHuiBenHome);

                        /**
                         * 监听ListView中的条目点击，跳转到绘本详情界面
                         */
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The position indexes mYouErYuanHuiBenList, the adapter's own
                                // list, and the book's ID is passed to the detail screen under
                                // "HBCODE".
                                String pbID = mYouErYuanHuiBenList.get(position).getPbID();
                                Log.i("position", position + mYouErYuanHuiBenList.get(position).getPbID());
                                Intent intent = new Intent(getActivity(), ActivityYEYHuiBenContent.class);
                                intent.putExtra("HBCODE", pbID);
                                startActivity(intent);
                            }
                        });
                    }

                } else {//服务器返回无数据
                    // An empty result on page 1 clears the list and shows the no-data hint; on a
                    // later page the rows already shown stay as they are.
                    if (mCurrentPage == 1) {
                        mYouErYuanHuiBenList = new ArrayList<>();
                        adapterHuiBenHome = new AdapterYouErYuanHuiBenHome(activity, mYouErYuanHuiBenList);
                        listview.setAdapter(adapterHuiBenHome);

                        activity.tvTiShi.setVisibility(View.VISIBLE);//无数据时，显示无数据提示
                        activity.tvTiShi.setText("暂无绘本内容！");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.print(ex.getMessage());
                if (mCurrentPage == 1 && progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (RefreshOrLoad == 1) {
                    mPullRefreshLayout.refreshFinished();
                } else if (RefreshOrLoad == 2) {
                    mPullRefreshLayout.loadMoreFinished();
                    // A failed load-more undoes the increment made in loadMoreFinished. For
                    // example, if page 3 fails, mCurrentPage returns to 2 and the next load-more
                    // asks for page 3 again.
                    mCurrentPage -= 1;
                }
                ToastUtils.showToast(activity, "网络请求失败，请稍后重试！");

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
     * 刷新
     */
    @Override
    public void refreshFinished() {
        // Called by PullRefreshLayout on a pull-down. It resets paging so that the response
        // replaces the whole list.
        mCurrentPage = 1;
        RefreshOrLoad = 1;
        getYEYHuiBenData("" + mCurrentPage);
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMoreFinished() {
        // Called on a pull-up. The page is advanced before the request, and the callbacks undo it
        // on failure or cap it when it overshoots totalPages.
        RefreshOrLoad = 2;
        mCurrentPage += 1;
        getYEYHuiBenData("" + mCurrentPage);
    }
}
