/*
 * Shows the header of one record and a paged list of its comments. The list-row bean comes from
 * the intent; the header is filled from it and page 1 is requested. Each reply is parsed on the
 * network callback into a shared field. A handler message then either builds a new adapter or
 * appends rows to the existing one. Pull-to-refresh requests page 1 again. Load-more reads the
 * current and total pages from the latest reply and asks for the next page. Tapping the header row
 * opens the detail screen, and edit opens a new-comment screen for the same record.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.WatchAndVideoComListAdapter;
import com.syvenor.admininstrator.lele8teach.bean.WacthAndVideolistBean;
import com.syvenor.admininstrator.lele8teach.bean.WatchAndVideoComBean;
import com.syvenor.admininstrator.lele8teach.bean.WatchAndVideoCommandlist;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.jaltato.customview.RefreshLoadMoreLayout;
import com.jaltato.log.XLog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Handles its own clicks and receives refresh and load-more callbacks from the
 * RefreshLoadMoreLayout, whose config is built with this activity in initview.
 */
public class WatchAndVideoItemCommentActivity extends AppCompatActivity implements View.OnClickListener, RefreshLoadMoreLayout.CallBack {

    private MyListView myListView;
    private TextView editleft;
    private TextView close;
    /**
     * Page number last read by onLoadMore, starting at 1; the handler compares each reply's page
     * number with it to decide between appending and replacing rows.
     */
    private int currentPage = 1;
    private int totalPages;
    private TextView title;
    private TextView person;
    private TextView time;
    private TextView bm;
    private TextView dx;
    private WacthAndVideolistBean.EduObAndVideoLMainBean eduObAndVideoLMainBean;
    private WatchAndVideoComListAdapter watchAndVideoAdapter;
    /**
     * Rows behind the list; replaced by the reply's list on a first-page load and extended on a
     * later page.
     */
    private List<WatchAndVideoCommandlist.EduComLBean> eduComL =new ArrayList<>();
    /**
     * Latest parsed reply, written on the network callback and read by the handler and by
     * onLoadMore.
     */
    private WatchAndVideoCommandlist watchAndVideoCommandlist;
    private RelativeLayout one;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_and_video_item_comment);
        // initview must run first, because initData writes into the views it looks up.
        initview();

        eduObAndVideoLMainBean = (WacthAndVideolistBean.EduObAndVideoLMainBean) getIntent().getSerializableExtra("eduObAndVideoLMainBean");
        initData();
    }

    private void initData() {

        if (eduObAndVideoLMainBean !=null) {
            title.setText(eduObAndVideoLMainBean.getTitle());
            person.setText("创建人:" + eduObAndVideoLMainBean.getCreatePerson());
            String  CreateTime = eduObAndVideoLMainBean.getCreateTime();
           // Only the text before the first space is shown, so a value holding a date and a time
           // separated by a space shows just the date, and a value with no space is shown whole.
           String[] part = CreateTime.split(" ");
            try {
                time.setText("时间: " + part[0]);
            }catch (Exception e){
                e.printStackTrace();
            }
            bm.setText(eduObAndVideoLMainBean.getClassName());
            dx.setText("活动种类: "+eduObAndVideoLMainBean.getActivityTypeName());
            // Opening always asks for page 1, so the handler takes the replacing branch for that
            // reply.
            getData(1);
        }

    }

    /**
     * 根据页数刷新界面
     * @param pager
     */
    private void getData(int pager) {
        // Gson turns the bean into the request body: user code, record ID and a page-info object
        // whose current page is sent as a string, e.g. 2 becomes "2".
        WatchAndVideoComBean watchAndVideoComBean = new WatchAndVideoComBean();
        watchAndVideoComBean.setUserCode(RoleJudgeTools.mUserCode);
        watchAndVideoComBean.setEduObAndVideoID(eduObAndVideoLMainBean.getEduObAndVideoID());
        WatchAndVideoComBean.PageInfoBean pageInfoBean = new WatchAndVideoComBean.PageInfoBean();
        pageInfoBean.setCurrentPage(pager+"");
        watchAndVideoComBean.setPageInfo(pageInfoBean);
        String json = new Gson().toJson(watchAndVideoComBean);

        // The whole JSON string is set as the body, with a connect timeout of 5000 ms.
        RequestParams params = new RequestParams("http://www.schoolapp.example/EduOBAndVideo/EduObAndVideoComList");
        params.setAsJsonContent(true); // 设置传递json
        params.setConnectTimeout(5000);
        params.setBodyContent(json);

        // 发起请求
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                watchAndVideoCommandlist = new Gson().fromJson(result, WatchAndVideoCommandlist.class);

                // The field is overwritten before the status check, so a non-ok reply still
                // replaces the page info that onLoadMore reads, but only an ok reply, case
                // ignored, reaches the handler.
                if (watchAndVideoCommandlist != null&&"ok".equalsIgnoreCase(watchAndVideoCommandlist.getStatus())) {
                    // Message 0 carries no data; the handler reads the reply from the shared
                    // field.
                    handler.sendEmptyMessage(0);
                }




            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

//刷新handler
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 0:
                    //返回的是后续页时追加数据,否则重新建立列表
                    if (currentPage < watchAndVideoCommandlist.getPageInfo().getCurrentPage()) {
                        // Example: after page 1, onLoadMore sets currentPage to 1 and asks for
                        // page 2; the reply's page 2 is larger, so its rows are appended and the
                        // adapter is told to redraw.
                        eduComL.addAll(watchAndVideoCommandlist.getEduComL());
                        watchAndVideoAdapter .notifyDataSetChanged();
                    }else{
                        // A page number not above currentPage, such as page 1 after a
                        // pull-to-refresh, replaces the row list and binds a new adapter to it.
                        eduComL = watchAndVideoCommandlist.getEduComL();

                        watchAndVideoAdapter  = new WatchAndVideoComListAdapter(WatchAndVideoItemCommentActivity.this, eduComL);
                        myListView.setAdapter(watchAndVideoAdapter );

                    }


                    break;
            }
        };
    };

    private void initview() {
        close = (TextView) findViewById(R.id.close);
        editleft = (TextView) findViewById(R.id.editleft);
        close.setOnClickListener(this);
        editleft.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        person = (TextView) findViewById(R.id.person);
        time = (TextView) findViewById(R.id.time);
        bm = (TextView)findViewById(R.id.bm);
        dx = (TextView) findViewById(R.id.dx);
        // The header block is clickable and opens the detail screen for the same record.
        one = (RelativeLayout) findViewById(R.id.one);
        one.setOnClickListener(this);
        myListView = (MyListView) findViewById(R.id.daycheck_mylistview);
        mRefreshloadmore = (RefreshLoadMoreLayout) findViewById(R.id.refreshloadmore);
        // autoLoadMore lets the layout call onLoadMore on its own, and showLastRefreshTime is
        // given this class.
        mRefreshloadmore.init(new RefreshLoadMoreLayout.Config(this)
                .showLastRefreshTime(WatchAndVideoItemCommentActivity.class)
                .autoLoadMore());

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.editleft:
                Intent intent1 = new Intent(WatchAndVideoItemCommentActivity.this, NewWatchAndVideoCom.class);
                // The new-comment screen gets only the record ID under the key ID; this click does
                // not reload the list.
                intent1.putExtra("ID",eduObAndVideoLMainBean.getEduObAndVideoID());
                startActivity(intent1);
                break;

            case R.id.close:
                finish();
                break;
            case R.id.one:
                Intent intent=new Intent();
                intent.setClass(WatchAndVideoItemCommentActivity.this,WatchAndVideoItemActivity.class);
                // The detail screen reads the same extra key, so the bean is passed on as is;
                // without a bean nothing is started.
                if (eduObAndVideoLMainBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("eduObAndVideoLMainBean", eduObAndVideoLMainBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    protected RefreshLoadMoreLayout mRefreshloadmore;
    /**
     * Used only to delay refresh and load-more work by 1000 ms, i.e. one second.
     */
    protected Handler mHandler = new Handler();

    // 下拉刷新
    @Override
    public void onRefresh() {
        XLog.v("onRefresh");
        // After the delay, page 1 is requested and the refresh spinner is stopped at once, without
        // waiting for the reply.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
               getData(1);
                mRefreshloadmore.stopRefresh();
            }
        }, 1000);
    }

    // 上拉加载更多
    @Override
    public void onLoadMore() {
        XLog.v("onLoadMore");
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Page numbers come from the latest reply; before one has been parsed there is none.
                if (watchAndVideoCommandlist == null || watchAndVideoCommandlist.getPageInfo() == null) {
                    mRefreshloadmore.stopLoadMore();
                    return;
                }
                // With currentPage 2 and totalPages 3 the next request is for page 3; once
                // currentPage reaches totalPages nothing is sent and the spinner just stops.
                totalPages = watchAndVideoCommandlist.getPageInfo().getTotalPages();
                currentPage = watchAndVideoCommandlist.getPageInfo().getCurrentPage();
                if (currentPage < totalPages) {
                    getData(currentPage+1);
                }
                // 停止上拉加载更多
                mRefreshloadmore.stopLoadMore();
            }
        }, 1000);
    }



}
