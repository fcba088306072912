/*
 * Runs a screen that links a phone number to the account whose OPENID came in the launching
 * intent, showing the passed NICKNAME read-only. Tapping bind checks the two phone entries and the
 * name, then posts the number with the OPENID as JSON through xUtils. The async reply is parsed
 * with Gson into wxReturn, and the result is recorded in type. The close tap reads type to open
 * either the main screen or the login screen, so type is the only state shared between the network
 * callback and the click handler.
 */
package com.syvenor.admininstrator.lele8teach.weixin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.LoginActivity;
import com.syvenor.admininstrator.lele8teach.activity.NewMainActivity;
import com.syvenor.admininstrator.lele8teach.bean.WXReturn;
import com.syvenor.admininstrator.lele8teach.tools.PhoneNumTest;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.weixin.BaseActivity;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WeiXinBindPhone extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.ss1)
    TextView ss1;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.ss2)
    TextView ss2;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.et_teacher_name)
    EditText etTeacherName;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_confirm_pwd)
    TextView tvConfirmPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.btn_bind)
    Button btnBind;
    @BindView(R.id.tv_phone_num_two)
    TextView tvPhoneNumTwo;
    @BindView(R.id.et_phone_num_two)
    EditText etPhoneNumTwo;
    @BindView(R.id.tv_weixin_name)
    TextView tvWeixinName;
    @BindView(R.id.et_weixin_name)
    TextView etWeixinName;

    /**
     * Written only in the request's onSuccess callback, as 1 on success and 2 on a server-side
     * failure; the initial 0 and 2 both send close to the login screen.
     */
    private int type =0;  //type=1表示绑定成功跳转主界面，其他值关闭时返回登录界面
    /**
     * Replaced on each successful response by parsePhoneBindWXReturn and read right after it in
     * onSuccess.
     */
    private WXReturn wxReturn;   //绑定返回状态


    /**
     * Shown in etWeixinName; openid is sent as the WX_OpenID parameter of the bind request.
     */
    private String nickname;
    private String openid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_bind_phone);
        ButterKnife.bind(this);
        // Both extras must be set by whoever starts this activity.
        nickname = getIntent().getStringExtra("NICKNAME");
        openid =getIntent().getStringExtra("OPENID");

        etWeixinName.setText(nickname);
        Log.i("OPENID",openid);
    }

    @OnClick({R.id.tv_close, R.id.btn_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                // A close tapped before the bind reply arrives still sees the earlier type value
                // and goes to login.
                if (type==1){
                    Intent intent = new Intent(WeiXinBindPhone.this,NewMainActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(WeiXinBindPhone.this,LoginActivity.class);
                    startActivity(intent);
                }
                // Finishing removes this screen, so back from the opened screen does not return
                // here.
                finish();
                break;
            case R.id.btn_bind:
                String phoneNum = etPhoneNum.getText().toString().trim();
                String phoneNumTwo = etPhoneNumTwo.getText().toString().trim();
                // Checks run in order: empty phones, mismatched phones, empty name, phone format.
                // For example, "13800000000" and "13800000001" stop at the mismatch dialog before
                // the name is looked at.
                if (!phoneNum.isEmpty() && !phoneNumTwo.isEmpty()) {
                    if (phoneNum.equals(phoneNumTwo)) {
                        // The name is checked for emptiness without trimming, and it is not sent
                        // with the request.
                        String name = etTeacherName.getText().toString();
                        if (name.isEmpty()) {
                            YDiaLogUtils.dialog(this,"姓名不能为空");
                            return;
                        }
                        // The request is sent only when PhoneNumTest.isMobile accepts the number;
                        // each rejected case shows a dialog and returns.
                        if (PhoneNumTest.isMobile(phoneNum)) {
                            setPhoneBindWX(phoneNum);
                        } else {
                            YDiaLogUtils.dialog(this,"非法的手机号，请重新输入");
                            return;
                        }
                    } else {
                        YDiaLogUtils.dialog(this,"两次输入手机号不一致！请重新输入");
                        return;
                    }

                } else {
                    YDiaLogUtils.dialog(this,"手机号码不能为空");
                    return;
                }


                break;
        }
    }

    /*
         * 手机号与微信号绑定
         * @param phoneNum
         */
    private void setPhoneBindWX(String phoneNum) {

        // The two parameters go in a JSON body because setAsJsonContent is true, with a 5-second
        // connect timeout.
        RequestParams params = new RequestParams("http://www.school-app.example/UserInfo/PostBindingMP");

        params.addParameter("CPhoneNumber", phoneNum);
        params.addParameter("WX_OpenID", openid);

        params.setAsJsonContent(true);
        params.setConnectTimeout(5000); // 设置请求超时时间为5秒
        // 发送post请求
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("setPhoneBindWX", "result:" + result);

                parsePhoneBindWXReturn(result);
                // Only the string "1" in the success field counts as bound; any other value shows
                // the server's message.
                if (wxReturn.getSuccess().equals("1")){
                    YDiaLogUtils.dialog(WeiXinBindPhone.this,"绑定成功！");
                    type =1;
                }else {
                    YDiaLogUtils.dialog(WeiXinBindPhone.this,"绑定失败："+wxReturn.getMessage());
                    type =2;
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                Log.i("setPhoneBindWX", "error:" + ex.toString());
                // A network error leaves type unchanged, so close keeps its previous target.
                YDiaLogUtils.dialog(WeiXinBindPhone.this,"绑定失败，请检查网络后重试");

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /*
        * 解析微信绑定状态
        * @param result
        */
    private void parsePhoneBindWXReturn(String  result){

        // Stores the parsed object in the wxReturn field instead of returning it, so the caller
        // reads the field afterwards.
        Gson gson = new Gson();
        wxReturn =gson.fromJson(result,WXReturn.class);
    }

}
