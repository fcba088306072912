/*
 * Loads the detail of one group activity from the server and fills a form with it. onCreate reads
 * the GroupCode and CreateName extras, binds the views and then calls getData. The POST response
 * is parsed into bigActiItemBean, and only when its status is "1" is message 0 sent to the
 * handler, which copies each field into its view. bigActiItemBean is the state shared between the
 * network callback and the handler, so the handler may only run after a successful parse. The back
 * arrow closes the screen.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.BigActiItemBean;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SmallActiItemDetail extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_plan_base_time;
    private TextView tv_plan_base_class;
    private ImageView iv_plan_base_back;
    /**
     * Key of the group to show, taken from the launching intent's GroupCode extra and sent as
     * GroupCode in the detail request.
     */
    private String groupCode;
    /**
     * Parsed detail response. onSuccess writes it and the handler's case 0 reads it, so case 0
     * must only be sent after this is set.
     */
    private BigActiItemBean bigActiItemBean;
    private TextView amteacher;
    private EditText Course_Content;
    private EditText Idea_Origin;
    private EditText Edu_Aim;
    private EditText Activity_Data;
    private EditText Activity_Start;
    private EditText Activity_Procedure;
    private EditText Activity_End;
    private EditText Follow_Activity;
    private EditText et3;
    private EditText LowDevStepChild;
    private EditText LowDevStepAdult;
    private EditText MidDevStepChild;
    private EditText MidDevStepAdult;
    private EditText HighDevStepChild;
    private EditText HighDevStepAdult;
    /**
     * Author name from the CreateName extra. It replaces amteacher's text only when it is neither
     * null nor empty; otherwise the layout's own text stays.
     */
    private String createName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_acti_item_detail);
        groupCode = getIntent().getStringExtra("GroupCode");
        createName = getIntent().getStringExtra("CreateName");
        // Views are bound before the request starts because the handler writes straight into these
        // fields once the response arrives.
        initView();
        getData();
    }

    /**
     * Posts UserCode and GroupCode as JSON with a 9-second connect timeout (9 * 1000 ms). Only a
     * response that parses and whose status equals "1", ignoring case, reaches the handler. Errors
     * are only printed, so on failure the form keeps its empty layout values.
     */
    private void getData() {
        RequestParams params = new RequestParams("http://www.teach-app.example/BigAndSmallGroup/Detai");
        params.setConnectTimeout(9 * 1000);
        params.setAsJsonContent(true);
        params.addParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addParameter("GroupCode", groupCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.print(result);
                Gson gson = new Gson();
                bigActiItemBean = gson.fromJson(result, BigActiItemBean.class);
                if (null != bigActiItemBean && "1".equalsIgnoreCase(bigActiItemBean.getStatus())) {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.print(ex.getMessage());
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
     * Created during construction with no Looper argument, so it dispatches on the thread that
     * built the activity, where touching the views is allowed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 0: detail loaded, fill the form
                case 0:
                    // Date and week are joined with no separator: a date "D" and a week "W" show
                    // as "DW".
                    tv_plan_base_time.setText(bigActiItemBean.getGroupDate() + bigActiItemBean.getGroupWeek());
                    tv_plan_base_class.setText(bigActiItemBean.getClassName());
                    if (!TextUtils.isEmpty(createName)) {
                        amteacher.setText(createName);
                    }
                    et3.setText(bigActiItemBean.getKDI());
                    Course_Content.setText(bigActiItemBean.getLessonContent());
                    Idea_Origin.setText(bigActiItemBean.getOrigin());
                    Edu_Aim.setText(bigActiItemBean.getAim());
                    Activity_Data.setText(bigActiItemBean.getMaterial());
                    Activity_Start.setText(bigActiItemBean.getStart());
                    Activity_Procedure.setText(bigActiItemBean.getProcess());
                    Activity_End.setText(bigActiItemBean.getEnds());
                    Follow_Activity.setText(bigActiItemBean.getFollow());
                    // Three levels (low, mid, high), each with a child text and an adult text, go
                    // into six separate fields.
                    LowDevStepChild.setText(bigActiItemBean.getChildLow());
                    LowDevStepAdult.setText(bigActiItemBean.getAdultLow());
                    MidDevStepChild.setText(bigActiItemBean.getChildMid());
                    MidDevStepAdult.setText(bigActiItemBean.getAdultMid());
                    HighDevStepChild.setText(bigActiItemBean.getChildHigh());
                    HighDevStepAdult.setText(bigActiItemBean.getAdultHigh());
                    break;
            }
        }
    };

    private void initView() {
        tv_plan_base_time = (TextView) findViewById(R.id.tv_plan_base_time);
        tv_plan_base_class = (TextView) findViewById(R.id.tv_plan_base_class);
        amteacher = (TextView) findViewById(R.id.amteacher);
        iv_plan_base_back = (ImageView) findViewById(R.id.iv_plan_base_back);
        iv_plan_base_back.setOnClickListener(this);
        Course_Content = (EditText) findViewById(R.id.Course_Content);
        Idea_Origin = (EditText) findViewById(R.id.Idea_Origin);
        Edu_Aim = (EditText) findViewById(R.id.Edu_Aim);
        Activity_Data = (EditText) findViewById(R.id.Activity_Data);
        Activity_Start = (EditText) findViewById(R.id.Activity_Start);
        Activity_Procedure = (EditText) findViewById(R.id.Activity_Procedure);
        Activity_End = (EditText) findViewById(R.id.Activity_End);
        Follow_Activity = (EditText) findViewById(R.id.Follow_Activity);
        et3 = (EditText) findViewById(R.id.et3);
        LowDevStepChild = (EditText) findViewById(R.id.LowDevStepChild);
        LowDevStepAdult = (EditText) findViewById(R.id.LowDevStepAdult);
        MidDevStepChild = (EditText) findViewById(R.id.MidDevStepChild);
        MidDevStepAdult = (EditText) findViewById(R.id.MidDevStepAdult);
        HighDevStepChild = (EditText) findViewById(R.id.HighDevStepChild);
        HighDevStepAdult = (EditText) findViewById(R.id.HighDevStepAdult);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow registers this listener in initView, so it is the only id handled
        // here.
        switch (v.getId()) {
            case R.id.iv_plan_base_back:
                finish();
                break;
        }
    }

}
