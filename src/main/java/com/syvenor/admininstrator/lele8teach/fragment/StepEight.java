/*
 * Step eight of a course-creation flow: the user picks an activity start date and a participant
 * category, and the fragment saves them or shows previously saved values. On creation, if the
 * network is up, it requests the participant list and, when the course is not being created for
 * the first time, the step's saved data. The HTTP callbacks only store parsed results in fields
 * and post a message code; the shared Handler then updates the views. saveEightData is called from
 * outside and reports its result through the same Handler.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.CreateCourse;
import com.syvenor.admininstrator.lele8teach.DatePickerPopWindow;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ActivityFixationEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.StepEightSuccessEntity;
import com.syvenor.admininstrator.lele8teach.entity.StepOneReturn;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.StringUtils;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class StepEight extends Fragment implements View.OnClickListener {
    /**
     * Log tag for getData, so each fragment instance logs under its own identity string.
     */
    private String TAG = this.toString();
    private View mView;
    private TextView beginTimeTv, joinPersonTv;
    private PopupWindowAdapter joinPersonAdapter;
    /**
     * Item index sent as ActivityInP on save. It is null until the participant list loads, then
     * set to the first item's index, and changed by menu picks.
     */
    private String joinPersonIndex;
    private PopMenu joinPersonMenu;
    private ArrayList<String> joinPersonContent;

    private DatePickerPopWindow popWindow;
    private StepOneReturn stepOneReturn;

    private StepEightSuccessEntity stepEightSuccessEntity;
    private ActivityFixationEntity activityFixationEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.create_course_step_eight, container, false);
        initView();
        if (NetTools.isNetworkConnected(getActivity())) {
            getJoinPersonData();
            if (!CreateCourse.isFirst) {
                getData();
            }

        } else {
            initJoinPersonMenu(null);
            NetTools.connectionIsOff(getActivity());
        }
        return mView;
    }

    public void initView() {
        beginTimeTv = (TextView) mView.findViewById(R.id.date_tv);
        joinPersonTv = (TextView) mView.findViewById(R.id.create_course_activity_kinds_ed);

        beginTimeTv.setOnClickListener(this);
        joinPersonTv.setOnClickListener(this);
    }

    /**
     * Builds the label text and dropdown from the participant list. A null entity or an empty list
     * gives a single placeholder entry and a non-clickable label. Otherwise each item's content is
     * listed in server order.
     */
    public void initJoinPersonMenu(ActivityFixationEntity activityFixationEntity) {
        joinPersonContent = new ArrayList<>();

        if (activityFixationEntity!= null){
            if (activityFixationEntity.getList() == null || activityFixationEntity.getList().size() <= 0) {
                joinPersonContent.add("暂无数据");
                joinPersonTv.setClickable(false);
            } else {
                joinPersonTv.setClickable(true);
                // Preselects the first item so a save without opening the menu still sends a valid
                // index.
                joinPersonIndex = activityFixationEntity.getList().get(0).getItemIndex();
                int size = activityFixationEntity.getList().size();
                for (int i = 0; i < size; i++) {
                    String joinPerson = activityFixationEntity.getList().get(i).getItemContent();
                    joinPersonContent.add(joinPerson);
                }
            }
        }else {
            joinPersonContent.add("暂无数据");
            joinPersonTv.setClickable(false);
        }

        // Index 0 always exists here, because both branches add at least one entry.
        joinPersonTv.setText(joinPersonContent.get(0));
        joinPersonAdapter = new PopupWindowAdapter(getActivity(), joinPersonContent);
        joinPersonMenu = new PopMenu(getActivity(), joinPersonContent, joinPersonAdapter);
        joinPersonMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                joinPersonTv.setText(joinPersonContent.get(position));
                // Looks up the parameter's list, whose order matches joinPersonContent, so the
                // tapped position maps to the same item's index.
                joinPersonIndex = activityFixationEntity.getList().get(position).getItemIndex();
                joinPersonMenu.dismiss();
            }
        });
    }

    /**
     * Loads the participant items (TypeCode ActivityInP). On success, handler message 0 rebuilds
     * the menu. Errors are ignored, which leaves joinPersonMenu null, so taps on the label do
     * nothing.
     */
    public void getJoinPersonData() {
        RequestParams params = new RequestParams("http://api.lessons.example/Item/GetItem");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("TypeCode", "ActivityInP");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("第八步获得参与人员成功", result);
                Gson g = new Gson();
                handler.sendEmptyMessage(0);
                activityFixationEntity = g.fromJson(result, ActivityFixationEntity.class);
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
     * Runs UI updates for the network callbacks. Code 0 rebuilds the participant menu, code 1
     * reports the save result, and code 2 fills in saved data.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initJoinPersonMenu(activityFixationEntity);
                    break;
                case 1:
                    if (stepOneReturn != null) {
                        // A success value of "1" means saved. The returned ID becomes
                        // CreateCourse.courseId, which later requests send as ID.
                        if (stepOneReturn.getSuccess().equals("1")) {
                            ToastTool.Show(getActivity(), "保存成功", Toast.LENGTH_SHORT);
                            CreateCourse.courseId = stepOneReturn.getID();
                        } else {
                            ToastTool.Show(getActivity(), "保存失败", Toast.LENGTH_SHORT);
                        }
                    } else {
                        ToastTool.Show(getActivity(), "保存失败", Toast.LENGTH_SHORT);
                    }
                    break;
                case 2:
                    setData(stepEightSuccessEntity);
                    break;
            }
            return false;
        }

    });

    /**
     * Posts the start date and participant index for the current course ID. If the date label
     * still shows its initial prompt, it only shows a toast and sends nothing.
     */
    public boolean saveEightData() {
        if (beginTimeTv.getText().toString().equals("选择活动时间")) {
            Toast.makeText(getContext(), "请选择活动时间", Toast.LENGTH_SHORT).show();
        } else {
            RequestParams params = new RequestParams("http://api.lessons.example/CPlan/Add8");
            params.setConnectTimeout(5000);
            params.setAsJsonContent(true);
            RoleJudgeTools.setUserCode(params);
            params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
            params.addBodyParameter("ID", CreateCourse.courseId);
            params.addBodyParameter("Step", "7");
            params.addBodyParameter("BeginTime", beginTimeTv.getText().toString());
            // Sends whatever index is current, including null if the participant list never
            // loaded.
            params.addBodyParameter("ActivityInP", joinPersonIndex);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i("保新建课程第八步成功", result);
                    Gson g = new Gson();
                    stepOneReturn = g.fromJson(result, StepOneReturn.class);
                    handler.sendEmptyMessage(1);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.i("保新建课程第八步失败", ex.toString());
                    // Clearing the field makes handler code 1 take its failure branch instead of
                    // reporting an older save result.
                    stepOneReturn = null;
                    handler.sendEmptyMessage(1);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
        // Returns true in both branches, so callers cannot tell from it whether a request was
        // sent.
        return true;
    }

    /**
     * Fetches the saved step-eight values, with a 2000 ms connect timeout. When
     * CreateCourse.classCode is empty, no request is made and the views keep their defaults.
     */
    public void getData() {
        RequestParams params = new RequestParams("http://api.lessons.example/CPlan/R8");
        params.setConnectTimeout(2000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        if (!CreateCourse.classCode.equals("")) {
            params.addBodyParameter("ID", CreateCourse.courseId);
            params.addBodyParameter("Step", "8");
            params.addBodyParameter("ItemContent", "0");
            final Gson g = new Gson();
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i(TAG, "Success: " + result);
                    // Parsed before the message is posted, so handler code 2 reads the new value.
                    stepEightSuccessEntity = g.fromJson(result, StepEightSuccessEntity.class);
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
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

    /**
     * Only applies when editing an existing course. A null entity shows a failure text in both
     * labels.
     */
    public void setData(StepEightSuccessEntity stepEightSuccessEntity) {
        if (!CreateCourse.isFirst) {
            if (stepEightSuccessEntity!= null ) {
                // Only element 0 of the split start time is shown in the date label.
                String[] time = StringUtils.spliteStringBySpace(stepEightSuccessEntity.getBeginTime());
                beginTimeTv.setText(time[0]);
                joinPersonTv.setText(stepEightSuccessEntity.getActivityInPName());
            }else {
                beginTimeTv.setText("获取失败");
                joinPersonTv.setText("获取失败");
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.date_tv:
                Date date = new Date();
                // The picker's initial value is the current moment in yyyyMMddHHmmss form.
                DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                popWindow = new DatePickerPopWindow(getActivity(), df.format(date));
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                // Dims the activity window while the picker is open. The dismiss listener restores
                // full opacity.
                lp.alpha = 0.5f;
                getActivity().getWindow().setAttributes(lp);
                popWindow.showAtLocation(mView.findViewById(R.id.date_tv), Gravity.CENTER, 0, 0);
                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        getActivity().getWindow().setAttributes(lp);

                        // Dates before today are rejected
                        if (popWindow.birthday != null) {
                            // Both dates are in yyyy-MM-dd form and become eight-digit yyyyMMdd
                            // numbers once the dashes are removed, so numeric order equals
                            // calendar order. A day before today gives a smaller number and is
                            // refused, while today itself is accepted.
                            if (Integer.valueOf(popWindow.birthday.replaceAll("-", "")) < Integer.valueOf(new SimpleDateFormat("yyyy-MM-dd").format(date).replaceAll("-", ""))) {
                                Toast.makeText(getActivity(), "仅能规划以后的课程,请重新选择", Toast.LENGTH_SHORT).show();
                            } else {
                                beginTimeTv.setText(popWindow.birthday);
                            }
                        }

                    }
                });
                break;
            case R.id.create_course_activity_kinds_ed:
                // The menu exists only after the participant request has succeeded or the offline
                // placeholder was built.
                if (joinPersonMenu != null) {
                    joinPersonMenu.showAsDropDown(v);
                }
                break;
        }
    }
}
