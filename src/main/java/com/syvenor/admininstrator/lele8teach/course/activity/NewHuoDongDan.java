/*
 * Drives a screen for filling in one day's lesson-preparation sheet: it shows the date, class and
 * morning/afternoon lead teachers, lays out the sheet's items as tappable tiles, and saves one
 * item's text and chosen targets per request. Item tiles come from per-class SharedPreferences
 * (separate morning and afternoon rows) or, when none are stored and TYPE is 1, from a server list
 * shown in a single row. Tapping a tile records its index, code and view in shared fields and
 * swaps that tile's own FragmentHuoDongDan into the bottom frame. Targets chosen elsewhere arrive
 * as an EventBus event. Saving reads the fragment's text box and posts everything, and the
 * returned AL_MainID is kept and handed back to the caller when the screen closes.
 */
package com.syvenor.admininstrator.lele8teach.course.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.course.bean.HDDListViewBackBean;
import com.syvenor.admininstrator.lele8teach.course.bean.HuoDongDanItemListBean;
import com.syvenor.admininstrator.lele8teach.course.bean.NewHDDItemBackBean;
import com.syvenor.admininstrator.lele8teach.course.bean.NewHDDItemBean;
import com.syvenor.admininstrator.lele8teach.course.bean.TargetBean;
import com.syvenor.admininstrator.lele8teach.course.fragment.FragmentHuoDongDan;
import com.syvenor.admininstrator.lele8teach.course.utils.DrawableUtils;
import com.syvenor.admininstrator.lele8teach.course.utils.UIUtils;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Registrationcompleted_One_entity;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NewHuoDongDan extends AppCompatActivity {

    @BindView(R.id.back_img_kecheng_pingjia)
    ImageView backImgKechengPingjia;
    @BindView(R.id.title_kecheng_pingjia)
    TextView titleKechengPingjia;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.tv_am)
    TextView tvAm;
    @BindView(R.id.tv_pm)
    TextView tvPm;
    @BindView(R.id.tl_left)
    RelativeLayout tlLeft;
    @BindView(R.id.ll_am_pm)
    LinearLayout llAmPm;
    @BindView(R.id.tv_banji)
    TextView tvBanji;
    @BindView(R.id.tv_left1)
    TextView tvLeft1;
    @BindView(R.id.tv_left2)
    TextView tvLeft2;
    @BindView(R.id.tl_teacher_left)
    RelativeLayout tlTeacherLeft;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.tv_right1)
    TextView tvRight1;
    @BindView(R.id.tv_right2)
    TextView tvRight2;
    @BindView(R.id.tl_teacher_right)
    RelativeLayout tlTeacherRight;
    @BindView(R.id.framelayout_bottom)
    FrameLayout framelayoutBottom;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Targets last delivered through onEvent. It is replaced by reference on each event and only
     * reset to a new empty list when save finds it null.
     */
    public ArrayList<TargetBean> targetCheckedList = new ArrayList<>();
    /**
     * Index of the last tapped tile within its row. It stays -1 until a tile is tapped, and save
     * refuses to run while it is -1.
     */
    public Integer tag = -1;
    private FlexboxLayout flowLayout;
    private FlexboxLayout flowLayoutAM;
    private FlexboxLayout flowLayoutPM;
    private SharedPreferences mSharedPreferences;
    /**
     * Morning tile names and codes parsed from preferences. They are read by the same index, so
     * both lists must be the same length and in the same order.
     */
    public ArrayList<String> amItemNameList;
    private ArrayList<String> amItemCodeList;
    public ArrayList<String> pmItemNameList;
    private ArrayList<String> pmItemCodeList;
    public ArrayList<String> itemNameList;
    /**
     * Names and codes for the single server-built row, filled in parallel from one item list so
     * that index i in each refers to the same item.
     */
    public ArrayList<String> itemCodeList;
    private View myView;
    /**
     * The tile tapped most recently. Its tag holds the fragment to show, and a successful save
     * restyles it.
     */
    private TextView textViewNow;
    /**
     * Fragment currently placed in the bottom frame. It is null until a tile is tapped, and both
     * onEvent and save read it.
     */
    private FragmentHuoDongDan fragmentHuoDongDan;
    private String mItemCode;
    /**
     * Background for a tile that has been saved. Each row-building loop reassigns it, so it ends
     * up holding the drawable made on the last pass.
     */
    private GradientDrawable normalDrawableLight;
    private GradientDrawable normalDrawable;
    /**
     * Id of the sheet being edited. It starts from the launching intent, is replaced by the server
     * reply after each successful save, and is returned to the caller on exit.
     */
    private String mAL_MainID = "";
    private String mItemContent = "";
    /**
     * Target codes sent with the next save. Each tile tap clears it and each target event rebuilds
     * it, so codes never carry over from one item to another.
     */
    public ArrayList<String> mTargetList = new ArrayList<>();
    /**
     * Values stored under the tag_clicked view tag. Tiles start at NO, and in this class a tap
     * only ever sets YES.
     */
    private int STATE_CLICK_NO = 0;
    private int STATE_CLICK_YES = 1;
    /**
     * Which preference row to build, taken from the AMPM extra: "0" builds the morning row, "1"
     * the afternoon row, and any other value builds neither.
     */
    public String isAMPMUp;
    private HDDListViewBackBean hddListViewBackBean;
    private int year;
    private int month;
    private int day;
    /**
     * Teacher codes and names for this class, filled in parallel so that a popup position indexes
     * both lists.
     */
    private List<String> mTeacherCode;
    private List<String> mTeacherName;
    private PopupWindowAdapter teacherNameAdapter;
    private PopMenu popMenu_TeacherNameLeft;
    private PopMenu popMenu_TeacherNameRight;
    private String mClassCode = "";
    private String mClassName = "";
    /**
     * Lead-teacher codes for morning and afternoon. Save refuses to send while either one is
     * empty.
     */
    public String mTeacherCodeLeft = "";
    public String mTeacherCodeRight = "";
    /**
     * Public mode flag that tile taps set: 8 for the anecdote-record item, which hides save, and 0
     * for every other item. It stays -1 until a tile is tapped.
     */
    public int mState = -1;
    public String mYiShiText = "";
    public boolean mIsYiShi = false;
    private String am_item_name;
    private String am_item_code;
    private String pm_item_name;
    private String pm_item_code;
    /**
     * Selects the IsAM value sent on save. 0 (morning tile) sends "1", 1 (afternoon tile) sends
     * "0", and 3 (server-built row) leaves IsAM unset.
     */
    public int isAMPM = 0;
    /**
     * Date string sent with each save. It is built in onCreate from the YEAR, MONTH and DAY
     * extras.
     */
    private String myDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newhuodongdan);
        ButterKnife.bind(this);

        // Registers for target events. onDestroy undoes this.
        EventBus.getDefault().register(this);//EventBus注册
        titleKechengPingjia.setText("一日常规备课");
        Intent intent = getIntent();
        // A missing extra becomes 0, and a 0 in any of the three parts makes save skip the request
        // without any message.
        year = intent.getIntExtra("YEAR", 0);
        month = intent.getIntExtra("MONTH", 0);
        day = intent.getIntExtra("DAY", 0);
        isAMPMUp = intent.getStringExtra("AMPM");
        mAL_MainID = intent.getStringExtra("Al_mainID");

        Log.i("mAL_MainID", "oncreate-mAL_MainID" + mAL_MainID);

        // isEmpty is called on the extra, so callers must always pass Al_mainID. An empty value
        // means no sheet id yet, and the first successful save supplies one.
        if (!mAL_MainID.isEmpty()) {
            getHDDContentData(mAL_MainID);
        }
        // Parts are joined without zero padding, so a month of 3 becomes "3", not "03".
        myDate = year + "-" + month + "-" + day;
        // The callback filters teachers by mClassCode, which is set a few lines below. This works
        // only because the response is handled after onCreate has finished.
        getAllTeacherFromSer("");
        date.setText(myDate);

        // Builds the tile rows from stored settings, or starts the server fetch. It reads the
        // teacher's class code without checking it for null.
        getBeiKeDanSP();
        if (Instance.getUser().getTeacherInfo() != null) {

            mClassCode = Instance.getUser().getTeacherInfo().getClassCode();
            mClassName = Instance.getUser().getTeacherInfo().getClassName();
            tvBanji.setText(mClassName);
        }

        findViewById(R.id.tv_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the screen for choosing morning and afternoon items. The rows built here
                // are not rebuilt when the user returns.
                startActivity(new Intent(NewHuoDongDan.this, ActivitySetItemAMPM.class));

            }
        });

        Log.i("new-date", year + "--" + month + "--" + day + ":" + myDate);
    }

    //根据AL_MainID获取活动单内容
    public void getHDDContentData(String al_mainID) {
        // Posts the user code, password and sheet id as a JSON body with a 5-second connect
        // timeout. The reply fills in the header fields.
        String url = "https://www.lesson-server.example/HC/ALGetBill";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        requestParams.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        requestParams.addBodyParameter("AL_MainID", al_mainID);
        requestParams.setAsJsonContent(true);
        requestParams.setConnectTimeout(5000);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getHDDContentData", "result:" + result);
                hddListViewBackBean = new Gson().fromJson(result, HDDListViewBackBean.class);
                // Only a return flag of exactly "1" is treated as success. Any other reply leaves
                // the header as onCreate set it.
                if (hddListViewBackBean != null && "1".equals(hddListViewBackBean.getReturn().getSuccess())) {
                    hddListViewBackBean.getSubList();
                    HDDListViewBackBean.MainBean main = hddListViewBackBean.getMain();
                    String am_teacherName = main.getAM_TeacherName();
                    String className = main.getClassName();
                    String pm_teacherName = main.getPM_TeacherName();
                    tvBanji.setText(className);
                    tvLeft2.setText(am_teacherName);
                    // Stores the loaded teacher codes along with the displayed names, so an
                    // existing sheet can be saved without choosing the teachers again.
                    mTeacherCodeLeft = main.getAM_Teacher();
                    mTeacherCodeRight = main.getPM_Teacher();
                    tvRight2.setText(pm_teacherName);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getHDDContentData", "error:" + ex.toString());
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
     * Reads four JSON string arrays from a preferences file named after the class code. Rows are
     * built from them only when all four strings are non-empty. Otherwise, if the TYPE extra is 1,
     * the server item list is used instead.
     */
    private void getBeiKeDanSP() {
        mSharedPreferences = getSharedPreferences(Instance.getUser().getTeacherInfo().getClassCode(), Context.MODE_PRIVATE);
        am_item_name = mSharedPreferences.getString("AM_ITEM_NAME", "");
        am_item_code = mSharedPreferences.getString("AM_ITEM_CODE", "");
        pm_item_name = mSharedPreferences.getString("PM_ITEM_NAME", "");
        pm_item_code = mSharedPreferences.getString("PM_ITEM_CODE", "");

        // One empty string among the four sends control to the else branch, even when the other
        // three are stored.
        if (!am_item_code.isEmpty() && !am_item_name.isEmpty() && !pm_item_code.isEmpty() && !pm_item_name.isEmpty()) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            amItemNameList = new Gson().fromJson(am_item_name, type);
            amItemCodeList = new Gson().fromJson(am_item_code, type);

            pmItemNameList = new Gson().fromJson(pm_item_name, type);
            pmItemCodeList = new Gson().fromJson(pm_item_code, type);
            // Builds one row only and colours its side label. The other half's lists are parsed
            // but get no tiles here.
            if ("0".equals(isAMPMUp)) {
                setAMHDTItemsUI();
                tvLeft1.setTextColor(this.getResources().getColor(R.color.title_backgroundColor));
            } else if ("1".equals(isAMPMUp)) {
                setPMHDTItemsUI();
                tvRight1.setTextColor(this.getResources().getColor(R.color.title_backgroundColor));
            }
        } else {
            // TYPE defaults to 0, in which case no tiles are built at all.
            int aCode = getIntent().getIntExtra("TYPE", 0);
            if (aCode == 1) {
                // Marks the server-built row so that save leaves IsAM unset.
                isAMPM = 3;
                getHDTItemsData();
            }
        }
    }

    /**
     * Runs on the main thread, so it can touch the fragment directly. EventBus matches by runtime
     * class and generics are erased, so this is subscribed to ArrayList as a whole.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ArrayList<TargetBean> targets) {

        if (targets != null) {
            for (int i = 0; i < targets.size(); i++) {
                Log.i("TargetBean", targets.get(i).getCTargetName());
                Log.i("TargetBean", targets.get(i).getCTargetCode());
            }
            //选中的目标注册集合
            targetCheckedList = targets;
            // The fragment is asked to reload its target data before mTargetList is rebuilt below,
            // and it is skipped when no tile has been tapped yet.
            if (fragmentHuoDongDan != null) {
                fragmentHuoDongDan.getHDTTargetData();
            }

            //解析数据放到mTargetList这个列表里面
            mTargetList.clear();
            // Only the codes are kept for the save request. The names stay in targetCheckedList.
            for (int i = 0; i < targetCheckedList.size(); i++) {
                mTargetList.add(targetCheckedList.get(i).getCTargetCode());
            }

            Log.i("TargetBean", targets.size() + "");
        }
    }

    /**
     * Builds the single tile row from itemNameList. It is called from the fetch callback once
     * itemNameList and itemCodeList are filled.
     */
    private void setHDTItemsUI() {
        final FragmentManager manager = getSupportFragmentManager();

        /**
         * 动态设置一日常规备课
         */
        flowLayout = (FlexboxLayout) findViewById(R.id.rl_huodongdan_items);
        for (int i = 0; i < itemNameList.size(); i++) {
            // Each tile gets its own fragment instance, kept in its view tag, so tapping the same
            // tile again brings back the same instance.
            final FragmentHuoDongDan fragment = new FragmentHuoDongDan();
            final TextView textView = new TextView(UIUtils.getContext());
            textView.setText(itemNameList.get(i));
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(14);
            // The index tag is what links a tapped view back to itemCodeList and itemNameList.
            textView.setTag(R.id.tag_textview, i);
            textView.setTag(R.id.tag_fragment, fragment);
            textView.setTag(R.id.tag_clicked, STATE_CLICK_NO);
            int paddingSize = UIUtils.dip2px(4);
            textView.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
            textView.setGravity(Gravity.CENTER);

            int rgb = getResources().getColor(R.color.title_backgroundColor);
            int rgb_light = getResources().getColor(R.color.title_backgroundColor_light);
            int pressed = 0xffcecece;

            // Both drawable fields are rebuilt on every pass. After the loop they hold the
            // drawables made for the last tile.
            normalDrawable = DrawableUtils.getDrawable(rgb, rgb, UIUtils.dip2px(6));
            normalDrawableLight = DrawableUtils.getDrawable(rgb_light, rgb_light, UIUtils.dip2px(6));
            GradientDrawable pressedDrawale = DrawableUtils.getDrawable(pressed, pressed, UIUtils.dip2px(6));

            StateListDrawable stateListDrawable = DrawableUtils.getStateListDrawable(normalDrawable, pressedDrawale);
            StateListDrawable stateListDrawable2 = DrawableUtils.getStateListDrawable(normalDrawableLight, pressedDrawale);

            // Tiles start with the normal state-list background. Only a successful save swaps in
            // the light drawable.
            textView.setBackgroundDrawable(stateListDrawable);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clearing the targets before the new tile is selected stops the previous
                    // item's targets from being saved with this one.
                    myView = v;
                    tag = (Integer) v.getTag(R.id.tag_textview);
                    mTargetList.clear();
                    // This call sets textViewNow and mItemCode, so it must run before the fragment
                    // is taken from textViewNow's tag.
                    setTargetItemsBack(v);

                    Log.i("tag", tag.toString());
                    Log.i("text", itemNameList.get(tag));
                    //获取选中的模块的fragment
                    fragmentHuoDongDan = (FragmentHuoDongDan) textViewNow.getTag(R.id.tag_fragment);
                    // Replaces whatever fragment is in the bottom frame with the tapped tile's
                    // fragment.
                    manager.beginTransaction().replace(R.id.framelayout_bottom, fragmentHuoDongDan).commit();
                    if (itemNameList.get(tag) != null) {
                        // The anecdote-record item hides save and sets a notice text. Every other
                        // name shows save again and resets mState to 0.
                        if (itemNameList.get(tag).equals("观察轶事记录")) {
                            mIsYiShi = true;
                            tvSave.setVisibility(View.GONE);
                            mState = 8;
                            mYiShiText = "此模块数据来自“轶事记录”模块，请在“轶事记录”模块添加轶事记录数据！";
                        } else {
                            mIsYiShi = false;
                            tvSave.setVisibility(View.VISIBLE);
                            mState = 0;
                        }
                    }
                }
            });
            // The tile must be added first. getLayoutParams is null until then, and after adding
            // it holds FlexboxLayout params.
            flowLayout.addView(textView);
            //获取子控件对应的布局属性
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            //弹性布局设置比例
            if (params instanceof FlexboxLayout.LayoutParams) {
                // flexGrow 1 makes the tiles stretch to fill each row. The margins are raw pixels,
                // not dp.
                FlexboxLayout.LayoutParams flexboxLayoutParams = (FlexboxLayout.LayoutParams) params;
                flexboxLayoutParams.setFlexGrow(1);
                flexboxLayoutParams.setMargins(5, 10, 5, 10);
            }
        }
    }

    /**
     * Same tile construction as the single row, but over the morning lists and into the morning
     * flex layout. A tap also sets isAMPM to 0 and highlights the morning tab.
     */
    private void setAMHDTItemsUI() {
        final FragmentManager manager = getSupportFragmentManager();

        /**
         * 动态设置一日常规备课
         */
        flowLayoutAM = (FlexboxLayout) findViewById(R.id.flext_layout_am);
        for (int i = 0; i < amItemNameList.size(); i++) {
            final FragmentHuoDongDan fragment = new FragmentHuoDongDan();
            final TextView textView = new TextView(UIUtils.getContext());
            textView.setText(amItemNameList.get(i));
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(14);
            textView.setTag(R.id.tag_textview, i);
            textView.setTag(R.id.tag_fragment, fragment);
            textView.setTag(R.id.tag_clicked, STATE_CLICK_NO);
            int paddingSize = UIUtils.dip2px(4);
            textView.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
            textView.setGravity(Gravity.CENTER);

            int rgb = getResources().getColor(R.color.title_backgroundColor);
            int rgb_light = getResources().getColor(R.color.title_backgroundColor_light);
            int pressed = 0xffcecece;

            normalDrawable = DrawableUtils.getDrawable(rgb, rgb, UIUtils.dip2px(6));
            normalDrawableLight = DrawableUtils.getDrawable(rgb_light, rgb_light, UIUtils.dip2px(6));
            GradientDrawable pressedDrawale = DrawableUtils.getDrawable(pressed, pressed, UIUtils.dip2px(6));

            StateListDrawable stateListDrawable = DrawableUtils.getStateListDrawable(normalDrawable, pressedDrawale);
            StateListDrawable stateListDrawable2 = DrawableUtils.getStateListDrawable(normalDrawableLight, pressedDrawale);

            textView.setBackgroundDrawable(stateListDrawable);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myView = v;
                    // A tap sets the half of the day before anything else runs, so the next save
                    // sends IsAM "1".
                    isAMPM = 0;
                    tag = (Integer) v.getTag(R.id.tag_textview);
                    mTargetList.clear();
                    setTargetItemsBackAM(v);

                    Log.i("tag", tag.toString());
                    Log.i("text", amItemNameList.get(tag));
                    //获取选中的模块的fragment
                    fragmentHuoDongDan = (FragmentHuoDongDan) textViewNow.getTag(R.id.tag_fragment);
                    manager.beginTransaction().replace(R.id.framelayout_bottom, fragmentHuoDongDan).commit();
                    if (amItemNameList.get(tag) != null) {
                        if (amItemNameList.get(tag).equals("观察轶事记录")) {
                            mIsYiShi = true;
                            tvSave.setVisibility(View.GONE);
                            mState = 8;
                            mYiShiText = "此模块数据来自“轶事记录”模块，请在“轶事记录”模块添加轶事记录数据！";
                        } else {
                            mIsYiShi = false;
                            tvSave.setVisibility(View.VISIBLE);
                            mState = 0;
                        }
                    }
                }
            });
            flowLayoutAM.addView(textView);
            //获取子控件对应的布局属性
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            //弹性布局设置比例
            if (params instanceof FlexboxLayout.LayoutParams) {
                FlexboxLayout.LayoutParams flexboxLayoutParams = (FlexboxLayout.LayoutParams) params;
                flexboxLayoutParams.setFlexGrow(1);
                flexboxLayoutParams.setMargins(5, 10, 5, 10);
            }
        }
    }

    /**
     * Afternoon counterpart of setAMHDTItemsUI. Its taps set isAMPM to 1, select from the
     * afternoon lists and highlight the afternoon tab.
     */
    private void setPMHDTItemsUI() {
        final FragmentManager manager = getSupportFragmentManager();
        flowLayoutPM = (FlexboxLayout) findViewById(R.id.flext_layout_pm);
        for (int i = 0; i < pmItemNameList.size(); i++) {
            final FragmentHuoDongDan fragment = new FragmentHuoDongDan();
            final TextView textView = new TextView(UIUtils.getContext());
            textView.setText(pmItemNameList.get(i));
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(14);
            textView.setTag(R.id.tag_textview, i);
            textView.setTag(R.id.tag_fragment, fragment);
            textView.setTag(R.id.tag_clicked, STATE_CLICK_NO);
            int paddingSize = UIUtils.dip2px(4);
            textView.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
            textView.setGravity(Gravity.CENTER);

            int rgb = getResources().getColor(R.color.title_backgroundColor);
            int rgb_light = getResources().getColor(R.color.title_backgroundColor_light);
            int pressed = 0xffcecece;

            normalDrawable = DrawableUtils.getDrawable(rgb, rgb, UIUtils.dip2px(6));
            normalDrawableLight = DrawableUtils.getDrawable(rgb_light, rgb_light, UIUtils.dip2px(6));
            GradientDrawable pressedDrawale = DrawableUtils.getDrawable(pressed, pressed, UIUtils.dip2px(6));

            StateListDrawable stateListDrawable = DrawableUtils.getStateListDrawable(normalDrawable, pressedDrawale);
            StateListDrawable stateListDrawable2 = DrawableUtils.getStateListDrawable(normalDrawableLight, pressedDrawale);

            textView.setBackgroundDrawable(stateListDrawable);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myView = v;
                    // A tap sets the afternoon here, so the next save sends IsAM "0".
                    isAMPM = 1;
                    tag = (Integer) v.getTag(R.id.tag_textview);
                    mTargetList.clear();
                    setTargetItemsBackPM(v);

                    Log.i("tag", tag.toString());
                    Log.i("text", pmItemNameList.get(tag));
                    //获取选中的模块的fragment
                    fragmentHuoDongDan = (FragmentHuoDongDan) textViewNow.getTag(R.id.tag_fragment);
                    manager.beginTransaction().replace(R.id.framelayout_bottom, fragmentHuoDongDan).commit();
                    if (pmItemNameList.get(tag) != null) {
                        if (pmItemNameList.get(tag).equals("观察轶事记录")) {
                            mIsYiShi = true;
                            tvSave.setVisibility(View.GONE);
                            mState = 8;
                            mYiShiText = "此模块数据来自“轶事记录”模块，请在“轶事记录”模块添加轶事记录数据！";
                        } else {
                            mIsYiShi = false;
                            tvSave.setVisibility(View.VISIBLE);
                            mState = 0;
                        }
                    }
                }
            });
            flowLayoutPM.addView(textView);
            //获取子控件对应的布局属性
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            //弹性布局设置比例
            if (params instanceof FlexboxLayout.LayoutParams) {
                FlexboxLayout.LayoutParams flexboxLayoutParams = (FlexboxLayout.LayoutParams) params;
                flexboxLayoutParams.setFlexGrow(1);
                flexboxLayoutParams.setMargins(5, 10, 5, 10);
            }
        }
    }

    /**
     * Scans the row for the child whose position equals tag, then records that item's code and the
     * tapped view as current. Since tag comes from the tapped view, there is a match whenever tag
     * is below the child count.
     */
    private void setTargetItemsBack(View v) {
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            // tag is an Integer and is unboxed for the comparison with the int index.
            if (tag == i) {
                mItemCode = itemCodeList.get(tag);
                textViewNow = (TextView) v;
                v.setTag(R.id.tag_clicked, STATE_CLICK_YES);
            } else {
                TextView textView = (TextView) flowLayout.getChildAt(i);
            }

        }
    }

    /**
     * Highlights the afternoon tab and resets the morning tab first, then selects the tapped tile
     * from the afternoon lists.
     */
    private void setTargetItemsBackPM(View v) {
        tvPm.setBackgroundColor(Color.parseColor("#1F9DAB"));
        tvPm.setTextColor(getResources().getColor(R.color.white));
        tvAm.setBackgroundColor(Color.parseColor("#ffffff"));
        tvAm.setTextColor(getResources().getColor(R.color.title_backgroundColor));

        for (int i = 0; i < flowLayoutPM.getChildCount(); i++) {
            if (tag == i) {
                mItemCode = pmItemCodeList.get(tag);
                textViewNow = (TextView) v;
                v.setTag(R.id.tag_clicked, STATE_CLICK_YES);
            } else {
                TextView textView = (TextView) flowLayoutPM.getChildAt(i);
            }

        }
    }

    /**
     * Same as the afternoon version, with the tab colours swapped and the morning code list used.
     */
    private void setTargetItemsBackAM(View v) {
        tvAm.setBackgroundColor(Color.parseColor("#1F9DAB"));
        tvAm.setTextColor(getResources().getColor(R.color.white));
        tvPm.setBackgroundColor(Color.parseColor("#ffffff"));
        tvPm.setTextColor(getResources().getColor(R.color.title_backgroundColor));

        for (int i = 0; i < flowLayoutAM.getChildCount(); i++) {
            if (tag == i) {
                // Requires amItemCodeList to have an entry at every index the names list has.
                mItemCode = amItemCodeList.get(tag);
                textViewNow = (TextView) v;
                v.setTag(R.id.tag_clicked, STATE_CLICK_YES);
            } else {
                TextView textView = (TextView) flowLayoutAM.getChildAt(i);
            }

        }
    }

    /**
     * Sends one item of the sheet: the header (user, date, sheet id, both lead teachers, class)
     * plus a single sub-entry holding the item code, text and target codes. Everything comes from
     * fields that taps, popups and the save handler set earlier.
     */
    private void addHuoDongDanItem() {
        String url = "https://www.lesson-server.example/HC/ALAdd";
        RequestParams requestParams = new RequestParams(url);
        NewHDDItemBean newHDDItemBean = new NewHDDItemBean();
        newHDDItemBean.setUserCode(Instance.getUser().getTeacherInfo().getUserCode());
        newHDDItemBean.setPassWord(Instance.getUser().getPassWord());
        newHDDItemBean.setAL_Date(myDate);
        // The first save sends an empty id. Later saves send the id returned by the previous
        // success, so they land on the same sheet.
        newHDDItemBean.setAL_MainID(mAL_MainID);
        newHDDItemBean.setAM_Teacher(mTeacherCodeLeft);
        newHDDItemBean.setPM_Teacher(mTeacherCodeRight);
        newHDDItemBean.setSubTypeCode("");
        newHDDItemBean.setClassCode(Instance.getUser().getTeacherInfo().getClassCode());

        NewHDDItemBean.SubBean subBean = new NewHDDItemBean.SubBean();
        subBean.setAL_SubID("");
        // For example, after tapping a morning tile isAMPM is 0 and IsAM becomes "1". In the
        // server-built row (isAMPM 3) neither branch runs.
        if (isAMPM == 0) {
            subBean.setIsAM("1");
        } else if (isAMPM == 1) {
            subBean.setIsAM("0");
        }
        subBean.setItemCode(mItemCode);
        subBean.setItemContent(mItemContent);
        subBean.setTargetList(mTargetList);


        newHDDItemBean.setSub(subBean);

        // The whole bean is serialised as the JSON body, so it replaces the form parameters the
        // other requests use.
        requestParams.setBodyContent(new Gson().toJson(newHDDItemBean));
        Log.i("canshu", new Gson().toJson(subBean));
        requestParams.setAsJsonContent(true);
        requestParams.setConnectTimeout(5000);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("addHuoDongDanItem", "result:" + result);
                NewHDDItemBackBean newHDDItemBackBean = new Gson().fromJson(result, NewHDDItemBackBean.class);
                //返回AL_MainID
                if (newHDDItemBackBean != null && "1".equals(newHDDItemBackBean.getSuccess())) {
                    // Keeping the returned id is what lets the back handlers pass it to the
                    // caller.
                    mAL_MainID = newHDDItemBackBean.getAL_MainID();
                    // Marks the saved tile with the light background and grey text. The tapped
                    // tile stays marked even if another tile is tapped later.
                    textViewNow.setBackground(normalDrawableLight);
                    textViewNow.setTextColor(getResources().getColor(R.color.grey_800));
                    AlertDialog.Builder builder_add = new AlertDialog.Builder(NewHuoDongDan.this, R.style.loading_dialog);
                    final View inflate = View.inflate(NewHuoDongDan.this, R.layout.customer_dialog_layout_ok, null);
                    TextView c_content = (TextView) inflate.findViewById(R.id.c_content_tv);
                    TextView c_title = (TextView) inflate.findViewById(R.id.c_title_tv);
                    Button cancle = (Button) inflate.findViewById(R.id.negative_btn);
                    Button ok = (Button) inflate.findViewById(R.id.positive_btn);
                    c_content.setText("保存成功！");
                    c_title.setText("提示");
                    builder_add.setView(inflate);
                    final AlertDialog alertDialog = builder_add.create();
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

                        }
                    });
                    // Back or either button closes the dialog, but touching outside it does not.
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("addHuoDongDanItem", "error:" + ex.toString());
                Toast.makeText(NewHuoDongDan.this, "保存失败，请检查网络后重试！", Toast.LENGTH_SHORT).show();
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
     * Sets fake-bold on the paint of the four teacher labels.
     */
    private void setTextBold() {
        tvLeft1.getPaint().setFakeBoldText(true);
        tvLeft2.getPaint().setFakeBoldText(true);
        tvRight1.getPaint().setFakeBoldText(true);
        tvRight2.getPaint().setFakeBoldText(true);

    }


    /**
     * One handler for the bound views: back returns the sheet id, save validates and posts, and
     * the two teacher areas open their popup menus.
     */
    @OnClick({R.id.back_img_kecheng_pingjia, R.id.tv_save, R.id.tl_teacher_left, R.id.tl_teacher_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img_kecheng_pingjia:
                Intent intent = new Intent();
                intent.putExtra("AL_MainID", mAL_MainID);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_save:
                // Checks run in this order: a tile must be tapped, the text must be non-empty, all
                // date parts must be non-zero, and both teachers must be chosen.
                if (tag != -1) {
                    if (targetCheckedList != null) {
                        Log.i("save", targetCheckedList.toString());
                    } else {
                        targetCheckedList = new ArrayList<>();
                    }
                } else {
                    Toast.makeText(NewHuoDongDan.this, "保存轶事记录不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reads the text box straight from the current fragment, so that fragment's view
                // must already exist.
                String trim = fragmentHuoDongDan.etContent1.getText().toString().trim();
                if (trim.isEmpty()) {
                    Toast.makeText(NewHuoDongDan.this, "输入内容不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    mItemContent = trim;
                    // If any date part is 0, save ends here with no request and no message.
                    if (year != 0 && month != 0 && day != 0) {
                        // For example, with a morning teacher chosen but no afternoon teacher, the
                        // toast is shown and nothing is sent.
                        if (mTeacherCodeRight.isEmpty() || mTeacherCodeLeft.isEmpty()) {
                            Toast.makeText(NewHuoDongDan.this, "上午或下午主班教师不能为空！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        addHuoDongDanItem();
                    }
                }

                break;
            case R.id.tl_teacher_left:
                // Each menu exists only after the teacher list has loaded, so taps made before
                // that do nothing.
                if (popMenu_TeacherNameLeft != null) {
                    popMenu_TeacherNameLeft.showAsDropDown(view);
                }
                break;
            case R.id.tl_teacher_right:
                if (popMenu_TeacherNameRight != null) {
                    popMenu_TeacherNameRight.showAsDropDown(view);
                }
                break;
        }
    }


    /**
     * Fetches the item kinds for the teacher's KindCode and builds the single tile row from them.
     * It runs only when no preference rows are stored and TYPE is 1.
     */
    public void getHDTItemsData() {
        String url = "https://www.lesson-server.example/HC/GetALItemKind";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        requestParams.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        requestParams.addBodyParameter("KindCode", Instance.getUser().getTeacherInfo().getKindCode());
        requestParams.setConnectTimeout(5000);
        requestParams.setAsJsonContent(true);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getHDTItemsData", "result:" + result);
                HuoDongDanItemListBean huoDongDanItemListBean = new Gson().fromJson(result, HuoDongDanItemListBean.class);
                // The code and name lists are replaced only on a "1" flag. Otherwise no row is
                // built and the screen has no tiles.
                if (huoDongDanItemListBean != null && "1".equals(huoDongDanItemListBean.getReturn().getSuccess())) {
                    itemCodeList = new ArrayList<String>();
                    itemNameList = new ArrayList<String>();
                    List<HuoDongDanItemListBean.ItemListBean> itemList = huoDongDanItemListBean.getItemList();
                    for (int i = 0; i < itemList.size(); i++) {
                        itemCodeList.add(itemList.get(i).getItemCode());
                        itemNameList.add(itemList.get(i).getItemName());
                    }
                    // Called only after both lists are filled, because setHDTItemsUI reads them by
                    // index.
                    setHDTItemsUI();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getHDTItemsData", "error:" + ex.toString());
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
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    /**
     * Loads all users for the teacher's KindCode and the given YearCode (empty from onCreate),
     * then keeps those in this class to fill both teacher menus.
     */
    private void getAllTeacherFromSer(String yearCode) {
        String url = "http://www.lesson-server.example/UserInfo/PostQuery";// 需要请求的地址
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("KindCode", Instance.getUser().getTeacherInfo().getKindCode());// 传递的参数
        params.addBodyParameter("YearCode", yearCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {// 成功回调
                Log.i("allteacher", result);
                // The reply is parsed as a JSON array of user entries. A null result leaves both
                // menus unset.
                List<Registrationcompleted_One_entity> list = new Gson()
                        .fromJson(
                                result,
                                new TypeToken<List<Registrationcompleted_One_entity>>() {
                                }.getType());
                if (list != null) {

                    mTeacherCode = new ArrayList<>();
                    mTeacherName = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // A user whose ClassCode differs from mClassCode is dropped, and the code
                        // and name are added together so their positions match.
                        if (mClassCode.equals(list.get(i).ClassCode)) {
                            mTeacherCode.add(list.get(i).UserCode);
                            mTeacherName.add(list.get(i).UserName);
                        }
                    }
                    // Both menus get the same name list. teacherNameAdapter ends up holding the
                    // right menu's adapter.
                    popmenuTeacherNameLeft(mTeacherName);
                    popmenuTeacherNameRight(mTeacherName);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getAllTeacherFromSer", "getAllTeacherFromSer-error" + ex.toString());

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
     * Builds the morning-teacher menu. Choosing row n shows name n and stores code n from
     * mTeacherCode, which relies on the two lists being parallel.
     */
    private void popmenuTeacherNameLeft(final List<String> list) {

        teacherNameAdapter = new PopupWindowAdapter(NewHuoDongDan.this, list);
        popMenu_TeacherNameLeft = new PopMenu(NewHuoDongDan.this, list, teacherNameAdapter);
        popMenu_TeacherNameLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                tvLeft2.setText(list.get(position));
                // This code is what save checks, so choosing from the menu is what makes the
                // morning teacher count as set.
                mTeacherCodeLeft = mTeacherCode.get(position);
                popMenu_TeacherNameLeft.dismiss();
            }

        });
    }

    private void popmenuTeacherNameRight(final List<String> list) {

        // Same as the morning menu, but it writes the afternoon label and mTeacherCodeRight.
        teacherNameAdapter = new PopupWindowAdapter(NewHuoDongDan.this, list);
        popMenu_TeacherNameRight = new PopMenu(NewHuoDongDan.this, list, teacherNameAdapter);
        popMenu_TeacherNameRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                tvRight2.setText(list.get(position));
                mTeacherCodeRight = mTeacherCode.get(position);
                popMenu_TeacherNameRight.dismiss();
            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode== KeyEvent.KEYCODE_BACK){
            Intent intent = new Intent();
            intent.putExtra("AL_MainID", mAL_MainID);
            setResult(RESULT_OK, intent);
            Log.i("mAL_MainID", "back-mAL_MainID" + mAL_MainID);
            this.finish();
        }
        // Returns false for every key, including back after finishing, so no key is reported as
        // consumed.
        return false;
    }
}
