/*
 * Loads one course activity plan from the server and shows it in a form of labelled text rows, two
 * lists and three HTML sections. onCreateView inflates the layout and binds the views through
 * initView, then calls getData only when the network is up. getData posts the user code, the
 * password and the static BrowseCourseDesign.id through xUtils. onSuccess parses the reply with
 * Gson and calls setData only when the reply's success flag is "1"; setData first hands the entity
 * to the host activity, then fills each view and hides any row whose value is empty. The host must
 * implement OnDataGetListner, which onAttach checks by casting.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.BrowseCourseDesign;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.BrowserCourseEntity;
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.htmltextview.HtmlTextView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivityContentFragment extends Fragment {

    private View mView;
    private TextView activityTitleName;
    private TextView mainConcept,activityState,activitySequence, activityType,
                     activityName,beginTime,teacherName;
    private HtmlTextView activityPrepare ,activityProcess, activityExtends;
    private MyListView goalListView,targetListView;
    /**
     * Last parsed reply: written in onSuccess and read by setData; it stays null until a reply
     * arrives, and also stays null when Gson returns null.
     */
    private BrowserCourseEntity browserCourseEntity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false keeps the inflater from adding the view to the container, because the
        // fragment manager attaches the returned view itself.
        mView = inflater.inflate(R.layout.activity_content_fragment_layout,container,false);
        // initView must run before getData, because the reply handler's call to setData writes
        // into the fields bound here.
        initView();
        if (NetTools.isNetworkConnected(getActivity())){
            getData();
        }else {
            // With no network, no request is sent and every view keeps what the layout gives it.
            ToastTool.Show(getActivity(),"网络错误",Toast.LENGTH_SHORT);
        }
        return mView;
    }
    public void initView(){

        activityTitleName = (TextView) mView.findViewById(R.id.theme_activity_tv);
        mainConcept = (TextView) mView.findViewById(R.id.main_concept_tv);
        activityState = (TextView) mView.findViewById(R.id.activity_state_tv);
        activitySequence = (TextView) mView.findViewById(R.id.activity_squence_tv);

        activityType = (TextView) mView.findViewById(R.id.activity_type_tv);
        activityName = (TextView) mView.findViewById(R.id.activity_name_tv);
        beginTime= (TextView) mView.findViewById(R.id.activity_time_tv);
        teacherName= (TextView) mView.findViewById(R.id.teacher_name_tv);

        goalListView = (MyListView) mView.findViewById(R.id.goal_listView);
        targetListView = (MyListView) mView.findViewById(R.id.target_listView);
        activityPrepare = (HtmlTextView) mView.findViewById(R.id.activity_prepare_tv);
        activityProcess = (HtmlTextView) mView.findViewById(R.id.activity_progress_tv);
        activityExtends = (HtmlTextView) mView.findViewById(R.id.activity_extend_tv);
    }

    public void getData(){
        RequestParams params = new RequestParams("https://www.school-plan.example/CPlan/Bill");
        params.setConnectTimeout(10000);
        // With JSON content set, xUtils sends the body parameters added below as one JSON object
        // rather than as form fields.
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode",RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord",RoleJudgeTools.mPassWord);

        // Without an id, only the toast is shown and no request is made.
        if (BrowseCourseDesign.id == null){
            ToastTool.Show(getActivity(),"参数错误",Toast.LENGTH_SHORT);
        }else {
            params.addBodyParameter("ID", BrowseCourseDesign.id);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.i("ActContentFragment",result);
                    Gson g = new Gson();
                    browserCourseEntity = g.fromJson(result,BrowserCourseEntity.class);
                    // The literal comes first, so a null success value yields false, and the
                    // case-insensitive compare also accepts "1" whatever its case; any other value
                    // leaves the views as they are, with no message.
                    if (browserCourseEntity != null && "1".equalsIgnoreCase(browserCourseEntity.getReturn().getSuccess())){
                        setData();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Failures are only logged, and onCancelled and onFinished are empty, so the
                    // user sees nothing when the request fails.
                    Log.i("ActContentFragment",ex.toString());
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

    public void setData(){
        if (browserCourseEntity != null){
            // The host receives the entity before any view is filled.
            mDataCallBack.getData(browserCourseEntity);

            BrowserCourseEntity.CPlanIBean cPlanIBean = browserCourseEntity.getCPlanI();

            // Each optional row follows one pattern: when the value is empty the row is hidden;
            // otherwise the label is joined with the value.
            if (EmptyUtil.isEmpty(cPlanIBean.getThemeATitle())){
                activityTitleName.setVisibility(View.GONE);
            }else {
                activityTitleName.setText("主题活动：" + cPlanIBean.getThemeATitle());
            }
            if (EmptyUtil.isEmpty(cPlanIBean.getMainConcept())){
                mainConcept.setVisibility(View.GONE);
            }else {
                mainConcept.setText("主要概念：" + cPlanIBean.getMainConcept());
            }

            String temp = cPlanIBean.getActivityStageName();
            if (EmptyUtil.isEmpty(temp)){
                activityState.setVisibility(View.GONE);
            }else{
                activityState.setText("活动阶段：" + temp);
            }
            temp = cPlanIBean.getActivityOrder();
            if (EmptyUtil.isEmpty(temp)){
                activitySequence.setVisibility(View.GONE);
            }else {
                activitySequence.setText("活动序列：" + temp);
            }
            // Type and title are set without an emptiness check, so they stay visible even when
            // empty.
            activityType.setText("活动种类：" + cPlanIBean.getActivityTypeName());
            activityName.setText(cPlanIBean.getActivityTitle());
            // Only the text before the first space is shown. For example, a value holding a date
            // part and a time part keeps just the date part, and a value with no space is shown
            // whole. An empty value splits to one empty string, so strs[0] exists and the row is
            // hidden.
            String[] strs = cPlanIBean.getBeginTime().split(" ");
            if (EmptyUtil.isEmpty(strs[0])){
                beginTime.setVisibility(View.GONE);
            }else {
                beginTime.setText("活动时间：" + strs[0]);
            }
            temp = cPlanIBean.getCreatePersonName();
            if (EmptyUtil.isEmpty(temp)){
                teacherName.setVisibility(View.GONE);
            }else {
                teacherName.setText("教师：" + temp);
            }


            // targets gets one entry per group: CTargetName, or ATargetName when that is empty.
            // goals flattens every AssName of every group in order. For example, two groups with 2
            // and 3 assessments give 2 targets and 5 goals.
            ArrayList<String> targets = new ArrayList<>();
            ArrayList<String> goals = new ArrayList<>();
            List<BrowserCourseEntity.ATargetGroupBean> aTargetGroupBeans = browserCourseEntity.getATargetGroup();
            for (BrowserCourseEntity.ATargetGroupBean bean : aTargetGroupBeans){
                if (EmptyUtil.isEmpty(bean.getCTargetName())){
                    targets.add(bean.getATargetName());
                }else {
                    targets.add(bean.getCTargetName());
                }


                List<BrowserCourseEntity.ATargetGroupBean.AssListBean>  assListBeans = bean.getAssList();

                for (BrowserCourseEntity.ATargetGroupBean.AssListBean assListBean : assListBeans){
                    goals.add(assListBean.getAssName());
                }
            }
            // goals feeds targetListView and targets feeds goalListView; the hide checks below
            // pair each list view with the same list.
            MyAdapter adapter1 = new MyAdapter(goals);
            targetListView.setAdapter(adapter1);
            MyAdapter adapter2 = new MyAdapter(targets);
            goalListView.setAdapter(adapter2);

            // When a list is empty, both the list view and its heading view are hidden.
            if (EmptyUtil.isEmpty(targets)){
                goalListView.setVisibility(View.GONE);
                mView.findViewById(R.id.goal_tv).setVisibility(View.GONE);
            }
            if (EmptyUtil.isEmpty(goals)){
                targetListView.setVisibility(View.GONE);
                mView.findViewById(R.id.target_tv).setVisibility(View.GONE);
            }

            // Each HTML section goes through ImageUtils.imagUtil before rendering; an empty
            // section hides its whole container, looked up by id, rather than just the
            // HtmlTextView.
            String content1 = cPlanIBean.getACTPreparation();
            String content2 = cPlanIBean.getACTProcess();
            String content3 = cPlanIBean.getACTExtend();
            if (EmptyUtil.isEmpty(content1)){
                mView.findViewById(R.id.acfl_activity_preparation).setVisibility(View.GONE);
            }else {
                activityPrepare.setHtmlFromString(ImageUtils.imagUtil(content1),false);
            }
            if (EmptyUtil.isEmpty(content2)){
                mView.findViewById(R.id.acfl_activity_process).setVisibility(View.GONE);
            }else {
                activityProcess.setHtmlFromString(ImageUtils.imagUtil(content2),false);
            }
            if (EmptyUtil.isEmpty(content3)){
                mView.findViewById(R.id.acfl_activity_extend).setVisibility(View.GONE);
            }else {
                activityExtends.setHtmlFromString(ImageUtils.imagUtil(content3),false);
            }

        }else {
            // onSuccess checks for null before calling setData, so this branch runs only if
            // setData is called from elsewhere with no entity.
            ToastTool.Show(getActivity(),"暂无数据",Toast.LENGTH_SHORT);
        }
    }

    /**
     * Assigned in onAttach, so it is null until the fragment is attached; setData relies on it
     * being set.
     */
    private OnDataGetListner mDataCallBack;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mDataCallBack = (OnDataGetListner) activity;
        }catch (ClassCastException e){
            // Rethrowing with the activity's name makes a host that lacks the interface fail at
            // attach time, not later in setData.
            throw new ClassCastException(activity.toString()+" must implement OnDataGetListner");
        }
    }

    /**
     * The host receives the parsed entity each time setData runs with data.
     */
    public interface OnDataGetListner {
        public void getData(BrowserCourseEntity browserCourseEntity);
    }



    /**
     * Inner non-static class, so the constructor takes its inflater from the fragment's current
     * activity and must be created while the fragment is attached.
     */
    public class MyAdapter extends BaseAdapter {
        private ArrayList<String> targets;
        private LayoutInflater mLayoutInflater;

        public MyAdapter(ArrayList<String> targets) {
            this.targets = targets;
            mLayoutInflater = LayoutInflater.from(ActivityContentFragment.this.getActivity());
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return targets  == null ? 0:targets.size();
        }

        @Override
        public Object getItem(int position) {
            return targets  == null ? null : targets.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row is reused as is; a new row is inflated from R.layout.cba with no
                // parent, and its tv1 text is replaced each time.
                convertView = mLayoutInflater.inflate(R.layout.cba, null);

            }
            TextView tv = (TextView) convertView.findViewById(R.id.tv1);
            tv.setText(targets.get(position));
            return convertView;
        }
    }

}
