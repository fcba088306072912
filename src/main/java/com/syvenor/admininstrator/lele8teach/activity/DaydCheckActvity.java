/*
 * Shows a paged list of daily check records fetched from the server, opens a record's detail
 * screen on tap, deletes a record after a long press, and offers buttons to create a record or
 * open the camera list. getData posts the page request. Its success callback stores the parsed
 * reply in dailydayBean and posts message 0, and handler then replaces the list for a first page
 * or appends for later pages. RefreshLoadMoreLayout calls onRefresh and onLoadMore, which reuse
 * getData after a one-second delay. Deleting a record and returning to the screen both reload page
 * 1.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.schope.gys.listviewitemdeleteanimationlib.FlingDismissListener;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.DailydayBean;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.ViewUtil;
import com.syvenor.admininstrator.lele8teach.views.CircleImageView;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.jaltato.customview.RefreshLoadMoreLayout;
import com.nordavo.administrator.yingshiyun.EZCameraListActivity;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DaydCheckActvity extends OldBaseActivity implements View.OnClickListener, RefreshLoadMoreLayout.CallBack{

    private FloatingActionButton floatingActionButton;
    private DailydayBean dailydayBean;
    private MyListView myListView;
    private RefreshLoadMoreLayout mRefreshloadmore;
    private int totalPages;
    /**
     * Page number of the last reply, taken only when a load-more starts; handler compares it with
     * the new reply's page to choose between appending and replacing.
     */
    private int currentPage = 1;
    private List<DailydayBean.ListLBean> listL;
    private DayedCheckAdapter dayedCheckAdapter;
    private TextView video,topTitleTv;
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Example: the first load leaves currentPage at 1 and the reply is page 1, so
                    // 1 < 1 fails and the list is replaced; a load-more sets currentPage to 1 and
                    // fetches page 2, so 1 < 2 holds and rows are appended; a refresh after
                    // reaching page 3 gets page 1, 3 < 1 fails and the list is replaced.
                    if (currentPage < dailydayBean.getPageInfo().getCurrentPage()) {
                        listL.addAll(dailydayBean.getListL());
                        dayedCheckAdapter.notifyDataSetChanged();
                    } else {
                        // The replace path builds a new adapter, so a refresh or a reload after
                        // deletion discards all appended pages.
                        listL = dailydayBean.getListL();
                        dayedCheckAdapter = new DayedCheckAdapter(DaydCheckActvity.this, dailydayBean.getListL());
                        myListView.setAdapter(dayedCheckAdapter);
                    }
                    break;
            }
        }
    };
    protected Handler mHandler = new Handler();
    public FlingDismissListener flingDismissListener;
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initTopBar runs before setContentView because Android requires requestFeature to be
        // called before content is added and throws otherwise.
        initTopBar();
        setContentView(R.layout.activity_dayd_check_actvity);
        /**
         * 优先判断网络再进行页面的初始化页面
         */
        if (NetTools.isNetworkConnected(this)){
            // For admins or when offline, initView never runs and myListView stays null, which is
            // how onRestart knows to skip reloading.
            if (RoleJudgeTools.isAdmin()) {
                DialogUtils.getInstance().showAdminDialog(this, "管理员没有此权限！");
            } else {
                initView();
                getData("1");
            }
        } else {
            ToastTool.Show(this, "网络错误", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 初始化沉浸式顶部栏
     */
    private void initTopBar() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if(Build .VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){//5.0及以上
            Window window = getWindow();

            // setStatusBarColor only takes effect when the window draws the system bar
            // backgrounds, so this flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.six_line));
        }

        ViewUtil.initTaskBarColour(this, getResources().getColor(R.color.six_line));
    }

    public void initView() {



        floatingActionButton = (FloatingActionButton) findViewById(R.id.floatingActionButton);
        floatingActionButton.setOnClickListener(this);
        findViewById(R.id.teaching_research_topTitle_leftImg).setOnClickListener(this);
        video = (TextView) findViewById(R.id.video);
        video.setOnClickListener(this);
        topTitleTv = (TextView) findViewById(R.id.teaching_research_topTitle_topTitleTv);
        myListView = (MyListView) findViewById(R.id.daycheck_mylistview);
        mRefreshloadmore = (RefreshLoadMoreLayout) findViewById(R.id.refreshloadmore);
        // Auto load-more makes the layout call onLoadMore when the list end is reached; the last
        // refresh time is kept per this activity class.
        mRefreshloadmore.init(new RefreshLoadMoreLayout.Config(this).showLastRefreshTime(DaydCheckActvity.class).autoLoadMore());

        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(DaydCheckActvity.this, DaydCheckItemDetailActivity.class);
                // Before any page has loaded there is nothing to open, so the tap is ignored.
                if (listL == null || listL.size() <= 0) {

                } else {
                    DailydayBean.ListLBean listLBean = listL.get(i);
                    String checkCode = listLBean.getCheckCode();
                    String userName = listLBean.getUserName();
                    String createTime = listLBean.getCreateTime();
                    // The detail screen receives the record's check code, creator name and
                    // creation time under these keys.
                    intent.putExtra("checkCode", checkCode);
                    intent.putExtra("userName", userName);
                    intent.putExtra("createTime", createTime);
                    startActivity(intent);
                }
            }
        });

        myListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DaydCheckActvity.this);
                builder.setTitle("是否确认删除？");
                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position is captured when the dialog opens, so the row deleted is the
                        // one long-pressed even if the user waits before confirming.
                        if (listL == null || listL.size() <= 0) {


                        } else {
                            DailydayBean.ListLBean listLBean = listL.get(position);
                            removeItem(listLBean.getCheckCode());

                        }
                    }
                });
                builder.setNegativeButton("暂不", null);
                dialog = builder.create();
                dialog.show();
                // Returning true consumes the long press so the item click listener does not also
                // fire.
                return true;
            }
        });

    }

    //删除项
    private void removeItem(String CheckCode) {
        // Sends the delete request as a JSON body with a 5-second connect timeout, keyed by the
        // current user and the record's check code.
        RequestParams params = new RequestParams("http://www.teach-app.example/WorkCheck/Operate");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        //参数
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("CheckCode",CheckCode);
        params.addBodyParameter("Operate","0");
        params.addBodyParameter("IsPublic", "0");
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                LogUtils.i(this, "成功：" + result);
                // A local variable is used here, so the delete reply does not overwrite the
                // dailydayBean field whose page info onLoadMore reads.
                DailydayBean dailydayBean = new Gson().fromJson(result, DailydayBean.class);
                if (dailydayBean != null && "1".equalsIgnoreCase(dailydayBean.getStatus())) {
                    ToastUtils.showToast(DaydCheckActvity.this, dailydayBean.getMsg());
                    // A status of "1" counts as success; reloading page 1 goes through handler's
                    // replace path, so the deleted row disappears from the list.
                    getData("1");
                } else if (dailydayBean != null) {
                    ToastUtils.showToast(DaydCheckActvity.this, dailydayBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(this, "失败：" + ex.getMessage());
                ToastUtils.showToast(DaydCheckActvity.this, "失败：" + ex.getMessage());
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
     * Requests one page of 10 records for the current user and post; the page number is passed as
     * a string, for example "1" or "2".
     */
    public void getData(final String CurrentPage){
        RequestParams params = new RequestParams("http://www.teach-app.example/WorkCheck/List");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        //参数
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PostCode", RoleJudgeTools.mPostCode);
        params.addBodyParameter("CurrentPage",CurrentPage);
        params.addBodyParameter("ItemPageSize","10");
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                LogUtils.i(this, "成功：" + result);
                // The field is replaced before the status check, so onLoadMore always sees the
                // most recently parsed reply.
                dailydayBean = new Gson().fromJson(result, DailydayBean.class);
                if (dailydayBean != null && "1".equalsIgnoreCase(dailydayBean.getStatus())) {
                    // List changes are left to handler rather than made here, so all adapter
                    // updates happen in one place.
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure only a log entry is written; the list keeps whatever it showed
                // before.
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




    @Override
    public void onClick(View v) {
        // The back image closes the screen, the video text opens the camera list, and the floating
        // button opens the create screen.
        switch(v.getId()){
            case R.id.teaching_research_topTitle_leftImg :
                finish();
                break;
            case R.id.video : //进入视频管理界面
                Intent toIntent=new Intent(this,EZCameraListActivity.class);
                startActivity(toIntent);
                break;
            case R.id.floatingActionButton :
                Intent intent  = new Intent(this,CreateDaydCheckActivity.class);
                startActivity(intent);
                break;
            default:break;
        }
    }

    @Override
    public void onRefresh() {
        // After a one-second delay page 1 is requested and the refresh indicator is stopped at
        // once, without waiting for the reply.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData("1");
                mRefreshloadmore.stopRefresh();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // dailydayBean is still null when no reply has been parsed yet, so there is no
                // page info to go on and the indicator is simply stopped.
                if (dailydayBean == null) {
                    mRefreshloadmore.stopLoadMore();
                    return;
                }
                totalPages = dailydayBean.getPageInfo().getTotalPages();
                currentPage = dailydayBean.getPageInfo().getCurrentPage();
                // Example: with totalPages 3 and currentPage 2, page "3" is requested; when
                // currentPage reaches 3 no request is sent, though the indicator still stops.
                if (currentPage < totalPages) {
                    getData(""+(currentPage + 1));
                }
                mRefreshloadmore.stopLoadMore();
            }
        }, 1000);
    }



    /**
     * Renders each record as a row with title, creator, time, post and object; it keeps the list
     * it is given rather than a copy of it.
     */
    public class DayedCheckAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Context mContext;
        private List<DailydayBean.ListLBean> dailyCheckListBeen;

        public DayedCheckAdapter(Context context, List<DailydayBean.ListLBean> dailyCheckListBeen) {
            this.mContext = context;
            this.dailyCheckListBeen = dailyCheckListBeen;
            mInflater = LayoutInflater.from(this.mContext);
        }

        @Override
        public int getCount() {
            return dailyCheckListBeen.size();
        }

        @Override
        public Object getItem(int i) {
            return dailyCheckListBeen.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row already holds its ViewHolder in the tag, so views are looked up only
            // when a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.daycheck_item,null);
                holder.titleTv = (TextView) convertView.findViewById(R.id.local_and_teacher_item_title_tv);
                holder.teacherNameTv = (TextView) convertView.findViewById(R.id.local_and_teacher_item_teacherName_tv);
                holder.schoolNameTv = (TextView) convertView.findViewById(R.id.local_and_teacher_item_schoolName_tv);
                holder.bm = (TextView) convertView.findViewById(R.id.bm);
                holder.dx = (TextView) convertView.findViewById(R.id.dx);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            DailydayBean.ListLBean listLBean = dailyCheckListBeen.get(position);
            holder.titleTv.setText(listLBean.getTitleName());
            // Each text gets a fixed Chinese label prefix: creator, time, post and object.
            holder.teacherNameTv.setText("创建人: " + listLBean.getUserName());
            holder.schoolNameTv.setText("时间: " + listLBean.getCreateTime());
            holder.bm.setText("岗位: " + listLBean.getPostName());
            holder.dx.setText("对象: " + listLBean.getObjectName());
            return convertView;
        }

        public class ViewHolder {
            CircleImageView headImg;
            TextView titleTv,teacherNameTv,schoolNameTv,bm,dx;
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();

        // Reloads page 1 when the user comes back, for example after creating a record; this is
        // skipped when initView never ran.
        if (myListView != null) {
            getData("1");
        }
    }


}
