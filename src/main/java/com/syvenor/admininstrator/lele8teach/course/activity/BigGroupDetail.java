/*
 * Shows one existing big group plan, identified by the AL_MainID intent extra, and lets the user
 * save edits or delete it. onCreate binds the views, reads the id and posts a fetch request. A
 * successful reply is parsed into editSmllGroup, and a message to handler copies its fields into
 * the text views and edit boxes on the thread that built the activity. The edit and save control
 * rebuilds a save object from the current screen text and posts it; a confirmed delete posts the
 * id to a delete endpoint. Both finish the activity after a reply containing "ok", and a delete
 * also finishes on any reply that parses as JSON.
 */
package com.syvenor.admininstrator.lele8teach.course.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.EditSmllGroup;
import com.syvenor.admininstrator.lele8teach.bean.NewCreateSmallGroupSave;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 大组计划详情的Activity
 */
public class BigGroupDetail extends AppCompatActivity implements View.OnClickListener{
    private MyScrollView mScroll_plan_base;
    private TextView tv_plan_base_create;
    private TextView tv_plan_base_time;
    private TextView tv_plan_base_class;
    private ImageView iv_plan_base_back;
    private TextView tv_plan_base_title;
    private TextView tv_plan_base_title2;
    private EditText et3;
    private EditText Course_Content;//课程内容
    private EditText Idea_Origin;
    private EditText Edu_Aim;
    private EditText Activity_Data;
    private EditText Activity_Start;
    private EditText Activity_Procedure;
    private EditText Activity_End;
    private EditText Follow_Activity;
    private EditText LowDevStepChild;
    private EditText LowDevStepAdult;
    private EditText MidDevStepChild;
    private EditText MidDevStepAdult;
    private EditText HighDevStepChild;
    private EditText HighDevStepAdult;
    /**
     * classname, year, month and day are read by SavaData but never assigned in this class, so the
     * save request sends null for the class name and "0" for each date part.
     */
    private String currDay;
    private String classname;
    private String classCode;
    private int year=0;
    private int month=0;
    private int day=0;
    /**
     * Holds the fetched plan between the network callback and the handler message; it stays null
     * until a reply containing "ok" has been parsed.
     */
    private EditSmllGroup editSmllGroup;
    /**
     * Plan id taken from the launching intent; it is used as the ID parameter of the fetch, delete
     * and save requests.
     */
    private String AL_MainID;
    private TextView amteacher;
    private TextView pmteacher;
    /**
     * A Handler built without an explicit Looper binds to the thread that constructs the activity,
     * so all view updates below run there.
     */
    Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch(msg.what)
            {
                // Message 0 is sent only by getIntData after editSmllGroup has been assigned; the
                // null check still guards the view writes.
                case 0:
                    if (editSmllGroup!=null)
                    {
                        tv_plan_base_title2.setText("大组计划详情");
                        tv_plan_base_time.setText(editSmllGroup.getA_Date());
                        amteacher.setText(editSmllGroup.getAM_Teacher());
                        pmteacher.setText(editSmllGroup.getPM_Teacher());
                        tv_plan_base_class.setText(editSmllGroup.getClassName());
                        List<String> kdil = editSmllGroup.getKDIL();
                        // The KDIL entries are shown one per line with a newline after each, for
                        // example ["a","b"] becomes "a\nb\n"; SavaData splits the text back on
                        // newlines.
                        String str="";
                        for (int i = 0; i <kdil.size() ; i++) {
                            str+=kdil.get(i)+"\n";
                        }
                        et3.setText(str);
                        Course_Content.setText(editSmllGroup.getCourse_Content());
                        Idea_Origin.setText(editSmllGroup.getIdea_Origin());
                        Edu_Aim.setText(editSmllGroup.getEdu_Aim());
                        Activity_Data.setText(editSmllGroup.getActivity_Data());
                        Activity_Start.setText(editSmllGroup.getActivity_Start());
                        Activity_Procedure.setText(editSmllGroup.getActivity_Procedure());
                        Activity_End.setText(editSmllGroup.getActivity_End());
                        Follow_Activity.setText(editSmllGroup.getFollow_Activity());
                        LowDevStepChild.setText(editSmllGroup.getLowDevStepChild());
                        LowDevStepAdult.setText(editSmllGroup.getLowDevStepAdult());
                        MidDevStepChild.setText(editSmllGroup.getMidDevStepChild());
                        MidDevStepAdult.setText(editSmllGroup.getMidDevStepAdult());
                        HighDevStepChild.setText(editSmllGroup.getHighDevStepChild());
                        HighDevStepAdult.setText(editSmllGroup.getHighDevStepAdult());
                    }
                    break;
            }
            // Returning false marks the message as not fully handled by this callback, which has
            // no further effect for this Handler.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_big_group);
        initView();
        // The id must be read before getIntData, because the request body uses it, and initView
        // must run first so the handler has views to fill.
        AL_MainID = getIntent().getStringExtra("AL_MainID");
        getIntData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        mScroll_plan_base = (MyScrollView) findViewById(R.id.scroll_plan_base);
        tv_plan_base_create = (TextView) findViewById(R.id.tv_plan_base_create);
        // The edit and save control is shown only when the logged-in user's teacher flag equals
        // the string "true"; every other value, null included, hides it.
        if ("true".equals(Instance.getUser().getIsTeacher())){
            tv_plan_base_create.setVisibility(View.VISIBLE);
        }else{
            tv_plan_base_create.setVisibility(View.GONE);
        }
        tv_plan_base_time = (TextView) findViewById(R.id.tv_plan_base_time);
        tv_plan_base_class = (TextView) findViewById(R.id.tv_plan_base_class);
        iv_plan_base_back = (ImageView) findViewById(R.id.iv_plan_base_back);
        tv_plan_base_title = (TextView) findViewById(R.id.tv_plan_base_title);
        amteacher = (TextView) findViewById(R.id.amteacher);
        pmteacher = (TextView) findViewById(R.id.pmteacher);
        tv_plan_base_title2 = (TextView) findViewById(R.id.tv_plan_base_title2);
        et3 = (EditText) findViewById(R.id.et3);
        //课程内容
        Course_Content = (EditText) findViewById(R.id.Course_Content);
        Idea_Origin = (EditText) findViewById(R.id.Idea_Origin);
        Edu_Aim = (EditText) findViewById(R.id.Edu_Aim);
        Activity_Data = (EditText) findViewById(R.id.Activity_Data);
        Activity_Start = (EditText) findViewById(R.id.Activity_Start);
        Activity_Procedure = (EditText) findViewById(R.id.Activity_Procedure);
        Activity_End = (EditText) findViewById(R.id.Activity_End);
        Follow_Activity = (EditText) findViewById(R.id.Follow_Activity);
        LowDevStepChild = (EditText) findViewById(R.id.LowDevStepChild);
        LowDevStepAdult = (EditText) findViewById(R.id.LowDevStepAdult);
        MidDevStepChild = (EditText) findViewById(R.id.MidDevStepChild);
        MidDevStepAdult = (EditText) findViewById(R.id.MidDevStepAdult);
        HighDevStepChild = (EditText) findViewById(R.id.HighDevStepChild);
        HighDevStepAdult = (EditText) findViewById(R.id.HighDevStepAdult);
        tv_plan_base_create.setText("编辑保存");
        tv_plan_base_create.setOnClickListener(this);
        iv_plan_base_back.setOnClickListener(this);
        tv_plan_base_title.setOnClickListener(this);

        // The title view only acts as the delete trigger once it has text. Above 50 the prompt
        // text is set; from -49 to 50 it is cleared; at -50 or below the text is left as it was.
        mScroll_plan_base.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                if (scrollY>50){
                    tv_plan_base_title.setText("点击删除大组计划");
                }else   if (scrollY>-50){
                    tv_plan_base_title.setText("");
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        // One listener serves back, delete and save; each is chosen by the id of the tapped view.
        switch (v.getId()) {
            case R.id.iv_plan_base_back:
                finish();
                break;
            case R.id.tv_plan_base_title:
                // Deletion runs only from the positive button; the negative button just lets the
                // dialog close.
                new AlertDialog.Builder(this)
                        .setTitle("您确定删除此大组计划吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteSmallGroup();
                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.tv_plan_base_create:
                SavaData();
                break;

        }
    }

    /**
     * Posts the user code and plan id to the delete endpoint. If the reply cannot be parsed as
     * JSON or has no Msg key, the method shows a failure toast and keeps the screen open.
     * Otherwise it shows the server's Msg and finishes, whatever the reply says.
     */
    private void deleteSmallGroup() {
        RequestParams params=new RequestParams("http://www.kindergarten-plan.example/SGroup/SGroupDel");
        // Connect timeout is 5 * 1000 = 5000 ms; the same value is used by all three requests.
        params.setConnectTimeout(5*1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("ID",AL_MainID);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功",result);
                String msg=null;
                try {
                    msg = (String) new JSONObject(result).get("Msg");
                } catch (JSONException e) {
                    LogUtils.i("失败", e.toString());
                    ToastUtils.showToast(BigGroupDetail.this, "删除失败");
                    return;
                }
                // Both branches show the same Msg text, so the "ok" check does not change what the
                // user sees here.
                if (result.contains("ok"))
                {
                    ToastUtils.showToast(BigGroupDetail.this,msg);
                }else{
                    ToastUtils.showToast(BigGroupDetail.this,msg);
                }
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors are only logged: no toast is shown and the screen stays open.
                LogUtils.i("失败",ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }

    /**
     * Fetches the plan by user code and id. The reply is parsed with Gson only when its raw text
     * contains "ok", and message 0 is sent after editSmllGroup is assigned so the handler sees the
     * parsed object.
     */
    private void getIntData() {
        RequestParams params=new RequestParams("http://www.kindergarten-plan.example/SGroup/SGroupItem");
        params.setConnectTimeout(5*1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode",RoleJudgeTools.mUserCode);
        params.addBodyParameter("ID",AL_MainID);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功",result);
                // contains("ok") is a substring test on the whole body, not on a parsed status
                // field; a reply without it leaves every field empty and gives no feedback.
                if (result.contains("ok"))
                {
                    Gson g=new Gson();
                    editSmllGroup=g.fromJson(result,EditSmllGroup.class);
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("失败",ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }
    /**
     * Builds the save object from what the screen currently shows, so any user edits in the boxes
     * are what gets sent.
     */
    private void SavaData() {
        NewCreateSmallGroupSave newCreateSmallGroupSave = new NewCreateSmallGroupSave();
        newCreateSmallGroupSave.setUserCode(RoleJudgeTools.mUserCode);
        newCreateSmallGroupSave.setClassName(classname);
        newCreateSmallGroupSave.setID(AL_MainID);
        // Numbers become strings by concatenation with the empty string; with the default 0 each
        // becomes "0".
        newCreateSmallGroupSave.setYearCode(year+"");
        newCreateSmallGroupSave.setMonthCode(month+"");
        newCreateSmallGroupSave.setDayCode(day+"");
        newCreateSmallGroupSave.setAM_Teacher(amteacher.getText().toString());
        newCreateSmallGroupSave.setPM_Teacher(pmteacher.getText().toString());
        newCreateSmallGroupSave.setA_Date(tv_plan_base_time.getText().toString());
        newCreateSmallGroupSave.setCourse_Content(Course_Content.getText().toString());
        newCreateSmallGroupSave.setIdea_Origin(Idea_Origin.getText().toString());
        newCreateSmallGroupSave.setEdu_Aim(Edu_Aim.getText().toString());
        newCreateSmallGroupSave.setActivity_Data(Activity_Data.getText().toString());
        newCreateSmallGroupSave.setActivity_Start(Activity_Start.getText().toString());
        newCreateSmallGroupSave.setActivity_Procedure(Activity_Procedure.getText().toString());
        newCreateSmallGroupSave.setActivity_End(Activity_End.getText().toString());
        newCreateSmallGroupSave.setFollow_Activity(Follow_Activity.getText().toString());

        newCreateSmallGroupSave.setLowDevStepChild(LowDevStepChild.getText().toString());
        newCreateSmallGroupSave.setLowDevStepAdult(LowDevStepAdult.getText().toString());
        newCreateSmallGroupSave.setMidDevStepChild(MidDevStepChild.getText().toString());
        newCreateSmallGroupSave.setMidDevStepAdult(MidDevStepAdult.getText().toString());
        newCreateSmallGroupSave.setHighDevStepChild(HighDevStepChild.getText().toString());
        newCreateSmallGroupSave.setHighDevStepAdult(HighDevStepAdult.getText().toString());

        // Splitting on newlines reverses the join made by the handler: "a\nb\n" gives ["a","b"],
        // because String.split drops trailing empty strings. Blank lines in the middle stay as
        // empty entries.
        String str = et3.getText().toString();
        String[] split = str.split("\n");
        // Arrays.asList returns a fixed-size list backed by the split array; adding to or removing
        // from it later throws.
        List<String> list = Arrays.asList(split);
        newCreateSmallGroupSave.setKDIL(list);
        RequestParams params = new RequestParams("http://www.kindergarten-plan.example/SGroup/SGroupSave");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        Gson gson = new Gson();
        // Unlike the fetch and delete requests, this one sends the whole object serialized by Gson
        // as the raw body instead of adding individual body parameters.
        String s = gson.toJson(newCreateSmallGroupSave);
        params.setBodyContent(s);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this,"成功："+result);
                // The activity closes only when the reply contains "ok"; any other reply keeps the
                // screen open and only logs the result.
                if (result.contains("ok"))
                {
                    ToastUtils.showToast(BigGroupDetail.this,"成功");
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(this,"失败："+ex.getMessage());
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
