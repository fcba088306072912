/*
 * Shows a paged list of live or recorded video entries from the server, with pull-to-refresh,
 * load-more, edit, delete and entry into a live page that is only allowed during the entry's time
 * window. initData inflates the layout, resets paging and sends the first request; each response
 * goes through processData into showData, which either builds a new adapter or replaces or appends
 * rows. The shared fields state, curPage and totalPage steer every round trip: onRefresh and
 * onLoadMore set them before requesting, and onLoadFailed undoes a load-more page step. Deletion
 * removes a row locally only after the server reports status "1".
 */
package com.syvenor.admininstrator.lele8teach.straightrecorded.pager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.straightrecorded.EditLiveVideo;
import com.syvenor.admininstrator.lele8teach.straightrecorded.NewLiveVideo;
import com.syvenor.admininstrator.lele8teach.straightrecorded.adapter.VehicleAdapter;
import com.syvenor.admininstrator.lele8teach.straightrecorded.base.BasePager;
import com.syvenor.admininstrator.lele8teach.straightrecorded.bean.WatchLiveListBean;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.jaltato.customview.RefreshLoadMoreLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The pager is its own refresh callback, so the refresh layout calls onRefresh and onLoadMore on
 * this instance.
 */
public class WatchLive extends BasePager implements RefreshLoadMoreLayout.CallBack {
    /**
     * The state decides how showData renders a response: normal builds a new adapter, refresh
     * replaces all rows, and load-more appends.
     */
    private static final int STATE_NORMAL = 1, STATE_REFRES = 2, STATE_LOADMORE = 3;
    private String url;
    private int state = STATE_NORMAL;
    private RecyclerView recyclerview;
    private RefreshLoadMoreLayout refreshLayout;
    private VehicleAdapter adapter;
    /**
     * datas is the list handed to the adapter in normal mode, and the click and delete handlers
     * index it by adapter position; pageDatas holds only the latest response page.
     */
    private List<WatchLiveListBean.RecordLBean> datas;
    private List<WatchLiveListBean.RecordLBean> pageDatas;
    /**
     * The same value is sent as IsLive in the request body and passed to the adapter and to the
     * edit and live screens.
     */
    private String liveOrVideo;

    public WatchLive(Context context, String liveOrVideo) {
        super(context);
        this.liveOrVideo = liveOrVideo;
    }

    /**
     * Sent as ItemsPerPage with every list request.
     */
    private int pageSize = 10;//每页显示的条目数
    private int curPage = 1;   //当前的页数
    /**
     * Overwritten from each response and compared with curPage in onLoadMore to decide whether
     * another page exists.
     */
    private int totalPage = 1;
    private ProgressBar pb_loading;

    @Override
    public void initData() {
        super.initData();
        //加载布局
        View view = View.inflate(context, R.layout.watchlive_pager, null);
        refreshLayout = (RefreshLoadMoreLayout) view.findViewById(R.id.refreshLayout);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        pb_loading = (ProgressBar) view.findViewById(R.id.pb_loading);

        // The layout is given this pager as callback, a last-refresh time keyed by this class, and
        // automatic load-more when scrolling reaches the end.
        refreshLayout.init(new RefreshLoadMoreLayout.Config(this).showLastRefreshTime(WatchLive.class).autoLoadMore());
        // Clearing the container keeps a repeated initData from stacking a second copy of the
        // layout.
        if (fl_content != null) {
            fl_content.removeAllViews();
        }
        fl_content.addView(view);
        // setRequesParams must run before the request because it sets url, the state and the first
        // page; without it url would still be null.
        setRequesParams();
        getDataFromNet();
    }

    /**
     * 请求服务器
     */
    private void getDataFromNet() {
        Gson g = new Gson();
        // The body carries the user code, liveOrVideo and the page info as strings; for example
        // page 2 with pageSize 10 sends CurrentPage "2" and ItemsPerPage "10".
        String postString = g.toJson(new SeeSubmitBean(RoleJudgeTools.mUserCode, liveOrVideo, new SeeSubmitBean.PageInfoBean(curPage + "", pageSize + "")));

        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);

        params.setConnectTimeout(5 * 1000);
        params.setBodyContent(postString);

        // Both callbacks run on the UI thread, so processData and onLoadFailed can touch views
        // directly.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // 当前ui线程回调
                LogUtils.i(this, "成功：" + result);
                processData(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // 当前ui线程回调
                LogUtils.i(this, "失败：" + ex.getMessage());
                onLoadFailed();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void processData(String result) {
        WatchLiveListBean bean = parsedJson(result);
            // 得到数据
        pageDatas = bean.getRecordL();
        // Only normal mode makes datas point at the new page; in refresh and load-more mode the
        // page reaches the adapter through addData in showData instead.
        if (state == STATE_NORMAL) {
            datas = pageDatas;
        }
        // The server's page numbers replace the local counters, so if a response reports page 2 of
        // 3, one more load-more is allowed.
        curPage = bean.getPageInfo().getCurrentPage();
        totalPage = bean.getPageInfo().getTotalPages();
            showData();
    }

    private void onLoadFailed() {
        // onLoadMore increments curPage before requesting, so a failed load-more steps it back
        // (for example 3 back to 2) and the next attempt asks for the same page again.
        if (state == STATE_LOADMORE) {
            curPage = curPage - 1;
            refreshLayout.stopLoadMore();
        } else if (state == STATE_REFRES) {
            refreshLayout.stopRefresh();
        }
        // The loading indicator is hidden on every failure, whatever the state.
        pb_loading.setVisibility(View.GONE);
    }

    private void showData() {
        // 根据状态设置显示数据
        switch (state) {
            // Only this branch creates the adapter; refresh and load-more reuse it, so they depend
            // on a normal load having succeeded first.
            case STATE_NORMAL:
                // 显示数据
                adapter = new VehicleAdapter(context, datas, liveOrVideo);
                recyclerview.setAdapter(adapter);
                recyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                // recyclerview控件的点击事件
                adapter.setOnItemClickListener(new VehicleAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onClick(View view, VehicleAdapter.ViewName viewName, int position) {
                        switch (viewName) {
                            case DELECT:
                                // Deleting first asks for confirmation; the request is only sent
                                // from the dialog's positive button.
                                remindBox(position,datas.get(position));
                                break;
                            case BIANJI:
                                ToastUtils.showToast(context, "编辑");
                                EditLiveVideo.start(context, datas.get(position), liveOrVideo);
                                break;
                            case ITEM:
                                /**
                                 *  进入直播页的条件：
                                 *  点击时的时间在直播时间段内
                                 */

                                WatchLiveListBean.RecordLBean recordLBean = datas.get(position);

                                // The record date uses dots as separators, so they are replaced
                                // with hyphens to fit the parse pattern; a "yyyy.MM.dd" date plus
                                // the "HH:mm" start time becomes "yyyy-MM-dd HH:mm".
                                String starttime = recordLBean.getRecordDate().replaceAll("\\.", "\\-") + " " + recordLBean.getStartTime();
                                String endtime = recordLBean.getRecordDate().replaceAll("\\.", "\\-") + " " + recordLBean.getEndTime();

                                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                // The current time is formatted and then parsed with the same
                                // pattern, which truncates it to the minute, so all three values
                                // are compared at minute precision.
                                String curtime = sDateFormat.format(new Date(System.currentTimeMillis()));
                                try {
                                    Date beginTime = sDateFormat.parse(starttime);
                                    Date endTime = sDateFormat.parse(endtime);
                                    Date curTime = sDateFormat.parse(curtime);
                                    // Both comparisons are strict: with a 09:00 to 10:00 window, a
                                    // click at 09:00 or 10:00 is refused and one at 09:01 is
                                    // accepted.
                                    if (curTime.getTime() > beginTime.getTime() && curTime.getTime() < endTime.getTime()) {
                                        ToastUtils.showToast(context, "进入详情");
                                        NewLiveVideo.start(context, datas.get(position), liveOrVideo);
                                    } else {
                                        ToastUtils.showToast(context, "对不起，不在直播时间段！");
                                    }
                                } catch (ParseException e) {
                                    e.getMessage();
                                }
                                break;
                        }
                    }
                });


                break;
            // A refresh clears all rows, inserts the new first page at index 0 and stops the
            // refresh animation.
            case STATE_REFRES:
                // 下拉刷新
                adapter.clearData();
                adapter.addData(0, pageDatas);
                refreshLayout.stopRefresh();
                break;
            // Load-more appends the page after the adapter's current row count, so existing rows
            // keep their positions.
            case STATE_LOADMORE:
                // 上拉加载更多
                adapter.addData(adapter.getDataCount(), pageDatas);
                // 隐藏显示部分
                refreshLayout.stopLoadMore();
                break;
        }
        pb_loading.setVisibility(View.GONE);
    }

    //提示对话框
    private void remindBox(final int position,final WatchLiveListBean.RecordLBean recordLBean) {
        // The negative button only closes the dialog; position and record are captured now and
        // used unchanged when the positive button is pressed.
        new AlertDialog.Builder(context)
                .setTitle("确认删除吗？")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteItem(position,recordLBean);
                    }
                })
                .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                })
                .show();
    }
    /**
     * The delete request is sent as a JSON body holding the role-dependent user code and the
     * record's code.
     */
    private void deleteItem(final int position, final WatchLiveListBean.RecordLBean recordLBean){
        RequestParams params = new RequestParams("http://www.edu-server.example/VideoRecord/Del");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("RecordCode",recordLBean.getRecordCode());
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The server status is compared as a string, ignoring case, with "1"; any
                    // other status only shows the server's message and leaves the list as it is.
                    if(jsonObject.getString("Status").equalsIgnoreCase("1")){
                        // The adapter is told about the removal, then the row is dropped from
                        // datas, and then the remaining range and the whole set are refreshed so
                        // later rows pick up their new positions.
                        adapter.notifyItemRemoved(position);
                        datas.remove(position);
                        adapter.notifyItemRangeChanged(0,adapter.getItemCount());
                        adapter.notifyDataSetChanged();
                        ToastUtils.showToast(context, jsonObject.getString("Msg"));
                    }else {
                        ToastUtils.showToast(context, jsonObject.getString("Msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure is only printed; the user gets no message.
                System.out.println(ex.toString());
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
     * 配置请求服务器的地址和请求的方式
     */
    private void setRequesParams() {
        // 默认是普通请求
        state = STATE_NORMAL;
        // Each normal load starts again at page 1.
        curPage = 1;
        url ="http://www.edu-server.example/VideoRecord/List";
    }

    @Override
    public void onRefresh() {
        // A refresh always asks for page 1, and the response will replace every row.
        state = STATE_REFRES;
        curPage = 1;
        // 下拉刷新
        url ="http://www.edu-server.example/VideoRecord/List";
        // 请求网络
        getDataFromNet();
    }

    @Override
    public void onLoadMore() {
        // More is requested only while the server-reported current page is below the total;
        // otherwise the load-more animation still has to be stopped, or it would keep showing.
        if (curPage < totalPage) {
            state = STATE_LOADMORE;
            curPage = curPage + 1;
            // 上拉刷新加载更多
            url ="http://www.edu-server.example/VideoRecord/List";
            // 请求网络
            getDataFromNet();
        } else {
            // 默认是当前页 没有更多内容 但是也要关闭
            ToastUtils.showToast(context, "已经到底了");
            // 关闭
            refreshLayout.stopLoadMore();
        }
    }

    /**
     * json解析
     * @param json
     * @return
     */
    private WatchLiveListBean parsedJson(String json) {
        // Gson fills the bean by matching JSON keys to its field names.
        Gson gson = new Gson();
        WatchLiveListBean watchLiveListBean = gson.fromJson(json, WatchLiveListBean.class);
        return watchLiveListBean;
    }


    /**
     * Gson serializes private fields by name, so UserCode, IsLive and PageInfo become the
     * request's JSON keys; renaming a field changes what the server receives.
     */
    static class SeeSubmitBean {
        private String UserCode;
        private String IsLive;
        private PageInfoBean PageInfo;

        public SeeSubmitBean(String UserCode, String IsLive, PageInfoBean PageInfo) {
            this.UserCode = UserCode;
            this.IsLive = IsLive;
            this.PageInfo = PageInfo;
        }

        /**
         * Page numbers are sent as strings, built from the int counters in getDataFromNet.
         */
        public static class PageInfoBean {

            private String CurrentPage;
            private String ItemsPerPage;

            public PageInfoBean(String CurrentPage, String ItemsPerPage) {
                this.CurrentPage = CurrentPage;
                this.ItemsPerPage = ItemsPerPage;
            }
        }
    }

}
