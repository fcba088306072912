/*
 * Shows a paged list of monthly-plan review entries from the same review endpoint, with
 * pull-to-refresh and load-more. Page 1 is requested on resume and on refresh, and load-more asks
 * for the page after the last one returned. Each ok response lands in reviewTabBean, and handler
 * message 0 then appends its rows to mPlanL or rebuilds the list and the adapter. currentPage,
 * reviewTabBean and mPlanL are shared across the network callback, the handler and the scroll
 * callbacks, so the handler always works from the latest reply. Tapping a row opens the
 * monthly-plan details screen for that entry.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.content.Context;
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
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.MonthPlanContentDetailsActivity;
import com.syvenor.admininstrator.lele8teach.activity.ReviewActivity;
import com.syvenor.admininstrator.lele8teach.bean.ReviewTabBean;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.CircleImageView;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.jaltato.customview.RefreshLoadMoreLayout;
import com.jaltato.log.XLog;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 月计划
 */
public class ReviewFragment3 extends Fragment implements RefreshLoadMoreLayout.CallBack {

    /**
     * Rows on screen, held by the adapter as the same object; a page-1 reply replaces it, and
     * later pages are appended to it.
     */
    List<ReviewTabBean.MPlanLBean> mPlanL; // 月计划list
    private View mView;

    private MyListView myListView;
    private RefreshLoadMoreLayout mRefreshloadmore;

    private ReviewTabBean reviewTabBean;

    private ReviewListAdapter3 reviewListAdapter;
    /**
     * Copied from the latest reply only in onLoadMore; currentPage starts at 1 and is not changed
     * by the handler or by refresh.
     */
    private int totalPages; // 总页数
    private int currentPage = 1; // 当前页数

    /**
     * 在主线程刷新
     */
    Handler handler = new Handler() {
        // Runs on the looper of the thread that constructed the fragment, keeping list and adapter
        // changes off the network callback.
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:

                    // A reply page above currentPage is treated as load-more. Example: with
                    // currentPage 1 after page 1, onLoadMore asks for page 2, 1 < 2, and the rows
                    // are appended. A refresh reply of page 1 fails the test and rebuilds the list
                    // instead.
                    if (currentPage < reviewTabBean.getPageInfo().getCurrentPage()) {
                        mPlanL.addAll(reviewTabBean.getMPlanL());
                        reviewListAdapter.notifyDataSetChanged();

                    } else {
                        // A new adapter needs a Context, so the reply is ignored while the
                        // fragment has no activity.
                        if (getActivity() == null) {
                            break;
                        }
                        mPlanL = reviewTabBean.getMPlanL();
                        reviewListAdapter = new ReviewListAdapter3(getActivity(), mPlanL);
                        myListView.setAdapter(reviewListAdapter);

                    }

                    break;

                default:
                    break;
            }
        }

        ;
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.review_fg1, container, false);

        myListView = (MyListView) mView.findViewById(R.id.daycheck_mylistview);
        mRefreshloadmore = (RefreshLoadMoreLayout) mView.findViewById(R.id.refreshloadmore);
        // This fragment receives refresh and load-more callbacks; autoLoadMore triggers onLoadMore
        // when the list end is reached.
        mRefreshloadmore.init(new RefreshLoadMoreLayout.Config(this).showLastRefreshTime(ReviewFragment3.class).autoLoadMore());
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(getActivity(), MonthPlanContentDetailsActivity.class);
                // The entry's getWPlanMainID value is sent as the intent action and the full bean
                // as the "bean" extra, both taken from mPlanL at the tapped position.
                intent.setAction(mPlanL.get(position).getWPlanMainID());
                intent.putExtra("bean", mPlanL.get(position));
                startActivity(intent);
            }
        });

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume reloads page 1 with the class and status codes from ReviewActivity's static
        // fields.
        getData(ReviewActivity.classcode, ReviewActivity.reviewStatusCode, "1");
    }

    /**
     * Only delays refresh and load-more work by one second.
     */
    protected Handler mHandler = new Handler();

    /**
     * 获取点评数据3
     */
    public void getData(String classcode, String reviewStatusCode, String CurrentPage) {


        String path = "http://www.review-service.example/Review/ReviewList";
        RequestParams params = new RequestParams(path);
        // Five-second connect timeout, with the parameters sent as a JSON body.
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("ClassCode", classcode);
        params.addBodyParameter("ReviewStatusCode", reviewStatusCode);
        // ReviewItemCode "3" is what separates this list from ReviewFragment2, which posts "2" to
        // the same URL.
        params.addBodyParameter("ReviewItemCode", "3");
        params.addBodyParameter("CurrentPage", CurrentPage);


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功", result);
                Gson g = new Gson();
                // reviewTabBean is overwritten by every parsed reply, ok or not, and onLoadMore
                // reads its page numbers from here.
                reviewTabBean = g.fromJson(result, ReviewTabBean.class);
                if (reviewTabBean != null) {
                    // Only an "ok" status, compared ignoring case, posts the update message.
                    if ("ok".equalsIgnoreCase(reviewTabBean.getStatus())) {
                        handler.sendEmptyMessage(0);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are logged and nothing else changes, so the shown rows stay as they were.
                LogUtils.i("失败", ex.toString());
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
    public void onRefresh() {
        XLog.v("onRefresh");
        // One second later, page 1 is requested and the refresh indicator stops right away without
        // waiting for the reply.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData(ReviewActivity.classcode, ReviewActivity.reviewStatusCode, "1");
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
                // Without a reply there are no page numbers, so load-more just ends.
                if (reviewTabBean == null) {
                    mRefreshloadmore.stopLoadMore();
                    return;
                }
                totalPages = reviewTabBean.getPageInfo().getTotalPages(); // 总页数
                currentPage = reviewTabBean.getPageInfo().getCurrentPage(); // 当前页数

                // Example: page 3 of 4 requests "4"; page 4 of 4 requests nothing, and
                // stopLoadMore runs either way.
                if (currentPage < totalPages) {
                    getData(ReviewActivity.classcode, ReviewActivity.reviewStatusCode, currentPage + 1 + "");

                }
                mRefreshloadmore.stopLoadMore();
            }
        }, 1000);
    }

    /**
     * 点评数据列表适配器--3
     */
    public class ReviewListAdapter3 extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;
        /**
         * Same list object as the fragment's mPlanL, so rows added there show after
         * notifyDataSetChanged.
         */
        private List<ReviewTabBean.MPlanLBean> dailyCheckListBeen;

        public ReviewListAdapter3(Context context, List<ReviewTabBean.MPlanLBean> dailyCheckListBeen) {
            mContext = context;
            this.dailyCheckListBeen = dailyCheckListBeen;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return dailyCheckListBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return this.dailyCheckListBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row and finds its TextViews only on first use; recycled rows get them
            // back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.review_one, null);
                holder.review_title = (TextView) convertView.findViewById(R.id.local_and_teacher_item_title_tv);
                holder.review_class = (TextView) convertView.findViewById(R.id.local_and_teacher_item_teacherName_tv);
                holder.review_teac = (TextView) convertView.findViewById(R.id.local_and_teacher_item_schoolName_tv);
                holder.review_time = (TextView) convertView.findViewById(R.id.review_time);
                holder.review_statu = (TextView) convertView.findViewById(R.id.review_statu);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ReviewTabBean.MPlanLBean localTeacherBean = dailyCheckListBeen.get(position);
            // The title is the term name plus the month code with its first four characters
            // removed, e.g. "ABCD07" gives "07".
            String s = localTeacherBean.getTermName()+"第"+ localTeacherBean.getMonthCode().substring(4)+"月月计划";
            holder.review_title.setText(s);
            holder.review_class.setText("班级: " + localTeacherBean.getClassName());
            holder.review_teac.setText("教师: " + localTeacherBean.getUserName());
            holder.review_time.setText("创建时间: " + localTeacherBean.getCreateTime());
            holder.review_statu.setText(localTeacherBean.getStatusName());


            return convertView;
        }

        /**
         * Cached views for one row, kept as the row's tag.
         */
        public class ViewHolder {
            CircleImageView headImg;
            TextView review_title;
            TextView review_class;
            TextView review_teac;
            TextView review_time;
            TextView review_statu;
        }


    }
}
