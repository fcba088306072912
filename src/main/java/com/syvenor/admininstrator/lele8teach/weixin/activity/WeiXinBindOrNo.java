/*
 * Shows the signed-in user's WeChat binding state and lets the user either unbind through a server
 * request or start WeChat authorization to bind. onCreate registers the WeChat API, reads the
 * shared Instance user to fill in the phone and nickname, and labels the bind button. onClick
 * branches again on the same IsHaveWX flag: it calls bindWeiXinNo to post the unbind request, or
 * dialogBing to offer gotoWeiXin. A successful unbind updates the shared user, posts a TokenBean
 * on EventBus and shows a dialog whose confirm button closes the screen.
 */
package com.syvenor.admininstrator.lele8teach.weixin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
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
import com.syvenor.admininstrator.lele8teach.bean.BindWeiXinNObean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.weixin.bean.TokenBean;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WeiXinBindOrNo extends AppCompatActivity {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.btn_bind)
    Button btnBind;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_phone_num)
    TextView etPhoneNum;
    @BindView(R.id.et_teacher_name)
    TextView etTeacherName;
    @BindView(R.id.et_weixin_name)
    TextView etWeixinName;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.ss1)
    TextView ss1;
    @BindView(R.id.ss2)
    TextView ss2;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_confirm_pwd)
    TextView tvConfirmPwd;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_weixin_name)
    TextView tvWeixinName;

    /**
     * These are the request values read from Instance in onCreate. They start as empty strings, so
     * bindWeiXinNo adds no null parameter when the user data is incomplete.
     */
    private String mPassWord = "";
    private String openId = "";
    private String wx_nickname = "";
    private String phoneNum = "";
    private String mUserCode = "";
    /**
     * regitWeiXin creates this in onCreate, and gotoWeiXin needs it, so registration must come
     * first.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wei_xin_bind_or_no);
        ButterKnife.bind(this);
        // Registration runs before the user checks, so api exists by the time a tap on the bind
        // button can reach gotoWeiXin.
        regitWeiXin();


        // The flag is compared with string literals, so a null IsHaveWX matches no branch. For any
        // value other than "true" or "false", the fields stay empty and the button keeps its
        // layout text.
        if (Instance.getUser() != null) {
            mPassWord = Instance.getUser().getPassWord();

            if ("true".equals(Instance.getUser().getIsHaveWX())) {
                // Without WXInfo the button still gets the unbind label, but openId, phoneNum and
                // mUserCode keep their empty defaults, and those values are what bindWeiXinNo
                // would send.
                if (Instance.getUser().getWXInfo() != null) {
                    openId = Instance.getUser().getWXInfo().getWX_OpenID();

                    if (Instance.getUser().getWXInfo().getWX_Nickname() != null) {
                        wx_nickname = Instance.getUser().getWXInfo().getWX_Nickname();
                    }

                    phoneNum = Instance.getUser().getLoginCode();
                    etWeixinName.setText(wx_nickname);
                    etPhoneNum.setText(phoneNum);
                    // mUserCode is computed only here, so it is filled only for a bound user whose
                    // WeChat info is present.
                    mUserCode = getUserCode();
                }
                btnBind.setText("解绑");
                Log.i("havewx", "true");
                Log.i("nickname", wx_nickname + "--" + openId + "--" + phoneNum + "--" + mUserCode);

            } else if ("false".equals(Instance.getUser().getIsHaveWX())) {
                Log.i("havewx", "false");
                phoneNum = Instance.getUser().getLoginCode();
                etPhoneNum.setText(phoneNum);
                etWeixinName.setText("未绑定微信！");
                btnBind.setText("绑定");
            }
        }

        ButterKnife.bind(this);
    }

    /**
     * Returns the user code of the first role flagged "true", checked in the order admin, post,
     * teacher. For example, IsAdmin "false" with IsPost "true" yields the post code even if
     * IsTeacher is also "true". It returns "" when there is no user or no role matches.
     */
    private String getUserCode() {

        if (Instance.getUser() != null) {
            if (Instance.getUser().getIsAdmin().equals("true")) {
                return Instance.getUser().getAdminInfo().getUserCode();
            } else if (Instance.getUser().getIsPost().equals("true")) {
                return Instance.getUser().getPostInfo().getUserCode();
            } else if (Instance.getUser().getIsTeacher().equals("true")) {
                return Instance.getUser().getTeacherInfo().getUserCode();
            }
        }
        return "";
    }

    /**
     * 解绑微信
     */
    private void bindWeiXinNo() {

        RequestParams requestParams = new RequestParams("https://www.school-app.example/UserInfo/PostBindingWX_NO");
        requestParams.addParameter("UserCode", mUserCode);
        requestParams.addParameter("PassWord", mPassWord);
        requestParams.addParameter("CPhoneNumber", phoneNum);
        requestParams.addParameter("WX_OpenID", openId);
        Log.i("openid", openId + "--" + phoneNum);


        // The parameters go out as a JSON body, and the connect timeout is 5000 ms, that is 5
        // seconds.
        requestParams.setAsJsonContent(true);
        requestParams.setConnectTimeout(5000);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.i("bindWeiXinNo", "result:" + result);
                BindWeiXinNObean bindWeiXinNObean = new Gson().fromJson(result, BindWeiXinNObean.class);
                // Success is signalled by the string "1". On success the shared user is marked
                // unbound first, so any later read of IsHaveWX, including in onClick, takes the
                // bind path.
                if ((bindWeiXinNObean != null) && (bindWeiXinNObean.getSuccess().equals("1"))) {

                    Instance.getUser().setIsHaveWX("false");
                    // A TokenBean with scope "no" is posted to the default EventBus for its
                    // TokenBean subscribers.
                    TokenBean tokenBean = new TokenBean();
                    tokenBean.setScope("no");
                    EventBus.getDefault().post(tokenBean);

                    // This uses dialog, whose confirm button finishes this activity. A failed
                    // response shows the server's message through YDiaLogUtils.dialog instead.
                    dialog(WeiXinBindOrNo.this, "解绑成功！");
                } else {
                    YDiaLogUtils.dialog(WeiXinBindOrNo.this, bindWeiXinNObean.getMessage());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Request failures, including a connect timeout, land here and show a fixed
                // network-error message.
                Log.i("bindWeiXinNo", "error:" + ex.toString());
                YDiaLogUtils.dialog(WeiXinBindOrNo.this, "网络异常，解绑失败！");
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
     * Both views reach this method through the binding's debouncing listeners. The bind button
     * reads IsHaveWX at tap time instead of relying on the label set in onCreate, so a flag
     * changed after onCreate decides the action.
     */
    @OnClick({R.id.tv_close, R.id.btn_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                finish();
                break;
            case R.id.btn_bind:
                if ("true".equals(Instance.getUser().getIsHaveWX())) {//是否已绑定微信（true|false）
                    bindWeiXinNo();
                } else if ("false".equals(Instance.getUser().getIsHaveWX())) {
                    dialogBing(this, "前往绑定微信");
                }
                break;
        }
    }

    /**
     * Shows a titled dialog with the given message. Cancel only dismisses it, while confirm
     * dismisses it and finishes the given activity. The back key can close it, but a tap outside
     * cannot.
     */
    public void dialog(final Activity activity, String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.loading_dialog);
        final View inflate = View.inflate(activity, R.layout.customer_dialog_layout, null);
        final TextView content = (TextView) inflate.findViewById(R.id.c_content_tv);
        TextView title = (TextView) inflate.findViewById(R.id.c_title_tv);
        final Button cancle = (Button) inflate.findViewById(R.id.negative_btn);
        final Button ok = (Button) inflate.findViewById(R.id.positive_btn);
        content.setText(message);
        title.setText("提示");
        builder.setView(inflate);
        final AlertDialog alertDialog = builder.create();
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                activity.finish();
            }
        });
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }



    /**
     * Same dialog as dialog, except that confirm first calls gotoWeiXin and then finishes the
     * activity. The screen closes whether or not the authorization request was sent.
     */
    public void dialogBing(final Activity activity, String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.loading_dialog);
        final View inflate = View.inflate(activity, R.layout.customer_dialog_layout, null);
        final TextView content = (TextView) inflate.findViewById(R.id.c_content_tv);
        TextView title = (TextView) inflate.findViewById(R.id.c_title_tv);
        final Button cancle = (Button) inflate.findViewById(R.id.negative_btn);
        final Button ok = (Button) inflate.findViewById(R.id.positive_btn);
        content.setText(message);
        title.setText("提示");
        builder.setView(inflate);
        final AlertDialog alertDialog = builder.create();
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                gotoWeiXin();
                activity.finish();
            }
        });
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }


    /**
     * 注册微信
     */
    public void regitWeiXin() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        //已经向微信注册
        api.registerApp("YOUR_WECHAT_APP_ID");
        Log.i("zhuce", "zhuce");
    }

    /**
     * 跳转到微信授权
     */
    private boolean gotoWeiXin() {
        // Asks WeChat for authorization with the snsapi_userinfo scope. The state value is
        // returned unchanged with the response.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // Returns whether WeChat accepted the request, and dialogBing does not check the result.
        return api.sendReq(req);
    }
}
