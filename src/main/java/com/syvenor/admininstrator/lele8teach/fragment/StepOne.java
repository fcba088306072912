/*
 * Runs the first step of creating a course: it collects a theme activity title, a main concept, an
 * activity stage, an activity order and an activity type, and posts them as JSON. Stage and type
 * options are fetched from the server each time their label is tapped. Each network callback
 * stores its parsed result in a field and sends a Handler message with code 0 to 3, and the
 * Handler then updates the UI or builds the popup. On creation, when online and
 * CreateCourse.courseId is non-empty, the saved step-one record is loaded into the fields. Saving
 * reads the static CreateCourse.courseId and classCode plus the RoleJudgeTools credentials, and
 * writes the server-assigned id back to CreateCourse.courseId.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.ActivityTitle;
import com.syvenor.admininstrator.lele8teach.CreateCourse;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.CPlanAdd1UpBean;
import com.syvenor.admininstrator.lele8teach.entity.ActivityFixationEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.StepOneGetEntity;
import com.syvenor.admininstrator.lele8teach.entity.StepOneReturn;
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 新建课程第一步 Fragment
 */

public class StepOne extends Fragment implements View.OnClickListener, View.OnTouchListener {
    /**
     * Passed as the request code when ActivityTitle is opened from the theme field's right-hand
     * icon; onActivityResult's switch matches the returned result code against this value 0.
     */
    public static final int STEP_ONE_TO_ACTIVITY_TITLE_REQUEST_CODE = 0;
    private PopupWindowAdapter stateAdapter, sequenceAdapter, typeAdapter;
    private PopMenu statePopMenu, sequencePopMenu, typePopMenu;
    private TextView activityStateTv, activitySequenceTv, activityKindTv;
    private EditText mainConceptTv, themeActivityTv;
    private ArrayList<String> stateContents, sequenceContents, typeContents;
    private View mView;
    /**
     * Stage and type hold the server ItemIndex codes, not the display text. Order defaults to "1",
     * so a save without touching the sequence menu submits the first option.
     */
    private String mActivityState = "", mActivityOrder = "1", mActivityType = "";
    /**
     * courseTitle is static, so it stays readable after this fragment goes away; both saving and
     * loading overwrite it.
     */
    public static String courseId, courseTitle;
    /**
     * Set only from an ActivityTitle result; a title typed by hand leaves it empty.
     */
    private String themeAid = "";
    private StepOneGetEntity stepOneGetEntity;
    /**
     * Written only by the Handler after a save response: true when the server's Success is "1",
     * otherwise false.
     */
    private boolean mStorageState = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.create_course_step_one, container, false);

        initView();

        // The sequence menu needs no network, so it is built right away in both branches.
        initActivitySquence();

        // Existing data is loaded only when online and a course id already exists; a brand-new
        // course skips the request.
        if (NetTools.isNetworkConnected(getActivity())) {
            if (!EmptyUtil.isEmpty(CreateCourse.courseId)) {
                getData();
            }
        } else {
            // With a null entity, the offline menus hold a single retry placeholder entry.
            initActivityStateMenu(null);
            if (typeContents != null) {
                typeContents.add("暂无数据");
            }
            initActivityTypeMenu(null);
            NetTools.connectionIsOff(getActivity());
        }

        return mView;
    }

    public void initView() {
        themeActivityTv = (EditText) mView.findViewById(R.id.create_coursed_one_search_ed);
        themeActivityTv.setOnTouchListener(this);
        mainConceptTv = (EditText) mView.findViewById(R.id.create_course_one_mainConcept_ed);
        activityStateTv = (TextView) mView.findViewById(R.id.create_course_activity_section_ed);
        activityStateTv.setOnClickListener(this);
        activitySequenceTv = (TextView) mView.findViewById(R.id.create_course_activity_sequence_ed);
        activityKindTv = (TextView) mView.findViewById(R.id.create_course_activity_kinds_ed);
        activityStateTv.setOnClickListener(this);
        activitySequenceTv.setOnClickListener(this);
        activityKindTv.setOnClickListener(this);
    }

    //保存方法
    public Boolean saveStepOne() {
        Boolean c = false;
        // Empty ids are replaced with "0" further down before they are sent.
        String Id = CreateCourse.courseId;
        String classCode = CreateCourse.classCode;

        String themeATitle = "";
        if (themeActivityTv.getText().toString() == null) {
            themeATitle = "";
        } else {
            themeATitle = themeActivityTv.getText().toString();
        }

        // Type is required. The check compares the label text with the prompt string, so any other
        // label text counts as a choice, including text filled in from loaded data.
        if (activityKindTv.getText().toString().equals("请选择活动种类")) {
            c = false;
            Toast.makeText(getActivity(), "活动种类为必选项", Toast.LENGTH_SHORT).show();

        } else {
            String mainConcept = mainConceptTv.getText().toString();
            String activityStage = mActivityState;
            String activityOrder = mActivityOrder;
            String themeATitle1 = themeATitle;
            // A stage is required only once a title is present. For example, title "Spring" with
            // an empty stage shows a toast and returns false, while an empty title with an empty
            // stage passes.
            if (activityStage == null || (activityStage.isEmpty() && themeATitle1.length() != 0)) {
                ToastTool.Show(getActivity(), "需要选择活动阶段", Toast.LENGTH_SHORT);
                c = false;
            } else {

                // courseTitle is updated before the request is sent, so it changes even if the
                // server later rejects the save.
                courseTitle = themeActivityTv.getText().toString();
                CPlanAdd1UpBean cPlanAdd1UpBean = new CPlanAdd1UpBean();

                //parameter
                CPlanAdd1UpBean.ParameterBean parameter = new CPlanAdd1UpBean.ParameterBean();
                parameter.setPassWord(RoleJudgeTools.mPassWord);
                parameter.setUserCode(RoleJudgeTools.mUserCode);
                if (EmptyUtil.isEmpty(Id)) {
                    Id = "0";
                }
                parameter.setID(Id);
                cPlanAdd1UpBean.setParameter(parameter);

                //CPlan
                CPlanAdd1UpBean.CPlanBean CPlan = new CPlanAdd1UpBean.CPlanBean();
                CPlan.setClassCode(CreateCourse.classCode);
                CPlan.setThemeAID(themeAid);
                // Newlines become spaces, so "a\nb" is sent as "a b"; the main concept below is
                // treated the same way.
                CPlan.setThemeATitle(themeATitle1.replaceAll("\n", " "));
                CPlan.setMainConcept(mainConcept.replaceAll("\n", " "));
                CPlan.setActivityStage(activityStage);
                CPlan.setActivityOrder(activityOrder);
                CPlan.setActivityType(mActivityType);
                CPlan.setClassCode(classCode);
                CPlan.setIsKC("0");

                cPlanAdd1UpBean.setCPlan(CPlan);

                RequestParams params = new RequestParams("http://www.course-server.example/CPlan/Add1");
                // 5000 ms connect timeout; the body is the Gson serialisation of the whole bean,
                // set as raw JSON content.
                params.setConnectTimeout(5000);
                params.setAsJsonContent(true);

                Gson gson = new Gson();
                String jsonObject = gson.toJson(cPlanAdd1UpBean);

                params.setBodyContent(jsonObject);

                // A successful response is parsed into stepOneReturn and handed to Handler case 0.
                // That case also covers a response that parses to null.
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtils.i("新建课程第一步保存", s);
                        Gson g = new Gson();
                        stepOneReturn = g.fromJson(s, StepOneReturn.class);
                        Message msg = new Message();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        // Failures are only logged; no Handler message is sent, so mStorageState
                        // keeps its previous value.
                        Log.i("新建课程第一步保存onError", throwable.toString());
                    }

                    @Override
                    public void onCancelled(CancelledException e) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
                // Set right after the asynchronous post is enqueued, before any response.
                c = true;
            }
        }
        return c;
    }

    //进行网络获取活动阶段接口 GetItem
    public void getActivityState() {
        RequestParams params = new RequestParams("http://www.course-server.example/Item/GetItem");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        // TypeCode selects which item list the server returns; the type request below differs only
        // in this value.
        params.addBodyParameter("TypeCode", "ActivityStage");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Gson g = new Gson();
                activityFixationEntity = g.fromJson(s, ActivityFixationEntity.class);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                activityFixationEntity = null;
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * The first field holds the stage list and the second the type list. Network callbacks write
     * them, and Handler cases 1 and 2 read them.
     */
    private ActivityFixationEntity activityFixationEntity, activityFixationEntity1;

    /**
     * Rebuilds the list and popup on every call. The list order matches the entity's list order,
     * so a clicked position indexes both the shown text and the matching entity item.
     */
    public void initActivityStateMenu(final ActivityFixationEntity activityFixationEntity) {

        stateContents = new ArrayList<>();
        // A null entity or a Success other than "1" yields one placeholder entry instead of server
        // items.
        if (activityFixationEntity == null || !activityFixationEntity.getReturn().getSuccess().equals("1")) {
            stateContents.add("点击重新获取数据");
        } else {
            int size = activityFixationEntity.getList().size();

            for (int i = 0; i < size; i++) {
                stateContents.add(activityFixationEntity.getList().get(i).getItemContent());
            }
        }
        stateAdapter = new PopupWindowAdapter(getActivity(), stateContents);
        statePopMenu = new PopMenu(getActivity(), stateContents, stateAdapter);

        statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label is set even for the placeholder, but mActivityState changes only for a
                // valid entity, so picking the placeholder keeps the previous stage code.
                activityStateTv.setText(stateContents.get(position));
                if (activityFixationEntity != null && activityFixationEntity.getReturn().getSuccess().equals("1")) {
                    mActivityState = activityFixationEntity.getList().get(position).getItemIndex();
                }
                statePopMenu.dismiss();
            }
        });
    }

    //进行网络获取活动种类接口 GetItem
    public void getActivityType() {
        RequestParams params = new RequestParams("http://www.course-server.example/Item/GetItem");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("TypeCode", "ActivityType");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Gson g = new Gson();
                activityFixationEntity1 = g.fromJson(s, ActivityFixationEntity.class);
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                activityFixationEntity1 = null;
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Unlike the stage menu, validity here depends only on a non-null list; the Success flag is
     * not checked.
     */
    public void initActivityTypeMenu(final ActivityFixationEntity activityFixationEntity) {
        typeContents = new ArrayList<>();
        if (activityFixationEntity == null || activityFixationEntity.getList() == null) {
            typeContents.add("点击重新获取数据");
        } else {
            int size = activityFixationEntity.getList().size();
            for (int i = 0; i < size; i++) {
                typeContents.add(activityFixationEntity.getList().get(i).getItemContent());
            }
        }

        typeAdapter = new PopupWindowAdapter(getActivity(), typeContents);

        // When the fragment is not attached, no new popup is made and typePopMenu keeps whatever
        // it held before.
        if (typeContents == null || typeAdapter == null || getActivity() == null) {
            // 无法创建弹出菜单
        } else {
            typePopMenu = new PopMenu(getActivity(), typeContents, typeAdapter);
            typePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    activityKindTv.setText(typeContents.get(position));
                    // Positions line up with the entity list, as in the stage menu; the
                    // placeholder leaves mActivityType unchanged.
                    if (activityFixationEntity != null && activityFixationEntity.getList() != null) {
                        mActivityType = activityFixationEntity.getList().get(position).getItemIndex();
                    }
                    typePopMenu.dismiss();
                }
            });
        }
    }

    /**
     * Offers the fixed orders 1 to 9 (the loop stops before 10). Position p maps to order p+1, so
     * position 0 stores "1".
     */
    public void initActivitySquence() {
        sequenceContents = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            sequenceContents.add(i + "");
        }
        sequenceAdapter = new PopupWindowAdapter(getActivity(), sequenceContents);
        sequencePopMenu = new PopMenu(getActivity(), sequenceContents, sequenceAdapter);

        sequencePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                activitySequenceTv.setText(String.valueOf(position + 1));
                mActivityOrder = (position + 1) + "";
                sequencePopMenu.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case STEP_ONE_TO_ACTIVITY_TITLE_REQUEST_CODE:
                if (data == null) {
                    break;
                }
                // An empty title shows a toast and leaves the field as it was.
                if (!data.getStringExtra("title").equals("")) {
                    themeActivityTv.setText(data.getStringExtra("title"));
                } else {
                    ToastTool.Show(getActivity(), "您还没有选择主题活动", Toast.LENGTH_SHORT);
                }
                // themeAid is overwritten only by a non-empty value, so an earlier id survives an
                // empty result.
                if (!data.getStringExtra("themeAid").equals("")) {
                    themeAid = data.getStringExtra("themeAid");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Stage and type taps trigger a fresh fetch, and their popups open from the Handler. The
        // sequence popup is local and opens at once.
        switch (v.getId()) {
            case R.id.create_course_activity_section_ed:
                getActivityState();
                break;
            case R.id.create_course_activity_sequence_ed:
                sequencePopMenu.showAsDropDown(v);
                break;
            case R.id.create_course_activity_kinds_ed:
                getActivityType();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Index 2 of the compound drawables array (left, top, right, bottom) is the right-hand
        // icon.
        Drawable drawable = themeActivityTv.getCompoundDrawables()[2];
        //如果右边没有图片，不再处理
        if (drawable == null) {
            return false;
        }
        //如果不是抬起事件，不再处理
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        // Hit test on the icon area inside the right padding. For example, width 600, paddingRight
        // 20 and icon width 40 accept x from 540 to 580.
        if (event.getX() >= themeActivityTv.getWidth() - themeActivityTv.getPaddingRight() - drawable.getIntrinsicWidth()
                && event.getX() <= (themeActivityTv.getWidth() - themeActivityTv.getPaddingRight())) {

            Intent toActivityTitle = new Intent(getActivity(), ActivityTitle.class);
            startActivityForResult(toActivityTitle, STEP_ONE_TO_ACTIVITY_TITLE_REQUEST_CODE);
        }
        // Always false, so the EditText still handles the touch normally even when the icon opens
        // ActivityTitle.
        return false;

    }

    //获取活动信息接口R1
    public void getData() {
        RequestParams params = new RequestParams("http://www.course-server.example/CPlan/R1");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ID", CreateCourse.courseId);
        params.addBodyParameter("Step", "1");
        params.addBodyParameter("ItemContent", "0");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Gson g = new Gson();
                stepOneGetEntity = g.fromJson(s, StepOneGetEntity.class);
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Written by the save callback and read by Handler case 0.
     */
    private StepOneReturn stepOneReturn;

    // 设置获取到的数据
    public void setDataForView(StepOneGetEntity stepOneGetEntity) {
        if (stepOneGetEntity != null) {
            if (stepOneGetEntity.getReturn().getSuccess().equals("1")) {
                themeActivityTv.setText(stepOneGetEntity.getCPlan().getThemeATitle());
                mainConceptTv.setText(stepOneGetEntity.getCPlan().getMainConcept());
                courseTitle = stepOneGetEntity.getCPlan().getThemeATitle();
                activitySequenceTv.setText(stepOneGetEntity.getCPlan().getActivityOrder());
                activityStateTv.setText(stepOneGetEntity.getCPlan().getActivityStageName());
                activityKindTv.setText(stepOneGetEntity.getCPlan().getActivityTypeName());
                mActivityState = stepOneGetEntity.getCPlan().getActivityStage();//存储起来，方便提交
                mActivityType = stepOneGetEntity.getCPlan().getActivityType(); //同上
            }
        } else {
            ToastTool.Show(getActivity(), "数据回传失败", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Runs the work that follows each network callback: 0 handles the save result, 1 and 2 rebuild
     * and show the stage and type popups under their labels, and 3 fills fields from loaded data.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (stepOneReturn != null) {
                        if (stepOneReturn.getSuccess().equals("1")) {
                            ToastTool.Show(getActivity(), "保存成功", Toast.LENGTH_SHORT);
                            // Storing the returned id means later saves send it instead of "0".
                            CreateCourse.courseId = stepOneReturn.getID();
                            mStorageState = true;
                        } else {
                            ToastTool.Show(getActivity(), "保存失败，返回0，需要选择活动阶段", Toast.LENGTH_SHORT);
                            mStorageState = false;
                        }
                    } else {
                        ToastTool.Show(getActivity(), "保存失败，实体类空", Toast.LENGTH_SHORT);
                        mStorageState = false;
                    }
                    break;

                case 1:
                    initActivityStateMenu(activityFixationEntity);
                    statePopMenu.showAsDropDown(activityStateTv);
                    break;
                case 2:
                    // 初始化并弹出活动种类菜单
                    initActivityTypeMenu(activityFixationEntity1);
                    typePopMenu.showAsDropDown(activityKindTv);
                    break;
                case 3:
                    setDataForView(stepOneGetEntity);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    // 根据序号获得活动阶段
    public String getState(ActivityFixationEntity activityFixationEntity0, int i) {
        String content = "";
        if (activityFixationEntity0 != null) {
            int size = activityFixationEntity0.getList().size();
            for (int j = 0; j < size; j++) {
                if (activityFixationEntity0.getList().get(j).getItemIndex().equals(i + "")) {
                    content = activityFixationEntity0.getList().get(j).getItemContent();
                }
            }
        }
        return content;
    }

    // 根据序号获得活动类型
    public String getType(ActivityFixationEntity activityFixationEntity0, int i) {
        String content = "";
        if (activityFixationEntity0 != null) {
            int size = activityFixationEntity0.getList().size();
            for (int j = 0; j < size; j++) {
                if (activityFixationEntity0.getList().get(j).getItemIndex().equals(i + "")) {
                    content = activityFixationEntity0.getList().get(j).getItemContent();
                }
            }
        }
        return content;
    }

}
