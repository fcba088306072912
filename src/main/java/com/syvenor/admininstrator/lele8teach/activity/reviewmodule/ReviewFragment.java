/*
 * Shows a paged, pull-to-refresh list of review items of one kind, picked by the integer "action"
 * argument, and opens a detail screen when a row is tapped. onResume reads the kind and calls
 * getData for page 1. getData posts a JSON request, stores the parsed reply in reviewTabBean and
 * sends the handler a message whose what equals the kind. The handler then either replaces that
 * kind's list and adapter or appends the new page to them. onRefresh and onLoadMore are called by
 * the RefreshLoadMoreLayout; the loadingMore flag, cleared in onFinished, keeps only one next-page
 * request in flight. Class and status filters are read from static fields of ReviewModule on every
 * request.
 */
package com.syvenor.admininstrator.lele8teach.activity.reviewmodule;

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
import com.syvenor.admininstrator.lele8teach.bean.ReviewTabBean;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.views.CircleImageView;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.jaltato.customview.RefreshLoadMoreLayout;
import com.jaltato.log.XLog;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 审阅列表
 */

public class ReviewFragment extends Fragment implements RefreshLoadMoreLayout.CallBack{
    /**
     * Single list view that takes whichever of the six adapters matches actionCode; a new adapter
     * is attached only when a page replaces the list, not when one is appended.
     */
    private MyListView myListView;
    private View mView;
    /**
     * Latest parsed reply, overwritten by every successful request; handleMessage and onLoadMore
     * both read the page info from it rather than from the message.
     */
    private ReviewTabBean reviewTabBean;
    /**
     * Each adapter field is set on the replace path in handleMessage, and the append path calls
     * notifyDataSetChanged on it, so a page is appended only after a replace for the same kind has
     * created the adapter.
     */
    private ReviewListAdapter reviewListAdapter;
    private ReviewListAdapter2 reviewListAdapter2;
    private ReviewListAdapter3 reviewListAdapter3;
    private ReviewListAdapter4 reviewListAdapter4;
    private ReviewListAdapter5 reviewListAdapter5;
    private ReviewListAdapter7 reviewListAdapter7;
    private RefreshLoadMoreLayout mRefreshloadmore;
    /**
     * Copied from the reply only inside onLoadMore, just before it is compared with currentPage.
     */
    private int totalPages;
    /**
     * Highest page the list held when load-more last ran; handleMessage appends a reply whose page
     * number is larger and replaces the list otherwise. Starting at 1, a first reply for page 1 is
     * not larger, so it replaces.
     */
    private int currentPage = 1;//当前页
    /**
     * Set just before a next-page request and cleared in onFinished, so a second load-more while
     * one request is still running only closes the indicator.
     */
    private boolean loadingMore;//是否正在加载下一页

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.review_fg1, container, false);
        myListView = (MyListView) mView.findViewById(R.id.daycheck_mylistview);
        mRefreshloadmore = (RefreshLoadMoreLayout) mView.findViewById(R.id.refreshloadmore);
        // Passing this fragment as the callback is what makes the layout call onRefresh and
        // onLoadMore below.
        mRefreshloadmore.init(new RefreshLoadMoreLayout.Config(this)
                .showLastRefreshTime(ReviewFragment.class) // 显示上次刷新时间
                .autoLoadMore() // 自动加载更多
        );
        // The tapped index i is used directly on the list field of the current actionCode, so that
        // list must be the one backing the attached adapter.
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Lesson plans pass the whole row bean as an extra, so the bean type must be
                // Serializable or Parcelable for this putExtra overload to compile; isCurriculum
                // tells the detail screen which request to make.
                if (actionCode == 1){
                    String  mCurriculumID =  prepareLessonL.get(i).getCurriculumID();//id
                    String statusName = prepareLessonL.get(i).getStatusName();
                    Intent intent = new Intent(getActivity(), ReviewDetailBrowseContent.class);
                    intent.putExtra("isCurriculum", true);//这里设置的就是教案的请求数据
                    intent.putExtra("id", mCurriculumID);//传教案的CurriculumID
                    intent.putExtra("statusName", statusName);//状态
                    intent.putExtra("bean", prepareLessonL.get(i));//传bean对象
                    startActivity(intent);

                }else if (actionCode == 2){
                    // The weekly plan's main id goes both into the intent action and into the
                    // "wplanid" extra.
                    Intent intent = new Intent(getActivity(),ReviewDetailWeekPlanContent.class);
                    intent.setAction(wPlanL.get(i).getWPlanMainID());
                    intent.putExtra("statusName", wPlanL.get(i).getStatusName());//传状态
                    intent.putExtra("wplanid",wPlanL.get(i).getWPlanMainID());//传周计划的MainId
                    startActivity(intent);


                }else if (actionCode == 3){

                    // Same pattern as the weekly plan, with the id under the "mplanid" extra.
                    Intent intent = new Intent(getActivity(), ReviewDetailMonthPlanContent.class);
                    intent.setAction(mPlanL.get(i).getWPlanMainID());
                    intent.putExtra("mplanid", mPlanL.get(i).getWPlanMainID());
                    intent.putExtra("statusName", mPlanL.get(i).getStatusName());//传状态
                    startActivity(intent);

                }else if (actionCode == 7) {

                    // Half-day rows are identified by their day code rather than a plan id.
                    Intent intent = new Intent(getActivity(), HalfDataContent.class);
                    intent.setAction(halfDay.get(i).getDayCode());
                    intent.putExtra("daycode", halfDay.get(i).getDayCode());
                    intent.putExtra("statusName", halfDay.get(i).getStatusName());//传状态
                    startActivity(intent);
                } else {
                    // Kinds 4 and 5, and any other code, open no screen and only show this toast.
                    ToastUtils.showToast("程序员正在努力调试阶段，敬请期待！！！");
                }
            }
        });
        return mView;
    }
    /**
     * Defaults to 1 until onResume reads the "action" argument; Bundle.getInt gives 0 for a
     * missing key, and getData sends no message for 0, so the list then stays empty.
     */
    private int actionCode = 1;
    @Override
    public void onResume() {
        // onResume runs each time the fragment comes back to the foreground, so page 1 is
        // requested again every time and the list is replaced.
        super.onResume();
        Bundle argus=getArguments();
        // Without arguments no request is made at all and the default actionCode is never used for
        // loading.
        if(argus!=null){
            actionCode=argus.getInt("action");
            // currentPage is not reset here, but the reply is for page 1 and currentPage is at
            // least 1, so handleMessage takes the replace path.
            getData(actionCode,ReviewModule.classcode,ReviewModule.reviewStatusCode,"1");
        }
    }
    /**
     * 联网获取数据
     */
    public void getData(final int actionCode, String classcode, String reviewStatusCode, String CurrentPage) {
        // Every item kind uses this one endpoint; the kind is selected by the ReviewItemCode body
        // field.
        String url = "http://api.review-service.example/Review/ReviewList";//请求地址
        RequestParams params = new RequestParams(url);
        // Only the connection phase is limited, to 5000 ms; a failure to connect goes to onError.
        params.setConnectTimeout(5000);
        // Makes xUtils send the body parameters below as one JSON object instead of form fields.
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("ClassCode", classcode);
        params.addBodyParameter("ReviewStatusCode", reviewStatusCode);//审阅状态
        // The kind is sent as its decimal string, for example 7 becomes "7".
        params.addBodyParameter("ReviewItemCode", actionCode + "");
        // The page is sent as a string: "1" for first loads and refreshes, currentPage + 1 for
        // load-more.
        params.addBodyParameter("CurrentPage", CurrentPage);
        // The post is asynchronous; the result reaches the list only through the handler below.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功", result);
                Gson g = new Gson();
                // Gson throws on a body that is not valid JSON; the null check below covers a body
                // that Gson maps to null.
                reviewTabBean = g.fromJson(result, ReviewTabBean.class);
                // Any status other than "ok", compared ignoring case, leaves the list and
                // reviewTabBean's consumers unchanged and shows no message.
                if (reviewTabBean != null && "ok".equalsIgnoreCase(reviewTabBean.getStatus())) {
                    // The message what is the kind itself, so handleMessage can switch on it;
                    // codes other than 1, 2, 3, 4, 5 and 7 send nothing.
                    if (actionCode == 1) {
                        handler.sendEmptyMessage(1);
                    }else if (actionCode == 2){
                        handler.sendEmptyMessage(2);
                    }else if (actionCode == 3){
                        handler.sendEmptyMessage(3);
                    }else if (actionCode == 4){
                        handler.sendEmptyMessage(4);
                    }else if (actionCode == 5){
                        handler.sendEmptyMessage(5);
                    }else if (actionCode == 7){
                        handler.sendEmptyMessage(7);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the list keeps what it showed before and only a toast appears.
                LogUtils.i("失败", ex.toString());
                ToastUtils.showToast("网络请求失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished follows success, error and cancellation alike, so loadingMore is
                // cleared however the request ends.
                loadingMore = false;
            }
        });
    }

    /**
     * Created with the no-argument constructor, so messages are handled on the looper of the
     * thread that builds the fragment; each message carries only the kind, and the data is read
     * from reviewTabBean when it is handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Skips the update once the fragment is detached, because the adapters need the
            // activity as their context.
            if (getActivity() == null) return;
            switch (msg.what) {
                case 1:
                    // Append when the reply's page is past currentPage, otherwise replace. After a
                    // load-more from page 2 the reply is page 3 and 2 < 3 appends; a refresh reply
                    // for page 1 against currentPage 3 replaces.
                    if (currentPage < reviewTabBean.getPageInfo().getCurrentPage()) {
                        prepareLessonL.addAll(reviewTabBean.getPrepareLessonL());
                        reviewListAdapter.notifyDataSetChanged();
                    } else {
                        // The field and the new adapter share this same list object, which is why
                        // the addAll above becomes visible after notifyDataSetChanged.
                        prepareLessonL = reviewTabBean.getPrepareLessonL();
                        reviewListAdapter = new ReviewListAdapter(getActivity(), prepareLessonL);
                        myListView.setAdapter(reviewListAdapter);
                    }
                    break;
                // Weekly plans follow the same append-or-replace rule with their own list and
                // adapter.
                case 2:
                    if (currentPage < reviewTabBean.getPageInfo().getCurrentPage()) {
                        wPlanL.addAll(reviewTabBean.getWPlanL());
                        reviewListAdapter2.notifyDataSetChanged();
                    } else {
                        wPlanL = reviewTabBean.getWPlanL();
                        reviewListAdapter2 = new ReviewListAdapter2(getActivity(), wPlanL);
                        myListView.setAdapter(reviewListAdapter2);
                    }

                    break;
                // Monthly plans, same rule.
                case 3:
                    if (currentPage < reviewTabBean.getPageInfo().getCurrentPage()) {
                        mPlanL.addAll(reviewTabBean.getMPlanL());
                        reviewListAdapter3.notifyDataSetChanged();
                    } else {
                        mPlanL = reviewTabBean.getMPlanL();
                        reviewListAdapter3 = new ReviewListAdapter3(getActivity(), mPlanL);
                        myListView.setAdapter(reviewListAdapter3);
                    }
                    break;
                // Item kind 4 shows single lessons, same rule.
                case 4:
                    if (currentPage < reviewTabBean.getPageInfo().getCurrentPage()) {
                        onePrepareLessonL.addAll(reviewTabBean.getOnePrepareLessonL());
                        reviewListAdapter4.notifyDataSetChanged();
                    } else {
                        onePrepareLessonL = reviewTabBean.getOnePrepareLessonL();
                        reviewListAdapter4 = new ReviewListAdapter4(getActivity(), onePrepareLessonL);
                        myListView.setAdapter(reviewListAdapter4);
                    }
                    break;
                // Weekly summaries, same rule.
                case 5:
                    if (currentPage < reviewTabBean.getPageInfo().getCurrentPage()) {
                        weekSumL.addAll(reviewTabBean.getWeekSumL());
                        reviewListAdapter5.notifyDataSetChanged();
                    } else {
                        weekSumL = reviewTabBean.getWeekSumL();
                        reviewListAdapter5 = new ReviewListAdapter5(getActivity(), weekSumL);
                        myListView.setAdapter(reviewListAdapter5);
                    }
                    break;
                // There is no case 6 because getData never sends a 6.
                case 7:
                    if (currentPage < reviewTabBean.getPageInfo().getCurrentPage()) {
                        halfDay.addAll(reviewTabBean.getHalfDayL());
                        reviewListAdapter7.notifyDataSetChanged();
                    } else {
                        halfDay = reviewTabBean.getHalfDayL();
                        reviewListAdapter7 = new ReviewListAdapter7(getActivity(), halfDay);
                        myListView.setAdapter(reviewListAdapter7);
                    }
                    break;
            }
        }
    };


    /*--------------------------做列表页设计------------------------*/
    List<ReviewTabBean.PrepareLessonLBean> prepareLessonL;//第1项
    /**
     * Each row list is filled from the reply for its kind and shared by reference with that kind's
     * adapter; it stays null until the first reply for that kind arrives.
     */
    List<ReviewTabBean.WPlanLBean> wPlanL;//第2项
    List<ReviewTabBean.MPlanLBean> mPlanL;//第3项
    List<ReviewTabBean.OnePrepareLessonLBean> onePrepareLessonL;//第4项
    List<ReviewTabBean.WeekSumLBean> weekSumL;//第5项
    List<ReviewTabBean.HalfDayLBean> halfDay;//第7项


    /**
     * 第1项
     */
    public class ReviewListAdapter extends BaseAdapter {

        private Context mContext;
        private LayoutInflater mInflater;
        private List<ReviewTabBean.PrepareLessonLBean> dailyCheckListBeen;

        /**
         * Keeps the caller's list reference instead of a copy, so rows that handleMessage appends
         * to the fragment's list show up after notifyDataSetChanged.
         */
        public ReviewListAdapter(Context mContext, List<ReviewTabBean.PrepareLessonLBean> dailyCheckListBeen) {
            this.mContext = mContext;
            this.dailyCheckListBeen = dailyCheckListBeen;
            this.mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // The row count follows the shared list, so it grows as pages are appended.
            return dailyCheckListBeen.size();
        }

        @Override
        public Object getItem(int i) {
            return dailyCheckListBeen.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as its id; the list has no stable ids of its own.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // A recycled row already carries its ViewHolder in its tag, so the view lookups happen
            // only when a row is first inflated.
            if (convertView == null){
                holder = new ViewHolder();
                // Inflating with a null parent means the layout params of the row's root are not
                // resolved against the list.
                convertView = mInflater.inflate(R.layout.review_fg,null);
                holder.review_title = (TextView) convertView.findViewById(R.id.local_and_teacher_item_title_tv);//主题
                holder.review_class = (TextView) convertView.findViewById(R.id.local_and_teacher_item_teacherName_tv);//班级
                holder.review_teac = (TextView) convertView.findViewById(R.id.local_and_teacher_item_schoolName_tv);//教师
                holder.review_time = (TextView) convertView.findViewById(R.id.review_time);//时间
                holder.review_person = (TextView) convertView.findViewById(R.id.review_person);//审阅人
                holder.status_name = (TextView) convertView.findViewById(R.id.status_name);//状态
                holder.review_hasano = (TextView) convertView.findViewById(R.id.review_hasano);//批注
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            // The bean is looked up anew on every call, because a recycled row may have shown a
            // different position before.
            final ReviewTabBean.PrepareLessonLBean prepareLessonLBean = dailyCheckListBeen.get(position);
            holder.review_title.setText(prepareLessonLBean.getActivityTitle());//主題
            holder.review_class.setText("班级: "+prepareLessonLBean.getClassName());//班级
            holder.review_teac.setText("教师: "+prepareLessonLBean.getCreatePerson());//教师
            holder.review_time.setText("创建时间: "+prepareLessonLBean.getCreateTime());//时间
            // The reviewer label is hidden only when the value is exactly the empty string; any
            // other value, null included, is shown after the prefix.
            holder.review_person.setText("".equalsIgnoreCase(prepareLessonLBean.getReviewPerson())?"":"审阅人: "+prepareLessonLBean.getReviewPerson());//审阅人
            // Both branches set the same text; only the selected flag differs, and it is set when
            // HasAno is "True" in any letter case.
            if ("True".equalsIgnoreCase(prepareLessonLBean.getHasAno())){
                holder.review_hasano.setText("批注");
                holder.review_hasano.setSelected(true);
            }else {
                holder.review_hasano.setText("批注");
                holder.review_hasano.setSelected(false);
            }

            holder.status_name.setText(prepareLessonLBean.getStatusName());//状态
            // Only the status "未审阅", ignoring case, leaves the status view unselected; every other
            // value, null included, selects it.
            if ("未审阅".equalsIgnoreCase(prepareLessonLBean.getStatusName())){//如果等于"未审阅" 改变选择效果
                holder.status_name.setSelected(false);
            }else {
                holder.status_name.setSelected(true);
            }
            return convertView;
        }

        /**
         * Holds the row's text views once they have been looked up, stored in the row's tag.
         */
        public class ViewHolder{
            CircleImageView headImg;
            TextView review_title,review_class,review_teac,review_time,review_person,status_name,review_hasano;//主题，班级，教师，时间，审阅人，状态，批注
        }
    }


    /**
     * 第2项
     */
    public class ReviewListAdapter2 extends BaseAdapter {

        private Context mContext;
        private LayoutInflater mInflater;
        private List<ReviewTabBean.WPlanLBean> dailyCheckListBeen;

        /**
         * Same list sharing as the first adapter; the rows are weekly plans.
         */
        public ReviewListAdapter2(Context mContext, List<ReviewTabBean.WPlanLBean> dailyCheckListBeen) {
            this.mContext = mContext;
            this.dailyCheckListBeen = dailyCheckListBeen;
            this.mInflater = LayoutInflater.from(mContext);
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
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (convertView == null){
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.review_fg,null);
                holder.review_title = (TextView) convertView.findViewById(R.id.local_and_teacher_item_title_tv);//主题
                holder.review_class = (TextView) convertView.findViewById(R.id.local_and_teacher_item_teacherName_tv);//班级
                holder.review_teac = (TextView) convertView.findViewById(R.id.local_and_teacher_item_schoolName_tv);//教师
                holder.review_time = (TextView) convertView.findViewById(R.id.review_time);//时间
                holder.review_person = (TextView) convertView.findViewById(R.id.review_person);//审阅人
                holder.status_name = (TextView) convertView.findViewById(R.id.status_name);//状态
                holder.review_hasano = (TextView) convertView.findViewById(R.id.review_hasano);//是否批注
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            final ReviewTabBean.WPlanLBean wPlanLBean = dailyCheckListBeen.get(position);
            // The title drops the first character of the week code, so a code such as "W03" gives
            // "03"; the code must hold at least one character or substring throws.
            String age=wPlanLBean.getTermName()+"第"+wPlanLBean.getWeekCode().substring(1)+"周周计划";//获取正确格式所对应的名字
            holder.review_title.setText(age);//主题
            holder.review_class.setText("班级: "+wPlanLBean.getClassName());//班级
            holder.review_teac.setText("教师: "+wPlanLBean.getUserName());//教师
            holder.review_time.setText("创建时间: "+wPlanLBean.getCreateTime());//时间
            // Same reviewer rule as the first adapter: only the exact empty string hides the
            // label.
            holder.review_person.setText("".equalsIgnoreCase(wPlanLBean.getReviewPerson())?"":"审阅人: "+wPlanLBean.getReviewPerson());//审阅人
            if ("True".equalsIgnoreCase(wPlanLBean.getHasAno())){
                holder.review_hasano.setText("批注");
                holder.review_hasano.setSelected(true);
            }else {
                holder.review_hasano.setText("批注");
                holder.review_hasano.setSelected(false);
            }
            holder.status_name.setText(wPlanLBean.getStatusName());//状态
            if ("未审阅".equalsIgnoreCase(wPlanLBean.getStatusName())){//如果等于"未审阅" 改变选择效果
                holder.status_name.setSelected(false);
            }else {
                holder.status_name.setSelected(true);
            }
            return convertView;
        }

        public class ViewHolder{
            CircleImageView headImg;//教师头像
            TextView review_title,review_class,review_teac,review_time,review_person,status_name,review_hasano;//主题，班级，教师，时间，审阅人，状态，批注
        }
    }

    /**
     * 第3项
     */
    public class ReviewListAdapter3 extends BaseAdapter {

        private Context mContext;
        private LayoutInflater mInflater;
        private List<ReviewTabBean.MPlanLBean> dailyCheckListBeen;

        /**
         * Same list sharing as the first adapter; the rows are monthly plans.
         */
        public ReviewListAdapter3(Context mContext, List<ReviewTabBean.MPlanLBean> dailyCheckListBeen) {
            this.mContext = mContext;
            this.dailyCheckListBeen = dailyCheckListBeen;
            this.mInflater = LayoutInflater.from(mContext);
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
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (convertView == null){
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.review_fg,null);
                holder.review_title = (TextView) convertView.findViewById(R.id.local_and_teacher_item_title_tv);//主题
                holder.review_class = (TextView) convertView.findViewById(R.id.local_and_teacher_item_teacherName_tv);//班级
                holder.review_teac = (TextView) convertView.findViewById(R.id.local_and_teacher_item_schoolName_tv);//教师
                holder.review_time = (TextView) convertView.findViewById(R.id.review_time);//时间
                holder.review_person = (TextView) convertView.findViewById(R.id.review_person);//审阅人
                holder.status_name = (TextView) convertView.findViewById(R.id.status_name);//"未审阅"
                holder.review_hasano = (TextView) convertView.findViewById(R.id.review_hasano);//批注
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            final ReviewTabBean.MPlanLBean week = dailyCheckListBeen.get(position);
            // The title drops the first four characters of the month code, so "ABCD09" gives "09";
            // a code shorter than four characters makes substring throw.
            String age = week.getTermName()+"第"+week.getMonthCode().substring(4)+"月月计划";
            holder.review_title.setText(age);//主题
            holder.review_class.setText("班级: "+week.getClassName());//班级
            holder.review_teac.setText("教师: "+week.getUserName());//教师
            holder.review_time.setText("创建时间: "+week.getCreateTime());//时间
            holder.review_person.setText("".equalsIgnoreCase(week.getReviewPerson())?"":"审阅人: "+week.getReviewPerson());//审阅人
            if ("True".equalsIgnoreCase(week.getHasAno())){
                holder.review_hasano.setText("批注");
                holder.review_hasano.setSelected(true);
            }else {
                holder.review_hasano.setText("批注");
                holder.review_hasano.setSelected(false);
            }
            holder.status_name.setText(week.getStatusName());//"未审阅"
            if ("未审阅".equalsIgnoreCase(week.getStatusName())){//如果等于"未审阅" 改变选择效果
                holder.status_name.setSelected(false);
            }else {
                holder.status_name.setSelected(true);
            }


            return convertView;
        }

        public class ViewHolder{
            CircleImageView headImg;
            TextView review_title,review_class,review_teac,review_time,review_person,status_name,review_hasano;//主题，班级，教师，时间，审阅人，状态，批注
        }
    }


    /**
     * 第4项
     */
    public class ReviewListAdapter4 extends BaseAdapter {

        private Context mContext;
        private LayoutInflater mInflater;
        private List<ReviewTabBean.OnePrepareLessonLBean> dailyCheckListBeen;

        /**
         * Same list sharing as the first adapter; the rows are single lessons.
         */
        public ReviewListAdapter4(Context mContext, List<ReviewTabBean.OnePrepareLessonLBean> dailyCheckListBeen) {
            this.mContext = mContext;
            this.dailyCheckListBeen = dailyCheckListBeen;
            this.mInflater = LayoutInflater.from(mContext);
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
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (convertView == null){
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.review_fg,null);
                holder.review_title = (TextView) convertView.findViewById(R.id.local_and_teacher_item_title_tv);//主题
                holder.review_class = (TextView) convertView.findViewById(R.id.local_and_teacher_item_teacherName_tv);//班级
                holder.review_teac = (TextView) convertView.findViewById(R.id.local_and_teacher_item_schoolName_tv);//教师
                holder.review_time = (TextView) convertView.findViewById(R.id.review_time);//时间
                holder.review_person = (TextView) convertView.findViewById(R.id.review_person);//审阅人
                holder.status_name = (TextView) convertView.findViewById(R.id.status_name);//"未审阅"
                holder.review_hasano = (TextView) convertView.findViewById(R.id.review_hasano);//批注
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            final ReviewTabBean.OnePrepareLessonLBean week = dailyCheckListBeen.get(position);
            // Unlike the plan adapters, the title is the lesson name as it stands, with no code
            // slicing.
            holder.review_title.setText(week.getLessonName());//主题
            holder.review_class.setText("班级: "+week.getClassName());//班级
            holder.review_teac.setText("教师: "+week.getUserName());//教师
            holder.review_time.setText("创建时间: "+week.getCreateTime());//时间
            holder.review_person.setText("".equalsIgnoreCase(week.getReviewPerson())?"":"审阅人: "+week.getReviewPerson());//审阅人
            if ("True".equalsIgnoreCase(week.getHasAno())){
                holder.review_hasano.setText("批注");
                holder.review_hasano.setSelected(true);
            }else {
                holder.review_hasano.setText("批注");
                holder.review_hasano.setSelected(false);
            }
            holder.status_name.setText(week.getStatusName());//"未审阅"
            if ("未审阅".equalsIgnoreCase(week.getStatusName())){//如果等于"未审阅" 改变选择效果
                holder.status_name.setSelected(false);
            }else {
                holder.status_name.setSelected(true);
            }


            return convertView;
        }

        public class ViewHolder{
            CircleImageView headImg;
            TextView review_title,review_class,review_teac,review_time,review_person,status_name,review_hasano;//主题，班级，教师，时间，审阅人，状态，批注
        }
    }


    /**
     * 第5项
     */
    public class ReviewListAdapter5 extends BaseAdapter {

        private Context mContext;
        private LayoutInflater mInflater;
        private List<ReviewTabBean.WeekSumLBean> dailyCheckListBeen;

        /**
         * Same list sharing as the first adapter; the rows are weekly summaries.
         */
        public ReviewListAdapter5(Context mContext, List<ReviewTabBean.WeekSumLBean> dailyCheckListBeen) {
            this.mContext = mContext;
            this.dailyCheckListBeen = dailyCheckListBeen;
            this.mInflater = LayoutInflater.from(mContext);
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
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (convertView == null){
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.review_fg,null);
                holder.review_title = (TextView) convertView.findViewById(R.id.local_and_teacher_item_title_tv);//主题
                holder.review_class = (TextView) convertView.findViewById(R.id.local_and_teacher_item_teacherName_tv);//班级
                holder.review_teac = (TextView) convertView.findViewById(R.id.local_and_teacher_item_schoolName_tv);//教师
                holder.review_time = (TextView) convertView.findViewById(R.id.review_time);//时间
                holder.review_person = (TextView) convertView.findViewById(R.id.review_person);//审阅人
                holder.status_name = (TextView) convertView.findViewById(R.id.status_name);//"未审阅"
                holder.review_hasano = (TextView) convertView.findViewById(R.id.review_hasano);//批注
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            final ReviewTabBean.WeekSumLBean week = dailyCheckListBeen.get(position);
            // Built like the weekly plan title, dropping the first character of the week code, but
            // ending in "周周汇总".
            String age = week.getTermName()+"第"+week.getWeekCode().substring(1)+"周周汇总";
            holder.review_title.setText(age);//主题
            holder.review_class.setText("班级: "+week.getClassName());//班级
            holder.review_teac.setText("教师: "+week.getUserName());//教师
            holder.review_time.setText("创建时间: "+week.getCreateTime());//时间
            holder.review_person.setText("".equalsIgnoreCase(week.getReviewPerson())?"":"审阅人: "+week.getReviewPerson());//审阅人
            if ("True".equalsIgnoreCase(week.getHasAno())){
                holder.review_hasano.setText("批注");
                holder.review_hasano.setSelected(true);
            }else {
                holder.review_hasano.setText("批注");
                holder.review_hasano.setSelected(false);
            }
            holder.status_name.setText(week.getStatusName());//"未审阅"
            if ("未审阅".equalsIgnoreCase(week.getStatusName())){//如果等于"未审阅" 改变选择效果
                holder.status_name.setSelected(false);
            }else {
                holder.status_name.setSelected(true);
            }


            return convertView;
        }

        public class ViewHolder{
            CircleImageView headImg;
            TextView review_title,review_class,review_teac,review_time,review_person,status_name,review_hasano;//主题，班级，教师，时间，审阅人，状态，批注
        }
    }

    /**
     * 第7项
     */
    public class ReviewListAdapter7 extends BaseAdapter {

        private Context mContext;
        private LayoutInflater mInflater;
        private List<ReviewTabBean.HalfDayLBean> dailyCheckListBeen;

        /**
         * Same list sharing as the first adapter; the rows are half-day records.
         */
        public ReviewListAdapter7(Context mContext, List<ReviewTabBean.HalfDayLBean> dailyCheckListBeen) {
            this.mContext = mContext;
            this.dailyCheckListBeen = dailyCheckListBeen;
            this.mInflater = LayoutInflater.from(mContext);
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
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (convertView == null){
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.review_fg,null);
                holder.review_title = (TextView) convertView.findViewById(R.id.local_and_teacher_item_title_tv);//主题
                holder.review_class = (TextView) convertView.findViewById(R.id.local_and_teacher_item_teacherName_tv);//班级
                holder.review_teac = (TextView) convertView.findViewById(R.id.local_and_teacher_item_schoolName_tv);//教师
                holder.review_time = (TextView) convertView.findViewById(R.id.review_time);//时间
                holder.review_person = (TextView) convertView.findViewById(R.id.review_person);//审阅人
                holder.status_name = (TextView) convertView.findViewById(R.id.status_name);//"未审阅"
                holder.review_hasano = (TextView) convertView.findViewById(R.id.review_hasano);//批注
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            final ReviewTabBean.HalfDayLBean week = dailyCheckListBeen.get(position);
            // The title joins the creation time and the AfterName value with one space, so the
            // creation time also appears in the time row below.
            String age = week.getCreateTime()+" "+week.getAfterName();
            holder.review_title.setText(age);//主题
            holder.review_class.setText("班级: "+week.getClassName());//班级
            holder.review_teac.setText("教师: "+week.getUserName());//教师
            holder.review_time.setText("创建时间: "+week.getCreateTime());//时间
            holder.review_person.setText("".equalsIgnoreCase(week.getReviewPerson())?"":"审阅人: "+week.getReviewPerson());//审阅人
            if ("True".equalsIgnoreCase(week.getHasAno())){
                holder.review_hasano.setText("批注");
                holder.review_hasano.setSelected(true);
            }else {
                holder.review_hasano.setText("批注");
                holder.review_hasano.setSelected(false);
            }
            holder.status_name.setText(week.getStatusName());//"未审阅"
            if ("未审阅".equalsIgnoreCase(week.getStatusName())){//如果等于"未审阅" 改变选择效果
                holder.status_name.setSelected(false);
            }else {
                holder.status_name.setSelected(true);
            }


            return convertView;
        }

        public class ViewHolder{
            CircleImageView headImg;
            TextView review_title,review_class,review_teac,review_time,review_person,status_name,review_hasano;//主题，班级，教师，时间，审阅人，状态，批注
        }
    }

    /*---------刷 新----更多 ------*/
    protected Handler mHandler = new Handler();

    @Override
    public void onDestroyView() {
        // Removing every pending runnable and message keeps a delayed refresh, load-more or list
        // update from reaching views that are being destroyed; a request already sent can still
        // post a message afterwards.
        mHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // The actual reload is delayed by 1000 ms before page 1 is requested again.
        XLog.v("onRefresh");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData(actionCode, ReviewModule.classcode, ReviewModule.reviewStatusCode, "1");//重新请求第一页
                // The refresh indicator is closed as soon as the request is sent, before its reply
                // arrives.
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
                // The runnable may fire after the fragment is detached, and the toast below needs
                // the activity.
                if (getActivity() == null) return;
                // While a request is running, or before any reply with page info exists, the
                // indicator is just closed and nothing is requested.
                if (loadingMore || reviewTabBean == null || reviewTabBean.getPageInfo() == null) {
                    mRefreshloadmore.stopLoadMore();
                    return;
                }
                totalPages = reviewTabBean.getPageInfo().getTotalPages();
                // Both values come from the last reply; for page 2 of 5, 2 < 5 holds and page "3"
                // is requested.
                currentPage = reviewTabBean.getPageInfo().getCurrentPage();
                if (currentPage < totalPages) {
                    //加载更多
                    loadingMore = true;
                    getData(actionCode, ReviewModule.classcode, ReviewModule.reviewStatusCode, (currentPage + 1) + "");//请求下一页
                } else {
                    // On the last page nothing is requested; currentPage equal to totalPages lands
                    // here.
                    ToastUtils.showToast(getActivity(), "已经到底了，没有更多内容可以加载！");
                }
                // Runs in both branches, before the next page arrives, so the indicator never
                // waits for the network.
                mRefreshloadmore.stopLoadMore();
            }
        }, 1000);
    }
}
