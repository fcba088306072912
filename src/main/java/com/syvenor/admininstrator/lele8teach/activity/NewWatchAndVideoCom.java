/*
 * Lets the user write a comment on an observation or video record and post it to the server. The
 * save button sends the record ID passed in the "ID" extra, the user code and the typed text. On
 * success the screen closes; otherwise it shows a failure toast and stays open. The close button
 * just finishes.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 观察录像评论
 */

public class NewWatchAndVideoCom extends AppCompatActivity implements View.OnClickListener{
    private TextView close, save;
    private TextView comment;
    /**
     * Record ID from the "ID" intent extra, read in onCreate; if the extra is missing it is null
     * and is sent as is.
     */
    private  String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_watch_and_video_com);

        comment = (TextView) findViewById(R.id.comment);
        close = (TextView) findViewById(R.id.close);
        save = (TextView) findViewById(R.id.save);

        close.setOnClickListener(this);
        save.setOnClickListener(this);
        //ID
        id = getIntent().getStringExtra("ID");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.save:
                saveCommandData();
                break;
            case R.id.close:
                finish();
                break;
        }
    }


    //保存评论
    private void saveCommandData() {
        RequestParams params = new RequestParams("http://www.plan-service.example/EduOBAndVideo/EduObAndVideoComNew");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("EduObAndVideoID", id);
        // The text is read when saving, so an empty comment is posted too.
        params.addBodyParameter("Comment", comment.getText().toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                try {
                    // Msg is read before the success check; if the field is missing a
                    // JSONException leads to the generic failure toast.
                    String msg = (String) new JSONObject(result).get("Msg");
                    // Success is decided by the whole body containing "ok", not by the Msg value.
                    // Example: a body of {"Msg":"ok"} counts as success and closes the screen.
                    if (result.contains("ok")) {
                        ToastUtils.showToast(NewWatchAndVideoCom.this, "保存成功");
                        finish();
                    } else {
                        ToastUtils.showToast(NewWatchAndVideoCom.this, "保存失败,原因:" + msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(NewWatchAndVideoCom.this, "保存失败");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(this, "失败：" + ex.getMessage());
                // Network errors only show a toast; the screen stays open so the user can try
                // again.
                ToastUtils.showToast(NewWatchAndVideoCom.this, "保存失败");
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
