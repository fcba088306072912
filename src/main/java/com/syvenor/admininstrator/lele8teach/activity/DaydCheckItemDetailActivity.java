/*
 * Shows the details of one check item and lets the user change whether it is public. onCreate
 * reads the checkCode, userName and createTime extras and posts checkCode to the detail endpoint.
 * When the reply has status "1", handler message 0 fills the views and the toggle from
 * daydeBeanItemBean. It then starts a second request whose reply is stored in daydItemDetailBean.
 * Turning the toggle posts the public flag and closes the screen if the server accepts it. The
 * edit button hands both beans to CreateDaydCheckActivity. The "four" layout opens the review
 * screen for the same checkCode.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.DaydItemDetailBean;
import com.syvenor.admininstrator.lele8teach.bean.DaydeBeanItemBean;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.zcw.togglebutton.ToggleButton;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DaydCheckItemDetailActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Parsed reply of the detail request. It is null until that reply arrives, and both the
     * handler and the edit button read it.
     */
    private DaydeBeanItemBean daydeBeanItemBean;
    /**
     * Parsed reply of the second request. It stays null until that request returns, which only
     * happens after the details are shown.
     */
    private  DaydItemDetailBean daydItemDetailBean;

    private TextView local_and_teacher_item_title_tv;
    private TextView local_and_teacher_item_teacherName_tv;
    private TextView local_and_teacher_item_schoolName_tv;
    private TextView bm;
    private TextView dx;
    private TextView checkcontent;
    private TextView findmethod;
    /**
     * Taken from the launching intent. When it is null, neither load request is sent, so the views
     * keep their layout defaults.
     */
    private String checkCode;
    private String userName;
    private String createTime;
    private ToggleButton toggleBtn;
    private TextView pubOrNo;
    private LinearLayout four;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so the view updates below run there. Only what == 0 is handled.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    local_and_teacher_item_title_tv.setText(daydeBeanItemBean.getTitleName());
                    // A missing extra shows as an empty value after the label, not as the word
                    // "null".
                    local_and_teacher_item_teacherName_tv.setText("创建人: "+ (userName==null?"":userName));
                    local_and_teacher_item_schoolName_tv.setText("时间: "+ (createTime==null ? "":createTime));
                    bm.setText("岗位: "+daydeBeanItemBean.getPostName());
                    dx.setText("对象: "+daydeBeanItemBean.getObjectName());
                    checkcontent.setText(daydeBeanItemBean.getCheckContent());
                    findmethod.setText(daydeBeanItemBean.getAna());
                    // The flag is compared case-insensitively with "true". Null or any other
                    // value, for example "1", turns the toggle off.
                    if("true".equalsIgnoreCase(daydeBeanItemBean.getIsPublic())){
                        toggleBtn.setToggleOn();
                    }else{
                        toggleBtn.setToggleOff();
                    }
                    // The second request starts only after the details are on screen, so the two
                    // requests run one after the other.
                    getRckpDetail();
                    break;
            }
        }
    };

    /**
     * Posts UserCode and checkCode to the evaluation endpoint and parses the reply into
     * daydItemDetailBean. Nothing on screen is updated from it; the bean is only passed on by the
     * edit button.
     */
    private void getRckpDetail() {
        if(checkCode!=null){
            RequestParams params = new RequestParams("http://www.campus-portal.example/WorkCheck/Eva");
            params.setAsJsonContent(true);
            // The connect timeout is in milliseconds, 5000 = 5 s, and is the same for every
            // request in this class.
            params.setConnectTimeout(5000);
            params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
            params.addBodyParameter("CheckCode", checkCode);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.i(this,"成功："+result);
                    Gson gson = new Gson();
                    daydItemDetailBean = gson.fromJson(result,DaydItemDetailBean.class);
                    if("1".equalsIgnoreCase(daydItemDetailBean.getStatus())){
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Failures are only logged, and the user sees no message.
                    LogUtils.i(this,"失败："+ex.getMessage());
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before any request starts, so the handler and the toggle listener always
        // find their targets.
        setContentView(R.layout.activity_dayd_check_item_detail);
        initView();
        Intent intent = getIntent();
        checkCode = intent.getStringExtra("checkCode");
        userName = intent.getStringExtra("userName");
        createTime = intent.getStringExtra("createTime");
        initData(checkCode);
    }

    /**
     * Loads the item for checkCode. Display waits for the handler, which runs only when the parsed
     * status equals "1" (case-insensitive). Any other status leaves the screen unfilled.
     */
    private void initData(String checkCode) {
        if(checkCode!=null){
            RequestParams params = new RequestParams("http://www.campus-portal.example/WorkCheck/Detail");
            params.setAsJsonContent(true);
            params.setConnectTimeout(5000);
            params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
            params.addBodyParameter("CheckCode", checkCode);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.i(this,"成功："+result);
                    Gson gson = new Gson();
                    daydeBeanItemBean = gson.fromJson(result, DaydeBeanItemBean.class);
                    if("1".equalsIgnoreCase(daydeBeanItemBean.getStatus())){
                        handler.sendEmptyMessage(0);
                    }
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtils.i(this,"失败："+ex.getMessage());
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

    private void initView() {
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.editleft).setOnClickListener(this);
        local_and_teacher_item_title_tv  = (TextView) findViewById(R.id.local_and_teacher_item_title_tv);
        local_and_teacher_item_teacherName_tv = (TextView) findViewById(R.id.local_and_teacher_item_teacherName_tv);
        local_and_teacher_item_schoolName_tv  = (TextView) findViewById(R.id.local_and_teacher_item_schoolName_tv);
        bm = (TextView) findViewById(R.id.bm);
        dx = (TextView) findViewById(R.id.dx);
        checkcontent = (TextView) findViewById(R.id.checkcontent);
        findmethod = (TextView) findViewById(R.id.findmethod);
        toggleBtn = (ToggleButton) findViewById(R.id.toggleBtn);
        pubOrNo = (TextView) findViewById(R.id.pubOrNo);

        // The label and the toast change at once, before the server answers. The result of
        // PublicOrNo does not change them back.
        toggleBtn.setOnToggleChanged(new ToggleButton.OnToggleChanged() {

            @Override
            public void onToggle(boolean on) {
                if(on){
                    pubOrNo.setText("公开");
                   ToastUtils.showToast(DaydCheckItemDetailActivity.this,"公开");
                    PublicOrNo("1");

                }else{
                    pubOrNo.setText("关");
                    ToastUtils.showToast(DaydCheckItemDetailActivity.this,"关");
                    PublicOrNo("0");

                }
            }
        });
        four = (LinearLayout) findViewById(R.id.four);
        four.setOnClickListener(this);
    }

    /**
     * Sends the public flag for the current checkCode. s is "1" when the toggle turns on and "0"
     * when it turns off.
     */
    private void PublicOrNo(String s) {
        RequestParams params = new RequestParams("http://www.campus-portal.example/WorkCheck/Operate");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5_000);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("CheckCode",checkCode );
        // Operate is always "1" here, and only IsPublic carries the user's choice.
        params.addBodyParameter("Operate","1");
        params.addBodyParameter("IsPublic",s);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this,"成功："+result);
                Gson gson = new Gson();
                DaydeBeanItemBean operateBean = gson.fromJson(result,DaydeBeanItemBean.class);
                // On status "1" the server message is shown and the screen closes. Any other
                // status shows the message and keeps the screen open so the user can retry.
                if(operateBean!=null&&"1".equalsIgnoreCase(operateBean.getStatus())){
                    ToastUtils.showToast(DaydCheckItemDetailActivity.this,operateBean.getMsg());
                    finish();
                }else{
                    ToastUtils.showToast(DaydCheckItemDetailActivity.this,operateBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(this,"失败："+ex.getMessage());
                // A network error is shown to the user as well as logged, unlike the two load
                // requests.
                ToastUtils.showToast(DaydCheckItemDetailActivity.this,"失败："+ex.getMessage());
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
        switch (v.getId()){
            case R.id.close:
                finish();
                break;
            case R.id.editleft:
                // The editor receives both beans. daydItemDetailBean is still null if the
                // evaluation reply has not arrived yet.
                Intent intent = new Intent(DaydCheckItemDetailActivity.this,CreateDaydCheckActivity.class);
                intent.putExtra("daydeBeanItemBean",daydeBeanItemBean);
                intent.putExtra("daydItemDetailBean",daydItemDetailBean);
                startActivity(intent);
                // This screen closes, so after editing the user does not come back to stale
                // details.
                finish();
                break;
            case R.id.four:
                // The review screen gets only checkCode, and this screen stays open underneath.
                Intent intent1 = new Intent(this,DaliyReviewActivity.class);
                intent1.putExtra("checkCode",checkCode);
                startActivity(intent1);
                break;
        }

    }
}
