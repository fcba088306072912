/*
 * Binds a WX account, whose openId, unionid, nickname and head image URL arrive as intent extras,
 * to the signed-in user's phone account. onCreate shows the account details and copies the user
 * code, password and name from RoleJudgeTools. The bind button posts them with the displayed phone
 * number; a "1" success shows a dialog and, 500 ms later through the Handler, posts the WX profile
 * to the update endpoint. When that succeeds, the global user's WX fields are set and a TokenBean
 * with scope "ok" is posted on EventBus. The close button routes to one of three activities
 * depending on the user's teacher flags.
 */
package com.syvenor.admininstrator.lele8teach.weixin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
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
import com.syvenor.admininstrator.lele8teach.Addchildren;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.NewMainActivity;
import com.syvenor.admininstrator.lele8teach.bean.WXReturn;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.User;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.weixin.BaseActivity;
import com.syvenor.admininstrator.lele8teach.weixin.bean.BingReturnBean;
import com.syvenor.admininstrator.lele8teach.weixin.bean.TokenBean;
import com.syvenor.admininstrator.lele8teach.weixin.wxinterface.OnBingWXListener;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 类描述：手机号绑定微信
 */
public class PhoneBindWeiXin extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.et_teacher_name)
    TextView etTeacherName;
    @BindView(R.id.et_phone_num)
    TextView etPhoneNum;
    @BindView(R.id.et_weixin_name)
    TextView etWeixinName;
    @BindView(R.id.btn_bind)
    Button btnBind;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.ss1)
    TextView ss1;
    @BindView(R.id.tv_weixin_name)
    TextView tvWeixinName;
    @BindView(R.id.tv_confirm_pwd)
    TextView tvConfirmPwd;
    @BindView(R.id.ss2)
    TextView ss2;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    /**
     * Set by parsePhoneBindWXReturn inside the bind callback and read right after it; it stays
     * null when Gson yields null.
     */
    private WXReturn wxReturn;
    /**
     * Set to "M" or "T" in upDateWeiXinInfo; with no signed-in user it keeps its earlier value,
     * which is null on the first call.
     */
    private String mUserTypeCode;
    /**
     * These four hold the intent extras from onCreate and are null when an extra is missing.
     */
    private String openId;
    private String unionid;
    private String headimgurl;
    private String nickname;
    /**
     * Copied in onCreate only when a user is signed in; otherwise they stay null and go into the
     * bind request as null.
     */
    private String mUserName;
    private String mUserCode;
    private String mPassWord;
    private String mPhone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_bind_weixin);
        ButterKnife.bind(this);

        // The caller must supply the keys "NICKNAME", "OPENID", "URL" and "UNIONID";
        // getStringExtra returns null for a missing key.
        nickname = getIntent().getStringExtra("NICKNAME");
        openId = getIntent().getStringExtra("OPENID");
        headimgurl = getIntent().getStringExtra("URL");
        unionid = getIntent().getStringExtra("UNIONID");
        // Runs after the extras are read because it shows the nickname. The phone number is
        // shown only when Instance.getUser() is non-null.
        showUserInfo();

        // The RoleJudgeTools statics are read once, here, so later changes to them are not seen by
        // the bind request.
        if (Instance.getUser() != null){
            mPhone = Instance.getUser().getLoginCode();
            mPassWord = RoleJudgeTools.mPassWord;
            mUserCode = RoleJudgeTools.mUserCode;
            mUserName = RoleJudgeTools.mUserName;

        }
    }

    private void showUserInfo() {
        if (Instance.getUser() != null) {
            // This displayed text, trimmed, is what the bind request sends as CPhoneNumber.
            etPhoneNum.setText(Instance.getUser().getLoginCode());
        }
        etWeixinName.setText(nickname);
        // The teacher name comes from RoleJudgeTools even when no user is signed in.
        etTeacherName.setText(RoleJudgeTools.mUserName);
    }

    @OnClick({R.id.tv_close, R.id.btn_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                // A user whose IsTeacher is exactly "true" goes to WeiXinNewClass when TeacherInfo
                // is null, otherwise to Addchildren. Anyone else, including no signed-in user or a
                // value like "True", goes to NewMainActivity. Every branch finishes this activity.
                if (Instance.getUser() != null && Instance.getUser().getIsTeacher() != null && Instance.getUser().getIsTeacher().equals("true")){
                    if (Instance.getUser().getTeacherInfo() == null){
                        Intent intent = new Intent(PhoneBindWeiXin.this,WeiXinNewClass.class);
                        startActivity(intent);
                        finish();
                    }else {
                        Intent intent = new Intent(PhoneBindWeiXin.this,Addchildren.class);
                        startActivity(intent);
                        finish();
                    }
                }else {
                    Intent intent = new Intent(PhoneBindWeiXin.this,NewMainActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.btn_bind:
                setPhoneBindWX();
                break;
            default:
                break;
        }
    }

    //更新当前用户的微信信息
    private void upDateWeiXinInfo() {
        // Called only from the Handler after a successful bind. It sends the user type and the
        // four WX values from the intent extras.
        RequestParams requestParams = new RequestParams("https://api.example/UserInfo/PostUpdWX");

        // For example, IsAdmin "true" gives "M", while "false" or null gives "T".
        if (Instance.getUser() != null){
            if ("true".equals(Instance.getUser().getIsAdmin())) {
                mUserTypeCode = "M";
            } else {
                mUserTypeCode = "T";
            }
        }
        requestParams.addBodyParameter("UserTypeCode", mUserTypeCode);
        requestParams.addBodyParameter("WX_OpenID", openId);
        requestParams.addBodyParameter("WX_Nickname", nickname);
        requestParams.addBodyParameter("WX_hpUrl", headimgurl);
        requestParams.addBodyParameter("WX_Unionid", unionid);
        Log.i("update",mUserTypeCode + "--" + openId + "--" + nickname +"--"+ headimgurl + "--" + unionid + "--");
        requestParams.setConnectTimeout(5000);
        // The parameters are sent as JSON content, with a 5000 ms connect timeout.
        requestParams.setAsJsonContent(true);
        x.http().post(requestParams, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("upDateWeiXinInfo", "result:" + result);
                Gson gson = new Gson();
                BingReturnBean bingReturnBean = gson.fromJson(result, BingReturnBean.class);
                if (bingReturnBean != null) {
                    // The success field is compared as the string "1"; any other value, including
                    // null, skips the update without notice.
                    if ("1".equals(bingReturnBean.getSuccess())) {
                        //修改全局变量 方便调用
                        Instance.getUser().setIsHaveWX("true");
                        User.WXInfo wxInfo = Instance.getUser().new WXInfo();
                        wxInfo.setWX_hpUrl(headimgurl);
                        wxInfo.setWX_Nickname(nickname);
                        wxInfo.setWX_OpenID(openId);
                        Instance.getUser().setWXInfo(wxInfo);
                        //EventBus接收场景值为OK发送
                        TokenBean tokenBean = new TokenBean();
                        tokenBean.setScope("ok");
                        // Subscribers to TokenBean on the default EventBus get scope "ok" once the
                        // global user holds the new WX info.
                        EventBus.getDefault().post(tokenBean);
                    }
                }
                Log.i("weixin",Instance.getUser().getWXInfo().getWX_Nickname());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("upDateWeiXinInfo", "error:" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    //手机号绑定微信
    private void setPhoneBindWX() {
        RequestParams requestParams = new RequestParams("https://api.example/UserInfo/PostBindingWX");
        // The code, password and name are the fields copied in onCreate, not values read from the
        // form.
        requestParams.addParameter("UserCode", mUserCode);
        requestParams.addParameter("PassWord",mPassWord);
        requestParams.addParameter("UserName",mUserName);
        requestParams.addParameter("CPhoneNumber", etPhoneNum.getText().toString().trim());
        requestParams.addParameter("WX_OpenID", openId);
        requestParams.addParameter("WX_UnionID", unionid);
        Log.i("openid", openId + "--" + mUserName + "--" + mUserCode+ "--" + etPhoneNum.toString().trim());
        requestParams.setAsJsonContent(true);
        requestParams.setConnectTimeout(5000);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("setPhoneBindWX", "result:" + result);
                // This must run first because the next line dereferences wxReturn.
                parsePhoneBindWXReturn(result);
                // On "1" the user is marked as having WX, the success dialog opens, and message 1
                // is queued to start upDateWeiXinInfo after 500 ms. Any other value shows the
                // server's message instead.
                if (wxReturn.getSuccess().equals("1")){
                    Instance.getUser().setIsHaveWX("true");
                    dialog(PhoneBindWeiXin.this,"绑定成功！");
                    // The delayed profile update runs whether or not the user has closed the
                    // dialog yet.
                    handler.sendEmptyMessageDelayed(1,500);
                }else {
                    YDiaLogUtils.dialog(PhoneBindWeiXin.this,wxReturn.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("setPhoneBindWX", "error:" + ex.toString());
                // A network error only shows a generic failure dialog; no request is retried and
                // the Handler is not triggered.
                YDiaLogUtils.dialog(PhoneBindWeiXin.this, "绑定失败，请稍后重试");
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
     * Built in a field initializer, so it is bound to the thread that creates the activity. What 1
     * starts the profile update and other codes are ignored; returning false lets the Handler's
     * own handleMessage run too.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    upDateWeiXinInfo();
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    private void parsePhoneBindWXReturn(String result) {
        Gson gson = new Gson();
        // Gson returns null for null or empty input, which leaves wxReturn null.
        wxReturn = gson.fromJson(result, WXReturn.class);
    }

    private OnBingWXListener listener;

    /**
     * 显示自定义双按键弹窗
     */
    public static void dialog(final Activity activity, String message) {
        // Static, so it works on any Activity passed in. The title is always "提示". The negative
        // button only dismisses, while the positive one also finishes the given activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.loading_dialog);
        View inflate = View.inflate(activity, R.layout.customer_dialog_layout, null);
        TextView content = (TextView) inflate.findViewById(R.id.c_content_tv);
        TextView title = (TextView) inflate.findViewById(R.id.c_title_tv);
        Button cancle = (Button) inflate.findViewById(R.id.negative_btn);
        final Button ok = (Button) inflate.findViewById(R.id.positive_btn);
        content.setText(message);
        title.setText("提示");
        builder.setView(inflate);

        final AlertDialog alertDialog = builder.create();
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // After a successful bind, this button is the dialog's only path that leaves the
                // screen.
                activity.finish();
            }
        });
        // The back key cancels the dialog without finishing the activity, but a touch outside it
        // does nothing.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.show();
    }
}
