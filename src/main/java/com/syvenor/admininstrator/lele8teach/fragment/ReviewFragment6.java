/*
 * Shows a paged review list for the class and status held in ReviewActivity. Page 1 is reloaded on
 * each resume and on pull-to-refresh, and the next page is fetched on load-more. getData posts the
 * query and parses the JSON into reviewTabBean, then signals handler. handler either appends the
 * rows or replaces the list and adapter, depending on the returned page number. Tapping a row
 * opens Opencourse in reflect mode with that row's curriculum ID and bean.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.Opencourse;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.ReviewActivity;
import com.syvenor.admininstrator.lele8teach.adapter.ReviewListAdapter;
import com.syvenor.admininstrator.lele8teach.bean.ReviewTabBean;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.jaltato.customview.RefreshLoadMoreLayout;
import com.jaltato.log.XLog;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ReviewFragment6 extends Fragment implements RefreshLoadMoreLayout.CallBack {
    private View mView;
    private MyListView myListView;
    private RefreshLoadMoreLayout mRefreshloadmore;

    private ReviewListAdapter reviewListAdapter;
    private ReviewTabBean reviewTabBean;
    /**
     * Rows currently shown; the adapter is built over this same list, so appending to it and
     * notifying the adapter is how later pages appear.
     */
    List<ReviewTabBean.PrepareLessonLBean> prepareLessonL;

    /**
     * Page number of the last response as read by onLoadMore; it starts at 1 and is only changed
     * there, so handler compares each new reply against it.
     */
    private int currentPage = 1;
    private int totalPages;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.review_fg1, container, false);
        myListView = (MyListView) mView.findViewById(R.id.daycheck_mylistview);
        mRefreshloadmore = (RefreshLoadMoreLayout) mView.findViewById(R.id.refreshloadmore);
        // Registers this fragment as the layout's callback, so pulls and load-more requests reach
        // onRefresh and onLoadMore below.
        mRefreshloadmore.init(new RefreshLoadMoreLayout.Config(this)
                .showLastRefreshTime(ReviewFragment6.class)
                .autoLoadMore());
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String CurriculumID = prepareLessonL.get(i).getCurriculumID();
                Intent intent = new Intent(getActivity(), Opencourse.class);
                intent.putExtra("isRecord",false);
                intent.putExtra("isReflect",true);
                intent.putExtra("CurriculumID",CurriculumID);
                intent.putExtra("bean",prepareLessonL.get(i));
                startActivity(intent);
            }
        });
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads page 1, which replaces the list instead of appending
        // to it.
        getData(ReviewActivity.classcode,ReviewActivity.reviewStatusCode,"1");
    }

    public void getData(String classcode, String reviewStatusCode,String CurrentPage) {
        RequestParams params = new RequestParams("http://api.school.example/Review/ReviewList");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("ClassCode", classcode);
        params.addBodyParameter("ReviewStatusCode", reviewStatusCode);
        // ReviewItemCode is fixed at 1, while class and status come from the caller; the page
        // number is sent as a string.
        params.addBodyParameter("ReviewItemCode", "1");
        params.addBodyParameter("CurrentPage", CurrentPage);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功",result);
                Gson g = new Gson();
                reviewTabBean = g.fromJson(result,ReviewTabBean.class);
                // Only a non-null bean whose status equals ok, ignoring case, triggers an update;
                // any other reply, and any error, leaves the shown list as it was.
                if(reviewTabBean!=null&&"ok".equalsIgnoreCase(reviewTabBean.getStatus())){
                    handler.sendEmptyMessage(0x00);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("失败",ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x00:
                    // a newer page than the one last requested is appended, otherwise the list is replaced
                    if(currentPage<reviewTabBean.getPageInfo().getCurrentPage()){
                        prepareLessonL.addAll(reviewTabBean.getPrepareLessonL());
                        reviewListAdapter.notifyDataSetChanged();
                    }else{
                        // Building the adapter needs a context, so a reply arriving after the
                        // fragment has left its activity is dropped.
                        if(getActivity()==null){
                            break;
                        }
                        prepareLessonL = reviewTabBean.getPrepareLessonL();
                        reviewListAdapter = new ReviewListAdapter(getActivity(),prepareLessonL);
                        myListView.setAdapter(reviewListAdapter);
                    }
                    break;
            }
        }
    };

    protected Handler mHandler = new Handler();
    public void onRefresh() {
        XLog.v("onRefresh");
        // The reload waits one second, and the refresh indicator is stopped as soon as the request
        // is sent, not when its reply arrives.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData(ReviewActivity.classcode,ReviewActivity.reviewStatusCode,"1");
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
                // With no response yet there is no page info to read, so only the indicator is
                // stopped.
                if (reviewTabBean == null) {
                    mRefreshloadmore.stopLoadMore();
                    return;
                }
                totalPages = reviewTabBean.getPageInfo().getTotalPages();
                currentPage = reviewTabBean.getPageInfo().getCurrentPage();
                // Example: on page 2 of 3 this requests page 3; on page 3 of 3 nothing is
                // requested and only the indicator stops.
                if(currentPage<totalPages){
                    getData(ReviewActivity.classcode,ReviewActivity.reviewStatusCode,currentPage+1+"");
                }
                mRefreshloadmore.stopLoadMore();
            }
        }, 1000);
    }
}
