/*
 * Shows weekly summaries from the review service as a paged list with pull-to-refresh and
 * automatic load-more. Resume and refresh fetch page 1, and load-more fetches the page after the
 * one in the last reply. Replies whose status is "ok" are parsed into reviewTabBean and passed to
 * a handler that appends or replaces the list by comparing the reply's page with currentPage.
 * currentPage changes only in onLoadMore, which copies it from the latest reply before asking for
 * the next page. A tapped summary opens its detail screen along with the template code of the
 * latest reply.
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
import com.syvenor.admininstrator.lele8teach.activity.ReviewActivity;
import com.syvenor.admininstrator.lele8teach.activity.WeekSumListDetail;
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
 * Load-more triggers getData for the next page, and the handler merges the reply into weekSumL.
 */
public class ReviewFragment5 extends Fragment  implements RefreshLoadMoreLayout.CallBack {
    private MyListView myListView;
    private View mView;

    private ReviewListAdapter5 reviewListAdapter;

    /**
     * Starts at 1, so a page-1 reply before any load-more replaces the list.
     */
    private int currentPage = 1;
    private int totalPages;

    /**
     * Stays null until a reply is parsed; every later parsed reply replaces it, whatever its
     * status.
     */
    private ReviewTabBean reviewTabBean;
    /**
     * Shared by the adapter and the click listener; later pages are added into this object.
     */
    List<ReviewTabBean.WeekSumLBean> weekSumL;

    // 更新数据
    Handler handler = new Handler() {
        // Only message 0 is handled, and it follows a reply whose status is "ok".
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // With currentPage 2 from an earlier load-more and page 3 arriving, 2 < 3
                    // appends; a refresh bringing page 1 gives 2 < 1, false, and the list is
                    // replaced.
                    if (currentPage < reviewTabBean.getPageInfo().getCurrentPage()){
                        weekSumL.addAll(reviewTabBean.getWeekSumL());
                        reviewListAdapter.notifyDataSetChanged();
                    }else {
                        // A detached fragment has no Activity to build the adapter with, so the
                        // update is dropped.
                        if (getActivity() == null) {
                            break;
                        }
                        // The new adapter wraps the reply's own list, which weekSumL now points at
                        // as well.
                        weekSumL = reviewTabBean.getWeekSumL();
                        reviewListAdapter = new ReviewListAdapter5(getActivity(), weekSumL);
                        myListView.setAdapter(reviewListAdapter);
                    }

                    break;
            }
        }
    };

    private RefreshLoadMoreLayout mRefreshloadmore;
    /**
     * Delays refresh and load-more work by one second; separate from the update handler.
     */
    protected Handler mHandler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.review_fg1, container, false);
        myListView = (MyListView) mView.findViewById(R.id.daycheck_mylistview);
        mRefreshloadmore = (RefreshLoadMoreLayout) mView.findViewById(R.id.refreshloadmore);

        // Makes this fragment the callback that receives onRefresh and onLoadMore.
        mRefreshloadmore.init(new RefreshLoadMoreLayout.Config(this).showLastRefreshTime(ReviewFragment5.class).autoLoadMore());


        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Entries are looked up by position in weekSumL, the list the adapter shows.
                ReviewTabBean.WeekSumLBean weekSumLBean = weekSumL.get(position);
                Intent intent = new Intent(getActivity(), WeekSumListDetail.class);
                intent.putExtra("WeekSumCode",weekSumLBean.getWeekSumCode());
                // TemplateCode comes from the latest reply, not from the tapped entry, so every
                // row sends the same value.
                intent.putExtra("TemplateCode",reviewTabBean.getTemplateCode());
                intent.putExtra("bean",weekSumLBean);
                startActivity(intent);

            }
        });
        return mView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Page 1 is fetched again on every resume.
        getData(ReviewActivity.classcode,ReviewActivity.reviewStatusCode,"1");
    }
    // 网络请求
    public void getData(String classcode,String reviewStatusCode,String CurrentPage) {
        // Same request as the daily-preparation list except ReviewItemCode is 5; the page number
        // goes as a string.
        RequestParams params = new RequestParams("http://www.review-service.example/Review/ReviewList");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);

        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("ClassCode",classcode);
        params.addBodyParameter("ReviewStatusCode",reviewStatusCode);
        params.addBodyParameter("ReviewItemCode","5");
        params.addBodyParameter("CurrentPage",CurrentPage);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功", result);
                Gson g = new Gson();
                // Parsed and stored before the status check, so onLoadMore also sees replies that
                // are not "ok".
                reviewTabBean = g.fromJson(result, ReviewTabBean.class);
                if (reviewTabBean != null && "ok".equalsIgnoreCase(reviewTabBean.getStatus())) {
                    // Updates go through handler, which is bound to the thread that created the
                    // fragment.
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request leaves the current list unchanged.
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
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The refresh spinner stops once the page-1 request is sent, before any reply.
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
                // 尚未成功加载过数据时不翻页
                if (reviewTabBean != null) {
                    // With page 1 of 1 nothing is requested; with page 1 of 4 it asks for "2".
                    totalPages = reviewTabBean.getPageInfo().getTotalPages();
                    currentPage = reviewTabBean.getPageInfo().getCurrentPage();
                    if (currentPage < totalPages){
                        getData(ReviewActivity.classcode,ReviewActivity.reviewStatusCode, "" + (currentPage + 1));
                    }
                }
                mRefreshloadmore.stopLoadMore();
            }
        }, 1000);
    }

    /**
     * 周汇总的适配器
     */
    public class ReviewListAdapter5 extends BaseAdapter {

        /**
         * Same object as weekSumL, so appended summaries appear on the next notifyDataSetChanged.
         */
        private List<ReviewTabBean.WeekSumLBean> dailyCheckListBeen;
        private LayoutInflater mInflater;
        private Context mContext;

        public ReviewListAdapter5(Context c, List<ReviewTabBean.WeekSumLBean> dailyCheckListBeen) {
            mContext = c;
            this.dailyCheckListBeen = dailyCheckListBeen;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return dailyCheckListBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return dailyCheckListBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // New rows are inflated and get a holder tag; recycled rows reuse the holder.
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
            ReviewTabBean.WeekSumLBean weekSumLBean = dailyCheckListBeen.get(position);
            // Builds the title from the term name and the week code without its first character,
            // so a code "x12" gives "12". The code needs at least one character, or substring
            // throws.
            String s = weekSumLBean.getTermName()+"第"+weekSumLBean.getWeekCode().substring(1)+"周周汇总";
            holder.review_title.setText(s);
            // Class, teacher and creation time get Chinese labels; the status name is shown as
            // sent.
            holder.review_class.setText("班级: " + weekSumLBean.getClassName());
            holder.review_teac.setText("教师: "+weekSumLBean.getUserName());
            holder.review_time.setText("创建时间: "+weekSumLBean.getCreateTime());
            holder.review_statu.setText(weekSumLBean.getStatusName());
            return convertView;
        }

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
