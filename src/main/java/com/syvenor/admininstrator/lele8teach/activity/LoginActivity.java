/*
 * Runs the login screen, which offers two ways in: an account and password posted to the school
 * portal's login endpoint, or a WeChat authorisation whose openid is posted to the portal's WeChat
 * login endpoint. Both paths parse the reply into the user field and send message 0 to the
 * handler. The handler saves the typed credentials, copies the reply into the shared Instance
 * user, and routes by the role flags. When the user has WeChat bound but lacks a nickname or
 * avatar, it also starts the chain testAccesToken, then refreshToken if needed, then getUserMesg,
 * then upDateWeiXinInfo. The EventBus registration made in onCreate and removed in onDestroy is
 * how onEvent receives the WeChat token. regitWeiXin must create api before gotoWeiXin uses it.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syvenor.admininstrator.lele8teach.Administratorregistration;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.Registrationcompleted;
import com.syvenor.admininstrator.lele8teach.bean.OldClassInfo;
import com.syvenor.admininstrator.lele8teach.entity.ChildEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.User;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.StringConverter;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.utils.SPUtil;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.weixin.activity.WeiXinNewClass;
import com.syvenor.admininstrator.lele8teach.weixin.activity.WeiXinNewTeacher;
import com.syvenor.admininstrator.lele8teach.weixin.bean.GetUserInfoErrorBean;
import com.syvenor.admininstrator.lele8teach.weixin.bean.RefreshTokenResultBean;
import com.syvenor.admininstrator.lele8teach.weixin.bean.TestAccesTokenResultBean;
import com.syvenor.admininstrator.lele8teach.weixin.bean.TokenBean;
import com.syvenor.admininstrator.lele8teach.weixin.bean.UserBean;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 登录界面
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView userCodeTv;
    private TextView pwdTv;
    private TextView loginTv;
    private RelativeLayout weixintv;
    private TextView needHelpTv;
    private TextView tv_teacher_register;
    private TextView admin_register_tv;
    /**
     * Holds the latest parsed login reply from either login path. The handler reads it, and
     * onClick checks it to decide whether a new WeChat authorisation is needed.
     */
    private User user;
    private ProgressBar probar_login;/*登录的时候ProgressBar*/
    private TextView tv_logining;/*登录的时候 logining*/
    private AlertDialog.Builder dialog;
    private IWXAPI api;
    /**
     * Starts as the empty string so that the isEmpty check in onClick works before any
     * authorisation. It is overwritten by onEvent, and also from SPUtil by testAccesToken and
     * refreshToken.
     */
    private String openid = "";
    private ArrayList<ChildEntity> childEntities;
    /**
     * Assigned only inside upDateWeiXinInfo when the Instance user exists. Otherwise it keeps its
     * previous value, which is null before the first assignment.
     */
    private String mUserTypeCode;
    private String mNickName;
    private String unionid;
    /**
     * Computed once in onCreate, so installing WeChat while this screen is open has no effect
     * until the activity is recreated.
     */
    private boolean isApp;
    /**
     * Loaded from SPUtil in onCreate when a previous login exists, and reloaded by testAccesToken
     * before it is checked.
     */
    private String access_token;
    /**
     * Access token delivered in the TokenBean by onEvent, kept apart from the stored access_token
     * field.
     */
    private String access_token1;
    private String refresh_token;
    private UserBean userBean;
    private RefreshTokenResultBean refreshTokenResultBean;
    private TestAccesTokenResultBean testAccesTokenResultBean;
    private GetUserInfoErrorBean getUserInfoErrorBean;
    /**
     * Created in onCreate; refreshToken and testAccesToken read the stored openid and tokens
     * through it.
     */
    private SPUtil sp;
    private String nickname;
    private String headimgurl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window.requestFeature must be called before any content is set, so initTopBar runs
        // first. The layout it sets is then replaced by the next call.
        initTopBar();
        setContentView(R.layout.activity_loginnew);
        //注册eventbus
        EventBus.getDefault().register(this);
        regitWeiXin();
        // Built on the application context. onCreate later makes a second SPUtil on the activity
        // for reading tokens.
        sp = new SPUtil(getApplicationContext());
        isApp = isWXAppInstalledAndSupported();
        initView();
        setView();
        // The handler writes these "UserInfo" preferences after a successful login. Because
        // isFirstLogin defaults to true, nothing is prefilled on a fresh install.
        SharedPreferences sharedPreferences = getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
        Boolean isFirstLogin = sharedPreferences.getBoolean("isFirstLogin", true);
        // After one successful login, the saved user code and password are put back into the
        // fields, and the stored WeChat tokens are loaded into fields.
        if (!isFirstLogin) {
            String userCode = sharedPreferences.getString("UserCode", "");
            String PassWord = sharedPreferences.getString("PassWord", "");
            SPUtil spUtil = new SPUtil(this);
            access_token = spUtil.getString("access_token", "");
            refresh_token = spUtil.getString("refresh_token", "");
            this.userCodeTv.setText(userCode);
            this.pwdTv.setText(PassWord);
        }

    }

    /**
     * Binds the views and sets click listeners for registration, help and WeChat. The login
     * button's listener is set separately in setView, which onCreate calls right after this
     * method.
     */
    public void initView() {
        userCodeTv = (TextView) findViewById(R.id.login_phone_num_tv);
        pwdTv = (TextView) findViewById(R.id.login_pwd_tv);
        loginTv = (TextView) findViewById(R.id.login_login_tv);
        weixintv = (RelativeLayout) findViewById(R.id.login_weixin);
        admin_register_tv = (TextView) findViewById(R.id.admin_register_tv);
        tv_teacher_register = (TextView) findViewById(R.id.tv_teacher_register);
        admin_register_tv.setOnClickListener(this);
        tv_teacher_register.setOnClickListener(this);
        needHelpTv = (TextView) findViewById(R.id.need_helpTv);
        needHelpTv.setOnClickListener(this);
        weixintv.setOnClickListener(this);

        //ProgressBar初始化
        this.probar_login = (ProgressBar) findViewById(R.id.probar_login);
        this.tv_logining = (TextView) findViewById(R.id.tv_logining);

        // The hints get an AbsoluteSizeSpan of 15 with the dip flag set, so hint text is 15dp
        // whatever the field's own text size is.
        SpannableString s1 = new SpannableString("请输入用户名");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        s1.setSpan(ass, 0, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        userCodeTv.setHint(new SpannedString(s1));

        SpannableString s2 = new SpannableString("请输入密码");
        AbsoluteSizeSpan ass2 = new AbsoluteSizeSpan(15, true);
        s2.setSpan(ass2, 0, s2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pwdTv.setHint(new SpannedString(s2));
    }

    public void setView() {
        loginTv.setOnClickListener(this);
    }

    /**
     * Returns true when either the user code or the password is the empty string. doLogin then
     * shows the not-null message instead of sending a request.
     */
    public boolean isPhoneOrPwdNull(String userCode, String pwd) {
        return userCode.equals("") || userCode == null || pwd.equals("") || pwd == null;
    }

    /**
     * doLogin checks this before each password login, and onEvent checks it before each WeChat
     * login.
     */
    public boolean isInternetConnect() {
        return NetTools.isNetworkConnected(this);
    }

    /**
     * 接收微信获取到的token信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TokenBean b) {
        // ThreadMode.MAIN delivers each TokenBean posted on the default EventBus on the main
        // thread, so the toasts and the request started here run there.
        LogUtils.i("openid", b.getOpenid());
        // Kept in a field so later taps on the WeChat button can skip re-authorisation once a
        // login succeeded, and so teacher registration can pass it on.
        openid = b.getOpenid();
        access_token1 = b.getAccess_token();
        unionid = b.getUnionid();
        //微信登录
        if (openid != null) {
            if (isInternetConnect()) {
                loginWeiXin(openid);
            } else {
                Toast.makeText(this, "网络错误，请重试！", Toast.LENGTH_SHORT).show();
            }
        } else
            Toast.makeText(this, "授权失败，请重试！", Toast.LENGTH_SHORT).show();
    }


    /**
     * 微信登录接口
     */
    private void loginWeiXin(String openid) {
        // Sends the openid as LoginCode in a JSON body with a 5-second connect timeout. The reply
        // is parsed with a plain Gson, without the StringConverter the password login registers.
        RequestParams requestParams = new RequestParams("http://www.schoolportal.example/UserInfo/PostLoginWX");
        requestParams.addParameter("LoginCode", openid);
        requestParams.setAsJsonContent(true);
        requestParams.setConnectTimeout(5000);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("微信登陆", "loginWeiXin:" + result);
                Gson gson = new Gson();
                user = gson.fromJson(result, User.class);
                // Success is compared as a string. "false" shows the no-permission dialog, "true"
                // hands over to the handler, and null or any other value does nothing.
                if (user.getSuccess()!=null&&user.getSuccess().equals("false")){
                    YDiaLogUtils.dialog(LoginActivity.this,"该微信账号无权限，请使用手机号登陆并绑定微信号或注册个人用户！");
                }else if (user.getSuccess()!=null&&user.getSuccess().equals("true")){
                    // PostName is set before the handler message so that RoleJudgeTools has it
                    // when userToAllCode runs in case 0.
                    RoleJudgeTools.PostName = user.getPostName();
                    handler.sendEmptyMessage(0);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("loginWeiXin", "error:" + ex.toString());
                // This path never showed the progress views, so unlike login's onError there is
                // nothing to hide here.
                Toast.makeText(LoginActivity.this, "网络不给力，请重新登陆！", Toast.LENGTH_SHORT).show();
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
     * Posts LoginCode and PassWord as a JSON body with a 5-second connect timeout. Unlike the
     * WeChat path, message 0 is sent whatever the success value is, and the handler tells "true"
     * from "false".
     */
    public void login(String userCode, String passWord) {
        RequestParams params = new RequestParams("https://www.schoolportal.example/Login");
        params.setConnectTimeout(5000);
        params.addBodyParameter("LoginCode", userCode);
        params.addBodyParameter("PassWord", passWord);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("登录成功", result);
                GsonBuilder gb = new GsonBuilder();
                // Registers StringConverter for every String field of User, so string values in
                // the reply pass through that converter during parsing.
                gb.registerTypeAdapter(String.class, new StringConverter());
                Gson gson = gb.create();
                user = gson.fromJson(result, User.class);
                LogUtils.i("user", user.toString());
                RoleJudgeTools.PostName = user.getPostName();
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("登录失败", ex.toString());
                // doLogin showed these progress views before the request, and the handler will not
                // run after a failure, so they are hidden here.
                LoginActivity.this.probar_login.setVisibility(View.GONE);
                LoginActivity.this.tv_logining.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, "网络不给力，请重新登陆！", Toast.LENGTH_SHORT).show();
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
     * Checks the network before the fields. Example: with no connection, the progress views are
     * hidden and the network toast is shown even if both fields are empty. With a connection and
     * an empty password, only the not-null message appears and no request is sent.
     */
    public void doLogin(String userCode, String passWord) {
        if (isInternetConnect()) {
            if (isPhoneOrPwdNull(userCode, passWord)) {
                ToastTool.Show(this, getResources().getString(R.string.not_null), Toast.LENGTH_SHORT);
            } else {
                this.probar_login.setVisibility(View.VISIBLE);
                this.tv_logining.setVisibility(View.VISIBLE);
                login(userCode, passWord);
            }
        } else {
            this.probar_login.setVisibility(View.GONE);
            this.tv_logining.setVisibility(View.GONE);
            ToastTool.Show(this, "请检查您的网络连接", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; every listener in this class is this activity.
        switch (v.getId()) {
            case R.id.login_login_tv:
                String userCode = userCodeTv.getText().toString();
                String pwd = pwdTv.getText().toString();
                doLogin(userCode, pwd);
                break;
            case R.id.login_weixin:
                Toast.makeText(this, "微信登录", Toast.LENGTH_SHORT).show();
                if (isApp) {
                    // Authorisation is started only when no openid has been received yet, or the
                    // last login reply was not "true". With an openid and a successful login, the
                    // tap only shows the toast.
                    if (openid.isEmpty() || user == null || !"true".equals(user.getSuccess())) {
                        gotoWeiXin();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "请安装微信APP", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.admin_register_tv:
                Intent in = new Intent(this, Administratorregistration.class);
                startActivity(in);
                break;
            case R.id.tv_teacher_register:
                Intent intent = new Intent(this, WeiXinNewTeacher.class);
                // Passes whatever openid is held, which is the empty string if WeChat
                // authorisation never ran.
                intent.putExtra("OPENID", openid);
                // onActivityResult does not check this request code of 11; it reacts only to
                // result code 1.
                startActivityForResult(intent, 11);
                break;
            case R.id.need_helpTv:
                showHelpDialog();
                break;
        }
    }

    /**
     * Builds a fresh dialog each time. The positive button calls the hotline directly or opens the
     * dialer, and the negative button just dismisses.
     */
    public void showHelpDialog() {
        dialog = new AlertDialog.Builder(this);
        dialog.setTitle("客服电话：400-000-0000");
        dialog.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String number = "4000000000";
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                // ACTION_CALL needs CALL_PHONE. Without that permission, ACTION_DIAL opens the
                // dialer with the number filled in, which needs no permission.
                if (ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                    dialog.dismiss();
                } else {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
                    dialog.dismiss();
                }
            }
        });
        dialog.setNegativeButton("取消拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void regitWeiXin() {
        // Creates and registers the api field that gotoWeiXin uses to send the authorisation
        // request.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        Log.i("zhuce", "zhuce");
    }

    private boolean gotoWeiXin() {
        // Asks WeChat for authorisation with scope snsapi_userinfo. The returned boolean only says
        // whether the request was sent; no caller uses it, and the token is handled in onEvent.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        boolean b = api.sendReq(req);
        return b;


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 判断微信客户端是否存在及是否支持微信登录
     */
    private boolean isWXAppInstalledAndSupported() {
        // Uses a separate IWXAPI created with a null app id just for the checks. Both must hold:
        // WeChat is installed and its API is supported.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        boolean b = msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();
        return b;
    }

    /**
     * 刷新access_token
     */
    public void refreshToken() {
        // Reads openid and refresh_token from SPUtil, overwriting the fields. If either is empty,
        // a fresh authorisation is started instead of a refresh request.
        openid = sp.getString("openid", "");
        refresh_token = sp.getString("refresh_token", "");
        Log.i("service", openid);
        if (!openid.isEmpty() && !refresh_token.isEmpty()) {
            RequestParams requestParams = new RequestParams("https://api.weixin.qq.com/sns/oauth2/refresh_token");
            requestParams.addParameter("appid", "YOUR_WECHAT_APP_ID");
            requestParams.addParameter("grant_type", "refresh_token");
            requestParams.addParameter("refresh_token", refresh_token);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i("refreshToken1", result);
                    parseRefreshTokenResult(result);
                    // A reply without an access token skips both the store and the user-info
                    // fetch, so nothing further happens; onError only logs.
                    if (refreshTokenResultBean.getAccess_token() != null) {
                        String access_token = refreshTokenResultBean.getAccess_token();
                        // The new token is stored before the fetch, so a later testAccesToken
                        // reads it from SPUtil.
                        sp.putString("access_token", access_token);
                        // Uses the openid field, which was just reloaded from SPUtil at the top of
                        // this method.
                        getUserMesg(access_token, openid);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.i("refreshToken-error", "refreshToken-error:" + ex.toString());

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            gotoWeiXin();
        }

    }

    private void parseRefreshTokenResult(String result) {
        Gson gson = new Gson();
        refreshTokenResultBean = gson.fromJson(result, RefreshTokenResultBean.class);
    }

    /**
     * 检验授权凭证（access_token）是否有效
     */
    private void testAccesToken() {
        // Reads openid and access_token from SPUtil. The handler calls this when the saved WeChat
        // profile lacks an avatar or nickname, and it ends by fetching and uploading that profile.
        openid = sp.getString("openid", "");
        access_token = sp.getString("access_token", "");
        Log.i("testAccesToken", openid);
        if (!openid.isEmpty() && !access_token.isEmpty()) {
            String path = "https://api.weixin.qq.com/sns/auth";
            RequestParams requestParams = new RequestParams(path);
            requestParams.addParameter("access_token", access_token);
            requestParams.addParameter("openid", openid);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    parseTestAccesTokenResult(result);
                    // Example: an errcode of 0 goes straight to getUserMesg with the stored token,
                    // and any other value such as 40001 goes to refreshToken. A network failure
                    // only reaches the empty onError and stops the chain.
                    if (testAccesTokenResultBean.getErrcode() == 0) {
                        Log.i("testAccesToken", "获取用户信息");
                        getUserMesg(access_token, openid);
                    } else {
                        Log.i("testAccesToken", "刷新");
                        refreshToken();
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
        } else {
            // Logs the openid and only whether a token is present, then falls back to a new
            // authorisation.
            Log.i("testAccesToken", openid + "--kong--" + (access_token.isEmpty() ? "" : "***"));
            gotoWeiXin();
        }

    }

    private void parseTestAccesTokenResult(String result) {
        Gson gson = new Gson();
        testAccesTokenResultBean = gson.fromJson(result, TestAccesTokenResultBean.class);
    }

    /**
     * 获取微信用户信息
     */
    private void getUserMesg(String myaccess_token, String myopenid) {
        // Fetches the WeChat profile for the given token and openid. Only a parsed profile with a
        // non-empty nickname triggers the upload.
        RequestParams requestParams = new RequestParams("https://api.weixin.qq.com/sns/userinfo");
        requestParams.addParameter("access_token", myaccess_token);
        requestParams.addParameter("openid", myopenid);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getUserMesg", "result:" + result);
                parserUser(result);
                if (userBean != null) {
                    // An empty nickname skips the upload, so the profile fields and mNickName keep
                    // their earlier values.
                    if (!userBean.getNickname().isEmpty()) {
                        mNickName = userBean.getNickname();
                        headimgurl = userBean.getHeadimgurl();
                        // Replaces the unionid taken from the TokenBean with the one in the
                        // profile before the upload reads it.
                        unionid = userBean.getUnionid();
                        upDateWeiXinInfo();
                    }
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getUserMesg-error", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    private void parseUserInfoErrorResult(String result) {
        Gson gson = new Gson();
        getUserInfoErrorBean = gson.fromJson(result, GetUserInfoErrorBean.class);
    }

    private void parserUser(String result) {
        Log.i("parserUser", "parserUser");
        Gson gson = new Gson();
        userBean = gson.fromJson(result, UserBean.class);
        Log.i("userbean", (userBean == null) + "");
    }

    /**
     * 上传微信用户信息
     */

    private void upDateWeiXinInfo() {
        // Builds the upload from fields filled by getUserMesg and onEvent or the token checks. The
        // upload is only logged; neither success nor error changes any state.
        RequestParams requestParams = new RequestParams("http://www.schoolportal.example/UserInfo/PostUpdWX");
        // Example: an Instance user whose IsAdmin is "true" sends UserTypeCode M, and any other
        // value sends T. With no Instance user, the previous mUserTypeCode is sent.
        if (Instance.getUser() != null) {
            if (Instance.getUser().getIsAdmin().equals("true")) {
                //管理员
                mUserTypeCode = "M";
            } else {
                //老师
                mUserTypeCode = "T";
            }
        }
        requestParams.addBodyParameter("UserTypeCode", mUserTypeCode);
        requestParams.addBodyParameter("WX_OpenID", openid);
        requestParams.addBodyParameter("WX_Nickname", mNickName);
        requestParams.addBodyParameter("WX_hpUrl", headimgurl);
        requestParams.addBodyParameter("WX_Unionid", unionid);
        Log.i("update", mUserTypeCode + "--" + openid + "--" + mNickName + "--" + headimgurl + "--" + unionid + "--");
        requestParams.setConnectTimeout(5000);
        requestParams.setAsJsonContent(true);
        x.http().post(requestParams, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                // Returns false, and the response is only logged in onSuccess.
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
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 with data prefills both fields from the PHONE and PASSWORD extras,
        // whatever request started the child screen.
        if (resultCode == 1 && data != null) {
            String phone = data.getStringExtra("PHONE");
            userCodeTv.setText(phone);
            pwdTv.setText(data.getStringExtra("PASSWORD"));
            Log.i("phone", phone);
        }
    }

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructs
     * the activity. Both login callbacks send message 0 here so they share one handling path.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Hides the progress views first, so they disappear whether the reply says
                    // "true" or "false".
                    LoginActivity.this.probar_login.setVisibility(View.GONE);
                    LoginActivity.this.tv_logining.setVisibility(View.GONE);
                    // Example: "true" saves credentials, fills Instance and routes. "false" shows
                    // the wrong-credentials toast. Any other value only hides the progress views.
                    if (user.getSuccess().equals("true")) {
                        RoleJudgeTools.userToAllCode(user);
                        SharedPreferences sharedPreferences = getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // Saves the current field contents, so onCreate can prefill them next
                        // time; on a WeChat login that is whatever the fields hold.
                        editor.putString("UserCode", LoginActivity.this.userCodeTv.getText().toString());
                        editor.putString("PassWord", LoginActivity.this.pwdTv.getText().toString());
                        // Setting this to false is what enables the prefill in onCreate.
                        editor.putBoolean("isFirstLogin", false);
                        //提交所有存入的数据
                        editor.commit();

                        //save user info
                        if (Instance.getUser() != null) {
                            Instance.getUser().setLoginCode(user.getLoginCode());
                            Instance.getUser().setPassWord(user.getPassWord());
                            Instance.getUser().setSuccess(user.getSuccess());
                            Instance.getUser().setMsg(user.getMsg());
                            Instance.getUser().setIsTeacher(user.getIsTeacher());
                            Instance.getUser().setIsAdmin(user.getIsAdmin());
                            Instance.getUser().setIsPost(user.getIsPost());
                            Instance.getUser().setIsHaveWX(user.getIsHaveWX());
                            Instance.getUser().setCRKindTypeCode(user.getCRKindTypeCode());
                            Instance.getUser().setUserTypeCode(user.getUserTypeCode());
                            Instance.getUser().setEMail(user.getEMail());
                            if (user.getTeacherInfo() != null) {
                                // The nested info objects are inner classes, so they are created
                                // through the shared user instance before being filled and
                                // attached.
                                User.TeacherInfo teacherInfo = Instance.getUser().new TeacherInfo();
                                teacherInfo.setUserCode(user.getTeacherInfo().getUserCode());
                                teacherInfo.setUserName(user.getTeacherInfo().getUserName());
                                teacherInfo.setKindCode(user.getTeacherInfo().getKindCode());
                                teacherInfo.setKindName(user.getTeacherInfo().getKindName());
                                teacherInfo.setClassCode(user.getTeacherInfo().getClassCode());
                                teacherInfo.setClassName(user.getTeacherInfo().getClassName());
                                teacherInfo.setYearCode(user.getTeacherInfo().getYearCode());
                                teacherInfo.setDutyCode(user.getTeacherInfo().getDutyCode());
                                teacherInfo.setIsChain(user.getTeacherInfo().getIsChain());
                                Instance.getUser().setTeacherInfo(teacherInfo);
                            }
                            if (user.getAdminInfo() != null) {
                                User.AdminInfo adminInfo = Instance.getUser().new AdminInfo();
                                adminInfo.setUserCode(user.getAdminInfo().getUserCode());
                                adminInfo.setUserName(user.getAdminInfo().getUserName());
                                adminInfo.setKindCode(user.getAdminInfo().getKindCode());
                                adminInfo.setKindName(user.getAdminInfo().getKindName());
                                adminInfo.setIsChain(user.getAdminInfo().getIsChain());
                                Instance.getUser().setAdminInfo(adminInfo);
                            }
                            if (user.getOldClassInfo() != null) {
                                ArrayList<OldClassInfo> oldClassInfos = new ArrayList<>();
                                // The list from the reply is assigned directly, so the shared user
                                // and the reply hold the same list.
                                oldClassInfos = user.getOldClassInfo();
                                Instance.getUser().setOldClassInfo(oldClassInfos);
                            }
                            if (user.getPostInfo() != null) {
                                User.PostInfo p = Instance.getUser().new PostInfo();
                                p.setUserCode(user.getPostInfo().getUserCode());
                                p.setUserName(user.getPostInfo().getUserName());
                                p.setKindCode(user.getPostInfo().getKindCode());
                                p.setKindName(user.getPostInfo().getKindName());
                                p.setPostCode(user.getPostInfo().getPostCode());
                                p.setPostName(user.getPostInfo().getPostName());
                                p.setIsChain(user.getPostInfo().getIsChain());
                                Instance.getUser().setPostInfo(p);
                            }

                            if (user.getWXInfo() != null) {
                                User.WXInfo w = Instance.getUser().new WXInfo();
                                w.setWX_OpenID(user.getWXInfo().getWX_OpenID());
                                w.setWX_hpUrl(user.getWXInfo().getWX_hpUrl());
                                w.setWX_Nickname(user.getWXInfo().getWX_Nickname());
                                Instance.getUser().setWXInfo(w);
                            }

                            // The success value was just copied from a reply already checked to be
                            // "true", so this branch runs here.
                            if (Instance.getUser().getSuccess().equals("true")) {
                                //判断微信信息
                                if (Instance.getUser() != null) {
                                    if (Instance.getUser().getIsHaveWX().equals("true")) {
                                        // testAccesToken only starts asynchronous requests, so the
                                        // routing below does not wait for the profile upload.
                                        if (Instance.getUser().getWXInfo().getWX_hpUrl().isEmpty() || Instance.getUser().getWXInfo().getWX_Nickname().isEmpty())
                                            testAccesToken();
                                    }
                                }
                                // Routing by role flags: admin-only goes to Registrationcompleted.
                                // Admin-and-teacher, or teacher with IsPost "false", goes to
                                // WeiXinNewClass when UserTypeCode is "B" and the teacher's
                                // ClassCode is empty. Every other case just closes this screen.
                                if (Instance.getUser().getIsAdmin().equals("true") && Instance.getUser().getIsTeacher().equals("false")) {
                                    Intent in = new Intent(LoginActivity.this, Registrationcompleted.class);
                                    // unsetTag is set to 1 before the next screen starts, in both
                                    // the Registrationcompleted and WeiXinNewClass branches.
                                    Registrationcompleted.unsetTag = 1;
                                    startActivity(in);
                                    finish();
                                } else if (Instance.getUser().getIsTeacher().equals("true") && Instance.getUser().getIsAdmin().equals("true")) {
                                    if (Instance.getUser().getUserTypeCode().equals("B") && Instance.getUser().getTeacherInfo().getClassCode().isEmpty()) {
                                        Intent in = new Intent(LoginActivity.this, WeiXinNewClass.class);
                                        Registrationcompleted.unsetTag = 1;
                                        startActivity(in);
                                        finish();
                                    } else {
                                        finish();
                                    }
                                } else if (Instance.getUser().getIsTeacher().equals("true") && Instance.getUser().getIsPost().equals("false")) {
                                    if (Instance.getUser().getUserTypeCode().equals("B") && Instance.getUser().getTeacherInfo().getClassCode().isEmpty()) {
                                        Intent in = new Intent(LoginActivity.this, WeiXinNewClass.class);
                                        Registrationcompleted.unsetTag = 1;
                                        startActivity(in);
                                        finish();
                                    } else {
                                        finish();
                                    }
                                } else if (Instance.getUser().getIsPost().equals("true")) {
                                    //后勤角色进入系统
                                    finish();
                                } else
                                    finish();
                            } else {
                                YDiaLogUtils.dialog(LoginActivity.this, Instance.getUser().getMsg());
                            }


                        }
                        // Also reached when the shared user is absent. The screen closes, and then
                        // ClassUtil.initClassList runs.
                        finish();
                        ClassUtil.initClassList();
                    } else if (user.getSuccess().equals("false")) {
                        ToastTool.Show(LoginActivity.this, "用户名或密码错误", Toast.LENGTH_SHORT);
                    }
                    break;
                case 1:
                    if (LoginActivity.this.childEntities != null) {
                        finish();
                    }
                    break;
            }
            return false;
        }
    });



    @Override
    public void finish() {
        super.finish();
    }
    /**
     * Removes the title bar, then on API 21 and above lets the window draw the system bar
     * background and tints the status bar with login_bg. The layout set here is replaced by
     * onCreate's own setContentView.
     */
    private void initTopBar() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            //让窗体绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏的颜色
            window.setStatusBarColor(getResources().getColor(R.color.login_bg));
        }
        setContentView(R.layout.activity_main);
    }
}
