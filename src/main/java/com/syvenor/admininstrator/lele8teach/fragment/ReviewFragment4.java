/*
 * Shows a paged list of review entries fetched from a remote review service, with pull-to-refresh
 * and automatic load-more. onResume and onRefresh request page 1, and onLoadMore requests the page
 * after the one in the last reply. Each reply whose status is "ok" is parsed into reviewTabBean
 * and passed to the handler, which either appends the new entries or replaces the list and its
 * adapter. The shared fields currentPage and reviewTabBean decide which of the two happens, and
 * currentPage only moves inside onLoadMore, just before the next page is requested. Tapping an
 * entry opens a detail screen with that entry passed as an extra.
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
import com.syvenor.admininstrator.lele8teach.activity.OnedayPreparationDetail;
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

// 每日准备的Fragment
public class ReviewFragment4 extends Fragment  implements RefreshLoadMoreLayout.CallBack{
    private MyListView myListView;
    private View mView;

    private ReviewListAdapter4 reviewListAdapter;

    /**
     * Page number seen when load-more last ran; starting at 1 makes the first page-1 reply replace
     * the list rather than append to it.
     */
    private int currentPage = 1;
    private int totalPages;

    /**
     * Latest parsed reply; null until the first reply arrives, then overwritten by every parsed
     * reply, including refreshes.
     */
    private ReviewTabBean reviewTabBean;
    /**
     * Backs both the adapter and the click listener; appended pages go into this same list object.
     */
    List<ReviewTabBean.OnePrepareLessonLBean> onePrepareLessonL;

    // 更新数据
    Handler handler = new Handler() {
        // Message 0 is sent only after a reply whose status is "ok".
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Appends when the reply is a later page than currentPage: after load-more
                    // sets currentPage to 1 and fetches page 2, 1 < 2 appends. A refresh reply for
                    // page 1 while currentPage is 2 gives 2 < 1, false, so the list is replaced.
                    if (currentPage < reviewTabBean.getPageInfo().getCurrentPage()){
                        onePrepareLessonL.addAll(reviewTabBean.getOnePrepareLessonL());
                        reviewListAdapter.notifyDataSetChanged();
                    }else {
                        // The adapter needs an Activity context, so nothing is rebuilt while the
                        // fragment is detached.
                        if (getActivity() == null) {
                            break;
                        }
                        // Takes the reply's list itself, so the click listener and the new adapter
                        // index the same entries.
                        onePrepareLessonL = reviewTabBean.getOnePrepareLessonL();
                        reviewListAdapter = new ReviewListAdapter4(getActivity(),onePrepareLessonL);
                        myListView.setAdapter(reviewListAdapter);
                    }
                    break;
            }
        }
    };

    private RefreshLoadMoreLayout mRefreshloadmore;
    /**
     * Used only to delay refresh and load-more work by one second.
     */
    protected Handler mHandler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.review_fg1, container, false);
        myListView = (MyListView) mView.findViewById(R.id.daycheck_mylistview);
        mRefreshloadmore = (RefreshLoadMoreLayout) mView.findViewById(R.id.refreshloadmore);

        // Registers this fragment as the layout's callback, so pulls reach onRefresh and
        // onLoadMore.
        mRefreshloadmore.init(new RefreshLoadMoreLayout.Config(this).showLastRefreshTime(ReviewFragment4.class).autoLoadMore());


        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes onePrepareLessonL, the same list the adapter draws from.
                ReviewTabBean.OnePrepareLessonLBean onePrepareLessonLBean = onePrepareLessonL.get(position);
                Intent intent = new Intent(getActivity(), OnedayPreparationDetail.class);
                // The entry's lesson name is sent under the key "ClassName", next to the lesson
                // code and the whole entry.
                intent.putExtra("LessonCode",onePrepareLessonLBean.getLessonCode());
                intent.putExtra("ClassName",onePrepareLessonLBean.getLessonName());
                intent.putExtra("bean",onePrepareLessonLBean);
                startActivity(intent);
            }
        });
        return mView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so returning from the detail screen shows current data.
        getData(ReviewActivity.classcode,ReviewActivity.reviewStatusCode,"1");
    }
    // 网络请求
    public void getData(String classcode, String reviewStatusCode,String CurrentPage) {
        // Posts a JSON body built from the user code in RoleJudgeTools, the class and status codes
        // held as static fields on ReviewActivity, a fixed ReviewItemCode of 4 and the page number
        // as a string.
        RequestParams params = new RequestParams("http://www.review-service.example/Review/ReviewList");
        // The connection attempt gives up after 5000 ms.
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);

        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("ClassCode",classcode);
        params.addBodyParameter("ReviewStatusCode",reviewStatusCode);
        params.addBodyParameter("ReviewItemCode","4");
        params.addBodyParameter("CurrentPage",CurrentPage);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功", result);
                Gson g = new Gson();
                // Assigned before the status check, so a reply whose status is not "ok" still
                // replaces reviewTabBean, and onLoadMore reads its page info.
                reviewTabBean = g.fromJson(result, ReviewTabBean.class);
                if (reviewTabBean != null && "ok".equalsIgnoreCase(reviewTabBean.getStatus())) {
                    // A Handler built without a Looper is bound to the thread that created the
                    // fragment, so the list is changed on that thread.
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged; the list keeps what it showed before.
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
                // Refresh always restarts at page 1; the spinner stops as soon as the request is
                // sent, not when the reply arrives.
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
                    // Paging follows the latest reply: on page 2 of 3 it asks for "3", while on
                    // the last page it sends nothing and only stops the indicator.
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
     * 每日准备的适配器
     */
    public class ReviewListAdapter4 extends BaseAdapter {

        /**
         * Same list object as onePrepareLessonL, so appended entries show up after
         * notifyDataSetChanged.
         */
        private List<ReviewTabBean.OnePrepareLessonLBean> dailyCheckListBeen;
        private LayoutInflater mInflater;
        private Context mContext;

        public ReviewListAdapter4(Context c, List<ReviewTabBean.OnePrepareLessonLBean> dailyCheckListBeen) {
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
            // The row id is just the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Inflates a row only when no recycled view is given, and keeps its TextViews in a
            // holder set as the tag so recycled rows skip findViewById.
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
            // Fills the title with the lesson name and adds Chinese labels for class, teacher and
            // creation time; the status name is shown as sent.
            ReviewTabBean.OnePrepareLessonLBean onePrepareLessonLBean = dailyCheckListBeen.get(position);
            holder.review_title.setText(onePrepareLessonLBean.getLessonName());
            holder.review_class.setText("班级: " + onePrepareLessonLBean.getClassName());
            holder.review_teac.setText("教师: "+onePrepareLessonLBean.getUserName());
            holder.review_time.setText("创建时间: "+onePrepareLessonLBean.getCreateTime());
            holder.review_statu.setText(onePrepareLessonLBean.getStatusName());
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
