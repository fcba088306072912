/*
 * Runs the second step of course creation, where the user sets an activity title and a list of
 * activity goals, each holding one or more evaluation indicators. On view creation it builds a
 * placeholder model with one goal and one blank indicator and binds it to the goal list. It then
 * posts a request for saved step-two data, and the handler copies the JSON reply into the same
 * static titleEntity model. Titles and targets chosen on other screens arrive through
 * onActivityResult and through intent extras read in onResume, and each writes into titleEntity
 * and refreshes the static adapter. getSaveData reads the goal rows and the model together,
 * validates them and builds the post entity that saveStepTwoData serialises and sends, and the
 * outcome is shown through handler message 0.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.CourseTargetEditor;
import com.syvenor.admininstrator.lele8teach.CreateCourse;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.ResourceActivity;
import com.syvenor.admininstrator.lele8teach.adapter.StepTwoActivityGoalListViewAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.StepTwoIndicatorListViewAdapter;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.StandardEntity;
import com.syvenor.admininstrator.lele8teach.entity.StepOneReturn;
import com.syvenor.admininstrator.lele8teach.entity.StepTwoPostEntity;
import com.syvenor.admininstrator.lele8teach.entity.StepTwo_Entity;
import com.syvenor.admininstrator.lele8teach.entity.TargetEntity;
import com.syvenor.admininstrator.lele8teach.entity.TitleEntity;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCourseTargetChangeListener;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Create_course 第二步
 *
 */
@Deprecated
public class StepTwo extends Fragment implements OnCourseTargetChangeListener {

    /**
     * Root view inflated in onCreateView; initView and getSaveData find their widgets through it,
     * so initView must run after inflation.
     */
    private View mView;

    private EditText activityTitleEd; // 活动标题的EditText
    private EditText activityGoalEd; // 活动目标的EditText
    private TextView indicatorTv; // 评价指标的TextView
    private TextView addActivityGoalTv; // 添加活动目标的TextView
    private TextView addIndicatorTv; // 添加评价指标的TextView
    private MyListView activityGoalLv; // 活动目标的ListView
    private MyListView indicatorLv; // 评价指标的ListView

    private int indicatorCount = 0;
    /**
     * Raised by one on each add-goal click, and each new value is appended to activityGoalItem.
     */
    private int activityGoalsCount = 0;
    private ArrayList<Integer> indicatorItem;
    private ArrayList<Integer> activityGoalItem;

    private StepTwoIndicatorListViewAdapter stepTwoIndicatorListViewAdapter;
    /**
     * Static, so onResume, the handler and the click listener reach one adapter instance; initView
     * replaces it each time it runs.
     */
    public static StepTwoActivityGoalListViewAdapter stepTwoActivityGoalListViewAdapter;
    public static final int STEP_TWO_TO_ACTIVITY_TITLE_REQUEST_CODE = 1;
    /**
     * Placeholder goal built in initView, so the list starts with one row that holds one blank
     * indicator.
     */
    public TargetEntity targetEntity;
    public StandardEntity standardEntity;
    public static int type = -1;
    public List<StandardEntity> standardList;
    /**
     * Backing list of goals; titleEntity and the adapter are given this same instance, so
     * additions and the clear in the handler show after notifyDataSetChanged.
     */
    public List<TargetEntity> targetList;
    /**
     * Static model of the activity title, its source code and its goals; initView replaces it with
     * a new instance, and onResume, onActivityResult, the handler and getSaveData all read or
     * write it.
     */
    public  static  TitleEntity titleEntity;

    /**
     * Reply to the last save request, set in the save callback and read by handler message 0.
     */
    private StepOneReturn stepOneReturn;
    /**
     * Parsed reply of getServiceData, read by handler message 1.
     */
    public StepTwo_Entity stepTwo_entity;
    private CourseTargetEditor courseTargetEditor;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.create_course_step_two, container, false);
        // initView must come before getServiceData, because the handler that applies the reply
        // writes into titleEntity, targetList and the adapter that initView creates.
        initView();
        getServiceData();
        return mView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Values come from the hosting activity's intent, not from a result: "target" picks the
        // field to update (1 for the course target of a goal, 2 for one of its indicators), and
        // the positions name the goal row and the indicator inside it; absent extras give null
        // strings and -1.
        String resourceName = getActivity().getIntent().getStringExtra("ctargetName");
        String resourceCode = getActivity().getIntent().getStringExtra("cTargetCode");
        int target = getActivity().getIntent().getIntExtra("target", -1);
        int targetPosition = getActivity().getIntent().getIntExtra("targetPosition", -1);
        int standardPosition = getActivity().getIntent().getIntExtra("standardPosition", -1);
        if (target == STEP_TWO_TO_ACTIVITY_TITLE_REQUEST_CODE) {
            // A position of -1 means the extra was absent, so nothing is written.
            if (targetPosition >= 0) {
                titleEntity.getTargetEntityList().get(targetPosition).setcTargetName(resourceName);
                titleEntity.getTargetEntityList().get(targetPosition).setcTargetCode(resourceCode);
                stepTwoActivityGoalListViewAdapter.notifyDataSetChanged();
            }
        } else if (target == 2) {
            // Both indexes are checked against the model before any nested get, so positions that
            // do not fit the current goals are ignored instead of throwing.
            if (targetPosition >= 0 && standardPosition >= 0 && targetPosition < titleEntity.getTargetEntityList().size() && standardPosition < titleEntity.getTargetEntityList().get(targetPosition).getStandard().size()) {
                // The row's current goal text is stored into aTargetName before
                // notifyDataSetChanged, so the model holds the typed text when the adapter
                // redraws.
                View currentView = activityGoalLv.getChildAt(targetPosition);
                EditText ed = currentView.findViewById(R.id.step_two_listview_item_activityGoalTitle_ed);
                String edinput = ed.getText().toString();
                titleEntity.getTargetEntityList().get(targetPosition).setaTargetName(edinput);
                titleEntity.getTargetEntityList().get(targetPosition).getStandard().get(standardPosition).setStandard(resourceName);
                titleEntity.getTargetEntityList().get(targetPosition).getStandard().get(standardPosition).setStandardCode(resourceCode);
                stepTwoActivityGoalListViewAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * 初始化View
     */
    public void initView() {

        // Builds the starting model: one goal containing one empty indicator, so the list shows
        // one row to fill in.
        titleEntity=new TitleEntity();
        targetEntity = new TargetEntity();
        standardEntity = new StandardEntity();
        standardList=new ArrayList<>();
        standardList.add(standardEntity);
        targetEntity.setStandard(standardList);
        targetList=new ArrayList<>();
        targetList.add(targetEntity);
        titleEntity.setTargetEntityList(targetList);


        activityTitleEd = (EditText) mView.findViewById(R.id.create_course_two_activityTitle_ed);
        activityGoalEd = (EditText) mView.findViewById(R.id.create_course_two_activityGoal_ed);
        indicatorTv = (TextView) mView.findViewById(R.id.create_course_two_indicator_tv);
        addActivityGoalTv = (TextView) mView.findViewById(R.id.create_course_two_addActivityGoal_tv);
        addIndicatorTv = (TextView) mView.findViewById(R.id.create_course_two_addIndicator_tv);
        activityGoalLv = (MyListView) mView.findViewById(R.id.create_course_two_activityGoal_listView);
        indicatorItem = new ArrayList<>();
        activityGoalItem = new ArrayList<>();

        //activityTitleEd点击
        activityTitleEd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //drawableRight获取"活动标题"的EditText的右边的小图标
                Drawable drawableRight = activityTitleEd.getCompoundDrawables()[2];
                //当"活动标题"的Editext被点击，而且点击事件是ACTION_UP才有效果
                //当手指的放开位置，除去padding等于drawableRight的范围，跳转资源页面
                if (drawableRight != null && event.getAction() == MotionEvent.ACTION_UP) {
                    // The icon occupies the span just left of the right padding; e.g. width 600,
                    // paddingRight 20 and an icon 40 wide give x_start 540 and x_end 580.
                    int x_start = activityTitleEd.getWidth() - activityTitleEd.getPaddingRight() - drawableRight.getIntrinsicWidth();
                    int x_end = activityTitleEd.getWidth() - activityTitleEd.getPaddingRight();
                    // Only a release inside the icon's horizontal span opens the resource page;
                    // touches on the text area act as normal editing.
                    if (event.getX() >= x_start && event.getX() <= x_end) {
                        //跳转到资源页选择活动标题
                        Intent toResourceActivity = new Intent(getActivity(), ResourceActivity.class);
                        // Started from the fragment, so the result is delivered to this fragment's
                        // onActivityResult.
                        startActivityForResult(toResourceActivity,STEP_TWO_TO_ACTIVITY_TITLE_REQUEST_CODE);
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still handles focus
                // and the cursor.
                return false;
            }
        });
        // The adapter receives targetList itself, the same list that the add-goal click and the
        // handler change.
        stepTwoActivityGoalListViewAdapter = new StepTwoActivityGoalListViewAdapter(getActivity(), titleEntity.getTargetEntityList());

        //addActivityGoalTv点击
        addActivityGoalTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each new goal gets its own blank indicator so its row has at least one indicator
                // slot; re-setting the same list on titleEntity keeps model and adapter on one
                // instance.
                activityGoalsCount += 1;
                TargetEntity targetEntity=new TargetEntity();
                StandardEntity standardEntity1= new StandardEntity();
                List < StandardEntity > standardlist = new ArrayList<>();
                standardlist.add(standardEntity1);
                targetEntity.setStandard(standardlist);
                targetList.add(targetEntity);
                titleEntity.setTargetEntityList(targetList);
                activityGoalItem.add(activityGoalsCount);
                stepTwoActivityGoalListViewAdapter.notifyDataSetChanged();
            }
        });
        // Bound after the model and the click listeners are ready, so the first draw shows the
        // placeholder row.
        activityGoalLv.setAdapter(stepTwoActivityGoalListViewAdapter);
    }

    /**
     * 跳转返回的回调方法
     */
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code; a value equal to STEP_TWO_TO_ACTIVITY_TITLE_REQUEST_CODE
        // means the resource page returned a title as "resource_title" and its code as "SourceID".
        switch (resultCode) {
            case STEP_TWO_TO_ACTIVITY_TITLE_REQUEST_CODE:
                String resource_activity_title = data.getStringExtra("resource_title");
                String titleCode = data.getStringExtra("SourceID");
                // An empty title keeps the previous title and code and only shows a prompt; equals
                // is called on the extra, so the resource page has to put a non-null
                // "resource_title".
                if (!resource_activity_title.equals("")) {
                    // The code is stored with the title so getSaveData can send it as SourceID
                    // while the field text still matches.
                    titleEntity.setTitle(resource_activity_title);
                    titleEntity.setTitleCode(titleCode);
                    activityTitleEd.setText(resource_activity_title);
                } else {
                    ToastTool.Show(getActivity(), "您还没有选择活动标题", Toast.LENGTH_SHORT);
                }
                break;
        }
    }
    /**
     * Created with a Callback on the Looper of the thread that constructs the fragment; message 0
     * reports a save, message 1 applies loaded data.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Only a success value of "1" counts as saved; a null reply or any other value
                    // shows the failure toast.
                    if (stepOneReturn != null && stepOneReturn.getSuccess().equals("1")) {
                        ToastTool.Show(getActivity(), "保存成功", Toast.LENGTH_SHORT);
                    } else {
                        ToastTool.Show(getActivity(), "保存失败", Toast.LENGTH_SHORT);
                    }
                    break;
                case 1:
                    // Loaded goals are applied only when the saved plan has an activity title;
                    // otherwise the placeholder row stays.
                    if (stepTwo_entity.getCPlan().getActivityTitle() != null) {
                        titleEntity.setTitle(stepTwo_entity.getCPlan().getActivityTitle());//活动标题的名字
                        activityTitleEd.setText(titleEntity.getTitle());
                        if (stepTwo_entity.getCPlan().getATarget().size() != 0) {
                            for (int i = 0; i < stepTwo_entity.getCPlan().getATarget().size(); i++) {
                                TargetEntity targetEntity1 = new TargetEntity();
                                StepTwo_Entity.CPlan.ATarget aTarget = stepTwo_entity.getCPlan().getATarget().get(i);
                                targetEntity1.setcTargetName(aTarget.getCTargetName());
                                targetEntity1.setcTargetCode(aTarget.getCTargetCode());
                                targetEntity1.setaTargetCode(aTarget.getATargetCode());
                                targetEntity1.setaTargetName(aTarget.getATargetName());//获取活动目标的名字
                                List<StandardEntity> standardList1 = new ArrayList<>();
                                // A goal with no indicators still gets one blank StandardEntity,
                                // so its row offers an empty indicator slot.
                                if (aTarget.getAssIndex().size() != 0) {
                                    for (int j = 0; j < aTarget.getAssIndex().size(); j++) {
                                        StepTwo_Entity.CPlan.ATarget.AssIndex assIndex = aTarget.getAssIndex().get(j);
                                        StandardEntity standardEntity2= new StandardEntity();
                                        standardEntity2.setStandard(assIndex.getMName());
                                        standardEntity2.setStandardCode(assIndex.getMCode());
                                        standardList1.add(standardEntity2);
                                        targetEntity1.setStandard(standardList1);
                                    }
                                }else if(aTarget.getAssIndex().size() == 0){
                                   StandardEntity standard = new StandardEntity();
                                    standardList1.add(standard);
                                    targetEntity1.setStandard(standardList1);
                                }
                                // The list is cleared only before the first loaded goal and then
                                // refilled in order, keeping the instance the adapter holds; e.g.
                                // three saved goals replace the single blank row with three rows.
                                if(i==0){
                                    targetList.removeAll(targetList);
                                }
                                targetList.add(targetEntity1);
                                titleEntity.setTargetEntityList(targetList);
                            }
                        }
                    }
                    // Runs even when nothing was loaded, which redraws the current rows.
                    stepTwoActivityGoalListViewAdapter.notifyDataSetChanged();
                    break;
            }
            return false;
        }
    });

    //POST请求服务器拿数据
    public void getServiceData() {
        // JSON body with the role-based user code, the password, the current course id from
        // CreateCourse and Step "2" to fetch this step's data, with a 5000 ms connect timeout.
        RequestParams params = new RequestParams("http://www.courseplan.example/CPlan/R2");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ID", CreateCourse.courseId);
        params.addBodyParameter("ItemContent", "0");
        params.addBodyParameter("Step","2");
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // The parsed reply is stored in a field and applied by handler message 1 instead
                // of inside this callback.
                stepTwo_entity = gson.fromJson(result, StepTwo_Entity.class);
                Log.i( "TAG", "onSuccess result: "+result);
                handler.sendEmptyMessage(1);
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed load only shows a toast, so the placeholder model and row stay in
                // place.
                ToastTool.Show(getActivity(), "加载失败", Toast.LENGTH_SHORT);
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
     * Returns null after showing a toast when the title, any goal text or any indicator code is
     * empty; otherwise returns a post entity whose Parameter holds the user data and whose CPlan
     * holds the title and one ATarget per goal row.
     */
    public  StepTwoPostEntity getSaveData() {
        //标题的
        String activityTitle = activityTitleEd.getText().toString();
        StepTwoPostEntity stepTwoPostEntity = new StepTwoPostEntity();
        StepTwoPostEntity.Parameter parameter =new StepTwoPostEntity().new Parameter();
        parameter.setUserCode(RoleJudgeTools.getUserCodeByRole());
        parameter.setPassWord(Instance.getUser().getPassWord());
        parameter.setID(CreateCourse.courseId);
        parameter.setStep("1");
        //判断标题是否为空
        if ("".equals(activityTitle)) {
            Toast.makeText(getActivity(),"标题不能为空", Toast.LENGTH_SHORT).show();
            return null;
        }else {
            // SourceID carries the picked title's code only while the field text still equals that
            // title; e.g. picking "Music" and then editing it to "Music 2" sends an empty
            // SourceID.
            if (activityTitle != null && activityTitle.equals(titleEntity.getTitle())){
                parameter.setSourceID(titleEntity.getTitleCode());

            }else if (activityTitle !=null && !activityTitle.equals(titleEntity.getTitle())){
                parameter.setSourceID("");
            }
            stepTwoPostEntity.setParameter(parameter);
            StepTwoPostEntity.CPlan cPlan = new StepTwoPostEntity().new CPlan();
            cPlan.setActivityTitle(activityTitle);
            //循环保存活动目标
            ArrayList<StepTwoPostEntity.CPlan.ATarget> aTargetList = new ArrayList<>();
            // Walks the row views present in the list and pairs row i with model entry i, so rows
            // and targetList have to line up.
            int count = activityGoalLv.getChildCount();
            for (int i = 0; i < count; i++) {
            //***********  活动目标     *************//
                final StepTwoPostEntity.CPlan.ATarget aTarget = stepTwoPostEntity.new CPlan().new ATarget();
                View currentView = activityGoalLv.getChildAt(i);
                EditText edit = currentView.findViewById(R.id.step_two_listview_item_activityGoalTitle_ed);
                String edinput = edit.getText().toString();
                Log.e("--","活动目标" + edinput);
                //判断活动目标是否为空
                if ("".equals(edinput)){
                    Toast.makeText(getActivity(), "目标不能为空",Toast.LENGTH_SHORT).show();
                    return null;
                }

                TargetEntity tarentity = titleEntity.getTargetEntityList().get(i);
                String TargetName = tarentity.getaTargetName();
                String aTarCode = tarentity.getaTargetCode();
                String cTarcode = tarentity.getcTargetCode();
                List<StandardEntity> standList = tarentity.getStandard();
                ArrayList<String> standaarzyslist = new ArrayList<>();
                // Three cases by the goal's codes: a course target code is sent with the indicator
                // codes; with only an activity target code, that code is kept just when the row
                // text still equals the stored name; with neither, the typed text is sent as the
                // name.
                if(cTarcode!=null && !"".equals(cTarcode)){
                    aTarget.setCTargetCode(cTarcode);
                    for (int j = 0; j < standList.size(); j++) {
                        // Any indicator without a code aborts the whole save; e.g. a goal with
                        // codes S1 and an empty second one returns null after the toast, and no
                        // partial entity is built.
                        if ("".equals(standList.get(j).getStandardCode()) || standList.get(j).getStandardCode() == null) {
                            Toast.makeText(getActivity(), "评量指标不能为空", Toast.LENGTH_SHORT).show();
                            return null;
                        }
                        standaarzyslist.add(standList.get(j).getStandardCode());
                    }
                    // Indicator codes go in list order, so the sent codes follow the order of the
                    // goal's indicators.
                    aTarget.setAssCode(standaarzyslist);
                }else if((cTarcode == null || cTarcode.isEmpty()) && aTarCode != null && !aTarCode.isEmpty()){
                    aTarget.setCTargetCode(null);
                    aTarget.setATargetCode(null);
                    // An unchanged name keeps the existing activity target's code and name; edited
                    // text is sent as a new name with a null code.
                    if(edinput != null && edinput.equals(TargetName)){
                        aTarget.setATargetCode(tarentity.getaTargetCode());
                        aTarget.setATargetName(tarentity.getaTargetName());
                    }else if(edinput != null || !edinput.isEmpty() && !edinput.equals(TargetName)){
                        aTarget.setATargetName(edinput);
                        aTarget.setATargetCode(null);
                    }
                    for (int j = 0; j < standList.size(); j++) {
                        if("".equals(standList.get(j).getStandardCode()) || standList.get(j).getStandardCode() ==null){
                            Toast.makeText(getActivity(), "评量指标不能为空",Toast.LENGTH_SHORT).show();
                            return  null;
                        }
                        standaarzyslist.add(standList.get(j).getStandardCode());
                    }
                    aTarget.setAssCode(standaarzyslist);
                }else if (cTarcode == null || cTarcode.isEmpty() && aTarCode == null || aTarCode.isEmpty()){

                    aTarget.setATargetName(edinput);
                    for (int j = 0; j < standList.size(); j++) {
                        if ("".equals(standList.get(j).getStandardCode()) || standList.get(j).getStandardCode() ==null){
                            Toast.makeText(getActivity(), "评量指标不能为空",Toast.LENGTH_SHORT).show();

                            return null;
                        }
                        standaarzyslist.add(standList.get(j).getStandardCode());
                    }
                    aTarget.setAssCode(standaarzyslist);
                }

                aTargetList.add(aTarget);
                if (!getEvaluationCriteria(standList, new ArrayList<String>())) return null;
            }
            // The goals are attached only after every row passed its checks.
            cPlan.setATarget(aTargetList);
            stepTwoPostEntity.setCPlan(cPlan);
        }

        return  stepTwoPostEntity;
    }

    /**
     * Returns false after a toast at the first indicator whose code is null or empty; otherwise
     * appends each code in order to standaarzyslist and returns true, also for an empty list.
     */
    private boolean getEvaluationCriteria(List<StandardEntity> standList, ArrayList<String> standaarzyslist) {
        for (int j=0;j < standList.size();j++){
            if ("".equals(standList.get(j).getStandardCode()) || standList.get(j).getStandardCode() == null){
                Toast.makeText(getActivity(), "评量指标不能为空", Toast.LENGTH_SHORT).show();
                return false;
            }
            standaarzyslist.add(standList.get(j).getStandardCode());
        }
        return true;
    }

    /**
     * Returns false when getSaveData rejects the input and true once the request is sent; true
     * does not mean the server accepted it, which is shown later by handler message 0.
     */
    public boolean saveStepTwoData(){
        //StepTwo 保存数据

        StepTwoPostEntity stepTwoPostEntity = getSaveData();
        if (stepTwoPostEntity == null) return false;
        RequestParams requestParams = new RequestParams("http://www.courseplan.example/CPlan/Add2");
        requestParams.setConnectTimeout(5000);
        requestParams.setAsJsonContent(true);

        Gson gson = new Gson();
        // The whole post entity, Parameter and CPlan included, becomes the JSON body.
        String q = gson.toJson(stepTwoPostEntity);
        requestParams.setBodyContent(q);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                Gson gson = new Gson();
                // The parsed reply is stored for handler message 0, which shows the saved or
                // failed toast.
                stepOneReturn= gson.fromJson(result, StepOneReturn.class);
                handler.sendEmptyMessage(0);
                Log.i("TAG", "请求网络成功返回JSON:" + result + "   返回状态码 : " + stepOneReturn.getSuccess());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("保存第二步失败", ex.toString());
                // A network failure shows the failure toast directly, without going through the
                // handler.
                ToastTool.Show(getActivity(), "保存失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
        return true;
    }

    @Override
    public void getCourseTarget(String CTargetName, String CtargetCode) {
        Log.i("TAG", "getCourseTarget: "+CtargetCode+"---"+CTargetName);
        ToastTool.Show(getActivity(),CTargetName+CtargetCode, Toast.LENGTH_SHORT);
    }
}
