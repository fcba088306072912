/*
 * Binds a WeChat account to the logged-in user. showBingWeiXin uses a custom dialog to ask whether
 * to bind when the user record reports no WeChat binding. On confirmation it checks that WeChat is
 * installed and supports the API, then sends an authorization request through the WeChat SDK.
 * upDateWeiXinInfo posts a WeChat identity and profile to the server together with a user type
 * code.
 */
package com.syvenor.admininstrator.lele8teach.utils;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WeChetUtils {

    /**
     * Kept between calls: it is reassigned only when a user is present, otherwise its previous
     * value (null at first) is sent.
     */
    private String mUserTypeCode;

    private void upDateWeiXinInfo(String openid, String mNickName, String headimgurl, String unionid) {
        RequestParams mParams = new RequestParams("http://www.school-api.example/UserInfo/PostUpdWX");
        if (Instance.getUser() != null) {
            // IsAdmin is compared with the exact string "true", which maps to "T"; any other
            // value, such as "True", maps to "M".
            if (Instance.getUser().getIsAdmin().equals("true")) {
                mUserTypeCode = "T";
            } else {
                mUserTypeCode = "M";
            }
        }

        mParams.addBodyParameter("UserTypeCode", mUserTypeCode);
        mParams.addBodyParameter("WX_OpenID", openid);
        mParams.addBodyParameter("WX_Nickname", mNickName); // 微信的昵称
        mParams.addBodyParameter("WX_hpUrl", headimgurl); // 微信的头像
        mParams.addBodyParameter("WX_Unionid", unionid);
        Log.i("update", mUserTypeCode + "--" + openid + "--" + mNickName + "--" + headimgurl + "--" + unionid + "--");

        mParams.setConnectTimeout(5 * 1000);
        // Parameters are sent as a JSON body with a five-second connect timeout.
        mParams.setAsJsonContent(true);


        x.http().post(mParams, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                Log.i("upDateWeiXinInfo", "result:" + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("upDateWeiXinInfo", "error:" + ex.toString());

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }


        });
    }

    // 是否进入到微信授权页面
    private void showBingWeiXin(final Activity activity) {

        // The dialog appears only when IsHaveWX is exactly "false"; null or any other value,
        // including "true", shows nothing.
        if (Instance.getUser().getIsHaveWX() != null) {
            if ("false".equals(Instance.getUser().getIsHaveWX())) {
                // The dialog is built on a custom layout, so the title, message and both buttons
                // are set on that view rather than through the builder.
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.loading_dialog);
                View view = View.inflate(activity, R.layout.customer_dialog_layout_update, null);
                TextView content_tv = (TextView) view.findViewById(R.id.c_content_tv);
                TextView title_tv = (TextView) view.findViewById(R.id.c_title_tv);
                Button negative_btn = (Button) view.findViewById(R.id.negative_btn);
                Button positive_btn = (Button) view.findViewById(R.id.positive_btn);
                content_tv.setText("您还没有绑定微信，是否授权并绑定");
                title_tv.setText("微信绑定提示");
                builder.setView(view);
                final AlertDialog alertDialog = builder.create();
                negative_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                positive_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean b = wxAppIsHave(activity);
                        if (b) {
                            // 开始微信登录
                            gotoWeiXin(activity);
                        } else {
                            Toast.makeText(activity, "请安装微信APP", Toast.LENGTH_SHORT).show();
                        }

                        // Runs after either branch, so the dialog also closes when WeChat is
                        // missing, after the toast is shown.
                        alertDialog.dismiss();
                    }
                });
                // The back key can close the dialog, but touching outside it cannot.
                alertDialog.setCancelable(true);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        }
    }

    // 微信授权登陆
    private boolean gotoWeiXin(Activity activity) {
        // The final argument asks the SDK to check the app signature, and the app is registered
        // before any request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for access to the user's profile, and WeChat returns the state
        // string with its response. The method returns sendReq's result, which reports whether the
        // request was dispatched.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        boolean b = api.sendReq(req);
        return b;
    }

    // 判断手机是否是有微信软件
    private boolean wxAppIsHave(Activity activity) {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        // Both checks must pass: WeChat must be installed and its version must support the SDK
        // API.
        boolean b = msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();
        return b;
    }
}
