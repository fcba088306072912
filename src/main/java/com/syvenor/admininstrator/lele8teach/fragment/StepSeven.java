/*
 * Shows and saves the class-hour list for a course-creation step: one required first entry in an
 * edit text, plus any number of extra entries in a list. onCreateView queues getData's
 * asynchronous load before initView finds the views. When the load's callback runs, it fills the
 * first entry and swaps in a new adapter built from the remaining hours. The add control appends
 * an empty string to the shared courseContents list and refreshes the adapter. saveStepSevenData
 * reads the first entry and each list row back out of the views, packs them with the user's
 * credentials and CreateCourse.courseId into a CPlanAdd7Bean, and posts it as JSON.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.CreateCourse;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.StepSevenAdapter;
import com.syvenor.admininstrator.lele8teach.bean.CPlanAdd7Bean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.StepSevenPostParameter;
import com.syvenor.admininstrator.lele8teach.entity.StepSevenReturn;
import com.syvenor.admininstrator.lele8teach.entity.StepSevenSuccessEntity;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class StepSeven extends Fragment {
    private View mView;
    private TextView courseOrderTv, sevenAddCourseSection;
    private EditText sevenCourseSection;
    private MyListView sevenListView;
    /**
     * Adapter over courseContents. initView creates both only while the list is still null, and
     * getData's success replaces both, so the two must be swapped together to stay in step.
     */
    StepSevenAdapter sevenAdapter;
    ArrayList<String> courseContents;
    private StepSevenPostParameter sevenParameter;
    private StepSevenReturn stepSevenReturn;
    private int itemCount = 0;
    private StepSevenSuccessEntity stepSevenSuccessEntity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.create_course_step_seven, container, false);
        // The request is only queued here, and its callback is delivered later, so the views it
        // writes to are assigned by initView first.
        getData();
        initView();
        return mView;
    }

    public void initView() {
        //第一个是必填项
        sevenCourseSection = (EditText) mView.findViewById(R.id.create_course_seven_course_ed);
        //显示第几章
        courseOrderTv = (TextView) mView.findViewById(R.id.course_oder_tv);
        sevenAddCourseSection = (TextView) mView.findViewById(R.id.create_course_seven_addCourse_tv);
        sevenListView = (MyListView) mView.findViewById(R.id.create_course_seven_listView);
        // Keeps a list that getData's callback has already built; on a first creation the list is
        // null and an empty one is made with its adapter.
        if (courseContents == null) {
            courseContents = new ArrayList<>();
            sevenAdapter = new StepSevenAdapter(getActivity(), courseContents);
        }
        sevenAddCourseSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap appends one empty entry, so the list gains one blank row for the user
                // to fill; the toast only confirms the tap.
                courseContents.add("");
                sevenAdapter.notifyDataSetChanged();
                ToastTool.Show(getActivity(), "ok", Toast.LENGTH_SHORT);
            }
        });
        sevenListView.setAdapter(sevenAdapter);
    }

    public void saveStepSevenData() {
        CPlanAdd7Bean cPlanAdd7Bean = new CPlanAdd7Bean();
        CPlanAdd7Bean.ParameterBean parameter = new CPlanAdd7Bean.ParameterBean();
        // The step value, the credentials from RoleJudgeTools and the shared course ID tell the
        // server which course and user these hours belong to.
        parameter.setStep("6");
        parameter.setUserCode(RoleJudgeTools.mUserCode);
        parameter.setPassWord(RoleJudgeTools.mPassWord);
        parameter.setID(CreateCourse.courseId);
        cPlanAdd7Bean.setParameter(parameter);
        ArrayList<CPlanAdd7Bean.ClassHourListBean> classHourList = new ArrayList<>();
            CPlanAdd7Bean.ClassHourListBean classHourListBean = new CPlanAdd7Bean.ClassHourListBean();
            // substring(2) drops the first two characters of the chapter label and sends the rest
            // as the order. For a five-character label, the last three characters are sent. A
            // label shorter than two characters throws StringIndexOutOfBoundsException.
            String order = courseOrderTv.getText().toString().substring(2);
            classHourListBean.setHourOrder(order);
            classHourListBean.setHourContent(sevenCourseSection.getText().toString());
            classHourList.add(classHourListBean);
        // Rows are read back from the list's child views rather than from courseContents, so text
        // typed into the row EditTexts is captured. The loop runs over getCount() items and
        // expects a child view at each index.
        int itemCount = sevenListView.getCount();
        for (int i = 0; i < itemCount; i++) {
            View mView = sevenListView.getChildAt(i);
            TextView courseOder = (TextView) mView.findViewById(R.id.course_order_tv);
            EditText courseContent = (EditText) mView.findViewById(R.id.create_course_seven_item_addCourseSection_ed);
            // Applies the same two-character trim to each row's order label as to the first entry.
            String order1 = courseOder.getText().toString().substring(2);
            CPlanAdd7Bean.ClassHourListBean classHourListBean1 = new CPlanAdd7Bean.ClassHourListBean();
            classHourListBean1.setHourOrder(order1);
            classHourListBean1.setHourContent(courseContent.getText().toString());
            classHourList.add(classHourListBean1);
        }
        cPlanAdd7Bean.setClassHourList(classHourList);
        RequestParams requestParams = new RequestParams("http://www.course-plan.example/CPlan/Add7");
        // The whole bean is serialized with Gson and sent as the JSON request body.
        requestParams.setBodyContent(new Gson().toJson(cPlanAdd7Bean));
        requestParams.setAsJsonContent(true);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("新建课程第七步: ", result);
                stepSevenSuccessEntity = new Gson().fromJson(result, StepSevenSuccessEntity.class);
                // Only a success field equal to "1" counts as saved. Any other value, or a null
                // parse result from an empty body, shows the failure toast.
                if (stepSevenSuccessEntity != null && stepSevenSuccessEntity.getSuccess().equals("1")) {
                    ToastTool.Show(getActivity(),"保存成功", Toast.LENGTH_SHORT);
                }else {
                    ToastTool.Show(getActivity(), "保存失败", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastTool.Show(getActivity(), "保存失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    public void getData() {
        RequestParams params = new RequestParams("http://www.course-plan.example/CPlan/R7");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        // Nothing is requested for a course without an ID yet, so a new course starts with empty
        // fields. courseId must not be null here, or equals throws.
        if (!CreateCourse.courseId.equals("")) {
            //课程mID值
            params.addBodyParameter("ID", CreateCourse.courseId);
            // Asks the server for the content saved for step "7", with ItemContent fixed at "0".
            params.addBodyParameter("Step", "7");
            params.addBodyParameter("ItemContent", "0");
                    x.http().post(params, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            Log.i("获取已经保存到第七步成功", result);
                            Gson g = new Gson();
                            stepSevenReturn = g.fromJson(result, StepSevenReturn.class);
                            // The first returned hour goes to the required edit text, and hours
                            // from index 1 on become the list rows. For three returned hours, the
                            // edit text gets hour 0 and the list shows hours 1 and 2.
                            if (stepSevenReturn.getClassHourList() != null && stepSevenReturn.getClassHourList().size() > 0) {
                                int size = stepSevenReturn.getClassHourList().size();
                                sevenCourseSection.setText(stepSevenReturn.getClassHourList().get(0).getHourContent());
                                    // A fresh list and adapter replace the ones made in initView,
                                    // so blank rows added before the reply arrives are dropped.
                                    courseContents = new ArrayList<String>();
                                    for (int i = 0; i < size; i++) {
                                        if (i != 0) {
                                            courseContents.add(stepSevenReturn.getClassHourList().get(i).getHourContent());
                                        }
                                    }
                                    sevenAdapter = new StepSevenAdapter(getActivity(), courseContents);
                                    sevenListView.setAdapter(sevenAdapter);
                            } else {
                                sevenCourseSection.setText("");
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            ToastTool.Show(getActivity(), "加载失败", Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
        }
    }
}
