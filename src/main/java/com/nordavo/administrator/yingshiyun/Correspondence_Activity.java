/*
 * Lets the user name a camera, set its type (private A, public B, class C) and save both. On start
 * it posts CameraID with the user's code and password to a lookup endpoint and fills the name
 * field and radio buttons from the reply. When the intent's "from" extra is not "A界面", it also
 * warns that someone else already added the camera. Save starts a background SDK rename, whose
 * result returns to the main thread through MyHandler. It also posts the binding with cameraType
 * and the class codes, then reopens EZCameraListActivity and finishes. The radio listener, the
 * lookup reply and the save request all share cameraType.
 */
package com.nordavo.administrator.yingshiyun;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.MyApplication;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LogUtil;
import com.nordavo.administrator.yingshiyun.bean.DuiYingbean;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 萤石云修改摄像头名字
 */

public class Correspondence_Activity extends AppCompatActivity implements View.OnClickListener {
    private EditText name;
    private RadioGroup grg;
    private RadioButton radioButton3;
    private RadioButton radioButton2;
    private RadioButton radioButton1;
    private ImageView back_img;
    private TextView ys_save;
    /**
     * Type code sent as TypeCode on save. It starts as "A" (private) and is overwritten by the
     * radio listener or by the lookup reply.
     */
    String cameraType = "A";
    /**
     * Readable type label used only inside the overwrite warning. It stays empty when the reply's
     * TypeCode is not A, B or C.
     */
    String cameraType2 = "";
    private String userNameT = "";
    /**
     * Camera key for the lookup, save and delete requests and for the SDK rename. It is always
     * read from the intent extra "CameraID".
     */
    private String CameraID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correspondence_);
        name = (EditText) findViewById(R.id.name);
        grg = (RadioGroup) findViewById(R.id.grg);
        radioButton3 = (RadioButton) findViewById(R.id.radioButton3);
        radioButton2 = (RadioButton) findViewById(R.id.radioButton2);
        radioButton1 = (RadioButton) findViewById(R.id.radioButton1);
        back_img = (ImageView) findViewById(R.id.back_img);
        ys_save = (TextView) findViewById(R.id.ys_save);
        ys_save.setOnClickListener(this);
        back_img.setOnClickListener(this);
        // Maps the checked button to its type code. The setChecked calls in the lookup reply also
        // fire this listener, so both paths set the same value.
        grg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == radioButton1.getId()) {
                    //班级
                    cameraType = "C";
                } else if (checkedId == radioButton2.getId()) {
                    //公共摄像头
                    cameraType = "B";
                } else if (checkedId == radioButton3.getId()) {
                    //私人摄像头
                    cameraType = "A";
                }
            }
        });

        /** 判断之前是否被別的人绑定过 */
        getIntentData();
    }

    /**
     * 不管是添加还是修改，都带过来UserCode中文名字对应的ID的名字
     */
    private void getIntentData() {
        Intent intent = getIntent();
        // The launching intent must carry extras, since getExtras() is dereferenced directly. Both
        // branches below read CameraID the same way.
        String from = intent.getExtras().getString("from");
        if ("A界面".equals(from)) {
            //第一次
            CameraID = intent.getStringExtra("CameraID");
        } else {
            CameraID = intent.getStringExtra("CameraID");
        }
        // Lookup request: the body is sent as JSON with a 5-second connect timeout. The reply
        // arrives later on the callback, after onCreate has returned.
        RequestParams params = new RequestParams("https://www.app-server.example/Ys7/GetBill");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("CameraID", CameraID);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // A null result or a reply without an item returns early. The screen then keeps
                // its defaults: an empty name and private type "A".
                DuiYingbean dbean = gson.fromJson(result, DuiYingbean.class);
                if (dbean == null || dbean.getItem() == null) {
                    return;
                }
                DuiYingbean.ItemBean item = dbean.getItem();                String mDeviceName = item.getCameraName();
                if (mDeviceName != null) {
                    name.setText(mDeviceName);
                }
                String typeCode = item.getTypeCode();
                // TypeCode is matched case-insensitively, so "b" selects public. A null or unknown
                // code leaves the radio group, cameraType and cameraType2 unchanged.
                if (typeCode != null && typeCode.equalsIgnoreCase("A")) {
                    radioButton3.setChecked(true);
                    cameraType2 = "私人摄像头.";
                    cameraType = "A";
                } else if (typeCode != null && typeCode.equalsIgnoreCase("B")) {
                    radioButton2.setChecked(true);
                    cameraType2 = "公共摄像头.";
                    cameraType = "B";
                } else if (typeCode != null && typeCode.equalsIgnoreCase("C")) {
                    radioButton1.setChecked(true);
                    cameraType2 = "班级摄像头.";
                    cameraType = "C";
                }
                userNameT = item.getUserNameT();
                String className = item.getClassName();
                // The warning shows only when opened from somewhere else than "A界面". For example,
                // from="A界面" just fills the fields without a dialog.
                if (!"A界面".equals(from)) {
                    YDiaLogUtils.hitDialog2(Correspondence_Activity.this, "该摄像头已被" + className + userNameT + "添加为" + cameraType2 + "但是你可以修改覆盖此摄像头信息。\n是否修改？");

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                Toast.makeText(Correspondence_Activity.this, "获取摄像头信息失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.ys_save:
                // The rename and the binding post are independent. An empty name or no network
                // skips only the rename, while AddNexus still runs and the activity still
                // finishes.
                modifyDeviceName();
                //post方式传递数据
                AddNexus();
                Intent intent = new Intent(this, EZCameraListActivity.class);
                // If EZCameraListActivity is already in the task, CLEAR_TOP removes the activities
                // above it and returns to that instance instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;

        }
    }


    /**
     * 当改变绑定的时候，就直接覆盖之前的绑定就是。
     */
    private void AddNexus() {
        // Re-reads the same intent extra that getIntentData stored. TypeCode comes from the
        // current cameraType, and KindCode and ClassCode from RoleJudgeTools' static fields.
        CameraID = getIntent().getStringExtra("CameraID");
        RequestParams params = new RequestParams("https://www.app-server.example/Ys7/Add");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("CameraID", CameraID);
        params.addBodyParameter("TypeCode", cameraType);
        params.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
        params.addBodyParameter("ClassCode", RoleJudgeTools.mClassCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    // The success flag is compared as text "1". A numeric 1 also matches because
                    // getString converts it to text. A missing "Success" key throws JSONException
                    // and shows the failure toast.
                    if (jsonObject.getString("Success").equalsIgnoreCase("1")) {
                        Toast.makeText(Correspondence_Activity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Correspondence_Activity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Correspondence_Activity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures on save are only printed; no toast is shown.
                System.out.println(ex.toString());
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
     * 先删除,后添加
     */
    private void deleteBefore() {
        // Uses the same credentials and CameraID as the lookup. The reply is only printed, so no
        // success signal reaches the code that calls this.
        RequestParams params = new RequestParams("https://www.app-server.example/Ys7/Del");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("CameraID", CameraID);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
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
     * Set on the main thread before the worker starts. Read by the worker thread and later by
     * handleUpdateSuccess.
     */
    private String mDeviceNameString;
    /**
     * Created during activity construction on the main thread, so it posts to the main looper.
     * This lets handleMessage update the UI safely from the worker's messages.
     */
    private Handler mHandler = new MyHandler();

    /**
     * 通过萤石SDK在后台线程修改设备名称，结果交给mHandler处理
     */
    private void modifyDeviceName() {
        // The name is trimmed, so input of only spaces counts as empty and skips the rename.
        mDeviceNameString = name.getText().toString().trim();
        if (TextUtils.isEmpty(mDeviceNameString)) {
            return;
        }
        if (!ConnectionDetector.isNetworkAvailable(Correspondence_Activity.this)) {
            Toast.makeText(Correspondence_Activity.this, R.string.offline_warn_text, Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread() {
            @Override
            public void run() {
                // Zero means success. Only a BaseException from setDeviceName changes it.
                int errorCode = 0;
                try {
                    MyApplication.getOpenSDK().setDeviceName(CameraID, mDeviceNameString);
                } catch (BaseException e) {
                    e.printStackTrace();
                    errorCode = e.getErrorCode();
                    ErrorInfo errorInfo = (ErrorInfo) e.getObject();
                    LogUtil.debugLog("TAG", errorInfo.toString());
                }
                if (errorCode != 0) {//失败就提示失败，成功就给成功了
                    // Message 1001 carries the SDK error code in arg1. Message 1002 signals
                    // success and has no arguments.
                    mHandler.obtainMessage(1001, errorCode, 0).sendToTarget();
                } else {
                    mHandler.obtainMessage(1002).sendToTarget();
                }
            }
        }.start();
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Any other message code is ignored.
            switch (msg.what) {
                case 1001:
                    handleUpdateFail(msg.arg1);
                    break;
                case 1002:
                    handleUpdateSuccess();
                    break;
            }
        }
    }

    /**
     * @param errorCode 110002、120004  按会话异常处理
     *                  400901  设备不在线
     */
    private void handleUpdateFail(int errorCode) {
        // Codes 110002 and 120004 both go to session handling, and 400901 shows the offline toast.
        // Any other code, such as 120002, gets the generic modify-failed toast.
        switch (errorCode) {
            case 110002:
                ActivityUtils.handleSessionException(Correspondence_Activity.this);
                break;
            case 120004:
                ActivityUtils.handleSessionException(Correspondence_Activity.this);
                break;
            case 400901: //设备不在线
                Toast.makeText(Correspondence_Activity.this, R.string.camera_not_online, Toast.LENGTH_SHORT).show();
                break;
            //保存错误
            default:
                Toast.makeText(Correspondence_Activity.this, R.string.detail_modify_fail, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void handleUpdateSuccess() {
        // 修改成功
        Toast.makeText(Correspondence_Activity.this, R.string.detail_modify_success, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        // Returns the new name under "com.videogo.EXTRA_NAME" with RESULT_OK. This reaches a
        // caller only if it started this activity for a result.
        intent.putExtra("com.videogo.EXTRA_NAME", mDeviceNameString);
        setResult(RESULT_OK, intent);
        finish();
    }
}
