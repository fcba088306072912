package com.syvenor.admininstrator.lele8teach.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.UpdatePassWord;
import com.syvenor.admininstrator.lele8teach.bean.BindWeiXinNObean;
import com.syvenor.admininstrator.lele8teach.bean.InfoUnread_InfoTypeBean;
import com.syvenor.admininstrator.lele8teach.bean.WXReturn;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.User;
import com.syvenor.admininstrator.lele8teach.fragment.HomeFragment;
import com.syvenor.admininstrator.lele8teach.fragment.HomeFragment2;
import com.syvenor.admininstrator.lele8teach.fragment.HomeFragment3;
import com.syvenor.admininstrator.lele8teach.fragment.HomeFragment4;
import com.syvenor.admininstrator.lele8teach.fragment.HomeFragment5;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.ViewUtil;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.weixin.bean.TokenBean;
import com.syvenor.admininstrator.lele8teach.weixin.bean.UserBean;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.videogo.openapi.EZOpenSDK;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NewMainActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout ll_main_low_btn1;
    private LinearLayout ll_main_low_btn2;
    private LinearLayout ll_main_low_btn3;
    private LinearLayout ll_main_low_btn4;
    private LinearLayout ll_main_low_btn5;

    private HomeFragment homeFragment;
    private HomeFragment2 homeFragment2;
    private HomeFragment3 homeFragment3;
    private HomeFragment4 homeFragment4;
    private HomeFragment5 homeFragment5;

    private FragmentTransaction transaction;

    private View mMenuContent;
    private String mUpdateLog;

    private boolean mFirstLogin = true;
    private String mUserTypeCode = "";

    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    private ImageView iv4;
    private ImageView iv5;
    private ImageView user_head_img;

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView current_userName;
    private TextView classname;
    private SharedPreferences mSharedPreferences;
    private SlidingMenu mSlidingMenu;
    private IWXAPI api;
    private String mNickName;
    private String headimgurl;
    private String unionid;
    private String openid;
    private UserBean userBean;
    private Dialog mDialog;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不调用super，不保存状态
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBar();
        setContentView(R.layout.activity_new_main);
        initDataNet();
        initview();
        initData();
        EventBus.getDefault().register(this);//eventbus注册
        regitWeiXin();
        final View.OnClickListener listener = initListener();
        initSlidingMenu(listener);
        initVideoToken();
    }

    private void initVideoToken() {
        RequestParams RP = new RequestParams("http://www.kidschool.example/Ys7/GetAccessToken");
        RP.setAsJsonContent(true);
        x.http().post(RP, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                EZOpenSDK.getInstance().setAccessToken(result.replace("\"",""));
                LogUtils.i("Ys7/GetAccessToken","access token received");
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

    private View.OnClickListener initListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll1:
                        if (RoleJudgeTools.mIsTeacher) {
                            startActivity(new Intent(NewMainActivity.this, ScoreShopActivity.class));
                        } else {
                            Toast.makeText(getApplicationContext(), "只有教师可以使用本模块", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.ll2:
                        if ("-1".equals(RoleJudgeTools.mUserCode)) {
                            Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
                        } else {
                            if ("false".equals(Instance.getUser().getIsHaveWX())) {
                                dialogBing(NewMainActivity.this, "绑定", "是否绑定微信？");
                            } else {
                                dialogBing(NewMainActivity.this, "解绑", "是否解绑微信？");
                            }
                        }
                        break;
                    case R.id.ll3:
                        if ("-1".equals(RoleJudgeTools.mUserCode)) {
                            Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
                        } else {
                            startActivity(new Intent(NewMainActivity.this, UpdatePassWord.class));
                        }
                        break;
                    case R.id.ll4:
                        Intent versionIntent = new Intent(NewMainActivity.this, VersionActivity.class);
                        versionIntent.putExtra("date", mUpdateLog);
                        startActivity(versionIntent);
                        break;
                    case R.id.ll5:
                        YDiaLogUtils.homeDialog2(NewMainActivity.this, "确定要退出小树苗？");
                        break;
                    case R.id.user_head_img:
                        mSlidingMenu.showMenu();
                        break;
                    case R.id.child_name_tv:
                        if ("-1".equals(RoleJudgeTools.mUserCode)) {
                            startActivity(new Intent(NewMainActivity.this, LoginActivity.class));
                        } else {
                            Toast.makeText(getApplicationContext(), "已经登陆,进入用户", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.ll6:
                        if ("-1".equals(RoleJudgeTools.mUserCode) || !RoleJudgeTools.mIsTeacher) {
                            Toast.makeText(getApplicationContext(), "只有已登录的教师才可使用此模块", Toast.LENGTH_SHORT).show();
                        } else {
                            startActivity(new Intent(NewMainActivity.this, ClazzKeyActivity.class));
                        }
                        break;
                    default:
                        break;
                }

            }
        };
    }

    public void initSlidingMenu(View.OnClickListener listener) {
        mMenuContent = LayoutInflater.from(NewMainActivity.this).inflate(R.layout.layout_menu, null);
        user_head_img.setOnClickListener(listener);
        mMenuContent.findViewById(R.id.child_name_tv).setOnClickListener(listener);
        mMenuContent.findViewById(R.id.ll1).setOnClickListener(listener);
        mMenuContent.findViewById(R.id.ll2).setOnClickListener(listener);
        mMenuContent.findViewById(R.id.ll3).setOnClickListener(listener);
        mMenuContent.findViewById(R.id.ll4).setOnClickListener(listener);
        mMenuContent.findViewById(R.id.ll5).setOnClickListener(listener);
        mMenuContent.findViewById(R.id.ll6).setOnClickListener(listener);

        mSlidingMenu = new SlidingMenu(this);
        mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        mSlidingMenu.setShadowDrawable(R.drawable.shadow);
        mSlidingMenu.setBehindOffsetRes(R.dimen.slidingMenu_offset);
        mSlidingMenu.setFadeDegree(0.35f);
        mSlidingMenu.attachToActivity(NewMainActivity.this, SlidingMenu.SLIDING_CONTENT);
        mSlidingMenu.setMenu(mMenuContent);//侧边栏菜单
    }

    public void regitWeiXin() {
        //以下是微信登录
        //1.获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        //2.注册AppId
        api.registerApp("YOUR_WX_APP_ID");
    }

    private void initDataNet() {
        if (NetTools.isNetworkConnected(this)) {
            ClassUtil.initGrade();
        } else {
            Toast.makeText(getApplicationContext(), "网络异常,请检查网络", Toast.LENGTH_SHORT).show();
        }
        mSharedPreferences = getSharedPreferences("lele8_main_Common", MODE_PRIVATE);
        final String names1 = mSharedPreferences.getString("names", "");
        final String icons1 = mSharedPreferences.getString("icons", "");
        String[] names = names1.split(",");
        String[] icons = icons1.split(",");
        if (!names1.isEmpty() && !icons1.isEmpty()) {
            if (names.length != icons.length) {
            }
        }
    }




    private void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        transaction = supportFragmentManager.beginTransaction();
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            transaction.add(R.id.fl_main_content, homeFragment);
        }

        iv1.setImageResource(R.mipmap.low_1_2);
        tv1.setTextColor(getResources().getColor(R.color.main_low_menu_text));
        transaction.show(homeFragment);
        transaction.commit();
    }

    private void initview() {
        current_userName = (TextView) findViewById(R.id.current_userName);
        current_userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("-1".equals(RoleJudgeTools.mUserCode)) {
                    startActivity(new Intent(NewMainActivity.this,
                            LoginActivity.class));
                } else {
                    Toast.makeText(getApplicationContext(), "已经登陆,进入用户", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ll_main_low_btn1 = (LinearLayout) findViewById(R.id.ll_main_low_btn1);
        ll_main_low_btn2 = (LinearLayout) findViewById(R.id.ll_main_low_btn2);
        ll_main_low_btn3 = (LinearLayout) findViewById(R.id.ll_main_low_btn3);
        ll_main_low_btn4 = (LinearLayout) findViewById(R.id.ll_main_low_btn4);
        ll_main_low_btn5 = (LinearLayout) findViewById(R.id.ll_main_low_btn5);

        ll_main_low_btn1.setOnClickListener(this);
        ll_main_low_btn2.setOnClickListener(this);
        ll_main_low_btn3.setOnClickListener(this);
        ll_main_low_btn4.setOnClickListener(this);
        ll_main_low_btn5.setOnClickListener(this);

        iv1 = (ImageView) findViewById(R.id.iv1);
        iv2 = (ImageView) findViewById(R.id.iv2);
        iv3 = (ImageView) findViewById(R.id.iv3);
        iv4 = (ImageView) findViewById(R.id.iv4);
        iv5 = (ImageView) findViewById(R.id.iv5);
        user_head_img = (ImageView) findViewById(R.id.user_head_img);

        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);

        classname = (TextView) findViewById(R.id.classname);
    }

    private void initTopBar() {

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
     /* 设置状态栏颜色 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.youeryuan_huiben_color2));
        }
        ViewUtil.initTaskBarColour(this, getResources().getColor(R.color.youeryuan_huiben_color2));
    }

    @Override
    public void onClick(View view) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        transaction = supportFragmentManager.beginTransaction();
        reSetTab();
        hideFragment();

        switch (view.getId()) {
            case R.id.ll_main_low_btn1:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.fl_main_content, homeFragment);
                }
                iv1.setImageResource(R.mipmap.low_1_2);
                tv1.setTextColor(getResources().getColor(R.color.main_low_menu_text));
                transaction.show(homeFragment);
                break;
            case R.id.ll_main_low_btn2:
                if (homeFragment2 == null) {
                    homeFragment2 = new HomeFragment2();
                    transaction.add(R.id.fl_main_content, homeFragment2);
                }
                iv2.setImageResource(R.mipmap.low_2_2);
                tv2.setTextColor(getResources().getColor(R.color.main_low_menu_text));
                transaction.show(homeFragment2);
                break;
            case R.id.ll_main_low_btn3:
                if (homeFragment3 == null) {
                    homeFragment3 = new HomeFragment3();
                    transaction.add(R.id.fl_main_content, homeFragment3);
                }
                iv3.setImageResource(R.mipmap.low_3_2);
                tv3.setTextColor(getResources().getColor(R.color.main_low_menu_text));
                transaction.show(homeFragment3);
                break;
            case R.id.ll_main_low_btn4:
                if (homeFragment4 == null) {
                    homeFragment4 = new HomeFragment4();
                    transaction.add(R.id.fl_main_content, homeFragment4);
                }
                iv4.setImageResource(R.mipmap.low_4_2);
                tv4.setTextColor(getResources().getColor(R.color.main_low_menu_text));
                transaction.show(homeFragment4);
                break;
            case R.id.ll_main_low_btn5:
                if (homeFragment5 == null) {
                    homeFragment5 = new HomeFragment5();
                    transaction.add(R.id.fl_main_content, homeFragment5);
                }
                iv5.setImageResource(R.mipmap.low_5_2);
                tv5.setTextColor(getResources().getColor(R.color.main_low_menu_text));
                transaction.show(homeFragment5);
                break;
            default:
                break;
        }
        transaction.commit();
    }

    private void reSetTab() {
        iv1.setImageResource(R.mipmap.low_1_1);
        iv2.setImageResource(R.mipmap.low_2_1);
        iv3.setImageResource(R.mipmap.low_3_1);
        iv4.setImageResource(R.mipmap.low_4_1);
        iv5.setImageResource(R.mipmap.low_5_1);
        tv1.setTextColor(getResources().getColor(R.color.text_default));
        tv2.setTextColor(getResources().getColor(R.color.text_default));
        tv3.setTextColor(getResources().getColor(R.color.text_default));
        tv4.setTextColor(getResources().getColor(R.color.text_default));
        tv5.setTextColor(getResources().getColor(R.color.text_default));

    }

    private void hideFragment() {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }

        if (homeFragment2 != null) {
            transaction.hide(homeFragment2);
        }
        if (homeFragment3 != null) {
            transaction.hide(homeFragment3);
        }
        if (homeFragment4 != null) {
            transaction.hide(homeFragment4);
        }
        if (homeFragment5 != null) {
            transaction.hide(homeFragment5);
        }
    }


    public void dialogBing(Activity activity, String message, String neirong) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                activity, R.style.loading_dialog);
        View inflate = View.inflate(activity,
                R.layout.customer_dialog_layout, null);
        TextView content = (TextView) inflate.findViewById(R.id.c_content_tv);
        TextView title = (TextView) inflate.findViewById(R.id.c_title_tv);
        Button cancle = (Button) inflate.findViewById(R.id.negative_btn);
        final Button ok = (Button) inflate.findViewById(R.id.positive_btn);
        ok.setText(message);
        content.setText(neirong);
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
                if ("绑定".equals(ok.getText().toString().trim())) {
                    gotoWeiXin();
                } else if ("解绑".equals(ok.getText().toString().trim())) {
                    bindWeiXinNo();
                }
            }
        });
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

    }

    private boolean gotoWeiXin() {
        String s = "正在调起微信,请稍后...";
        mDialog = DialogUtils.getInstance().showLoadingDialog(this,"",s);
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        return api.sendReq(req);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TokenBean b) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (b != null) {
            if ("ok".equals(b.getScope())) {
                User.WXInfo wxInfo = Instance.getUser().getWXInfo();
                if (wxInfo != null) {
                    ImageLoader.getInstance().displayImage(wxInfo.getWX_hpUrl(), (ImageView) mMenuContent.findViewById(R.id.user_head_img));//侧滑的图片设置成微信头像
                    ( (TextView) findViewById(R.id.tv_main_menu_wechat_name) ).setText(wxInfo.getWX_Nickname()+"(解绑)");
                }
            } else if ("no".equals(b.getScope())) {
                ImageView imageView =  (ImageView) mMenuContent.findViewById(R.id.user_head_img);
                imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.defalutimage));
                user_head_img.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.defalutimage));
            } else {
                LogUtils.i("openid-main",b.getOpenid());
                openid = b.getOpenid();
                if (openid != null) {
                    getUserMesg(b.getAccess_token(), openid);
                }
            }
        }

    }

    private void getUserMesg(String myaccess_token, String myopenid) {
        RequestParams requestParams = new RequestParams("https://api.weixin.qq.com/sns/userinfo");
        requestParams.addParameter("access_token", myaccess_token);
        requestParams.addParameter("openid", myopenid);
        requestParams.setAsJsonContent(true);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("getUserMesg","result:"+result);
                userBean = new Gson().fromJson(result, UserBean.class);
                if (userBean != null && !userBean.getNickname().isEmpty()) {
                    Log.i("usermst",userBean.getNickname());
                    mNickName = userBean.getNickname();
                    headimgurl = userBean.getHeadimgurl();
                    unionid = userBean.getUnionid();
                    openid = userBean.getOpenid();
                    if ("false".equals(Instance.getUser().getIsHaveWX())) {
                        setPhoneBindWX();
                    }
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


    private void setPhoneBindWX() {
        RequestParams requestParams = new RequestParams("http://www.kidschool.example/UserInfo/PostBindingWX");
        requestParams.addParameter("UserCode", RoleJudgeTools.mUserCode);
        requestParams.addParameter("PassWord", RoleJudgeTools.mPassWord);
        requestParams.addParameter("UserName", RoleJudgeTools.mUserName);
        requestParams.addParameter("CPhoneNumber", Instance.getUser().getLoginCode());
        requestParams.addParameter("WX_OpenID", openid);
        requestParams.addParameter("WX_UnionID", unionid);
        requestParams.setAsJsonContent(true);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("setPhoneBindWX","result:"+result);
                WXReturn wxReturn = new Gson().fromJson(result, WXReturn.class);
                if (wxReturn.getSuccess().equals("1")) {
                    Instance.getUser().setIsHaveWX("true");
                    ToastUtils.showToast(NewMainActivity.this, "绑定成功！");
                    upDateWeiXinInfo();
                } else {
                    YDiaLogUtils.dialog(NewMainActivity.this, wxReturn.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("setPhoneBindWX","error:"+ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void upDateWeiXinInfo() {
        RequestParams requestParams = new RequestParams("http://www.kidschool.example/UserInfo/PostUpdWX");
        if (Instance.getUser() != null) {
            if (Instance.getUser().getIsAdmin().equals("true")) {
                mUserTypeCode = "T";
            } else {
                mUserTypeCode = "M";
            }
        }
        requestParams.addBodyParameter("UserTypeCode",mUserTypeCode);
        requestParams.addBodyParameter("WX_OpenID",openid);
        requestParams.addBodyParameter("WX_Nickname",mNickName);
        requestParams.addBodyParameter("WX_hpUrl",headimgurl);
        requestParams.addBodyParameter("WX_Unionid",unionid);
        Log.i("update", mUserTypeCode + "--" +
                openid + "--" +
                mNickName+ "--" +
                headimgurl+ "--" +
                unionid + "--");
        requestParams.setAsJsonContent(true);
        x.http().post(requestParams, new Callback.CacheCallback<String>() {

            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.i("upDateWeiXinInfo() || 更新微信的用户信息","result:"+result);

                Instance.getUser().setIsHaveWX("true");
                User.WXInfo wxInfo = Instance.getUser().new WXInfo();
                wxInfo.setWX_hpUrl(headimgurl);
                wxInfo.setWX_Nickname(mNickName);
                wxInfo.setWX_OpenID(openid);
                Instance.getUser().setWXInfo(wxInfo);
                if (Instance.getUser().getWXInfo() != null) {
                    ImageLoader.getInstance().displayImage(Instance.getUser().getWXInfo().getWX_hpUrl(), (ImageView) mMenuContent.findViewById(R.id.user_head_img));//侧滑的图片设置成微信头像
                    ImageLoader.getInstance().displayImage(Instance.getUser().getWXInfo().getWX_hpUrl(), user_head_img);
                    ( (TextView) findViewById(R.id.tv_main_menu_wechat_name) ).setText(mNickName+"(解绑)");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("upDateWeiXinInfo","error:"+ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void bindWeiXinNo() {
        RequestParams requestParams = new RequestParams("https://www.kidschool.example/UserInfo/PostBindingWX_NO");
        requestParams.addParameter("UserCode", RoleJudgeTools.mUserCode);
        requestParams.addParameter("PassWord", RoleJudgeTools.mPassWord);
        requestParams.addParameter("CPhoneNumber", Instance.getUser().getLoginCode());
        requestParams.addParameter("WX_OpenID", Instance.getUser().getWXInfo().getWX_OpenID());
        requestParams.setAsJsonContent(true);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                BindWeiXinNObean bindWeiXinNObean = new Gson().fromJson(result, BindWeiXinNObean.class);
                if (bindWeiXinNObean != null && bindWeiXinNObean.getSuccess().equals("1")) {
                    Instance.getUser().setIsHaveWX("false");//标记为没有绑定微信
                    TokenBean tokenBean = new TokenBean();
                    tokenBean.setScope("no");
                    EventBus.getDefault().post(tokenBean);
                    ImageView viewById = (ImageView) mMenuContent.findViewById(R.id.user_head_img);
                    viewById.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.defalutimage));
                    user_head_img.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.defalutimage));

                    ( (TextView) findViewById(R.id.tv_main_menu_wechat_name) ).setText("绑定微信号");
                    ToastUtils.showToast(NewMainActivity.this,"解绑成功");

                } else if (bindWeiXinNObean != null) {
                    ToastUtils.showToast(NewMainActivity.this, bindWeiXinNObean.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("bindWeiXinNo","error:"+ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void outLogin() {
        ( (TextView) findViewById(R.id.tv_main_title) ).setText("小树苗");
        ( (TextView) findViewById(R.id.child_name_tv) ).setText("登录/注册");
        current_userName.setText("登录/注册");
        classname.setText("");
        classname.setVisibility(View.GONE);

        ( (TextView) findViewById(R.id.tv_main_menu_wechat_name) ).setText("绑定微信号");
        ( (ImageView) findViewById(R.id.user_head_img) ).setImageResource(R.mipmap.defalutimage);
        user_head_img.setImageResource(R.mipmap.defalutimage);

        RoleJudgeTools.InitUserInfo();
        Instance.mUser = new User();
        RoleJudgeTools.PostName = "-1";
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (homeFragment != null) {
                homeFragment.changeUI();
            }
            if (homeFragment2 != null) {
                homeFragment2.changeUI();
            }
            if (homeFragment3 != null) {
                homeFragment3.changeUI();
            }
            if (homeFragment4 != null) {
                homeFragment4.changeUI();
            }
            if (homeFragment5 != null) {
                homeFragment5.changeUI();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if ("登录/注册".equals(((TextView) mMenuContent.findViewById(R.id.child_name_tv)).getText())) {
            if (!"-1".equals(RoleJudgeTools.mUserCode)) {
                ((TextView) mMenuContent.findViewById(R.id.child_name_tv)).setText(RoleJudgeTools.mUserName);
                current_userName.setText(RoleJudgeTools.mUserName);
                classname.setText(RoleJudgeTools.mClassname);
                if (RoleJudgeTools.mIsTeacher) {
                    classname.setVisibility(View.VISIBLE);
                } else if (RoleJudgeTools.mIsPost) {
                    if (RoleJudgeTools.PostName != null) {
                        classname.setText(RoleJudgeTools.PostName);
                    }
                    classname.setVisibility(View.VISIBLE);
                }
                if (!"-1".equalsIgnoreCase(RoleJudgeTools.mWX_hpUrl)) {
                    ImageLoader.getInstance().displayImage(RoleJudgeTools.mWX_hpUrl, (ImageView) mMenuContent.findViewById(R.id.user_head_img));//侧滑的图片设置成微信头像
                    ImageLoader.getInstance().displayImage(RoleJudgeTools.mWX_hpUrl, user_head_img);
                    ( (TextView) findViewById(R.id.tv_main_menu_wechat_name) ).setText(Instance.getUser().getWXInfo().getWX_Nickname()+"(解绑)");
                }
            }
        }
        if (!"-1".equals(RoleJudgeTools.mUserCode)) {
            if (mFirstLogin) {
                mFirstLogin = false;
            }
        }
        if (!"-1".equals(RoleJudgeTools.mUserCode)) {
            if (!RoleJudgeTools.mKindName.isEmpty()) {
                ((TextView)findViewById(R.id.tv_main_title)).setText(RoleJudgeTools.mKindName);
            }
        }
        RequestParams params = new RequestParams("http://www.kidschool.example/Info/Unread_InfoType");
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndPassWord(params);
        params.addBodyParameter("UserType", "1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("Info/Unread_InfoType  |  获取是否有新的通知资讯请求网络成功", result);
                InfoUnread_InfoTypeBean infoUnread_infoTypeBean = new Gson().fromJson(result, InfoUnread_InfoTypeBean.class);
                List<String> unreadType = infoUnread_infoTypeBean.getUnreadType();
                if (!EmptyUtil.isEmpty(unreadType)){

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//eventbus解注册
    }

}
