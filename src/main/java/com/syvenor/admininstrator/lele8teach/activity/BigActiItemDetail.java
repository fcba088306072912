/*
 * Shows one group activity plan, looked up by the GroupCode passed in the Intent. onCreate reads
 * GroupCode and CreateName, binds the views, then getData posts UserCode and GroupCode to the
 * server. A parsed response whose status is "1" is kept in bigActiItemBean, and the Handler's
 * message 0 copies its fields into the header labels and the editable plan fields. The back image
 * finishes the activity.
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.BigActiItemBean;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BigActiItemDetail extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_plan_base_back;
    private TextView tv_plan_base_time;
    private TextView tv_plan_base_class;
    private String groupCode;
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
    /**
     * Comes from the Intent, not from the server response.
     */
    private String createName;


    /**
     * Handles only message 0, sent after bigActiItemBean has been set from a response with status
     * "1".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Date and week text are joined with no separator between them.
                    tv_plan_base_time.setText(bigActiItemBean.getGroupDate() + bigActiItemBean.getGroupWeek());
                    tv_plan_base_class.setText(bigActiItemBean.getClassName());
                    // A missing or empty name leaves the teacher label with its layout text.
                    if (!TextUtils.isEmpty(createName)) {
                        amteacher.setText(createName);
                    }
                    // et3 shows the bean's KDI field.
                    et3.setText(bigActiItemBean.getKDI());
                    Course_Content.setText(bigActiItemBean.getLessonContent());
                    Idea_Origin.setText(bigActiItemBean.getOrigin());
                    Edu_Aim.setText(bigActiItemBean.getAim());
                    Activity_Data.setText(bigActiItemBean.getMaterial());
                    Activity_Start.setText(bigActiItemBean.getStart());
                    Activity_Procedure.setText(bigActiItemBean.getProcess());
                    Activity_End.setText(bigActiItemBean.getEnds());
                    Follow_Activity.setText(bigActiItemBean.getFollow());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_acti_item_detail);

        groupCode = getIntent().getStringExtra("GroupCode");
        createName = getIntent().getStringExtra("CreateName");
        initView();
        getData();
    }


    private void getData() {
        RequestParams params = new RequestParams("http://www.app-server.example/BigAndSmallGroup/Detai");
        // Waits up to 9000 ms to connect.
        params.setConnectTimeout(9000);
        params.setAsJsonContent(true);
        params.addParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addParameter("GroupCode", groupCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            public void onSuccess(String result) {
                System.out.print(result);
                Gson gson = new Gson();
                bigActiItemBean = gson.fromJson(result,
                        BigActiItemBean.class);
                    if (bigActiItemBean != null) {
                        // Only a status of exactly "1", ignoring case, fills the screen; any other
                        // status leaves every field empty with no message shown.
                        if ("1".equalsIgnoreCase(bigActiItemBean.getStatus())) {
                            handler.sendEmptyMessage(0);
                        }
                    }
                }

                public void onError(Throwable ex, boolean isOnCallback) {
                    System.out.print(ex.getMessage());
                    // On failure a toast asks the user to check the network; the fields stay empty
                    // and there is no retry.
                    Toast.makeText(BigActiItemDetail.this, "加载失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
                }

                public void onCancelled(CancelledException cex) {
                }

            public void onFinished() {
            }
        });
    }

    private void initView() {
        tv_plan_base_time = (TextView) findViewById(R.id.tv_plan_base_time);
        tv_plan_base_class = (TextView) findViewById(R.id.tv_plan_base_class);
        amteacher = (TextView) findViewById(R.id.amteacher);
        iv_plan_base_back = (ImageView) findViewById(R.id.iv_plan_base_back);
        iv_plan_base_back.setOnClickListener(this);

        Course_Content = (EditText) findViewById(R.id.Course_Content);//课程内容
        Idea_Origin = (EditText) findViewById(R.id.Idea_Origin);//课程设计意图
        Edu_Aim = (EditText) findViewById(R.id.Edu_Aim);//活动目标
        Activity_Data = (EditText) findViewById(R.id.Activity_Data);//活动准备材料及工具
        Activity_Start = (EditText) findViewById(R.id.Activity_Start);//活动开发策略
        Activity_Procedure = (EditText) findViewById(R.id.Activity_Procedure);//活动过程
        Activity_End = (EditText) findViewById(R.id.Activity_End);//活动结束模式
        Follow_Activity = (EditText) findViewById(R.id.Follow_Activity);//后续活动
        // et3 receives the KDI text in the Handler.
        et3 = (EditText) findViewById(R.id.et3);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back image closes this screen.
            case R.id.iv_plan_base_back:
                finish();
                break;
        }

    }


}
