/*
 * Lists observation and video records page by page, lets the user open, create or delete them, and
 * links to a camera list. onCreate checks the network and the role before calling initView and
 * getData(1). getData posts the user, kind and page as JSON, stores the parsed response in
 * wacthAndVideolistBean and sends message 0 to handler, which either appends the page to
 * eduObAndVideoLMain or replaces the list and its adapter. Pull-to-refresh reloads page 1 and
 * load-more requests the next page. A long press confirms deletion, the fling listener animates
 * it, and onDismiss removes the row locally before posting the delete.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import cn.schope.gys.listviewitemdeleteanimationlib.FlingDismissListener;
import cn.schope.gys.listviewitemdeleteanimationlib.MyListViewWrapper;
import cn.schope.gys.listviewitemdeleteanimationlib.OnDismissCallback;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.WatchAndVideoAdapter;
import com.syvenor.admininstrator.lele8teach.bean.Submitbean;
import com.syvenor.admininstrator.lele8teach.bean.WacthAndVideolistBean;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.ViewUtil;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.jaltato.customview.RefreshLoadMoreLayout;
import com.jaltato.log.XLog;
import com.nordavo.administrator.yingshiyun.EZCameraListActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WatchAndVideo extends AppCompatActivity implements View.OnClickListener, OnDismissCallback, RefreshLoadMoreLayout.CallBack {

    private TextView video;
    private FloatingActionButton floatingActionButton;
    private MyListView myListView;
    private WacthAndVideolistBean wacthAndVideolistBean;
    private List<WacthAndVideolistBean.EduObAndVideoLMainBean> eduObAndVideoLMain = new ArrayList<>();
    private WatchAndVideoAdapter watchAndVideoAdapter;
    /**
     * Index of the row chosen for deletion; removeItem writes it and onDismiss reads it.
     */
    private int position;
    private FlingDismissListener flingDismissListener;
    private AlertDialog dialog;

    protected Handler mHandler = new Handler();
    protected RefreshLoadMoreLayout mRefreshloadmore;
    /**
     * Page last merged into the list. onLoadMore sets it from the latest response before
     * requesting the next page, and that is how handler tells an append from a reload.
     */
    private int currentPage = 1;       //初始化当前页数
    private int totalPages;            //总的页数


    /**
     * Message 0 is sent only after a successful fetch. A response page above currentPage is
     * appended: after onLoadMore sets currentPage to 1, page 2 arrives and 1 < 2 appends it. Any
     * other page replaces the list and builds a new adapter, for example page 1 from a refresh
     * while currentPage is 2. The first load (currentPage 1, page 1) also takes this branch, and
     * that is where the adapter is first created.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (currentPage < wacthAndVideolistBean.getPageInfo().getCurrentPage()){
                        eduObAndVideoLMain.addAll(wacthAndVideolistBean.getEduObAndVideoLMain());
                        watchAndVideoAdapter.notifyDataSetChanged();
                    } else {
                        eduObAndVideoLMain = wacthAndVideolistBean.getEduObAndVideoLMain();
                        watchAndVideoAdapter = new WatchAndVideoAdapter(WatchAndVideo.this, eduObAndVideoLMain);
                        myListView.setAdapter(watchAndVideoAdapter);
                    }

                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView adds content, otherwise
        // requestFeature throws.
        initTopBar();
        setContentView(R.layout.activity_watch_and_video);
        if (NetTools.isNetworkConnected(this)) {
            // Admins get only a dialog and initView is skipped, so myListView stays null and
            // onRestart does not fetch.
            if (RoleJudgeTools.isAdmin()) {
                DialogUtils.getInstance().showAdminDialog(this, "管理员没有此权限！");
            } else {
                initView();
                getData(1);
            }
        } else {
            ToastTool.Show(this, "网络错误", Toast.LENGTH_SHORT);
        }
    }

    //设置状态栏颜色
    private void initTopBar() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.six_line));

        }
        ViewUtil.initTaskBarColour(this, getResources().getColor(R.color.six_line));
    }

    /**
     * pager is sent as a string in the PageInfo of the JSON body. On a network error only a log
     * line is written and the list keeps its previous content.
     */
    public void getData(int pager) {

        Submitbean sub = new Submitbean();
        sub.setUserCode(RoleJudgeTools.mUserCode);
        sub.setKindCode(RoleJudgeTools.mKindCode);
        Submitbean.PageInfoBean pageInfoBean = new Submitbean.PageInfoBean("" + pager);
        sub.setPageInfo(pageInfoBean);
        Gson gson = new Gson();
        String s = gson.toJson(sub);
        RequestParams params = new RequestParams("https://www.kinderapp.example/EduOBAndVideo/EduObAndVideoList");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        params.setBodyContent(s);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);

                Gson gson1 = new Gson();
                // The field is overwritten before the status check, so onLoadMore and onItemClick
                // later see this response even when its status was not "ok".
                wacthAndVideolistBean = gson1.fromJson(result, WacthAndVideolistBean.class);

                if (wacthAndVideolistBean != null && "ok".equalsIgnoreCase(wacthAndVideolistBean.getStatus())) {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(this, "失败：" + ex.getMessage());
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    private void initView() {
        findViewById(R.id.teaching_research_topTitle_leftImg).setOnClickListener(this);
        video = (TextView) findViewById(R.id.video);
        video.setOnClickListener(this);
        floatingActionButton = (FloatingActionButton) findViewById(R.id.floatingActionButton);
        // The add button shows for teachers, and for non-teachers only when PostName matches one
        // of the three listed post titles, ignoring case.
        if (!RoleJudgeTools.mIsTeacher) {
            if (!"园长".equalsIgnoreCase(RoleJudgeTools.PostName) && !"业务副园长".equalsIgnoreCase(RoleJudgeTools.PostName) && !"保教主任".equalsIgnoreCase(RoleJudgeTools.PostName)) {
                floatingActionButton.setVisibility(View.GONE);
            } else {
                floatingActionButton.setVisibility(View.VISIBLE);
            }
        } else {
            floatingActionButton.setVisibility(View.VISIBLE);
        }
        floatingActionButton.setOnClickListener(this);
        myListView = (MyListView) findViewById(R.id.daycheck_mylistview);
        mRefreshloadmore = (RefreshLoadMoreLayout) findViewById(R.id.refreshloadmore);

        mRefreshloadmore.init(new RefreshLoadMoreLayout.Config(this).showLastRefreshTime(WatchAndVideoItemCommentActivity.class).autoLoadMore());
        // The fling listener wraps the list and calls back onDismiss on this activity once
        // dismissOne has animated a row away.
        flingDismissListener = new FlingDismissListener(new MyListViewWrapper(myListView), this);
        myListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WatchAndVideo.this);
                builder.setTitle("是否确认删除？");
                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeItem(position);
                    }
                });
                builder.setNegativeButton("暂不", null);
                dialog = builder.create();
                dialog.show();
                // Returning true consumes the long press, so the item click does not also fire.
                return true;
            }
        });
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(WatchAndVideo.this, WatchAndVideoItemCommentActivity.class);
                // The row object is cast to Serializable for the Bundle. Any failure, such as a
                // position beyond the list, is printed and no activity starts.
                if (wacthAndVideolistBean != null && eduObAndVideoLMain.size() > 0) {

                    try {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("eduObAndVideoLMainBean", (Serializable) eduObAndVideoLMain.get(position));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });


    }

    /*删除子条目*/
    private void removeItem(int position) {
        // Passes position as both arguments to dismissOne and records it for onDismiss.
        flingDismissListener.dismissOne(position, position);
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.teaching_research_topTitle_leftImg:
                finish();
                break;
            case R.id.video:
                Intent toIntent = new Intent( this , EZCameraListActivity.class);
                startActivity(toIntent);
                break;
            case R.id.floatingActionButton:
                Intent intent = new Intent(this, CreateWatchAndVideo.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The row is removed locally and the adapter refreshed before the request is sent, so the list
     * shows the deletion at once. On a network error a toast is shown and page 1 is reloaded to
     * bring back the server's list.
     */
    @Override
    public void onDismiss(@NonNull ViewGroup listView, @NonNull FlingDismissListener.DeleteItemWrapper[] reverseSortedPositions) {
        RequestParams params = new RequestParams("https://www.kinderapp.example/EduOBAndVideo/EduObAndVideoDel");
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());

        try {
            // An out-of-range index is caught, and no request is then posted.
            params.addBodyParameter("EduObAndVideoID", eduObAndVideoLMain.get(position).getEduObAndVideoID());
            eduObAndVideoLMain.remove(position);
            watchAndVideoAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("删除条目网络请求成功,返回 : ", result);

                // A reply containing "error" anywhere only shows its Msg field as a toast; the
                // removed row is not put back.
                if (result.contains("error")) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(result);
                        String msg = jsonObject.optString("Msg");
                        ToastUtils.showToast(WatchAndVideo.this, msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                LogUtils.i("失败 : ", ex.getMessage());
                ToastUtils.showToast(WatchAndVideo.this, "删除失败");
                getData(1);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    @Override
    public void onRefresh() {
        XLog.v("onRefresh");
        // Both callbacks run after one second on mHandler. stopRefresh is called right after the
        // request is sent, not when its response arrives.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取第一页
                getData(1);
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
                if (wacthAndVideolistBean == null || wacthAndVideolistBean.getPageInfo() == null) {
                    mRefreshloadmore.stopLoadMore();
                    return;
                }
                // Example: with totalPages 3 and currentPage 2, page 3 is requested; at page 3 of
                // 3 nothing is fetched and loading simply stops.
                totalPages = wacthAndVideolistBean.getPageInfo().getTotalPages();
                currentPage = wacthAndVideolistBean.getPageInfo().getCurrentPage();
                if (currentPage < totalPages) {
                    //获取下一页
                    getData((currentPage + 1));
                }
                mRefreshloadmore.stopLoadMore();
            }
        }, 1000);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads page 1 when the user returns, for example after creating a record, but only once
        // initView has run.
        if (myListView != null) {
            getData(1);
        }
    }
}
