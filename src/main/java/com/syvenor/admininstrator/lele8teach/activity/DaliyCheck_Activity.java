/*
 * Shows the current user's daily work check list from the server and lets them open, create or
 * delete entries. onCreate checks the connection and the role first. Only a connected non-admin
 * user gets the views built and getData called; its response is parsed into dayCheckBean and
 * handed to the Handler, which builds the adapter on message 0. Tapping a row passes that entry to
 * the detail screen. A long press asks for confirmation, stores the row index and runs the
 * fling-dismiss animation, and onDismiss then removes the entry locally, posts the delete and
 * reloads the list if the request fails.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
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
import com.syvenor.admininstrator.lele8teach.adapter.DayCheckAdapter;
import com.syvenor.admininstrator.lele8teach.bean.DayCheckBean;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.utils.ViewUtil;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.nordavo.administrator.yingshiyun.EZCameraListActivity;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 日常工作检查列表的Activity
 */
public class DaliyCheck_Activity extends OldBaseActivity implements View.OnClickListener, MyScrollView.OnScrollListener, OnDismissCallback {


    private MyListView myListView;
    private TextView topTitleTv;
    private DayCheckAdapter dayCheckAdapter;
    private FloatingActionButton floatingActionButton;

    /**
     * Wraps myListView so rows can be dismissed with an animation; this activity is registered as
     * its OnDismissCallback, so dismissals arrive in onDismiss.
     */
    public FlingDismissListener flingDismissListener;
    /**
     * Index of the row chosen for deletion; onDismiss reads it to pick which entry to send to the
     * server and remove.
     */
    private int position;
    private AlertDialog dialog;
    private TextView video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView, so the top bar setup has to come first.
        initTopBar();
        setContentView(R.layout.activity_daliy_check_);
        // Without a connection neither the views nor the list are set up, so myListView stays null
        // and onRestart skips reloading.
        if (NetTools.isNetworkConnected(this)) {
            // Admins only get a notice dialog; myListView stays null for them as well, so later
            // restarts fetch nothing.
            if (RoleJudgeTools.isAdmin()){
                DialogUtils.getInstance().showAdminDialog(this, "管理员没有此权限！");
            }else {
                initView();
                getData();
            }
        } else {
            ToastTool.Show(this, "网络错误", Toast.LENGTH_SHORT);
        }
    }

    private void initTopBar() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // setStatusBarColor exists only from Lollipop, hence the version check; the ViewUtil call
        // below runs on every version.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.six_line));
        }
        //设置任务栏颜色
        ViewUtil.initTaskBarColour(this, getResources().getColor(R.color.six_line));
    }

    public void initView() {
        //获得竖向滚动的scrollview
        MyScrollView myScrollView = (MyScrollView) findViewById(R.id.teaching_research_myScrollView);
        //设置竖向滚动监听
        myScrollView.setOnScrollListener(this);
        //初始化新建按钮
        floatingActionButton = (FloatingActionButton) findViewById(R.id.floatingActionButton);
        //新建日常工作检查的点击事件
        floatingActionButton.setOnClickListener(this);
        //退出当前页面
        findViewById(R.id.teaching_research_topTitle_leftImg).setOnClickListener(this);
        //查看视频
        video = (TextView) findViewById(R.id.video);
        video.setOnClickListener(this);
        //竖向滚动标题
        topTitleTv = (TextView) findViewById(R.id.teaching_research_topTitle_topTitleTv);
        //列表实体
        myListView = (MyListView) findViewById(R.id.daycheck_mylistview);
        //点击滑动删除的监听类
        flingDismissListener = new FlingDismissListener(new MyListViewWrapper(myListView), this);

        // Returning true consumes the long press so the normal item click does not also fire.
        myListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DaliyCheck_Activity.this);
                builder.setTitle("是否确认删除？");
                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // position is the long-pressed row index captured by the anonymous class.
                        removeItem(position);
                    }
                });
                builder.setNegativeButton("暂不", null);
                dialog = builder.create();
                dialog.show();
                return true;
            }
        });

        //监听点击事件
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(DaliyCheck_Activity.this, DaliyCheckItemActivity.class);
                // Before the first response arrives dayCheckBean is null and taps do nothing;
                // afterwards index i maps directly into getDailyCheckList, the list the adapter
                // was built from.
                if (dayCheckBean != null) {
                    DayCheckBean.DailyCheckListBean dailyCheckListBean = dayCheckBean.getDailyCheckList().get(i);

                    Bundle bundle = new Bundle();
                    // The detail screen receives the whole entry as a Serializable extra under the
                    // key "dailyCheckListBean".
                    bundle.putSerializable("dailyCheckListBean", dailyCheckListBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    //删除指定位置item
    private void removeItem(int position) {
        // The same index is passed as both arguments to dismissOne, and it is stored so onDismiss
        // can find the matching entry.
        flingDismissListener.dismissOne(position, position);
        this.position = position;
    }

    private DayCheckBean dayCheckBean;

    /*请求网络数据*/
    public void getData() {
        // Posts the user code as a JSON body with a 5 second connect timeout.
        RequestParams params = new RequestParams("http://www.server.example/DailyCheck/DailyCheckList");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                //解析数据
                Gson gson = new Gson();
                // The response replaces dayCheckBean wholesale; the adapter is rebuilt only when
                // the Handler receives message 0.
                dayCheckBean = gson.fromJson(result, DayCheckBean.class);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the current list stays as it was and only a toast is shown.
                LogUtils.i(this, "失败：" + ex.getMessage());
                ToastTool.Show(DaliyCheck_Activity.this, "网络错误", Toast.LENGTH_SHORT);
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
    protected void onRestart() {
        super.onRestart();
        // myListView is set only by initView, so the list is fetched again on each return to this
        // screen only when it was built in onCreate.
        if (myListView != null) {
            getData();
        }
    }

    /*接收网络数据*/
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A missing list leaves any previous adapter in place; otherwise a fresh
                    // adapter is built on every load instead of updating the old one.
                    if (dayCheckBean != null && dayCheckBean.getDailyCheckList() != null) {
                        dayCheckAdapter = new DayCheckAdapter(DaliyCheck_Activity.this, dayCheckBean.getDailyCheckList());
                        myListView.setAdapter(dayCheckAdapter);
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Handles the three clicks wired in initView: back finishes, video opens the camera list,
        // and the floating button opens the create screen.
        switch (v.getId()) {
            case R.id.teaching_research_topTitle_leftImg://退出当前页面
                finish();
                break;
            case R.id.video://开启视频的按钮
                Intent toIntent = new Intent(DaliyCheck_Activity.this, EZCameraListActivity.class);
                startActivity(toIntent);
                break;
            case R.id.floatingActionButton://创建日常工作检查
                Intent intent = new Intent(this, CreateDaliyCheckActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onScroll(int scrollY) {
        //滚动时设置标题
        if (scrollY > 50) {
            topTitleTv.setText("日常工作检查");
        } else if (scrollY > -50) {
            topTitleTv.setText("日常工作检查");
        }
    }

    //滑动监听后删除指定条目
    @Override
    public void onDismiss(@NonNull ViewGroup listView, @NonNull FlingDismissListener.DeleteItemWrapper[] reverseSortedPositions) {
        //网络请求删除
        RequestParams params = new RequestParams("http://www.server.example/DailyCheck/DailyCheckDel");
        // Delete requests get a 10 second connect timeout, twice the one used for loading.
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        // CheckID is read before the local removal below, because afterwards the same index would
        // point at the next entry.
        params.addBodyParameter("CheckID", dayCheckBean.getDailyCheckList().get(position).getCheckID());
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());

        //本地数据同时删除指定的item，然后更新adapter
        dayCheckBean.getDailyCheckList().remove(position);
        dayCheckAdapter.notifyDataSetChanged();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("WPlan/DelItem 删除条目网络请求成功,返回 : ", result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("失败 : ", ex.getMessage());
                ToastTool.Show(DaliyCheck_Activity.this, "删除失败", Toast.LENGTH_SHORT);
                // When the delete fails, getData reloads the list from the server so it matches
                // what the server still holds.
                getData();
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
