/*
 * Shows the same course activity form as ActivityContentFragment, for requests keyed by the static
 * DirectorCheck.id. getData chooses the user code from the admin or post info in
 * Instance.getUser() and posts it with the password, the id and an ItemContent parameter. setData
 * runs for any parsed reply: it writes every field raw, with no labels and no hiding. It fills one
 * list from the first target group's assessments and the other from each group's CTargetName. The
 * host must implement this class's own OnDataGetListner.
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
import com.syvenor.admininstrator.lele8teach.DirectorCheck;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.BrowserCourseEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.htmltextview.HtmlTextView;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivityContentFragment1 extends Fragment {

    private View mView;
    private TextView activityTitleName;
    private TextView mainConcept,activityState,activitySequence, activityType,
                     activityName,beginTime,teacherName;
    private HtmlTextView activityPrepare ,activityProcess, activityExtends;
    private MyListView goalListView,targetListView;
    private BrowserCourseEntity browserCourseEntity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_content_fragment_layout,container,false);
        initView();
        if (NetTools.isNetworkConnected(getActivity())){
            getData();
        }else {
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
        RequestParams params = new RequestParams("http://www.school-plan.example/CPlan/Bill");
        // The connect timeout here is 5000 ms.
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);

        // The admin user code wins when IsAdmin equals exactly "true" (case-sensitive) and admin
        // info exists; otherwise the post code is used under the same rule. When neither matches,
        // no UserCode parameter is sent, but the password always is.
        if (Instance.getUser().getIsAdmin().equals("true") && Instance.getUser().getAdminInfo() != null){
            params.addBodyParameter("UserCode",Instance.getUser().getAdminInfo().getUserCode());
        }else if (Instance.getUser().getIsPost().equals("true") && Instance.getUser().getPostInfo() != null){
            params.addBodyParameter("UserCode",Instance.getUser().getPostInfo().getUserCode());
        }
        params.addBodyParameter("PassWord",Instance.getUser().getPassWord());

        // A null id sends nothing and shows no message.
        if (DirectorCheck.id != null){
            params.addBodyParameter("ID",DirectorCheck.id);
            params.addBodyParameter("ItemContent","");
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i("ActContentFragment",result);
                    Gson g = new Gson();
                    browserCourseEntity = g.fromJson(result,BrowserCourseEntity.class);
                    // No success-flag check is made here: any non-null parse fills the views, and
                    // a null entity falls to the toast branch in setData.
                    setData();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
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
            mDataCallBack.getData(browserCourseEntity);
            //内容文字
           activityTitleName.setText(browserCourseEntity.getCPlanI().getThemeATitle());
           mainConcept.setText(browserCourseEntity.getCPlanI().getMainConcept());
           activityState.setText(browserCourseEntity.getCPlanI().getActivityStageName());
           activitySequence.setText(browserCourseEntity.getCPlanI().getActivityOrder());
           activityType.setText(browserCourseEntity.getCPlanI().getActivityTypeName());
           activityName.setText(browserCourseEntity.getCPlanI().getActivityTitle());
            // Only the part of the begin time before the first space is shown.
            String[] strs = splitString(browserCourseEntity.getCPlanI().getBeginTime());
           beginTime.setText(strs[0]);
           teacherName.setText(browserCourseEntity.getCPlanI().getCreatePersonName());
            //listveiw
           ArrayList<String> temps = new ArrayList<>();
           // Only group 0's AssList feeds this list. For example, groups with 2 and 3 assessments
           // give 2 rows, not 5; with no groups the list stays empty.
           int size =  browserCourseEntity.getATargetGroup().size();
            if (size > 0){
                for (int i = 0 ; i<browserCourseEntity.getATargetGroup().get(0).getAssList().size();i++){
                    temps.add( browserCourseEntity.getATargetGroup().get(0).getAssList().get(i).getAssName());
                }
            }

           MyAdapter adapter2 = new MyAdapter(temps);
           targetListView.setAdapter(adapter2);
            // One CTargetName per group, with no fallback to ATargetName, so an empty name becomes
            // an empty row.
            ArrayList<String> temps2 = new ArrayList<>();
            if (size >0){
                for (int i = 0 ; i<size;i++){
                    temps2.add( browserCourseEntity.getATargetGroup().get(i).getCTargetName());
                }
            }

           MyAdapter adapter1 = new MyAdapter(temps2);
            goalListView.setAdapter(adapter1);


            //html text
           activityPrepare.setHtmlFromString(ImageUtils.imagUtil(browserCourseEntity.getCPlanI().getACTPreparation()),false);
           activityProcess.setHtmlFromString(ImageUtils.imagUtil(browserCourseEntity.getCPlanI().getACTProcess()),false);
           activityExtends.setHtmlFromString(ImageUtils.imagUtil(browserCourseEntity.getCPlanI().getACTExtend()),false);
        }else {
            ToastTool.Show(getActivity(),"暂无数据",Toast.LENGTH_SHORT);
        }
    }
    /**
     * Splits on a single space; input with no space comes back as a one-element array holding the
     * whole string.
     */
    public  String[] splitString(String str){
        String[] newStr= str.split(" ");
        return newStr;
    }

    /**
     * Assigned in onAttach; setData calls it before filling any view.
     */
    private OnDataGetListner mDataCallBack;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mDataCallBack = (OnDataGetListner) activity;
        }catch (ClassCastException e){
            throw new ClassCastException(activity.toString()+" must implement OnDataGetListner");
        }
    }

    /**
     * This interface is separate from ActivityContentFragment's own, so a host must implement this
     * one to attach this fragment.
     */
    public interface OnDataGetListner {
        public void getData(BrowserCourseEntity browserCourseEntity);
    }



    /**
     * Turns a string list into rows for both list views, using R.layout.cba for each row.
     */
    public class MyAdapter extends BaseAdapter {
        private ArrayList<String> targets;
        private LayoutInflater mLayoutInflater;

        public MyAdapter(ArrayList<String> targets) {
            this.targets = targets;
            mLayoutInflater = LayoutInflater.from(ActivityContentFragment1.this.getActivity());
        }

        @Override
        public int getCount() {
            return targets  == null ? 0:targets.size();
        }

        @Override
        public Object getItem(int position) {
            return targets.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row is reused; a new row is inflated without a parent, and tv1 gets
                // the string at this position.
                convertView = mLayoutInflater.inflate(R.layout.cba, null);

            }
            TextView tv = (TextView) convertView.findViewById(R.id.tv1);
            tv.setText(targets.get(position));
            return convertView;
        }
    }

}
