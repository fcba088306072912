/*
 * Runs the second step of creating a course. The step has an activity title, one primary target
 * with its first indicator, and a list of extra targets and indicators that a
 * curriculumPlanning2Adapter shows. When the network is up and a course id exists, getInfo loads
 * the saved step, fills the primary fields and hands every later target to the adapter. Targets
 * and indicators chosen in the editor screens arrive as SendTargetBean events: position -1 fills
 * the primary fields, and any other position goes to the adapter. saveStepTwoData builds and
 * checks the data through getData, unregisters from EventBus and posts the plan as JSON.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.CourseIndicatorEditor;
import com.syvenor.admininstrator.lele8teach.CourseTargetEditor;
import com.syvenor.admininstrator.lele8teach.CreateCourse;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.ResourceActivity;
import com.syvenor.admininstrator.lele8teach.adapter.curriculumPlanning2Adapter;
import com.syvenor.admininstrator.lele8teach.bean.SendTargetBean;
import com.syvenor.admininstrator.lele8teach.entity.CPlanBean;
import com.syvenor.admininstrator.lele8teach.entity.CPlanNetBean;
import com.syvenor.admininstrator.lele8teach.entity.CreateCourseStepTwoGetEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.StepTwooPostParameter;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCourseTargetChangeListener;
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 解释说明：新发布页面Fragment【本节课目标】界面
 */
public class StepTwoo extends Fragment implements OnCourseTargetChangeListener, View.OnClickListener {
    /**
     * Request code passed when ResourceActivity is opened from the title field's right-hand icon.
     */
    private static final int STEP_TWO_TO_ACTIVITY_TITLE_REQUEST_CODE = 1;

    /**
     * Tag sent as "standardPosition" when the target editor is opened; getEventMsg compares an
     * event's standard position with it and with the indicator tag below to decide which primary
     * field to fill.
     */
    public static final int STANDARD_POSITION_TARGET = 1777;
    public static final int STANDARD_POSITION_INDEX = 2777;

    private View mContentView;
    private EditText targetEt;
    private EditText activityTitleEd;
    private ListView create_course_two_indicator_listView;//指标
    private curriculumPlanning2Adapter mCurriculumPlanning2Adapter;
    /**
     * Row-marker list shared with the adapter. increaseTarget appends 0, increaseIndex appends -1,
     * and getInfo appends the same markers when it rebuilds saved targets.
     */
    private ArrayList<Integer> mArrayList;
    /**
     * Marker appended for each extra indicator row.
     */
    private static final int mTargetNumber = -1;
    /**
     * Marker appended for each extra target row.
     */
    private static final int mIndexNumber = 0;

    private TextView create_course_two_indicator_tv;
    private CPlanNetBean cPlanNetBean;//封装本节课目标界面上传的数据

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化界面
        mContentView = View.inflate(getContext(), R.layout.new_curriculum_planning_p2, null);
        // Must exist before initView, because the adapter is built over this list.
        mArrayList = new ArrayList<>();
        try {
            // Any exception from registering is ignored, so the view is still built and returned.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
        // Order matters: listeners attach to views found in initView, and getInfo's callback
        // writes into those views and the adapter.
        initView();
        initListener();
        getInfo();
        return mContentView;
    }

    /**
     * Returns without a request when there is no network or no current course id, so the form
     * keeps its current contents.
     */
    private void getInfo() {
        if (!NetTools.isNetworkConnected(getActivity())) {
            return;
        }

        if (EmptyUtil.isEmpty(CreateCourse.courseId)) {
            return;
        }

        // Clears any earlier tree-picked target code, so getData uses the typed target text until
        // a new pick arrives through getEventMsg.
        cTargetCode = null;
        RequestParams params = new RequestParams("http://www.teach-portal.example/CPlan/R2");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ID", CreateCourse.courseId);
        // Step "2" and ItemContent "0" are sent along with the user code, password and course id.
        params.addBodyParameter("Step", "2");
        params.addBodyParameter("ItemContent", "0");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("请求第二部详情请求成功", result);
                CreateCourseStepTwoGetEntity createCourseStepTwoGetEntity = new Gson().fromJson(result, CreateCourseStepTwoGetEntity.class);
                CreateCourseStepTwoGetEntity.CPlanBean cPlan = createCourseStepTwoGetEntity.getCPlan();
                // The title is filled before the target check, so it appears even when no targets
                // are saved.
                activityTitleEd.setText(cPlan.getActivityTitle());
                if (EmptyUtil.isEmpty(cPlan.getATarget())) {
                    return;
                }
                //本节课目标下的目标
                targetEt.setText(cPlan.getATarget().get(0).getATargetName() + cPlan.getATarget().get(0).getCTargetName());
                //本节课目标下的第一个指标
                if (!EmptyUtil.isEmpty(cPlan.getATarget().get(0).getAssIndex())) {
                    // Name and code are joined by a long run of spaces. getData later splits on
                    // exactly that run and takes the part after it as the indicator code, so both
                    // places must use the same separator.
                    create_course_two_indicator_tv.setText(cPlan.getATarget().get(0).getAssIndex().get(0).getMName()
                            + "                                                                                         "
                            + cPlan.getATarget().get(0).getAssIndex().get(0).getMCode());
                }
                // i counts targets from 1. Target 1 is already in the primary fields, so only
                // targets 2 and later become adapter rows.
                int i = 0;
                ArrayList<CPlanBean.ATarget> ATargets = new ArrayList<>();
                for (CreateCourseStepTwoGetEntity.CPlanBean.ATargetBean aTargetBean : cPlan.getATarget()) {
                    i++;
                    LogUtils.i(":", "第" + i + "个目标,共有" + cPlan.getATarget().size() + "个目标");
                    //从第二个目标开始加上原生目标
                    if (i > 1) {
                        ArrayList<String> strings = new ArrayList<>();
                        //添加多目标
                        mArrayList.add(mIndexNumber);
                        int i1 = 0;
                        for (CreateCourseStepTwoGetEntity.CPlanBean.ATargetBean.AssIndexBean assIndexBean : aTargetBean.getAssIndex()) {
                            i1++;
                            LogUtils.i(":", "第" + i + "个目标的第" + i1 + "个指标,此目标下共共有" + aTargetBean.getAssIndex().size() + "个指标");
                            strings.add(assIndexBean.getMName() + "                                                                                         " + assIndexBean.getMCode());

                            //添加多指标
                            if (i1 > 1) {
                                // The first indicator of each target shares that target's row, and
                                // each further indicator adds a -1 row.
                                mArrayList.add(mTargetNumber);
                            }
                        }
                        // Indicator strings use the same name-plus-spaces-plus-code format as the
                        // primary indicator field.
                        CPlanBean.ATarget aTarget = new CPlanBean.ATarget(aTargetBean.getATargetName() + aTargetBean.getCTargetName(), strings);
                        ATargets.add(aTarget);
                    }
                }
                // Replaces the adapter's content directly, then asks it to refresh with the row
                // markers appended above.
                mCurriculumPlanning2Adapter.mAllContent = ATargets;
                mCurriculumPlanning2Adapter.notifyData();
                LogUtils.i("复显的内容", ATargets);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only a toast is shown, and the fields keep whatever they held.
                Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initView() {
        create_course_two_indicator_listView = (ListView) mContentView.findViewById(R.id.create_course_two_indicator_listView);
        // The adapter receives mArrayList itself, so markers appended later show up after a
        // notify.
        mCurriculumPlanning2Adapter = new curriculumPlanning2Adapter(mArrayList);
        create_course_two_indicator_listView.setAdapter(mCurriculumPlanning2Adapter);
        activityTitleEd = (EditText) mContentView.findViewById(R.id.create_course_two_activityTitle_ed);
        targetEt = (EditText) mContentView.findViewById(R.id.create_course_two_activityGoal_ed);
        create_course_two_indicator_tv = (TextView) mContentView.findViewById(R.id.create_course_two_indicator_tv);
    }

    private void initListener() {
        mContentView.findViewById(R.id.create_course_two_addIndicator_tv).setOnClickListener(this);
        mContentView.findViewById(R.id.create_course_two_addActivityGoal_tv).setOnClickListener(this);
        create_course_two_indicator_tv.setOnClickListener(this);
        // Both edit texts use touch listeners to catch taps on their right-hand drawable, which
        // opens a picker.
        activityTitleEd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // choiceTitle always returns false, so the EditText still handles the touch itself
                // (focus, cursor).
                return choiceTitle(event);
            }
        });
        targetEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //TODO 其实有返回值
                choiceTarget(event);
                // The result of choiceTarget is discarded, and false lets the EditText keep its
                // own touch handling.
                return false;
            }
        });
    }

    private boolean choiceTitle(MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right drawable. With none set, nothing is opened.
        Drawable drawable = activityTitleEd.getCompoundDrawables()[2];
        if (drawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            // Hit zone on ACTION_UP is the drawable's width just inside the right padding. For
            // example, width 600, padding 20 and drawable 48 give x from 532 to 580.
            int startX = activityTitleEd.getWidth() - activityTitleEd.getPaddingRight() - drawable.getIntrinsicWidth();
            int endX = activityTitleEd.getWidth() - activityTitleEd.getPaddingRight();
            if (event.getX() >= startX && event.getX() <= endX) {
                Intent toResourceActivity = new Intent(getActivity(), ResourceActivity.class);
                startActivityForResult(toResourceActivity, STEP_TWO_TO_ACTIVITY_TITLE_REQUEST_CODE);
            }

        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Takes the adapter's current list first, so the markers below go into the list the
        // adapter actually shows.
        mArrayList = mCurriculumPlanning2Adapter.getList();
        switch (v.getId()) {
            case R.id.create_course_two_addActivityGoal_tv:
                increaseTarget();
                break;
            case R.id.create_course_two_addIndicator_tv:
                increaseIndex();
                break;
            case R.id.create_course_two_indicator_tv:
                choiceIndex();
                break;
        }
    }

    /**
     * Same right-drawable hit test as choiceTitle. It returns false on ACTION_UP when a drawable
     * exists and true otherwise, though the caller ignores the result.
     */
    private boolean choiceTarget(MotionEvent event) {
        Drawable drawable = targetEt.getCompoundDrawables()[2];
        if (drawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            int startX = targetEt.getWidth() - targetEt.getPaddingRight() - drawable.getIntrinsicWidth();
            int endX = targetEt.getWidth() - targetEt.getPaddingRight();
            if (event.getX() >= startX && event.getX() <= endX) {
                Intent in = new Intent(getContext(), CourseTargetEditor.class);
                in.putExtra("fileName", "健康");
                in.putExtra("standardPosition", STANDARD_POSITION_TARGET);
                in.putExtra("target", 1);
                // Opened without expecting a result. The choice is handled when a SendTargetBean
                // with STANDARD_POSITION_TARGET and position -1 reaches getEventMsg.
                getContext().startActivity(in);
            }
            return false;
        }
        return true;
    }

    /**
     * Opens the indicator editor with the indicator tag and target 2. The pick is handled in
     * getEventMsg, which fills the indicator text.
     */
    private void choiceIndex() {
        Intent in = new Intent(getContext(), CourseIndicatorEditor.class);
        in.putExtra("fileName", "健康");
        in.putExtra("standardPosition", STANDARD_POSITION_INDEX);
        in.putExtra("target", 2);
        getContext().startActivity(in);
    }

    private void increaseTarget() {
        //添加多目标
        mArrayList.add(mIndexNumber);
        // Appending alone would not redraw the ListView, so the adapter is notified.
        mCurriculumPlanning2Adapter.notifyDataSetChanged();
    }

    private void increaseIndex() {
        //添加多指标
        mArrayList.add(mTargetNumber);
        mCurriculumPlanning2Adapter.notifyDataSetChanged();
    }

    /**
     * 解释说明:设置活动标题
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by resultCode. In the matching case an empty resource_title leaves
        // the field unchanged and shows a toast.
        switch (resultCode) {
            case STEP_TWO_TO_ACTIVITY_TITLE_REQUEST_CODE:
                String resource_activity_title = data.getStringExtra("resource_title");
                data.getStringExtra("SourceID");
                if (!"".equals(resource_activity_title)) {
                    activityTitleEd.setText(resource_activity_title);
                } else {
                    ToastTool.Show(getActivity(), "您还没有选择活动标题", Toast.LENGTH_SHORT);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Code of a primary target picked in the editor. Null means getData sends the typed text of
     * targetEt as the target name instead. getEventMsg sets it and getInfo clears it.
     */
    private String cTargetCode;

    @Subscribe
    public void getEventMsg(SendTargetBean stb) {
        LogUtils.i("收到消息", stb.toString());
        // Position -1 addresses the primary target or indicator fields. Any other position is
        // handed to the adapter, which handles the extra rows.
        if (stb.getTargetPosition() == -1) {//从单元目标条进入
            if (stb.getStandardPosition() == STANDARD_POSITION_TARGET) {//本节课目标
                targetEt.setText(stb.getcTargetName());
                cTargetCode = stb.getcTargetCode();
            } else if (stb.getStandardPosition() == STANDARD_POSITION_INDEX) {
                // Written in the same name-plus-spaces-plus-code format so getData can split the
                // code back out.
                create_course_two_indicator_tv.setText(stb.getcTargetName() + "                                                                                         " + stb.getcTargetCode());
            }
        } else {//从具体多目标中进入
            mCurriculumPlanning2Adapter.getEventMsg(stb);
        }
    }

    /**
     * Has no body; this fragment takes target picks through getEventMsg.
     */
    @Override
    public void getCourseTarget(String CTargetName, String CtargetCode) {
    }

    /**
     * 解释说明：：保存第二步数据，并上传服务器
     */
    public boolean saveStepTwoData() {
        // True only when getData returned data. It is returned before the network request ends, so
        // true means the request was sent, not that the server accepted it.
        boolean isFinish = false;
        if (getData() != null) {
            isFinish = true;
            LogUtils.i("数据完整提交数据", "解除注册EventBus");
            // Unregistered before posting, so editor events arriving after the save no longer
            // change the fields.
            EventBus.getDefault().unregister(this);
            postData();
        }
        return isFinish;
    }

    /**
     * 解释说明：提交数据第二步入口
     */
    private void postData() {
        // Relies on cPlanNetBean having just been filled by getData in saveStepTwoData.
        StepTwooPostParameter stepTwooPostParameter = new StepTwooPostParameter();
        StepTwooPostParameter.Parameter parameter = stepTwooPostParameter.new Parameter();
        //第二步数据

        parameter.setID(CreateCourse.courseId);
        parameter.setUserCode(RoleJudgeTools.getUserCodeByRole());
        parameter.setPassWord(Instance.getUser().getPassWord());
        parameter.setStep("1");
        stepTwooPostParameter.setParameter(parameter);

        StepTwooPostParameter.CPlan cPlanT = stepTwooPostParameter.new CPlan();
        // Line breaks in the title become spaces before upload.
        cPlanT.setActivityTitle(cPlanNetBean.ActivityTitle.replaceAll("\n", " "));
        //多目标
        ArrayList<StepTwooPostParameter.CPlan.ATargetBean> ATarget = new ArrayList<StepTwooPostParameter.CPlan.ATargetBean>();
        //第一个多目标是原生目标
        for (CPlanNetBean.ATargetBean aTargetBean : cPlanNetBean.ATarget) {
            StepTwooPostParameter.CPlan.ATargetBean atb = cPlanT.new ATargetBean();
            atb.setAssCode(aTargetBean.AssCode);
            atb.setATargetName(aTargetBean.ATargetName);
            atb.setCTargetCode(aTargetBean.CTargetCode);
            ATarget.add(atb);
        }
        cPlanT.setATarget(ATarget);
        stepTwooPostParameter.setcPlan(cPlanT);

        RequestParams params = new RequestParams("http://www.teach-portal.example/CPlan/Add2");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        Gson gson = new Gson();
        String paraJson = gson.toJson(stepTwooPostParameter);
        // the full body carries the password, so only the plan part is logged
        LogUtils.i("新建课程第二步上传请求:", "POST请求体: " + gson.toJson(cPlanT));
        params.setBodyContent(paraJson);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("新建课程第二步网络正常", result);
                // Any response that reaches onSuccess shows this toast; the body is only logged.
                Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getContext(), "网络异常", Toast.LENGTH_SHORT).show();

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
    public void onDestroy() {
        super.onDestroy();
        // Checked first because saveStepTwoData may already have unregistered this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 解释说明：执行【本节课目标】界面的数据检查，并获取数据
     */
    public CPlanNetBean getData() {
        // Builds the upload bean from the form and the adapter rows. It returns null when
        // checkData reports a problem or any exception occurs, and in that case it shows an
        // "indicator required" toast.
        try {
            cPlanNetBean = new CPlanNetBean();
            cPlanNetBean.ActivityTitle = activityTitleEd.getText().toString();
            ArrayList<CPlanNetBean.ATargetBean> aTargetBeen = mCurriculumPlanning2Adapter.mAllContentToPostBean();//整个ListView 即所有多目标全部数据
            // With no extra targets, a single primary target is built from the form fields.
            if (aTargetBeen == null || aTargetBeen.size() == 0) {//用户一个多目标都没有创建
                LogUtils.i("没有默认条目", "添加原生条目");
                aTargetBeen = new ArrayList<>();
                CPlanNetBean.ATargetBean atbItem = new CPlanNetBean.ATargetBean();//原生多目标
                if (cTargetCode == null) {//不是从知识树获取到的课程目标，直接填写
                    atbItem.ATargetName = targetEt.getText().toString();
                } else {
                    atbItem.CTargetCode = cTargetCode;
                }
                atbItem.AssCode = new ArrayList<>();
                // Element 1 of the split is the indicator code. If the indicator text was never
                // set in the name-plus-spaces-plus-code form, element 1 is missing and the catch
                // below shows the toast.
                atbItem.AssCode.add(create_course_two_indicator_tv.getText().toString().split("                                                                                         ")[1]);
                aTargetBeen.add(atbItem);
            } else {//代表用户增加过至少一个多目标，需分几种情况处理：1 原本ArrayList有数据的话，就是原生目标，需要遍历第一个指标加进去
                // If the adapter's first entry has no name and a null or empty code, it is taken
                // as the primary target's slot: it is filled from the form and the indicator code
                // is inserted at its front.
                if ((aTargetBeen.get(0).ATargetName == null) && ((aTargetBeen.get(0).CTargetCode == null) || "".equals(aTargetBeen.get(0).CTargetCode))) {
                    if (cTargetCode == null) {//指标中出来的TargetCode可能为null
                        aTargetBeen.get(0).ATargetName = targetEt.getText().toString();
                    } else {
                        aTargetBeen.get(0).CTargetCode = cTargetCode;
                    }
                    aTargetBeen.get(0).AssCode.add(0, create_course_two_indicator_tv.getText().toString().split("                                                                                         ")[1]);
                } else {//原本ArrayList处没有数据，代表用户添加了除第一个原生分目标以外多目标
                    // Otherwise a new primary target is built and inserted at index 0, ahead of
                    // every adapter target.
                    CPlanNetBean.ATargetBean atb1 = new CPlanNetBean.ATargetBean();
                    if (cTargetCode == null) {//指标中出来的TargetCode可能为null
                        atb1.ATargetName = targetEt.getText().toString();
                    } else {
                        atb1.CTargetCode = cTargetCode;
                    }
                    atb1.AssCode = new ArrayList<>();
                    atb1.AssCode.add(create_course_two_indicator_tv.getText().toString().split("                                                                                         ")[1]);
                    aTargetBeen.add(0, atb1);
                }
            }

            cPlanNetBean.ATarget = aTargetBeen;
            // checkData returns true when something is missing, so true maps to null here.
            return checkData(cPlanNetBean) ? null : cPlanNetBean;
        } catch (Exception e) {
            Toast.makeText(getContext(), "指标必填", Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    /**
     * 解释说明：检查数据【本节课目标】界面是否全部填写完毕
     *
     * @param cPlanNetBean 封装本节课目标界面上传的数据
     */
    private boolean checkData(CPlanNetBean cPlanNetBean) {
        // Returns true with a toast when the title is empty, or when any target has neither a name
        // nor a target code. A target with either one passes.
        if (!EmptyUtil.isEmpty(cPlanNetBean.ActivityTitle)) {
            for (CPlanNetBean.ATargetBean aTargetBean : cPlanNetBean.ATarget) {
                if (EmptyUtil.isEmpty(aTargetBean.ATargetName)) {
                    if (EmptyUtil.isEmpty(aTargetBean.CTargetCode)) {
                        Toast.makeText(getContext(), "目标必填", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
            }
        } else {
            Toast.makeText(getContext(), "标题必填", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
}
