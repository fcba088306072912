/*
 * Registers a new teacher or head account from a form and ties it to a WeChat openid, and can also
 * run a WeChat authorization flow. onCreate reads the openid from the launching intent, sets up
 * the WeChat client and subscribes to EventBus. Either register button validates the form and
 * calls regNeaTeacher, whose POST callback parses the reply into weiXinNewTeacherBean and posts
 * message 1 to handler, which shows a success dialog or the server's message. The success dialog
 * returns phone and password to the caller with result code 1. A TokenBean arriving on EventBus
 * replaces openid, fetches the WeChat profile and, when it has a nickname, opens PhoneBindWeiXin.
 */
package com.syvenor.admininstrator.lele8teach.weixin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.WeiXinNewTeacherBean;
import com.syvenor.admininstrator.lele8teach.tools.PhoneNumTest;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.weixin.bean.TokenBean;
import com.syvenor.admininstrator.lele8teach.weixin.bean.UserBean;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WeiXinNewTeacher extends AppCompatActivity {
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_teacher_name)
    EditText etTeacherName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_password2)
    EditText tvPassword2;
    @BindView(R.id.btn_zhuce)
    Button btnZhuce;
    @BindView(R.id.btn_zhuce_yuan)
    Button btnZhuceYuan;
    /**
     * Last registration reply parsed in regNeaTeacher's callback; handler reads it when message 1
     * arrives, so it must be assigned before that message is sent.
     */
    private WeiXinNewTeacherBean weiXinNewTeacherBean;
    /**
     * Starts as the OPENID intent extra and is sent as WX_OpenID; onEvent overwrites it with the
     * token's openid, so a registration after that sends the new value.
     */
    private String openid;
    @BindView(R.id.tv_hasID)
    TextView tvHasID;
    /**
     * Replaced by parserUser on each profile reply and checked for null before its nickname is
     * used.
     */
    private UserBean userBean;
    private String mNickName;
    /**
     * Created without a Looper argument, so it runs on the thread that builds the activity, the
     * main thread; message 1 moves reply handling there so dialogs can be shown.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1://加载网络数据
                    // getSuccess is compared as text: "1" shows the success dialog and sets
                    // isZhuCe, "0" shows the server's message, and any other value shows nothing.
                    if (weiXinNewTeacherBean != null && weiXinNewTeacherBean.getSuccess().equals("1")) {//success为"1"即为注册成功
                        dialogShow();
                        isZhuCe = 1;
                    } else if (weiXinNewTeacherBean != null && weiXinNewTeacherBean.getSuccess().equals("0")) {
                        YDiaLogUtils.dialog(WeiXinNewTeacher.this, weiXinNewTeacherBean.getMessage());
                    }
                    break;

            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // for a plain Handler.
            return false;
        }
    });
    /**
     * 0 until the server reports a successful registration, then 1.
     */
    private int isZhuCe = 0;
    /**
     * Cached once in onCreate; getWeiXin reads it instead of checking again.
     */
    private boolean wxAppIsHave;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wei_xin_new_teacher);
        // Null when the launching intent carries no OPENID extra.
        openid = getIntent().getStringExtra("OPENID");
        // Must follow setContentView so the @BindView fields are looked up in the inflated layout.
        ButterKnife.bind(this);
        regitWeiXin();
        wxAppIsHave = isWXAppInstalledAndSupported();
        // Paired with the unregister in onDestroy; while registered, TokenBean events reach
        // onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**注册微信*/
    public void regitWeiXin() {
        // The client is kept in api for gotoWeiXin; registerApp links it to the app id before any
        // request is sent.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        Log.i("zhuce", "zhuce");
    }

    /**检测是否安装微信*/
    private boolean isWXAppInstalledAndSupported() {
        // A separate client is built just for this check; the result is true only when WeChat is
        // installed and also supports the SDK API.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();
        return sIsWXAppInstalledAndSupported;
    }

    /**
     * The three views share one handler and are told apart by id.
     */
    @OnClick({R.id.btn_zhuce, R.id.btn_zhuce_yuan, R.id.tv_hasID})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_hasID:
                finish();
                break;
            case R.id.btn_zhuce://新教师提交注册信息
                Log.i("name", "" + etTeacherName.getText().toString().toCharArray().length);
                // Checks run in a fixed order and stop at the first failure with a dialog: phone
                // present, phone accepted by PhoneNumTest.isMobile, name present, name longer than
                // one char, both passwords present, passwords equal. For example a one-letter name
                // with a valid phone fails at the length check.
                if (!etPhoneNum.getText().toString().isEmpty()) {
                    if (PhoneNumTest.isMobile(etPhoneNum.getText().toString())) {
                        if (!etTeacherName.getText().toString().isEmpty()) {
                            // Counts UTF-16 chars, so a two-character Chinese name gives 2 and
                            // passes.
                            if (etTeacherName.getText().toString().toCharArray().length > 1) {
                                if (!etPassword.getText().toString().isEmpty() && !tvPassword2.getText().toString().isEmpty()) {
                                    if (tvPassword2.getText().toString().equals(etPassword.getText().toString())) {//两次密码一致
                                        regNeaTeacher("");//创建新教师的poscode填写为“”
                                    } else {
                                        YDiaLogUtils.dialog(this, "两次输入的密码不一致，请重新输入！");
                                    }
                                } else {
                                    YDiaLogUtils.dialog(this, "密码不能为空！");
                                }
                            } else {
                                YDiaLogUtils.dialog(this, "请输入合法的姓名！");
                            }
                        } else {
                            YDiaLogUtils.dialog(this, "教师姓名不能为空！");
                        }
                    } else {
                        YDiaLogUtils.dialog(this, "请输入合法的手机号！");
                    }
                } else {
                    YDiaLogUtils.dialog(this, "手机号不能为空！");
                }
                break;
            // Runs the same checks as btn_zhuce; only the PostCode handed to regNeaTeacher
            // differs.
            case R.id.btn_zhuce_yuan://园长注册
                if (!etPhoneNum.getText().toString().isEmpty()) {
                    if (PhoneNumTest.isMobile(etPhoneNum.getText().toString())) {
                        if (!etTeacherName.getText().toString().isEmpty()) {
                            if (etTeacherName.getText().toString().toCharArray().length > 1) {
                                if (!etPassword.getText().toString().isEmpty() && !tvPassword2.getText().toString().isEmpty()) {
                                    if (tvPassword2.getText().toString().equals(etPassword.getText().toString())) {//两次密码一致
                                        regNeaTeacher("001");//创建的为园长，postcode为“001”
                                    } else {
                                        YDiaLogUtils.dialog(this, "两次输入的密码不一致，请重新输入！");
                                    }
                                } else {
                                    YDiaLogUtils.dialog(this, "密码不能为空！");
                                }
                            } else {
                                YDiaLogUtils.dialog(this, "请输入合法的姓名！");
                            }
                        } else {
                            YDiaLogUtils.dialog(this, "教师姓名不能为空！");
                        }
                    } else {
                        YDiaLogUtils.dialog(this, "请输入合法的手机号！");
                    }
                } else {
                    YDiaLogUtils.dialog(this, "手机号不能为空！");
                }
                break;

        }
    }
    /**创建新教师并上传所填写的注册信息***/
    private void regNeaTeacher(String postcode) {
        // setAsJsonContent below makes these parameters go out as a JSON body rather than form
        // fields.
        RequestParams params = new RequestParams("https://www.school-app.example/UserInfo/PostInsB");
        params.addParameter("LoginCode", etPhoneNum.getText().toString().trim());//登陆名
        params.addParameter("UserName", etTeacherName.getText().toString().trim());//老师姓名
        // Taken from the confirmation field, which equals etPassword once onClick's check passed;
        // unlike phone and name it is not trimmed.
        params.addParameter("PassWord", tvPassword2.getText().toString().toString());//注册密码
        params.addParameter("PostCode", postcode);//园长为“001”，老师为“”
        params.addParameter("WX_OpenID", openid);//微信登陆简绑微信与登陆用户
        // Connection attempts longer than 5000 ms end in onError.
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        // post returns at once; the reply is handled later in the callback below.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("regNeaTeacher", "result:" + result);
                Gson gson = new Gson();
                // Overwrites the shared bean; if Gson yields null, no message is sent and the user
                // sees no response.
                weiXinNewTeacherBean = gson.fromJson(result, WeiXinNewTeacherBean.class);
                if (weiXinNewTeacherBean != null) {
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("regNeaTeacher", "error:" + ex.toString());
                // Shown directly from the callback rather than through handler.
                YDiaLogUtils.dialog(WeiXinNewTeacher.this, "网络错误，请重试！");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
    /**注册成功弹窗**/
    private void dialogShow() {
        // The OK button is what leaves the screen after a successful registration; Cancel keeps
        // the filled form open.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("注册用户成功！返回登陆页面！");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                // The caller gets the trimmed phone and the untrimmed password with result code 1,
                // which lets it fill in its login fields.
                intent.putExtra("PHONE", etPhoneNum.getText().toString().trim());
                intent.putExtra("PASSWORD", etPassword.getText().toString());
                setResult(1, intent);
                // finish only schedules the activity's end, so the dismiss after it still runs.
                finish();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //停留在本页面
            }
        });
        builder.create().show();
    }



    /**以下为微信授权绑定*******************************************************/
    public void getWeiXin() {
        // Uses the flag cached in onCreate, so installing WeChat while this screen is open is not
        // seen until the activity is created again.
        if (wxAppIsHave) {
            gotoWeiXin();
        } else {
            Toast.makeText(getApplicationContext(), "请安装微信APP", Toast.LENGTH_SHORT).show();
        }
    }

    /**跳转到微信授权*/
    private boolean gotoWeiXin() {
        // Requests the snsapi_userinfo scope so the returned token can be used for the profile
        // request in getUserMesg; the state string comes back with the reply, and the return value
        // says whether the SDK accepted the request.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        boolean b = api.sendReq(req);
        return b;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TokenBean b) {
        Log.i("openid", "" + b.getOpenid());
        openid = b.getOpenid();
        if (openid != null) {
            getUserMesg(b.getAccess_token(), openid);
        }
    }

    /**获取手机微信账户信息*/
    private void getUserMesg(String myaccess_token, String myopenid) {
        // A GET request carrying access_token and openid as parameters.
        RequestParams params = new RequestParams("https://api.weixin.qq.com/sns/userinfo");
        params.addParameter("access_token", myaccess_token);
        params.addParameter("openid", myopenid);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getUserMesg", "result:" + result);
                parserUser(result);
                // PhoneBindWeiXin opens only when parsing produced a bean with a non-empty
                // nickname; it receives the nickname and the openid set in onEvent.
                if (userBean != null) {
                    if (!userBean.getNickname().isEmpty()) {
                        mNickName = userBean.getNickname();
                        //跳转到绑定手机号页面
                        Intent intent = new Intent(WeiXinNewTeacher.this, PhoneBindWeiXin.class);
                        intent.putExtra("NICKNAME", mNickName);
                        intent.putExtra("OPENID", openid);
                        startActivity(intent);
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged; the user gets no message.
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

    /**解析手机微信信息*/
    private void parserUser(String result) {
        Log.i("parserUser", "parserUser");
        Gson gson = new Gson();
        // Replaces any earlier profile on each call.
        userBean = gson.fromJson(result, UserBean.class);
        Log.i("userbean", (userBean == null) + "");
    }

    @OnClick
    public void onClick() {
    }
}
