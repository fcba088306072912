/*
 * Shows a paged list of weekly-plan review entries fetched from the review service, with
 * pull-to-refresh and load-more. onResume and onRefresh request page 1, and onLoadMore requests
 * the page after the one last returned. Each successful response is stored in reviewTabBean, and
 * message 0 is posted to handler, which either appends the rows to wPlanL or replaces the list and
 * the adapter. The fields currentPage, reviewTabBean and wPlanL are shared by the request
 * callback, the handler and the scroll callbacks, so the handler always reads whichever response
 * arrived last. Tapping a row opens the weekly-plan details screen for that entry.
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
import com.syvenor.admininstrator.lele8teach.activity.WeekPlanContentDetailsActivity;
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
 * 周计划
 */
public class ReviewFragment2 extends Fragment implements RefreshLoadMoreLayout.CallBack{

    private View mView;

    private MyListView myListView;

    private RefreshLoadMoreLayout mRefreshloadmore;

    private ReviewTabBean reviewTabBean;
    /**
     * Rows on screen. The adapter holds this same list object, so appending here and notifying the
     * adapter updates the view; a page-1 reply replaces it entirely.
     */
    List<ReviewTabBean.WPlanLBean> wPlanL;

    /**
     * Both page numbers are copied from the latest response by onLoadMore only; currentPage starts
     * at 1, and neither the handler nor a refresh changes it.
     */
    private int totalPages; // 总页数
    private int currentPage = 1; // 当前页数

    private ReviewListAdapter2 reviewListAdapter;

    /**
     * 在主线程更新数据
     */
    Handler handler = new Handler(){
        // Runs on the looper of the thread that built the fragment, so adapter and list changes
        // happen there rather than in the network callback.
        public void handleMessage(Message msg) {

            switch(msg.what){
                case 0:

                    // Decides between append and replace. Example: page 1 is loaded, and
                    // onLoadMore sets currentPage to 1 and asks for page 2; the reply says page 2,
                    // 1 < 2, so its rows are appended. A later refresh reply says page 1, which is
                    // not above currentPage, so the else branch rebuilds the list.
                    if(currentPage < reviewTabBean.getPageInfo().getCurrentPage()){
                        wPlanL.addAll(reviewTabBean.getWPlanL());
                        reviewListAdapter.notifyDataSetChanged();

                    }else{
                        // The new adapter needs a Context; when the fragment has no activity the
                        // response is dropped.
                        if (getActivity() == null) {
                            break;
                        }
                        wPlanL = reviewTabBean.getWPlanL();
                        reviewListAdapter = new ReviewListAdapter2(getActivity(),wPlanL);
                        myListView.setAdapter(reviewListAdapter);

                    }

                    break;

                default:
                    break;
            }
        };
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.review_fg1,container,false);

        myListView = (MyListView) mView.findViewById(R.id.daycheck_mylistview);
        mRefreshloadmore = (RefreshLoadMoreLayout) mView.findViewById(R.id.refreshloadmore);
        // Registers this fragment as the refresh and load-more callback; autoLoadMore has the
        // layout call onLoadMore when the list reaches its end.
        mRefreshloadmore.init(new RefreshLoadMoreLayout.Config(this).showLastRefreshTime(ReviewFragment2.class).autoLoadMore());
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(getActivity(),WeekPlanContentDetailsActivity.class);
                // The plan's main ID travels as the intent action and the whole bean as the "bean"
                // extra; position indexes wPlanL, the same list the adapter shows.
                intent.setAction(wPlanL.get(position).getWPlanMainID());
                intent.putExtra("bean",wPlanL.get(position));
                startActivity(intent);
            }
        });

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads page 1 each time the fragment resumes, using the class and status codes held in
        // static fields of ReviewActivity.
        getData(ReviewActivity.classcode,ReviewActivity.reviewStatusCode,"1");
    }

    /**
     * Used only to delay refresh and load-more work by one second.
     */
    protected Handler mHandler = new Handler();

    /**
     * 获取点评数据2
     */
    public void getData(String classcode,String reviewStatusCode,String CurrentPage){


        String path = "http://www.review-service.example/Review/ReviewList";
        RequestParams params = new RequestParams(path);
        // Five-second connect timeout; the parameters below are sent as a JSON body.
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("ClassCode", classcode);
        params.addBodyParameter("ReviewStatusCode",reviewStatusCode);
        // ReviewItemCode is fixed at "2" here; ReviewFragment3 sends "3" to the same endpoint.
        params.addBodyParameter("ReviewItemCode","2");
        params.addBodyParameter("CurrentPage",CurrentPage);


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功",result);
                Gson g = new Gson();
                // The parsed reply replaces reviewTabBean even when its status is not ok, so
                // onLoadMore's page numbers follow the most recent reply.
                reviewTabBean = g.fromJson(result, ReviewTabBean.class);
                if(reviewTabBean != null){
                    if("ok".equalsIgnoreCase(reviewTabBean.getStatus())){
                        // Only a status equal to "ok", ignoring case, triggers a list update.
                        handler.sendEmptyMessage(0);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged, and the list keeps its current rows.
                LogUtils.i("失败",ex.toString());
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
        // After one second, page 1 is requested and the refresh indicator is hidden at once,
        // before the reply arrives; the handler then replaces the list.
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
                // No reply has arrived yet, so there is no page count to go by.
                if (reviewTabBean == null) {
                    mRefreshloadmore.stopLoadMore();
                    return;
                }
                totalPages = reviewTabBean.getPageInfo().getTotalPages(); // 总页数
                currentPage = reviewTabBean.getPageInfo().getCurrentPage(); // 当前页数

                // Example: page 2 of 5 requests "3"; page 5 of 5 sends nothing, and the indicator
                // is stopped in both cases.
                if (currentPage < totalPages) {
                    getData(ReviewActivity.classcode, ReviewActivity.reviewStatusCode,currentPage+1+"");

                }
                mRefreshloadmore.stopLoadMore();
            }
        }, 1000);
    }

    /**
     * 点评数据列表适配器--2
     */
    public class ReviewListAdapter2 extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;
        /**
         * The fragment's wPlanL object, shared so that rows it appends appear after
         * notifyDataSetChanged.
         */
        private List<ReviewTabBean.WPlanLBean> dailyCheckListBeen;

        public ReviewListAdapter2(Context context, List<ReviewTabBean.WPlanLBean> dailyCheckListBeen) {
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
            // The row position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and its TextViews are looked up only once, then cached in the
            // tag so recycled rows skip the lookups.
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

            ReviewTabBean.WPlanLBean  localTeacherBean = dailyCheckListBeen.get(position);
            // The title joins the term name with the week code minus its first character, e.g. a
            // code "A12" gives "12".
            String s = localTeacherBean.getTermName()+"第"+localTeacherBean.getWeekCode().substring(1)+"周周计划";
            holder.review_title.setText(s);
            holder.review_class.setText("班级: "+localTeacherBean.getClassName());
            holder.review_teac.setText("教师: "+localTeacherBean.getUserName());
            holder.review_time.setText("创建时间: "+localTeacherBean.getCreateTime());
            holder.review_statu.setText(localTeacherBean.getStatusName());
            return convertView;
        }

        /**
         * Views of one row, stored as that row's tag.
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
