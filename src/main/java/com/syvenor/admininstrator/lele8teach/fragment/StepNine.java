/*
 * Final step of creating a course plan, with two buttons. The search button opens
 * BrowseCourseDesign for the current course, and the submit button posts the course ID to the
 * server to submit the plan. Both depend on the static CreateCourse.courseId and show a
 * parameter-error toast when it is empty. A submit succeeds only when the parsed reply reports
 * success as "1".
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.BrowseCourseDesign;
import com.syvenor.admininstrator.lele8teach.CreateCourse;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.StepNineSuccessEntity;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 创建计划的第九步骤
 */
public class StepNine extends Fragment implements View.OnClickListener {


    private View mView;
    private TextView nineSearch;
    private TextView submit;
    private TextView createOther;
    /**
     * Taken from Object.toString, so the log tag is the class name plus a hash code and differs
     * for each fragment instance.
     */
    private String TAG = toString();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.create_course_step_nine, container, false);
        initView();
        return mView;
    }

    /**
     * Binds the search and submit views, routing both clicks to this fragment's onClick.
     */
    public void initView() {
        nineSearch = (TextView) mView.findViewById(R.id.create_course_nine_search_tv);
        nineSearch.setOnClickListener(this);
        submit = (TextView) mView.findViewById(R.id.create_course_nine_submit_tv);
        submit.setOnClickListener(this);
    }

    /**
     * Sends the user code, password, course ID and step value "8" as JSON, with a 2000 ms connect
     * timeout; the result is only reported through toasts.
     */
    public void submitData() {
        final RequestParams params = new RequestParams("http://course-plan.example/CPlan/Add9");
        params.setConnectTimeout(2000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ID", CreateCourse.courseId);
        params.addBodyParameter("Step", "8");
        Gson g = new Gson();


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "Success: " + result);
                StepNineSuccessEntity stepNineSuccessEntity = g.fromJson(result, StepNineSuccessEntity.class);
                // A null parse result, or any success value other than "1", is reported as a
                // failed submit.
                if (stepNineSuccessEntity != null && stepNineSuccessEntity.getSuccess().equals("1")) {
                    ToastTool.Show(getActivity(), "提交成功", Toast.LENGTH_SHORT);
                } else {
                    ToastTool.Show(getActivity(), "提交失败", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server errors are logged with the exception text and shown with the
                // same failure toast as a rejected submit.
                Log.i(TAG, "Error: " + ex.toString());
                ToastTool.Show(getActivity(), "提交失败", Toast.LENGTH_SHORT);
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
    public void onClick(View v) {
        // Both buttons check for a non-empty course ID first; the search button passes it to the
        // browse screen as the "id" extra.
        switch (v.getId()) {
            case R.id.create_course_nine_search_tv:
                if (!CreateCourse.courseId.equals("")) {
                    Intent intent = new Intent(getActivity(), BrowseCourseDesign.class);
                    intent.putExtra("id", CreateCourse.courseId);
                    startActivity(intent);
                } else {
                    ToastTool.Show(getActivity(), "参数错误", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.create_course_nine_submit_tv:
                if (!CreateCourse.courseId.equals("")) {
                    submitData();
                } else {
                    ToastTool.Show(getActivity(), "参数错误", Toast.LENGTH_SHORT);
                }
                break;
        }
    }
}
