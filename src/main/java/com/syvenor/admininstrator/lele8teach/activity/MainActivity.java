/*
 * Builds the app's home screen: an auto-scrolling banner, a bottom tab bar whose grid lists
 * shortcuts, a large set of labeled launcher buttons, and a sliding side menu for account actions.
 * Grid items and launcher buttons are routed by their visible label text through myStartActivity,
 * which picks the target Activity and applies login and role checks read from RoleJudgeTools. The
 * first tab's shortcut list can be edited by long press and is kept in SharedPreferences as two
 * comma-joined strings, names and icon indexes, which must stay the same length. WeChat binding
 * runs as a chain: gotoWeiXin requests authorization, onEvent receives a TokenBean, getUserMesg
 * fetches the profile, setPhoneBindWX binds it to the account, and upDateWeiXinInfo stores the
 * profile and shows the avatar. onCreate registers with EventBus and starts the banner timer, and
 * onDestroy undoes both.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvenor.admininstrator.lele8teach.Addchildren;
import com.syvenor.admininstrator.lele8teach.CourseDesign;
import com.syvenor.admininstrator.lele8teach.DailyObserver;
import com.syvenor.admininstrator.lele8teach.DailyPlanning;
import com.syvenor.admininstrator.lele8teach.DirectorApproval;
import com.syvenor.admininstrator.lele8teach.EndofcourseActivy;
import com.syvenor.admininstrator.lele8teach.Goldmicrophone;
import com.syvenor.admininstrator.lele8teach.KindergartenHome;
import com.syvenor.admininstrator.lele8teach.LearningStories;
import com.syvenor.admininstrator.lele8teach.Notificationinformation;
import com.syvenor.admininstrator.lele8teach.OnLineHomePageActivity;
import com.syvenor.admininstrator.lele8teach.OutstandingCourse;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.Registrationcompleted;
import com.syvenor.admininstrator.lele8teach.Sensoryintegration;
import com.syvenor.admininstrator.lele8teach.Study;
import com.syvenor.admininstrator.lele8teach.TeacherCheckIndex;
import com.syvenor.admininstrator.lele8teach.TeachingResearch;
import com.syvenor.admininstrator.lele8teach.UpdatePassWord;
import com.syvenor.admininstrator.lele8teach.bean.BindWeiXinNObean;
import com.syvenor.admininstrator.lele8teach.bean.Tokenbean;
import com.syvenor.admininstrator.lele8teach.bean.WXReturn;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityChaKanYiShi;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityChildChengZhang;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityHuoDongDan;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityTongJiPingJia;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityTongJiYiShi;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityWriteYiShiHome;
import com.syvenor.admininstrator.lele8teach.entity.Aa;
import com.syvenor.admininstrator.lele8teach.entity.ActivityFixationEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.MyApplication;
import com.syvenor.admininstrator.lele8teach.entity.User;
import com.syvenor.admininstrator.lele8teach.huiben.activity.ActivityHuiBen;
import com.syvenor.admininstrator.lele8teach.huiben.activity.ActivityYouErYuanHuiBen;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.UpdateAppManager;
import com.syvenor.admininstrator.lele8teach.utils.ViewUtil;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.views.CircleImageView;
import com.syvenor.admininstrator.lele8teach.views.ViewPagerScroller;
import com.syvenor.admininstrator.lele8teach.weixin.activity.WeiXinRegistrationcompleted;
import com.syvenor.admininstrator.lele8teach.weixin.bean.TokenBean;
import com.syvenor.admininstrator.lele8teach.weixin.bean.UserBean;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.nordavo.administrator.yingshiyun.EZCameraListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Holds all home-screen state in fields shared by the click listeners, the network callbacks, the
 * EventBus subscriber and onResume, so a change to one field's meaning affects all of them.
 */
public class MainActivity extends AppCompatActivity {

    private View                                        mMenuContent; // 侧滑菜单
    private SlidingMenu                                 mSlidingMenu; // 侧滑菜单
    /**
     * Icon table indexed by the numbers stored in mLowBarMenu1IconNumList and in the "icons"
     * preference, not by resource ids. For example, the default number 8 selects low_m_2_5 and 9
     * selects low_m_3_1. Because saved shortcuts store only a position, reordering or inserting
     * entries here changes which icon every saved shortcut shows.
     */
    private final int[]                                 mLowMenuViewIconIDs = new int[] { R.mipmap.low_m_1_1, R.mipmap.low_m_1_2,
            R.mipmap.low_m_1_3, R.mipmap.low_m_1_4, R.mipmap.low_m_2_1, R.mipmap.low_m_2_2, R.mipmap.low_m_2_3,
            R.mipmap.low_m_2_4, R.mipmap.low_m_2_5, R.mipmap.low_m_3_1, R.mipmap.low_m_3_2, R.mipmap.low_m_3_3,
            R.mipmap.low_m_4_1, R.mipmap.low_m_4_2, R.mipmap.low_m_4_3, R.mipmap.low_m_5_1, R.mipmap.low_m_5_2,
            R.mipmap.low_m_5_3, R.mipmap.low_m_5_4, R.mipmap.low_m_5_5, R.mipmap.low_m_5_6, R.mipmap.low_m_6_1, R.mipmap.low_m_6_2, R.mipmap.low_m_6_3, R.mipmap.low_m_6_4,R.mipmap.ic_launcher,
            R.mipmap.low_m_7_1,R.mipmap.low_m_7_2,R.mipmap.low_m_7_3,R.mipmap.low_m_7_4,R.mipmap.low_m_7_5,R.mipmap.low_m_7_6,R.mipmap.low_m_8_1,R.mipmap.low_m_8_2,
            R.mipmap.low_m_8_4,R.mipmap.low_m_8_5,R.mipmap.low_m_8_6,R.mipmap.ic_launcher,R.mipmap.low_m_9_1,R.mipmap.low_m_9_2,R.mipmap.low_m_9_3,R.mipmap.low_m_9_4,R.mipmap.low_m_9_5,R.mipmap.low_m_9_6};

    /**
     * True while the bottom grid is visible. performAnimateOn flips it on every call, so the tab
     * handlers check it first to avoid hiding a grid that is already open.
     */
    private boolean                                     mIsShowLowMenu; // 显示下面功能菜单
    private GridView                                    mLowMenu; // 下面功能菜单视图
    private SimpleAdapter                               mlowMenuAdapter; // 下面功能菜单Adapter
    /**
     * Backing list handed to mlowMenuAdapter. The tab handlers and the long-click removal clear
     * and refill this same object and then call notifyDataSetChanged, so it must never be replaced
     * by a new list, or the adapter would keep showing the old one.
     */
    private List<Map<String, Object>>                   mGridData; // 下面功能菜单数据
    /**
     * Labels of the editable first tab, parallel to mLowBarMenu1IconNumList: entry i here belongs
     * with entry i there. These two defaults apply until initData finds a valid saved pair in
     * SharedPreferences.
     */
    ArrayList<String> mLowBarMenu1NameList = new ArrayList<String>(){{
        add("每日观察");
        add("每周观察");
    }};// 底部菜单1名称

    /**
     * Positions into mLowMenuViewIconIDs, kept the same length as the name list by every add and
     * remove in this class.
     */
    ArrayList<Integer> mLowBarMenu1IconNumList = new ArrayList<Integer>(){{
        add(8);
        add(9);
    }};// 图标
    /**
     * Fixed labels for the second tab, paired by position with mLowBarMenu2IconList (eight each).
     * A label must match a case in myStartActivity, or tapping it does nothing.
     */
    private String[]                                    mLowBarMenu2NameList = { "任务单", "轶事记录", "轶事评价", "学习故事","定制视频","小组计划","大组计划","教学观摩及活动视频" }; // 底部菜单2名称
    private int[]                                       mLowBarMenu2IconList = { R.mipmap.low_m_8_3, R.mipmap.low_m_2_2, R.mipmap.low_m_3_2, R.mipmap.low_m_2_3,R.mipmap.low_m_7_3,R.mipmap.low_m_2_1 ,R.mipmap.low_m_9_5,R.mipmap.usbd_gmk}; // 图标数组
    /**
     * Fixed labels for the third tab, paired by position with mLowBarMenu3IconList (twelve each),
     * and dispatched by text in the same way as the second tab.
     */
    private String[]                                    mLowBarMenu3NameList = { "活动准备", "活动记录", "活动评价", "教学反思", "教学反馈", "文档打印", "幼儿管理", "周计划" , "活动视频","成长档案","周汇总","日常检查"}; // 底部菜单3名称
    private int[]                                       mLowBarMenu3IconList = { R.mipmap.low_m_1_1, R.mipmap.low_m_2_1, R.mipmap.low_m_3_1, R.mipmap.low_m_1_3, R.mipmap.low_m_1_4, R.mipmap.low_m_9_3,R.mipmap.low_m_9_5,R.mipmap.low_m_8_2,R.mipmap.movevideo,
    R.mipmap.growth,R.mipmap.low_m_8_2,R.mipmap.low_m_1_4}; // 图标数组
    /**
     * Records which tab last filled the grid: 1, 2 or 3, and 0 before any tab is pressed. The
     * long-click removal acts only in mode 1, because only that tab's lists are editable.
     */
    private int                                         mMode; // 类型
    /**
     * Starts true and is cleared by onResume once a logged-in user code is seen.
     */
    private boolean                                     mFirstLogin                      = true; // 是否第一次登录
    private SharedPreferences                           mSharedPreferences;
    //微信
    private boolean                                     wxAppIsHave;                              //是否安装微信
    /**
     * The openid is first taken from the TokenBean in onEvent and then overwritten, together with
     * the nickname, avatar URL and unionid, from the profile reply in getUserMesg. setPhoneBindWX
     * and upDateWeiXinInfo send these fields on.
     */
    private String                                      openid;
    private String                                      headimgurl;
    private String                                      mNickName;
    private String                                      unionid;
    /**
     * Sent as UserTypeCode by upDateWeiXinInfo. It stays empty when Instance.getUser() returns
     * null there.
     */
    private String                                      mUserTypeCode                    = "";
    /**
     * Holds the last parsed bind reply. parsePhoneBindWXReturn assigns it, and setPhoneBindWX
     * reads it right after.
     */
    private WXReturn wxReturn;
    private UserBean userBean;

    /**
     * Banner images, filled once by initViewPager. The pager adapter reads them by position modulo
     * the list size, so the list must not be empty when pages are built.
     */
    private List<Aa> adlist = new ArrayList<Aa>();
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because Window.requestFeature throws once the content
        // view has been set.
        initTopBar();


        setContentView(R.layout.activity_main); // 首页视图

        // Loads any saved first-tab shortcuts into the lists. This changes only data; the grid is
        // filled later, when tab 1 is pressed.
        initData();


        // 注册EventBus
        EventBus.getDefault().register(this);

        // 将该app注册到微信
        regitWeiXin();

        // The check is made once at start-up, so installing or removing WeChat later is not seen
        // until the Activity is created again.
        wxAppIsHave = isWXAppInstalledAndSupported();

        // Runs after setContentView because it looks the pager up by id. It also starts the
        // 5-second auto-scroll loop that onDestroy cancels.
        initViewPager();

        // 初始视图控件
        initView();
        // 初始化点击事件
        View.OnClickListener listener = initListener();

        // 按钮点击事件
        initButt(listener);

        // 初始化侧边栏
        initSlidingMenu(listener);

    }

    /**
     * 初始数据
     */
    private void initData() {

        // Grade data is initialised only when a network is present. Without one, the user sees a
        // toast and the rest of start-up continues.
        if(NetTools.isNetworkConnected(this)){
            ClassUtil.initGrade();

        }else{

            // The toast uses the application context, so it does not depend on this Activity's
            // window being ready.
            Toast.makeText(getApplicationContext(),"网络异常,请检查网络",Toast.LENGTH_SHORT).show();
        }

        // Same private preference file that both long-click handlers write with commit.
        mSharedPreferences = getSharedPreferences("lele8_main_Common", Context.MODE_PRIVATE);
        String names = mSharedPreferences.getString("names","");
        String icons = mSharedPreferences.getString("icons","");

        // Worked example: the handlers save "每日观察,每周观察," and "8,9,". String.split drops the
        // trailing empty piece, which gives two names and the numbers 8 and 9.
        String[] strings = names.split(",");
        String[] strings1 = icons.split(",");

        // Saved values replace the defaults only when both strings are non-empty and split into
        // the same count. Otherwise the two built-in shortcuts stay in place.
        if(!names.isEmpty() && !icons.isEmpty()){
            if(strings.length == strings1.length){

                LogUtils.i("icons:"+icons+"   names:"+names);

                // A saved value made only of commas, such as ",", splits into a zero-length array.
                // This guard then keeps the defaults instead of clearing the lists to nothing.
                if(strings.length != 0){
                    mLowBarMenu1NameList.clear();
                    mLowBarMenu1IconNumList.clear();

                        for(int i=0;i<strings.length;i++){
                            mLowBarMenu1NameList.add(strings[i]);
                            // Each stored piece is parsed back into a position in
                            // mLowMenuViewIconIDs, keeping the pairing by index with the name
                            // added just above.
                            mLowBarMenu1IconNumList.add(Integer.valueOf(strings1[i]));
                        }
                  }
            }
        }



    }

    /**
     * Removes the title bar and tints the status bar in the top-bar color. It is called from
     * onCreate before any content is set.
     */
    private void initTopBar(){


        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // setStatusBarColor exists only from Lollipop on, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // must be set for the window to paint the bar itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.top_bg_color));
        }
        ViewUtil.initTaskBarColour(this, getResources().getColor(R.color.top_bg_color));
    }

    /**
     * 初始化侧边栏
     */
    public void initSlidingMenu(View.OnClickListener listener) {
        // Inflated without a parent because SlidingMenu.setMenu takes it below. Its child views
        // must be looked up through mMenuContent, not through the Activity, as this class does
        // everywhere else.
        mMenuContent = LayoutInflater.from(this).inflate(R.layout.layout_menu, null); // 侧边栏视图

        // menu_img is in the Activity layout, so it is found on the Activity; the other ids here
        // are in the side-menu view. All of them share the one listener built by initListener,
        // which switches on the view id.
        findViewById(R.id.menu_img).setOnClickListener(listener); // 菜单点击事件
        mMenuContent.findViewById(R.id.child_name_tv).setOnClickListener(listener); // 登录点击事件
        mMenuContent.findViewById(R.id.ll1).setOnClickListener(listener); // 积分商场
        mMenuContent.findViewById(R.id.ll2).setOnClickListener(listener); // 绑定微信
        mMenuContent.findViewById(R.id.ll3).setOnClickListener(listener); // 修改密码
        mMenuContent.findViewById(R.id.ll4).setOnClickListener(listener); // 版本信息
        mMenuContent.findViewById(R.id.ll5).setOnClickListener(listener); // 退出
        mMenuContent.findViewById(R.id.ll6).setOnClickListener(listener); //教学印记


        // attachToActivity with SLIDING_CONTENT wraps only the content area, below the title and
        // status bars, and setMenu then places mMenuContent behind it.
        mSlidingMenu = new SlidingMenu(this); // 侧滑视图
        mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN); // 设置侧滑默认打开方式
        mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width); // 页面阴影宽度
        mSlidingMenu.setShadowDrawable(R.drawable.shadow); // 设置阴影
        mSlidingMenu.setBehindOffsetRes(R.dimen.slidingMenu_offset); // 设置菜单宽度
        mSlidingMenu.setFadeDegree(0.35f); // 设置右侧页面淡入淡出的程度
        mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT); // 附加到Activity内容区
        mSlidingMenu.setMenu(mMenuContent); // 设置菜单视图
    }

    //将app注册到微信
    public void regitWeiXin() {
        // Stores the instance in the api field, which gotoWeiXin uses. This must run in onCreate
        // before any bind dialog can be confirmed, or api would still be null.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        Log.i("zhuce","zhuce");
    }

    /**
     * 判断是否安装微信APP与是否支持API
     * @return
     */
    private boolean isWXAppInstalledAndSupported(){
        // Creates a separate API object with a null app id, used only to query the client, and
        // still registers the app on it. The result is true only when WeChat is both installed and
        // supports the API level.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();
        return sIsWXAppInstalledAndSupported;
    }

    private IWXAPI api;
    /**
     * Sends an OAuth request for the user-info scope. The returned boolean only reports whether
     * the request was handed to WeChat; the token is not returned here. onEvent handles a
     * TokenBean that carries an access token and openid.
     */
    private boolean gotoWeiXin(){
        // send oauth request
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        return api.sendReq(req);
    }

    private void showBingWeiXin(){

        // The prompt appears only when the user record reports exactly "false"; a null or any
        // other value shows nothing.
        if(Instance.getUser().getIsHaveWX() != null && "false".equals(Instance.getUser().getIsHaveWX())){
            AlertDialog.Builder alterDiaglog = new AlertDialog.Builder(this, R.style.loading_dialog);
            View view = View.inflate(this, R.layout.customer_dialog_layout_update, null);
            TextView content_tv = (TextView) view.findViewById(R.id.c_content_tv);
            TextView c_title_tv = (TextView) view.findViewById(R.id.c_title_tv);
            Button negative_btn = (Button) view.findViewById(R.id.negative_btn);
            Button positive_btn = (Button) view.findViewById(R.id.positive_btn);
            content_tv.setText("您还没有绑定微信，是否授权并绑定");
            c_title_tv.setText("微信绑定提示");
            alterDiaglog.setView(view);
            final AlertDialog alertDialog = alterDiaglog.create();
            negative_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            positive_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转登录微信
                    if (wxAppIsHave) {
                        gotoWeiXin();
                    } else {
                        Toast.makeText(getApplicationContext(), "请安装微信APP", Toast.LENGTH_SHORT).show();
                    }
                    alertDialog.dismiss();
                }
            });
            alertDialog.setCancelable(true);
            // The back key may dismiss the prompt, but a tap outside it may not.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }


    }

    /**
     * Runs on the main thread, so it can touch the side-menu views directly. The scope field acts
     * as a command: "ok" redraws the saved avatar, "no" restores the default image, and any other
     * value is treated as an authorization result whose token and openid start the profile lookup.
     */
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onEvent(TokenBean b){
        if(b != null){

            if("ok".equals(b.getScope())){
                // A user without saved WeChat info keeps whatever head image is already shown.
                if(Instance.getUser().getWXInfo() != null){
                    ImageLoader.getInstance().displayImage(Instance.getUser().getWXInfo().getWX_hpUrl(),
                            (ImageView) mMenuContent.findViewById(R.id.user_head_img));
                }
            }else if("no".equals(b.getScope())){
                ImageView viewById = (ImageView) mMenuContent.findViewById(R.id.user_head_img);
                viewById.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.defalutimage));
            }else{
                //通过登录获得的access_token和openid获取用户信息
                LogUtils.i("openid-main", b.getOpenid());
                openid = b.getOpenid();
                // Without an openid, the chain stops here and no profile is fetched.
                if(openid != null){
                    getUserMesg(b.getAccess_token(), openid);

                }
            }
        }

    }

    //使用xutils向微信服务器请求用户信息
    private void getUserMesg(String myaccess_token, String myopenid) {
        // GET request to the WeChat user-info endpoint with the access token and openid as
        // parameters. The JSON reply is mapped onto UserBean by Gson.
        RequestParams entity = new RequestParams("https://api.weixin.qq.com/sns/userinfo");
        entity.addParameter("access_token", myaccess_token);
        entity.addParameter("openid", myopenid);
        entity.setAsJsonContent(true);

        x.http().get(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("getUserMesg","result:"+result);
                Gson gson = new Gson();
                UserBean userBean = gson.fromJson(result,UserBean.class);
                // Kept on the Activity as well. The nickname, avatar URL, unionid and openid
                // copied below are what setPhoneBindWX and upDateWeiXinInfo send later.
                MainActivity.this.userBean = userBean;

                // A reply that maps to null, or has an empty nickname, is ignored, and nothing is
                // bound.
                if (userBean != null && !userBean.getNickname().isEmpty()) {
                    Log.i("usermst", userBean.getNickname());
                    mNickName = userBean.getNickname();
                    headimgurl = userBean.getHeadimgurl();
                    unionid = userBean.getUnionid();
                    openid = userBean.getOpenid();

                    // Only an account not yet bound sends the bind request. An already bound
                    // account just has the fields above refreshed.
                    if("false".equals(Instance.getUser().getIsHaveWX())){
                        setPhoneBindWX();
                    }
                }
            }

            // Failures of the profile request are dropped, and the user sees no message.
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

    private void setPhoneBindWX(){
        // Sends the logged-in credentials from RoleJudgeTools, the phone login code, and the
        // WeChat openid and unionid as one JSON body.
        RequestParams requestParams = new RequestParams("https://www.school-app.example/UserInfo/PostBindingWX");
        requestParams.addParameter("UserCode", RoleJudgeTools.mUserCode);
        requestParams.addParameter("PassWord", RoleJudgeTools.mPassWord);
        requestParams.addParameter("UserName", RoleJudgeTools.mUserName);
        requestParams.addParameter("CPhoneNumber", Instance.getUser().getLoginCode());
        requestParams.addParameter("WX_OpenID", openid);
        requestParams.addParameter("WX_UnionID", unionid);
        requestParams.setAsJsonContent(true);
        requestParams.setConnectTimeout(5000);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("setPhoneBindWX","result:"+result);
                // Fills wxReturn, which the next line reads.
                parsePhoneBindWXReturn(result);
                if(wxReturn.getSuccess().equals("1")){
                    // A success code of "1" marks the user as bound locally before the profile
                    // update is sent. Any other code shows the server message in a dialog.
                    Instance.getUser().setIsHaveWX("true");
                    ToastUtils.showToast(MainActivity.this,"绑定成功！");
                    //更新微信信息
                    upDateWeiXinInfo();

                }else{
                    YDiaLogUtils.dialog(MainActivity.this,wxReturn.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only logged; the user gets no feedback when the bind request fails.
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

    /**
     * Stores the parsed reply in the shared wxReturn field instead of returning it, so callers
     * must read that field right after this call.
     */
    private void parsePhoneBindWXReturn(String result){
        Gson gson = new Gson();
        wxReturn = gson.fromJson(result,WXReturn.class);
    }

    /**
     * Last step of binding: sends the WeChat profile to the server, then builds a WXInfo on the
     * current user so the side menu, and later "ok" events, can show the avatar.
     */
    private void upDateWeiXinInfo(){

        RequestParams requestParams = new RequestParams("https://www.school-app.example/UserInfo/PostUpdWX");
        if (Instance.getUser() != null) {
            // T is sent for admins and M for everyone else. For example, getIsAdmin() returning
            // "true" gives T, and "false" gives M.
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

        Log.i("update",mUserTypeCode + "--" + openid + "--" + mNickName + "--" + headimgurl + "--" +unionid +
                "--");

        requestParams.setConnectTimeout(5000);
        requestParams.setAsJsonContent(true);
        // CacheCallback whose onCache returns false, so no cached reply is accepted and the result
        // always comes from onSuccess.
        x.http().post(requestParams, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                Log.i("upDateWeiXinInfo","result:"+result);
                // Any successful HTTP reply, whatever its body says, marks the user as bound and
                // stores the profile fields that getUserMesg filled.
                Instance.getUser().setIsHaveWX("true");
                // WXInfo is an inner class of User, so it is created through the current user
                // instance.
                User.WXInfo wxInfo = Instance.getUser().new WXInfo();
                wxInfo.setWX_hpUrl(headimgurl);
                wxInfo.setWX_Nickname(mNickName);
                wxInfo.setWX_OpenID(openid);

                Instance.getUser().setWXInfo(wxInfo);
                if(Instance.getUser().getWXInfo() != null){

                    // Shows the new avatar right away in the side menu, the same way onEvent does
                    // for an "ok" TokenBean.
                    ImageLoader.getInstance().displayImage(Instance.getUser().getWXInfo().getWX_hpUrl(),
                        (ImageView) mMenuContent.findViewById(R.id.user_head_img));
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

    /**
     * Drives the banner. Each message installs a ViewPagerScroller configured with
     * setScrollDuration(2000), moves one page forward, and queues the next message 5000 ms later.
     * The loop continues until something removes message 0, which only the touch listener and
     * onDestroy do.
     */
    private Handler autoScrollHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // 当接收到handler发送的消息是，设置 Viewpager的当前项，往下滑动
            ViewPagerScroller scroller = new ViewPagerScroller(MainActivity.this);
            scroller.setScrollDuration(2000);
            scroller.initViewPagerScroll(viewPager);
            // Always moves forward. With the near-endless page count set by initViewPager, the
            // index never reaches the end in practice.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            autoScrollHandler.sendEmptyMessageDelayed(0, 5000);
        };
    };
    /**
     * Fills the six banner images, installs an adapter with a near-endless page count, and starts
     * in the middle so the user can swipe both ways. It then starts the auto-scroll loop and
     * pauses it while a finger is down.
     */
    private void initViewPager(){
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // 添加图片数据列表
        adlist.add(new Aa(R.mipmap.a01));
        adlist.add(new Aa(R.mipmap.a02));
        adlist.add(new Aa(R.mipmap.a03));
        adlist.add(new Aa(R.mipmap.a04));
        adlist.add(new Aa(R.mipmap.a05));
        adlist.add(new Aa(R.mipmap.a06));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Reports a near-endless page count so swiping never reaches an edge. Each page
                // maps back to one of the images by position modulo the list size.
                return Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are the inflated views themselves, as returned by instantiateItem.
                return view == object;
            }

            //类似于 ListView中的getView
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                //position%adlist.size()  防止指针越界
                Aa adImage = adlist.get(position%adlist.size());
                //绘制广告界面
                View view =  View.inflate(MainActivity.this, R.layout.adapter, null);
                ImageView image = (ImageView) view.findViewById(R.id.image);
                //设置图片
                image.setImageResource(adImage.getImageId());
                // The view must be added to the container and returned. destroyItem later removes
                // that same object when the pager drops the page.
                container.addView(view);

                //必须将界面返回, 否则渲染不出来
                return view;
            }

            //销毁条目
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

        });
        // Starts near the middle, on a multiple of the image count, so the first image shows first
        // with room to swipe either way. With six images: MAX_VALUE/2 is 1073741823, its remainder
        // is 3, so the start page is 1073741820, and 1073741820 % 6 is 0.
        int Value = Integer.MAX_VALUE/2;
        int index = Value % adlist.size();
        viewPager.setCurrentItem(Value - index);  //参数传广告条目的索引

        //发送延迟消息
        autoScrollHandler.sendEmptyMessageDelayed(0, 5000);

        //对ViewPager界面设置触摸监听
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A press pauses auto-scroll and stops parent views from taking over the drag.
                // Lifting the finger queues the next automatic step 5000 ms later.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //手指按下时取消自动轮播
                    //按下的时候阻止父控件去拦截事件
                    viewPager.getParent().requestDisallowInterceptTouchEvent(true);
                    autoScrollHandler.removeMessages(0);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    //隔五秒后继续轮播
                    autoScrollHandler.sendEmptyMessageDelayed(0, 5000);
                }

                // Returning false lets the ViewPager still handle the touch itself.
                return false;
            }
        });
    }

    /**
     * 初始视图
     */
    @SuppressLint("InflateParams")
    private void initView() {

        // 列表初始化
        mLowMenu = (GridView) findViewById(R.id.gv_main_low_menu);

        // The adapter keeps this list reference, so later refills clear and add to it instead of
        // replacing it.
        mGridData = new ArrayList<Map<String, Object>>();
        String[] from = { "image", "text" };
        // Each row map uses the keys "image" and "text", which are bound to R.id.image and
        // R.id.text in grid_view_item.
        mlowMenuAdapter = new SimpleAdapter(this, mGridData, R.layout.grid_view_item, from, new int[] { R.id.image, R.id.text });
        mLowMenu.setAdapter(mlowMenuAdapter);

        // Detects a downward swipe on the grid and closes the grid.
        mLowMenu.setOnTouchListener(new View.OnTouchListener() {

            private float mPosY;
            private float mCurPosY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN records the start point and MOVE the latest point; only UP decides. A tap
                // with no move leaves both values equal, so nothing happens.
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mPosY = event.getY();
                    mCurPosY = mPosY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    mCurPosY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // The finger ended more than 50 pixels below its start. For example, down at
                    // y=100 and last move at y=160 gives 60, and performAnimateOn then hides the
                    // open grid.
                    if (mCurPosY - mPosY > 0 && (Math.abs(mCurPosY - mPosY) > 50)) {
                        performAnimateOn();
                    }
                    break;
                }
                // Returning false keeps normal grid scrolling and item clicks working.
                return false;
            }
        });
        mLowMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the label from the item's second child and dispatches on that text, so
                // grid items route by label, not by position.
                final TextView tv = (TextView)((ViewGroup) view).getChildAt(1);
                myStartActivity(tv.getText().toString());
            }
        });

        mLowMenu.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // Removal works only in the editable first tab, and the first two positions can
                // never be removed. Returning true stops the long press from also counting as a
                // click.
                if (mMode == 1 && position >= 2) {
                    final TextView tv = (TextView)((ViewGroup) view).getChildAt(1);
                    String name = tv.getText().toString();
                    mLowBarMenu1NameList.remove(position);
                    // With an int argument, ArrayList.remove removes by index, not by value. Both
                    // lists drop the entry at the clicked position, so they stay aligned.
                    mLowBarMenu1IconNumList.remove(position);

                    // Rewrites both preference strings from the updated lists, each entry followed
                    // by a comma. commit writes synchronously, so the saved state matches the
                    // lists before the grid is rebuilt.
                    SharedPreferences.Editor edit = mSharedPreferences.edit();

                    String names = "";
                    String numbers ="";
                   for(String str : mLowBarMenu1NameList){
                       names = names + str+",";
                   }

                    for(Integer i : mLowBarMenu1IconNumList){
                        numbers = numbers +i +",";
                    }

                    edit.putString("names",names);
                    edit.putString("icons",numbers);
                    edit.commit();

                    // Rebuilds the grid from the updated lists so the removed entry disappears at
                    // once.
                    mGridData.clear();
                    for (int i = 0; i < mLowBarMenu1NameList.size(); i++) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("image", mLowMenuViewIconIDs[mLowBarMenu1IconNumList.get(i)]);
                        map.put("text", mLowBarMenu1NameList.get(i));
                        mGridData.add(map);
                    }

                    mlowMenuAdapter.notifyDataSetChanged();
                    Toast.makeText(getApplicationContext(), "从我常用移除成功", Toast.LENGTH_SHORT).show();
                    return true;
                }

                return false;
            }
        });


        ((LinearLayout) findViewById(R.id.middle1_layout)).addView(LayoutInflater.from(this).inflate(R.layout.teaching_application, null));
        ((LinearLayout) findViewById(R.id.ll_observation_record)).addView(LayoutInflater.from(this).inflate(R.layout.observation_record, null));
        ((LinearLayout) findViewById(R.id.ll_children_evaluation)).addView(LayoutInflater.from(this).inflate(R.layout.children_evaluation, null));
        ((LinearLayout) findViewById(R.id.ll_resource_library)).addView(LayoutInflater.from(this).inflate(R.layout.resource_library, null));
        ((LinearLayout) findViewById(R.id.ll_work_statistics)).addView(LayoutInflater.from(this).inflate(R.layout.work_statistics, null));
        ((LinearLayout) findViewById(R.id.ll_teaching_mirror)).addView(LayoutInflater.from(this).inflate(R.layout.teaching_mirror, null));
        ((LinearLayout) findViewById(R.id.ll_home_education)).addView(LayoutInflater.from(this).inflate(R.layout.home_education, null));
        ((LinearLayout) findViewById(R.id.ll_plan_admin)).addView(LayoutInflater.from(this).inflate(R.layout.plan_admin, null));
        ((LinearLayout) findViewById(R.id.ll_office_admin)).addView(LayoutInflater.from(this).inflate(R.layout.office_admin, null));

    }


    /**
     * Connects the five bottom-bar buttons to the shared listener, and every launcher button in bs
     * to label-based dispatch plus long-press adding.
     */
    private void initButt(View.OnClickListener listener){
        findViewById(R.id.ll_main_low_btn1).setOnClickListener(listener);

        findViewById(R.id.ll_main_low_btn2).setOnClickListener(listener);

        findViewById(R.id.ll_main_low_btn3).setOnClickListener(listener);

        findViewById(R.id.ll_main_low_btn4).setOnClickListener(listener);

        findViewById(R.id.ll_main_low_btn5).setOnClickListener(listener);//幼儿园绘本
        // Launcher buttons are ViewGroups whose second child is the label TextView, and that text
        // picks the destination in myStartActivity.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TextView tv = (TextView)((ViewGroup) v).getChildAt(1);
                String realName= tv.getText().toString();
                myStartActivity(realName);
            }
        };

        // Order matters: a button's position in this array is saved as its icon number when it is
        // long-pressed. For example, curriculum_tex is at position 0, so adding it saves 0, which
        // later shows mLowMenuViewIconIDs[0].
        int[] bs = {R.id.curriculum_tex,R.id.day_lesson,R.id.main_reflect,R.id.main_feedback,
                R.id.activity_record,R.id.thing_record,R.id.learning_stories,R.id.daily_observer,
                R.id.weekly_observer,R.id.activity_evaluation,R.id.thing_evaluation,R.id.feel_evaluation,
                R.id.teacher_canon,R.id.kindergarten_curriculum,R.id.complete_course,R.id.rl_yishi_jilu_tongji,
                R.id.rl_yishi_pingjia_tongji,R.id.rl_huodong_jilu_tongji,R.id.rl_huodong_pingjia_tongji,
                R.id.daily_statistics,R.id.week_statistics,R.id.itself_garden,R.id.chain_garden,
                R.id.excellent_garden,R.id.online_study,R.id.youeryuanhuiben,R.id.notification_information,R.id.child_grown,
                R.id.golden_mike,R.id.study_list,R.id.read_list,R.id.day_plan,R.id.weekly_plan,R.id.month_plan,
                R.id.plan_audit,R.id.create_template,R.id.huiben,R.id.teacher_assessment
                ,R.id.work_check, R.id.documents_printing,R.id.teacher_management,R.id.child_management,R.id.kindergarten_management};


        int i = 0;
        for(int bid : bs){
            // Every id listed in bs must exist in the current layout, because the result is used
            // on the next line without a null check.
            View brn = findViewById(bid);
            brn.setOnClickListener(onClickListener);
            // Copied into a final local so each listener keeps its own button's position rather
            // than the changing loop counter.
            final int finalI = i;
            // 长按添加到我常用，图标序号即按钮序号
            brn.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final TextView tv = (TextView)((ViewGroup) v).getChildAt(1);
                  String name=tv.getText().toString();
                     int  mIndex = finalI;

                    // Appends without checking for duplicates, so long-pressing the same button
                    // twice adds it twice. The grid is not refreshed here; the new entry appears
                    // the next time tab 1 is pressed.
                    mLowBarMenu1NameList.add(name);
                    mLowBarMenu1IconNumList.add(mIndex);

                    // Saves both lists in the same comma-joined format that initData parses,
                    // keeping names and numbers equal in count.
                    SharedPreferences.Editor edit = mSharedPreferences.edit();

                    String names = "";
                    String numbers ="";
                    for(String str : mLowBarMenu1NameList){
                        names = names + str+",";
                    }

                    for(Integer index : mLowBarMenu1IconNumList){
                        numbers = numbers + index +",";
                    }

                    edit.putString("names",names);
                    edit.putString("icons",numbers);
                    edit.commit();

                    Toast.makeText(getApplicationContext(), "添加到我常用成功", Toast.LENGTH_SHORT).show();
                    return true;
                }
            });
            i++;
        }

    }


    /**
     * Maps a visible label to the screen it opens. Labels that share a screen differ only in their
     * extras, and labels not listed fall through to default and do nothing. A user code of "-1" is
     * treated as logged out, and several entries send that user to LoginActivity instead.
     */
    private void myStartActivity(String type){
        LogUtils.i(type);
        switch (type){
            // Both labels open the lesson design screen with isCurriculum set; "教学反馈" below opens
            // the same screen without it.
            case "活动准备":
            case "备课"://备课
                Intent in = new Intent(this, CourseDesign.class);
                in.putExtra("isCurriculum", true); // 是否备课
                startActivity(in);
                break;
            case "一日备课单":
                Intent intent = new Intent(this, ActivityHuoDongDan.class);
                startActivity(intent);
                break;

            // Activity reflection, activity record and activity evaluation all open
            // OutstandingCourse; the isReflect and isRecord extras, or their absence, tell them
            // apart.
            case "教学反思": // 教学反思
                Intent reflect = new Intent(this, OutstandingCourse.class);
                reflect.putExtra("isReflect", true);
                startActivity(reflect);
                break;
            case "教学反馈": // 教学反馈
                Intent feedback = new Intent(this, CourseDesign.class);
                startActivity(feedback);
                break;
            case "活动记录": // 活动记录
                Intent record = new Intent(this, OutstandingCourse.class);
                record.putExtra("isRecord", true);
                startActivity(record);
                break;
            case "轶事记录": // 轶事记录
                // A logged-out user is sent to log in first.
                if ("-1".equals(RoleJudgeTools.mUserCode)) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, ActivityWriteYiShiHome.class));
                }
                break;
            case "学习故事": // 学习故事
                startActivity(new Intent(this, LearningStories.class));
                break;
            // The boolean extra "day" selects daily (true) or weekly (false) mode of the same
            // observer screen.
            case "每日观察": // 每日观察
                Intent day = new Intent(this, DailyObserver.class);
                day.putExtra("day", true);
                startActivity(day);
                break;
            case "每周观察": // 每周观察
                Intent week = new Intent(this, DailyObserver.class);
                week.putExtra("day", false);
                startActivity(week);
                break;
            case "活动评价": // 活动评价
                startActivity(new Intent(this, OutstandingCourse.class));
                break;
            case "轶事评价": // 轶事评价
                startActivity(new Intent(this, ActivityChaKanYiShi.class));
                break;
            case "感统测评": // 感统测评
                startActivity(new Intent(this, Sensoryintegration.class));
                break;
            case "幼师宝典": // 幼师宝典
                Intent ys = new Intent(this, EducationResourcesActivity.class);
                startActivity(ys);
                break;
            case "园本课程": // 园本课程
                Intent yb = new Intent(this, GardenOriginallyActivity.class);
                startActivity(yb);
                break;
            case "教本课程": // 教本课程
                Intent jb = new Intent(this, EndofcourseActivy.class);
                startActivity(jb);
                break;
            // The same observer screen as the two cases above, with NoEdit added.
            case "每日观察统计": // 每日观察统计
                Intent dayIntent = new Intent(this, DailyObserver.class);
                dayIntent.putExtra("NoEdit", true);
                dayIntent.putExtra("day", true);
                startActivity(dayIntent);
                break;
            case "每周观察统计": // 每周观察统计
                Intent weekIntent = new Intent(this, DailyObserver.class);
                weekIntent.putExtra("NoEdit", true);
                weekIntent.putExtra("day", false);
                startActivity(weekIntent);
                break;
            case "轶事记录统计": // 轶事记录统计
                Intent yishi = new Intent(this, ActivityTongJiYiShi.class);
                startActivity(yishi);
                break;
            case "轶事评价统计": // 轶事评价统计
                Intent yishiPingjia = new Intent(this, ActivityTongJiPingJia.class);
                startActivity(yishiPingjia);
                break;
            case "活动记录统计": //活动记录统计
                // Both activity statistics labels only show a toast and open no screen.
                Toast.makeText(getApplicationContext(), "空", Toast.LENGTH_SHORT).show();
                break;
            case "活动评价统计": //活动评价统计
                Toast.makeText(getApplicationContext(), "空", Toast.LENGTH_SHORT).show();

                break;
            // Three labels open one research screen, told apart by the mode extra: 1, 2 or 3 in
            // the order listed.
            case "本园":
            case "连锁园":
            case "优质园":
                Intent six = new Intent(this, TeachingResearch.class);

                if("本园".equals(type)){
                    six.putExtra("mode", 1);
                }else if("连锁园".equals(type)){
                    six.putExtra("mode", 2);
                }else if("优质园".equals(type)){
                    six.putExtra("mode", 3);
                }

                startActivity(six);
                break;
            case "在线学习": // 在线学习
                Intent online = new Intent(this, OnLineHomePageActivity.class);//在线学习首页
                startActivity(online);
                break;
            case "通知资讯": // 通知资讯
                Intent information = new Intent(this, Notificationinformation.class);
                startActivity(information);
                break;
            case "幼儿成长分析": // 幼儿成长分析
                Intent child = new Intent(this, ActivityChildChengZhang.class);
                startActivity(child);
                break;
            // Two labels open the same screen behind the same login check.
            case "智慧金话筒":
            case "定制视频":
                if ("-1".equals(RoleJudgeTools.mUserCode)) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, Goldmicrophone.class));
                }
                break;
            case "小组计划": // 小组计划
                startActivity(new Intent(this, SmallGroup.class));
                break;
            case "大组计划": // 大组计划
                startActivity(new Intent(this, BigGroup.class));
                break;
            case "教学观摩及活动视频": // 教学观摩及活动视频
                if ("-1".equals(RoleJudgeTools.mUserCode)) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // Admins are refused here even when logged in.
                    if (!RoleJudgeTools.mIsAdmin) {
                        Intent theater = new Intent(this, WatchAndVideo.class);
                        startActivity(theater);
                    } else {
                        ToastUtils.showToast(this, "管理员账号无此权限");
                    }
                }
                break;
            case "阅读单":// 阅读单
            case "学习单": // 学习单
                Intent learn = new Intent(this, Study.class);

                // Mode 2 for 学习单 and mode 1 for 阅读单; both open Study.
                if("学习单".equals(type)){
                    learn.putExtra("mode", 2);
                }else{
                    learn.putExtra("mode", 1);
                }
                startActivity(learn);
                break;
            case "绘本讲故事" :
                if ("-1".equals(RoleJudgeTools.mUserCode)) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    Intent in4 = new Intent(this, ActivityYouErYuanHuiBen.class);
                    startActivity(in4);
                }
                break;
            case "日计划":
                startActivity(new Intent(this, DailyPlanning.class));
                break;
            case "周计划":
                startActivity(new Intent(this, WeekPlanningActivity.class));
                break;
            case "月计划":
                startActivity(new Intent(this, MonthPlanningActivity.class));
                break;
            case "计划审核":
                if ("-1".equals(RoleJudgeTools.mUserCode)) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // Needs the admin or post role; other logged-in users get a toast.
                    if (RoleJudgeTools.mIsAdmin || RoleJudgeTools.mIsPost) {
                        Intent in2 = new Intent(this, DirectorApproval.class);
                        startActivity(in2);
                    } else {
                        Toast.makeText(getApplicationContext(), "当前用户组权限不足", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "编制计划模板":
                if ("-1".equals(RoleJudgeTools.mUserCode)) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    if (RoleJudgeTools.mIsAdmin || RoleJudgeTools.mIsPost) {
                        Intent in3 = new Intent(this, WeeklyPlanningTemplateActivity.class);
                        startActivity(in3);
                    } else {
                        Toast.makeText(getApplicationContext(), "当前用户组权限不足", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Checks run in order: post code "001" opens the kindergarten home first, then an
            // admin with neither post nor teacher role is refused, and every other logged-in user
            // opens the teacher index.
            case "教师考核":
                if (!"-1".equals(RoleJudgeTools.mUserCode)) {
                    if ("001".equals(RoleJudgeTools.mPostCode)) {
                        startActivity(new Intent(this, KindergartenHome.class));
                    } else if (RoleJudgeTools.mIsAdmin && (!RoleJudgeTools.mIsPost) && (!RoleJudgeTools.mIsTeacher)) {
                        YDiaLogUtils.dialog(this, "当前用户组权限不足");
                    } else {
                        startActivity(new Intent(this, TeacherCheckIndex.class));
                    }
                } else {
                    Intent in2 = new Intent(this, LoginActivity.class);
                    startActivity(in2);
                }
                break;
            case "工作检查": // 工作检查
                Intent check = new Intent(this, WorkCheckActivity.class);
                startActivity(check);
                break;
            case "文档打印":
                Toast.makeText(getApplicationContext(), "模块暂未开放3", Toast.LENGTH_SHORT).show();
                break;
            case "教师管理":
                // Unlike most entries, this case has no login check; it tests only the admin flag.
                if(RoleJudgeTools.mIsAdmin) {
                    startActivity(new Intent(this, Registrationcompleted.class));
                }else{
                    Toast.makeText(this,"无权限操作",Toast.LENGTH_SHORT).show();
                }
                break;
            case "幼儿管理": // 幼儿管理
                // Here a null user code also counts as logged out, and only teachers may continue.
                if (RoleJudgeTools.mUserCode == null || "-1".equals(RoleJudgeTools.mUserCode)) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {if(RoleJudgeTools.mIsTeacher){
                    Intent in3 = new Intent(this, Addchildren.class);
                    in3.putExtra("CODE", "teacher");
                    startActivity(in3);
                }else {
                    Toast.makeText(this, "无权限操作", Toast.LENGTH_SHORT).show();
                }
                }
                break;

            case "幼儿园管理":
                if(RoleJudgeTools.mUserCode== null || "-1".equals(RoleJudgeTools.mUserCode)){
                    startActivity(new Intent(this, LoginActivity.class));
                }else {

                    // Admins are refused; other users need a kind type code of A, B or C.
                    if (RoleJudgeTools.isAdmin()) {
                        Toast.makeText(this, "无权限操作！", Toast.LENGTH_SHORT).show();
                    } else if (Instance.getUser().getCRKindTypeCode().equals("A") || Instance.getUser().getCRKindTypeCode().equals("B") || Instance.getUser().getCRKindTypeCode().equals("C")) {
                        startActivity(new Intent(this, WeiXinRegistrationcompleted.class));
                    } else {
                        Toast.makeText(this, "无权限操作！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "幼儿园绘本":
                if("-1".equals(RoleJudgeTools.mUserCode)){
                    startActivity(new Intent(this, LoginActivity.class));
                }else{
                    Intent huiben = new Intent(this, ActivityHuiBen.class);
                    startActivity(huiben);
                }
                break;

            case "任务单": // 任务单
                startActivity(new Intent(this, ApplicationAuditActivity.class));
                break;
            // Fetches an access token for the camera service, hands it to the shared SDK, and only
            // then opens the camera list.
            case "活动视频":
                String mUserCode = RoleJudgeTools.mUserCode;
                if("-1".equals(mUserCode)){
                    startActivity(new Intent(this, LoginActivity.class));
                }else {

                    //萤石云登录获取Token
                    String AppKey = MyApplication.AppKey;
                    // return leaves myStartActivity, which has the same effect as break, since
                    // nothing follows the switch.
                    if(TextUtils.isEmpty(AppKey)){
                        Toast.makeText(this,"Appkey为空",Toast.LENGTH_LONG).show();
                        return;
                    }
                    RequestParams param = new RequestParams("https://open.ys7.com/api/lapp/token/get");
                    // 1000 ms connect timeout. Errors are ignored, so when the request fails the
                    // camera list never opens.
                    param.setConnectTimeout(1000);
                    param.addBodyParameter("appKey",MyApplication.AppKey);
                    param.addBodyParameter("appSecret", MyApplication.Secret);
                    x.http().post(param, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            Gson gson = new Gson();

                            Tokenbean tokenbean = gson.fromJson(result, Tokenbean.class);

                            // The token is taken from the reply's data object and set on the
                            // shared SDK before the camera list starts.
                            String token = tokenbean.getData().getAccessToken();

                            MyApplication.getOpenSDK().setAccessToken(token);


                            //由萤石云跳转到萤石云所有摄像头的列表界面
                            Intent intent = new Intent(MainActivity.this, EZCameraListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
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
                break;
            case "成长档案":
               startActivity(new Intent(this, GrowthArchivesActivity.class));
                break;
            case "周汇总":
                Intent collect = new Intent(this, WeeekCollect_Activity.class);
                startActivity(collect);
                break;
            case "日常检查":
                Intent daliycheck = new Intent(this, DaliyCheck_Activity.class);
                startActivity(daliycheck);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化点击事件
     */
    private View.OnClickListener initListener() {
        // One listener serves both the side-menu entries and the bottom-bar buttons, split by view
        // id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                case R.id.ll1: // 积分商场
                    startActivity(new Intent(MainActivity.this, ScoreShopActivity.class));
                    break;
                case R.id.ll2: // 绑定微信
                    if ("-1".equals(RoleJudgeTools.mUserCode)) {
                        Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // One dialog handles both directions. The button text passed in, 绑定 or 解绑, is
                    // what dialogBing later checks to choose gotoWeiXin or bindWeiXinNo.
                    if("false".equals(Instance.getUser().getIsHaveWX())){
                        dialogBing(MainActivity.this,"绑定","是否绑定微信？");
                    }else{
                        dialogBing(MainActivity.this,"解绑","是否解绑微信？");
                    }
                    break;
                case R.id.ll3: // 修改密码
                    if ("-1".equals(RoleJudgeTools.mUserCode)) {
                        Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    startActivity(new Intent(MainActivity.this, UpdatePassWord.class));

                    break;
                case R.id.ll4: // 版本信息
                    startActivity(new Intent(MainActivity.this, VersionActivity.class));
                    break;
                case R.id.ll5: // 退出
                    YDiaLogUtils.homeDialog(MainActivity.this, "确定要退出乐乐8号？");
                    break;
                case R.id.menu_img: // 侧边栏
                    mSlidingMenu.showMenu();
                    break;
                // Tab 1 rebuilds the grid from the editable lists, mapping each stored number
                // through mLowMenuViewIconIDs.
                case R.id.ll_main_low_btn1:
                    // mMode is set before the refill so the long-click removal knows the grid
                    // holds tab-1 entries.
                    mMode = 1;
                    // Resets all three tabs to their idle look, then highlights the pressed one
                    // through its first two children.
                    initLowMenuColor();
                    ((ImageView)((ViewGroup) v).getChildAt(0)).setImageResource(R.mipmap.low_menu_1_2);
                    ((TextView)((ViewGroup) v).getChildAt(1)).setTextColor(getResources().getColor(R.color.main_low_menu_text));
                    mGridData.clear();

                    for (int i = 0; i < mLowBarMenu1NameList.size(); i++) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("image", mLowMenuViewIconIDs[mLowBarMenu1IconNumList.get(i)]);
                        map.put("text", mLowBarMenu1NameList.get(i));
                        mGridData.add(map);
                    }

                    mlowMenuAdapter.notifyDataSetChanged();

                    // Opens the grid only if it is closed; pressing another tab while it is open
                    // just swaps the contents.
                    if (!mIsShowLowMenu) {
                        performAnimateOn();
                    }
                    break;
                // Tab 2 shows the fixed second list; mMode 2 disables long-click removal.
                case R.id.ll_main_low_btn2:
                    initLowMenuColor();
                    ((ImageView)((ViewGroup) v).getChildAt(0)).setImageResource(R.mipmap.low_menu_2_2);
                    ((TextView)((ViewGroup) v).getChildAt(1)).setTextColor(getResources().getColor(R.color.main_low_menu_text));

                    mMode = 2;
                    mGridData.clear();
                    for (int i = 0; i < mLowBarMenu2NameList.length; i++) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("image", mLowBarMenu2IconList[i]);
                        map.put("text", mLowBarMenu2NameList[i]);
                        mGridData.add(map);
                    }
                    mlowMenuAdapter.notifyDataSetChanged();

                    if (!mIsShowLowMenu) {
                        performAnimateOn();
                    }
                    break;
                // Tab 3 shows the fixed third list in the same way, with mMode 3.
                case R.id.ll_main_low_btn3:
                    initLowMenuColor();
                    ((ImageView)((ViewGroup) v).getChildAt(0)).setImageResource(R.mipmap.low_menu_3_2);
                    ((TextView)((ViewGroup) v).getChildAt(1)).setTextColor(getResources().getColor(R.color.main_low_menu_text));
                    mMode = 3;
                    mGridData.clear();
                    for (int i = 0; i < mLowBarMenu3NameList.length; i++) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("image", mLowBarMenu3IconList[i]);
                        map.put("text", mLowBarMenu3NameList[i]);
                        mGridData.add(map);
                    }
                    mlowMenuAdapter.notifyDataSetChanged();

                    if (!mIsShowLowMenu) {
                        performAnimateOn();
                    }
                    break;
                // Tabs 4 and 5 open screens directly and leave the grid and mMode unchanged.
                case R.id.ll_main_low_btn4: // 资源中心
                        startActivity(new Intent(MainActivity.this, EducationResourcesActivity.class));

                    break;
                case R.id.ll_main_low_btn5: // 幼儿园绘本
                    // Goes through myStartActivity so the same login check applies as for the
                    // launcher button with this label.
                    myStartActivity("幼儿园绘本");
                    break;
                // Tapping the name opens login only while logged out; otherwise it shows a toast.
                case R.id.child_name_tv: // 登录
                    if ("-1".equals(RoleJudgeTools.mUserCode)) {
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    } else {
                        Toast.makeText(getApplicationContext(), "已经登陆,进入用户", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.ll6: //教学印记
                    // The message appears when the user is logged out or is not a teacher.
                    // Otherwise ClazzKeyActivity opens.
                    if ("-1".equals(RoleJudgeTools.mUserCode) || !RoleJudgeTools.mIsTeacher) {
                        Toast.makeText(getApplicationContext(), "只有已登录的教师才可使用此模块", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivity(new Intent(MainActivity.this, ClazzKeyActivity.class));
                    }
            }
            }
        };
        return listener;
    }





    /**
     * Restores the side menu to its logged-out look. onResume relies on the exact 登录/注册 text to
     * know the name has not been filled in yet.
     */
    public void outLogin() {
        TextView tex = (TextView) mMenuContent.findViewById(R.id.child_name_tv);
        CircleImageView img = (CircleImageView) mMenuContent.findViewById(R.id.user_head_img);
        tex.setText("登录/注册");
        img.setImageResource(R.mipmap.defalutimage);

    }


    /**
     * Sets all three grid tabs to their idle icon and text color. Callers highlight one tab
     * afterwards, and performAnimateOn calls this when hiding the grid so no tab stays
     * highlighted.
     */
    private void initLowMenuColor() {
        ((ImageView)((ViewGroup) findViewById(R.id.ll_main_low_btn1)).getChildAt(0)).setImageResource(R.mipmap.low_menu_1_1);
        ((ImageView)((ViewGroup) findViewById(R.id.ll_main_low_btn2)).getChildAt(0)).setImageResource(R.mipmap.low_menu_2_1);
        ((ImageView)((ViewGroup) findViewById(R.id.ll_main_low_btn3)).getChildAt(0)).setImageResource(R.mipmap.low_menu_3_1);

        ((TextView)((ViewGroup) findViewById(R.id.ll_main_low_btn1)).getChildAt(1)).setTextColor(getResources().getColor(R.color.text_default));
        ((TextView)((ViewGroup) findViewById(R.id.ll_main_low_btn2)).getChildAt(1)).setTextColor(getResources().getColor(R.color.text_default));
        ((TextView)((ViewGroup) findViewById(R.id.ll_main_low_btn3)).getChildAt(1)).setTextColor(getResources().getColor(R.color.text_default));

    }



    /**
     * 检查更新
     */
    public void checkVersionUpdate() {

        // Asks the server for the Android version item and compares it with the installed
        // versionName after removing the dots, as integers. For example, server "1.2.1" becomes
        // 121 and local "1.2.0" becomes 120, so the update prompt appears.
        RequestParams param = new RequestParams("https://www.school-app.example/Item/GetItem");
        param.setConnectTimeout(2000);
        param.setAsJsonContent(true);
        param.addBodyParameter("UserCode", "1"); // 教师Code
        param.addBodyParameter("PassWord", "000"); // 密码
        param.addBodyParameter("TypeCode", "APP_Android_Version"); // 类型
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                ActivityFixationEntity activityResult = gson.fromJson(result, ActivityFixationEntity.class);
                // Only a success code of "1" is acted on, and the first list item holds the
                // version text.
                if ("1".equals(activityResult.getReturn().getSuccess())) {
                    String serviceVersion = activityResult.getList().get(0).getItemContent();
                    serviceVersion = serviceVersion.replace(".", "");
                    int mServiceVersion = Integer.parseInt(serviceVersion);
                    String nativeVersion = getVersion();
                    nativeVersion = nativeVersion.replace(".", "");
                    int mNativeVersion = Integer.parseInt(nativeVersion);
                    // Only a strictly larger server number shows the prompt; equal numbers show
                    // nothing.
                    if (mServiceVersion > mNativeVersion) {
                        AlertDialog.Builder alterDiaglog = new AlertDialog.Builder(MainActivity.this, R.style.loading_dialog);
                        View view = View.inflate(MainActivity.this, R.layout.customer_dialog_layout_update, null);
                        TextView content_tv = (TextView) view.findViewById(R.id.c_content_tv);
                        TextView c_title_tv = (TextView) view.findViewById(R.id.c_title_tv);
                        Button negative_btn = (Button) view.findViewById(R.id.negative_btn);
                        Button positive_btn = (Button) view.findViewById(R.id.positive_btn);
                        content_tv.setText("有新的版本,是否更新？");
                        c_title_tv.setText("版本更新提示");
                        alterDiaglog.setView(view);
                        final AlertDialog alertDialog = alterDiaglog.create();
                        negative_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                        positive_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 下载页面
                                UpdateAppManager updateTeacher = new UpdateAppManager(MainActivity.this, "https://www.school-app.example/Download/app.apk");
                                updateTeacher.showDownloadDialog();
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.setCancelable(true);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the banner loop, which would otherwise keep reposting itself to this Activity's
        // pager after destruction.
        autoScrollHandler.removeMessages(0);

        //注销EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the installed versionName, or an empty string if the package lookup throws.
     */
    public String getVersion()
    {
        String version = "";
        try
        {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            version = info.versionName;

        }
        catch (Exception e)
        {

        }
        return version;
    }


    @Override
    public void onBackPressed() {
        // Back never closes the Activity directly; it only shows the exit confirmation dialog.
        YDiaLogUtils.hitDialog(this, "确定要退出乐乐8号？");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fills the side-menu name only while it still shows the placeholder and a user is logged
        // in, so coming back from login updates it once. A head image URL of "-1" leaves the
        // current image.
        if ("登录/注册".equals(((TextView) mMenuContent.findViewById(R.id.child_name_tv)).getText()) && !"-1".equals(RoleJudgeTools.mUserCode)) {
            ((TextView) mMenuContent.findViewById(R.id.child_name_tv)).setText(RoleJudgeTools.mUserName);
            if(!"-1".equals(RoleJudgeTools.mWX_hpUrl)){
                ImageLoader.getInstance().displayImage(RoleJudgeTools.mWX_hpUrl,
                        (ImageView) mMenuContent.findViewById(R.id.user_head_img));

            }

        }
        // Cleared the first time a logged-in user is seen on resume.
        if (!"-1".equals(RoleJudgeTools.mUserCode) && mFirstLogin) {
            mFirstLogin = false;
        }

        // The title changes to the kindergarten name only when a user is logged in and that name
        // is not empty.
        if(!"-1".equals(RoleJudgeTools.mUserCode) && !RoleJudgeTools.mKindName.isEmpty()){

            ((TextView) findViewById(R.id.tv_main_title)).setText(RoleJudgeTools.mKindName);
        }



    }

    /**
     * Toggles the bottom grid. Hiding sets GONE, plays main_menu_hide and resets the tab colors;
     * showing plays main_menu_show and sets VISIBLE. The flag flips at the end, so the next call
     * does the opposite.
     */
    private void performAnimateOn() {
        Animation menuAnimation;
        if (mIsShowLowMenu) {
            mLowMenu.setVisibility(View.GONE);
            menuAnimation = AnimationUtils.loadAnimation(this, R.anim.main_menu_hide);
            initLowMenuColor();
        } else {
            menuAnimation = AnimationUtils.loadAnimation(this, R.anim.main_menu_show);
            mLowMenu.setVisibility(View.VISIBLE);
        }

        // Attaches the chosen animation to the grid and starts it right away.
        mLowMenu.setAnimation(menuAnimation);
        menuAnimation.start();
        mIsShowLowMenu = !mIsShowLowMenu;
    }

    /**
     * General confirm dialog whose positive button text also serves as the action key: 绑定 starts
     * WeChat authorization, 解绑 calls bindWeiXinNo, and any other text only closes the dialog.
     */
    public void dialogBing(Activity context, String btntext, String neirong) {
        AlertDialog.Builder alterDiaglog = new AlertDialog.Builder(context, R.style.loading_dialog);
        View view = View.inflate(context, R.layout.customer_dialog_layout, null);
        TextView content_tv = (TextView) view.findViewById(R.id.c_content_tv);
        TextView c_title_tv = (TextView) view.findViewById(R.id.c_title_tv); // 标题
        Button negative_btn = (Button) view.findViewById(R.id.negative_btn); // 取消按钮
        final Button positive_btn = (Button) view.findViewById(R.id.positive_btn); // 确认按钮
        positive_btn.setText(btntext);
        content_tv.setText(neirong);
        c_title_tv.setText("提示");
        alterDiaglog.setView(view);
        final AlertDialog alertDialog = alterDiaglog.create();
        negative_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        positive_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the chosen action starts.
                alertDialog.dismiss();
                if ("绑定".equals(positive_btn.getText().toString().trim())) { // 绑定
                    //跳转登录微信
                    gotoWeiXin();
                } else if("解绑".equals(positive_btn.getText().toString().trim())){ // 解绑
                    bindWeiXinNo();
                }
            }
        });
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }



    /**
     * Unbinds on the server using the current credentials and the openid saved in the user's
     * WXInfo, so it expects WXInfo to be set, as upDateWeiXinInfo does after binding.
     */
    private void bindWeiXinNo(){
        RequestParams requestParams = new RequestParams("https://www.school-app.example/UserInfo/PostBindingWX_NO");
        requestParams.addParameter("UserCode", RoleJudgeTools.mUserCode);
        requestParams.addParameter("PassWord", RoleJudgeTools.mPassWord);
        requestParams.addParameter("CPhoneNumber", Instance.getUser().getLoginCode());
        requestParams.addParameter("WX_OpenID", Instance.getUser().getWXInfo().getWX_OpenID());
        requestParams.setAsJsonContent(true);
        requestParams.setConnectTimeout(5000);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("bindWeiXinNo","result:"+result);
                Gson gson = new Gson();
                BindWeiXinNObean bindWeiXinNObean = gson.fromJson(result, BindWeiXinNObean.class);
                if(bindWeiXinNObean != null){
                    // On success, the local flag goes back to "false" and a TokenBean with scope
                    // "no" is posted. This Activity is itself a subscriber, so onEvent also resets
                    // the head image, and the lines below do the same directly.
                    if(bindWeiXinNObean.getSuccess().equals("1")){

                        Instance.getUser().setIsHaveWX("false");
                        TokenBean b = new TokenBean();
                        b.setScope("no");
                        EventBus.getDefault().post(b);
                        ImageView viewById = (ImageView) mMenuContent.findViewById(R.id.user_head_img);
                        viewById.setImageBitmap(BitmapFactory.decodeResource(getResources(), com.syvenor.admininstrator.lele8teach
                                .R.mipmap.defalutimage));
                        ToastUtils.showToast(MainActivity.this,"解绑成功");
                    }else{
                        // Any other success code shows the server's message, and the local binding
                        // state is left unchanged.
                        ToastUtils.showToast(MainActivity.this,bindWeiXinNObean.getMessage());
                    }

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


}
