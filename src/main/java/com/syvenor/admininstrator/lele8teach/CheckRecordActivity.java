/*
 * Shows the inspection records for one classroom and lets the user add a record. The room ID comes
 * from the launching intent. getCommentList posts it, with the user's credentials, and hands the
 * JSON reply to the handler, which parses it and rebuilds the list. commitDetail posts the typed
 * text for the same room. When the server reports success, it clears the input and calls
 * getCommentList again, so the new record appears. Failed or cancelled requests change nothing on
 * screen.
 */
package com.syvenor.admininstrator.lele8teach;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.CheckRecordAdapter;
import com.syvenor.admininstrator.lele8teach.entity.CheckRecordEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 功 能：教室检查记录
 */
public class CheckRecordActivity extends AppCompatActivity {

    private ListView listView;
    private ImageView backImg;
    private TextView commitTv;
    private EditText detailEt;

    /**
     * Set once in onCreate from the intent extra "roomId" and sent as RoomID by both requests. It
     * is null when the extra is absent.
     */
    private String roomId;  // 教室ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_record);
        // Read before initView and getCommentList run, because both the first load and later
        // submissions send this value.
        roomId = getIntent().getStringExtra("roomId");
        initView();
        getCommentList(roomId);
    }

    /**
     * 功能：获取教室检查评论数据
     */
    private void getCommentList(String roomId) {
        RequestParams params = new RequestParams("http://www.school-app.example/Video/RoomInfoList");
        // A 10000 ms connect timeout. The request body is sent as JSON, not as form fields.
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        // RoleJudgeTools adds its user code and kind code fields to the body before the password
        // and room ID are appended.
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("RoomID", roomId);
        // Only onSuccess does anything. An error, a cancellation or a timeout leaves the current
        // list in place and shows no message.
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 教室评论列表：" + result);
                // Passes the raw reply to the handler with what = 0, so parsing and the adapter
                // swap run in handleMessage.
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                handler.sendMessage(msg);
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
     * Created without a Looper argument, so it is tied to the thread that builds the activity,
     * which is the main thread. Messages are therefore handled where views can be changed.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String result = (String)msg.obj;
                    // Gson maps the whole reply onto CheckRecordEntity. A reply that is not valid
                    // JSON for that type throws here, inside handleMessage.
                    CheckRecordEntity entity = new Gson().fromJson(result, CheckRecordEntity.class);
                    // If the entity or its info list is null, nothing happens and whatever adapter
                    // was set before stays on screen.
                    if (entity != null && entity.getInfoList() != null) {
                        // A new adapter is built on every load, replacing the whole list. This is
                        // how the reload after a submission shows the added record.
                        final CheckRecordAdapter adapter = new CheckRecordAdapter(CheckRecordActivity.this, entity.getInfoList());
                        listView.setAdapter(adapter);
                    }
                    break;
            }
        }
    };

    private void initView() {
        backImg = (ImageView)findViewById(R.id.check_record_back_img);
        listView = (ListView)findViewById(R.id.check_record_listView);
        commitTv = (TextView)findViewById(R.id.check_record_commit);
        detailEt = (EditText)findViewById(R.id.check_record_detail);

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The submit button checks only for an exactly empty string. For example, "  " (spaces
        // only) is not empty and is sent as a record.
        commitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = detailEt.getText().toString();
                if (!"".equals(comment)) {
                    commitDetail(comment);
                } else {
                    Toast.makeText(CheckRecordActivity.this, "检查记录不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 功能：提交检查记录
     */
    private void commitDetail(String comment) {
        RequestParams params = new RequestParams("http://www.school-app.example/Video/RoomAddInfo");
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("RoomID", roomId);
        params.addBodyParameter("Comment", comment);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    // Parses the submit reply by hand instead of through an entity class, because
                    // only the Success field is read.
                    JSONObject jsonObject = new JSONObject(result);
                    // 判断提交是否成功
                    String success = jsonObject.optString("Success");
                    // Only the string "1" counts as success. A missing Success field gives "" from
                    // optString, so it shows the failure toast.
                    if ("1".equals(success)) {
                        detailEt.setText("");
                        // Clears the input before reloading, so the box is empty when the
                        // refreshed list arrives.
                        getCommentList(roomId);
                        Toast.makeText(CheckRecordActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CheckRecordActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is only logged. The user gets neither toast and the
                    // typed text stays in the box.
                    e.printStackTrace();
                }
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
