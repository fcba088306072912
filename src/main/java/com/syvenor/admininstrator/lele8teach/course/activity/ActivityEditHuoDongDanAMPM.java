/*
 * Android screen for planning one day's routine lessons for the signed-in teacher's class. On
 * creation it reads the date and main ID from the intent, starts a request for the class's
 * teachers to fill the morning and afternoon pickers, and reads per-class SharedPreferences for
 * saved morning and afternoon item lists. If all four stored strings are present it builds one row
 * of tappable labels for the morning and one for the afternoon; otherwise it fetches the full item
 * list from the server and builds a single row. Tapping a label records its index, item code and
 * view, then opens EditHuoDongDan for a result with request code 12. EventBus delivers chosen
 * targets as TargetBean lists, whose codes are copied into mTargetList; addHuoDongDanItem posts
 * the date, teachers, item code and target codes and, on success, stores the returned main ID and
 * restyles the tapped label.
 */
package com.syvenor.admininstrator.lele8teach.course.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.course.bean.HuoDongDanItemListBean;
import com.syvenor.admininstrator.lele8teach.course.bean.NewHDDItemBackBean;
import com.syvenor.admininstrator.lele8teach.course.bean.NewHDDItemBean;
import com.syvenor.admininstrator.lele8teach.course.bean.TargetBean;
import com.syvenor.admininstrator.lele8teach.course.fragment.FragmentHuoDongDan;
import com.syvenor.admininstrator.lele8teach.course.utils.DrawableUtils;
import com.syvenor.admininstrator.lele8teach.course.utils.UIUtils;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Registrationcompleted_One_entity;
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

public class ActivityEditHuoDongDanAMPM extends AppCompatActivity {

    /**
     * Replaced as a whole by each EventBus event in onEvent, not merged, so it always holds only
     * the latest delivered selection.
     */
    public ArrayList<TargetBean> targetCheckedList = new ArrayList<>();
    /**
     * Index of the last tapped label within its own row; the same value indexes the matching code
     * list, so name and code lists must stay in the same order.
     */
    public Integer tag = -1;//记录点击的itemTag
    private Object HDTItemsData;
    public ArrayList<String> itemNameList;//选择记录行为的名字
    public ArrayList<String> itemCodeList;//选择记录行为的代码
    public ArrayList<String> itemNameAMList;
    public ArrayList<String> itemCodeAMList;
    public ArrayList<String> itemNamePMList;
    public ArrayList<String> itemCodePMList;
    private int itemIndex;//选择记录行为的index
    /**
     * Filled by Gson from the AM_ITEM_NAME preference; paired index by index with amItemCodeList.
     */
    public ArrayList<String> amItemNameList;//选择记录行为的名字
    private ArrayList<String> amItemCodeList;//选择记录行为的代码
    public ArrayList<String> pmItemNameList;//选择记录行为的名字
    private ArrayList<String> pmItemCodeList;//选择记录行为的代码
    /**
     * Raw JSON strings read from the per-class preferences; an empty string means the value was
     * never stored.
     */
    private String am_item_code;
    private String am_item_name;
    private String pm_item_code;
    private String pm_item_name;
    /**
     * getStringExtra gives null when the intent has no AL_MainID extra, so this can be null rather
     * than empty; a successful save overwrites it with the server's ID.
     */
    private String mAL_MainID = "";//新添加的时候为空
    private String mItemContent = "";//新添加的时候为空
    /**
     * Target codes sent with a save; cleared on every label tap, so only codes delivered by an
     * event after the latest tap remain.
     */
    public ArrayList<String> mTargetList = new ArrayList<>();
    /**
     * Default to 0 when the intent lacks the extra, which would make myDate read "0-0-0".
     */
    private int year;
    private int month;
    private int day;
    private FragmentHuoDongDan fragmentHuoDongDan;
    private FlexboxLayout flowLayout;
    private FlexboxLayout flowLayoutAM;
    private FlexboxLayout flowLayoutPM;
    /**
     * Values written into each label's tag_clicked tag: 0 when built, 1 once tapped.
     */
    private int STATE_CLICK_NO = 0;
    private int STATE_CLICK_YES = 1;
    private String mClassCode = "";
    private String mClassName = "";
    private PopupWindowAdapter teacherNameAdapter;
    /**
     * Built in step with mTeacherName from the same filtered server entries, so a popup position
     * picks the matching code here.
     */
    private List<String> mTeacherCode;//老师的代码
    private List<String> mTeacherName;//老师的名字
    private PopMenu popMenu_TeacherNameLeft;
    private PopMenu popMenu_TeacherNameRight;
    /**
     * Chosen teacher codes, empty until a popup item is picked; sent as AM_Teacher and PM_Teacher.
     */
    public String mTeacherCodeLeft = "";
    public String mTeacherCodeRight = "";
    /**
     * Code of the last tapped item, taken from the code list that matches the tapped row.
     */
    private String mItemCode;
    public int mState = -1;
    public String mYiShiText = "";
    public boolean mIsYiShi = false;
    /**
     * Set to 3 when the stored AM/PM lists are missing, and to 0 or 1 by morning or afternoon
     * taps; the single-row tap handler leaves it unchanged.
     */
    public int isAMPM = 0;//0是上午，1是下午，3是都有
    /**
     * Preferences file named by the teacher's class code, so each class keeps its own item lists.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Label restyled after a successful save; set by the setTargetItemsBack methods on each tap.
     */
    private TextView textViewNow;
    private View myView;
    /**
     * Joined with "-" and no zero padding, so single-digit months and days stay one digit; also
     * sent as AL_Date.
     */
    private String myDate;
    /**
     * Overwritten for every label built; after the loops it holds the drawables made for the last
     * label.
     */
    private GradientDrawable normalDrawable;
    private GradientDrawable normalDrawableLight;

    @BindView(R.id.back_img_kecheng_pingjia)
    ImageView backImgKechengPingjia;
    @BindView(R.id.title_kecheng_pingjia)
    TextView titleKechengPingjia;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.tl_left)
    RelativeLayout tlLeft;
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
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.framelayout_bottom)
    FrameLayout framelayoutBottom;
    @BindView(R.id.tv_banji)
    TextView tvBanji;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_am)
    TextView tvAm;
    @BindView(R.id.tv_pm)
    TextView tvPm;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.ll_am_pm)
    LinearLayout llAmPm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come after setContentView so ButterKnife can find the annotated views, and
        // before titleKechengPingjia and date are used.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_huo_dong_dan_ampm);
        ButterKnife.bind(this);
        // Registration lets onEvent receive target lists; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        titleKechengPingjia.setText("一日常规备课");
        Intent intent = getIntent();
        year = intent.getIntExtra("YEAR", 0);
        month = intent.getIntExtra("MONTH", 0);
        day = intent.getIntExtra("DAY", 0);
        mAL_MainID = intent.getStringExtra("AL_MainID");
        myDate = year + "-" + month + "-" + day;
        // An empty year code is sent; the response filter reads mClassCode when the callback runs,
        // after onCreate has set it below.
        getAllTeacherFromSer("");
        date.setText(myDate);
        // Reads getTeacherInfo() without the null check used just below, so it expects teacher
        // info to be present.
        getBeiKeDanSP();

        if (Instance.getUser().getTeacherInfo() != null) {
            mClassCode = Instance.getUser().getTeacherInfo().getClassCode();
            mClassName = Instance.getUser().getTeacherInfo().getClassName();
            tvBanji.setText(mClassName);
        }

        // getBeiKeDanSP runs only in onCreate, so preference changes made while this screen is in
        // the background show only when it is created again.
        findViewById(R.id.tv_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityEditHuoDongDanAMPM.this, ActivitySetItemAMPM.class));
            }
        });
        Log.i("new-date", year + "--" + month + "--" + day + ":" + myDate);
    }

    /**
     * Chooses between the split morning/afternoon layout from stored preferences and the single
     * server-fed list.
     */
    private void getBeiKeDanSP() {
        mSharedPreferences = getSharedPreferences(Instance.getUser().getTeacherInfo().getClassCode(), 0);
        mSharedPreferences.getBoolean("IsAM", false);
        mSharedPreferences.getBoolean("IsPM", false);
        am_item_name = mSharedPreferences.getString("AM_ITEM_NAME", "");
        am_item_code = mSharedPreferences.getString("AM_ITEM_CODE", "");
        pm_item_name = mSharedPreferences.getString("PM_ITEM_NAME", "");
        pm_item_code = mSharedPreferences.getString("PM_ITEM_CODE", "");
        // All four strings must be non-empty; if any one is missing the whole split layout is
        // skipped and the server list is used instead.
        if (!am_item_code.isEmpty() && !am_item_name.isEmpty() &&
                !pm_item_code.isEmpty() && !pm_item_name.isEmpty()) {
            // 解析string放到list里
            Type type = new TypeToken<List<String>>() {
            }.getType();
            // Each string is a JSON array of strings; names and codes pair by index, e.g. names
            // ["A","B"] with codes ["01","02"] make tapping the second morning label give code
            // "02".
            amItemNameList = new Gson().fromJson(am_item_name, type);
            amItemCodeList = new Gson().fromJson(am_item_code, type);
            pmItemNameList = new Gson().fromJson(pm_item_name, type);
            pmItemCodeList = new Gson().fromJson(pm_item_code, type);
            llAmPm.setVisibility(View.VISIBLE);
            setAMHDTItemsUI();
            setPMHDTItemsUI();
        } else {
            // Marks the single-list mode; addHuoDongDanItem sets IsAM only for 0 or 1, so no IsAM
            // value is set by this code in this mode.
            isAMPM = 3;
            getHDTItemsData();
        }
    }

    /**
     * eventbus接受数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ArrayList<TargetBean> event) {
        // Events with a null payload are ignored and leave the current targets as they are.
        if (event != null) {
            for (int i = 0; i < event.size(); i++) {
                Log.i("TargetBean", event.get(i).getCTargetName());
                Log.i("TargetBean", event.get(i).getCTargetCode());
            }
            targetCheckedList = event;
            // Only asks the fragment to reload targets when a fragment reference is held.
            if (fragmentHuoDongDan != null) {
                fragmentHuoDongDan.getHDTTargetData();
            }
            // Rebuilds the code list from the new selection, e.g. two beans with codes "T1" and
            // "T2" give mTargetList ["T1","T2"].
            mTargetList.clear();
            for (int i = 0; i < targetCheckedList.size(); i++) {
                mTargetList.add(targetCheckedList.get(i).getCTargetCode());
            }
            Log.i("TargetBean", event.size() + "");
        }
    }

    /**
     * 活动单选择行为项UI设置
     */
    private void setHDTItemsUI() {
        getSupportFragmentManager();
        flowLayout = (FlexboxLayout) this.findViewById(R.id.rl_huodongdan_items);
        // One label per server item; its index goes into tag_textview and is read back on tap to
        // index itemCodeList.
        for (int i = 0; i < itemNameList.size(); i++) {
            FragmentHuoDongDan fragment = new FragmentHuoDongDan();
            final TextView textView = new TextView(UIUtils.getContext());
            textView.setText(itemNameList.get(i));
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(14);//字体设置
            textView.setTag(R.id.tag_textview, i);
            // Each label carries its own new FragmentHuoDongDan in the tag_fragment tag.
            textView.setTag(R.id.tag_fragment, fragment);
            textView.setTag(R.id.tag_clicked, STATE_CLICK_NO);
            int padding = UIUtils.dip2px(4);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            // The normal state uses the title colour and the pressed state a light grey, both with
            // 6dp corners; the light title colour is kept for labels already saved.
            int background = getResources().getColor(R.color.title_backgroundColor);
            int background_pressed = getResources().getColor(R.color.title_backgroundColor_light);
            int background_pressed_real = 0xffcecece;
            normalDrawable = DrawableUtils.getDrawable(background, background, UIUtils.dip2px(6));
            normalDrawableLight = DrawableUtils.getDrawable(background_pressed, background_pressed, UIUtils.dip2px(6));
            GradientDrawable pressedDrawable = DrawableUtils.getDrawable(background_pressed_real, background_pressed_real, UIUtils.dip2px(6));
            StateListDrawable stateListDrawable = DrawableUtils.getStateListDrawable(normalDrawable, pressedDrawable);
            DrawableUtils.getStateListDrawable(normalDrawableLight, pressedDrawable);
            textView.setBackgroundDrawable(stateListDrawable);
            // Tap handler stores the view and index, clears old targets, records the item code,
            // then opens the editor in edit mode.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myView = v;
                    tag = (Integer) v.getTag(R.id.tag_textview);
                    mTargetList.clear();
                    setTargetItemsBack(v);
                    Log.i("tag", tag.toString());
                    Log.i("text", itemNameList.get(tag));

                    Intent intent = new Intent(ActivityEditHuoDongDanAMPM.this, EditHuoDongDan.class);
                    intent.putExtra("TYPE", 1);//此时为1，进入修改模式
                    intent.putExtra("YEAR", year);
                    intent.putExtra("MONTH", month);
                    intent.putExtra("DAY", day);
                    intent.putExtra("CLASSCODE", mClassCode);
                    intent.putExtra("CLASSNAME", mClassName);
                    // Passes "0" (morning) for the single list too, as no period is chosen in this
                    // mode.
                    intent.putExtra("AMPM", "0");//0上 1下 2全天
                    intent.putExtra("Al_mainID", mAL_MainID);
                    // Request code 12 identifies this launch for a result.
                    startActivityForResult(intent, 12);

                }
            });
            flowLayout.addView(textView);
            // Params only become FlexboxLayout.LayoutParams after addView; flex grow 1 stretches
            // labels to fill each row, and margins are raw pixels, not dp.
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                FlexboxLayout.LayoutParams layoutParams1 = (FlexboxLayout.LayoutParams) layoutParams;
                layoutParams1.setFlexGrow(1);
                layoutParams1.setMargins(5, 10, 5, 10);
            }
        }
    }

    /**
     * 活动单选择上午行为项UI设置
     */
    private void setAMHDTItemsUI() {
        // Same label building as the single list but from the stored morning lists into the
        // morning flex row.
        llAmPm.setVisibility(View.VISIBLE);
        flowLayoutAM = (FlexboxLayout) this.findViewById(R.id.flex_layout_items_am);
        for (int i = 0; i < amItemNameList.size(); i++) {
            FragmentHuoDongDan fragment = new FragmentHuoDongDan();
            final TextView textView = new TextView(UIUtils.getContext());
            textView.setText(amItemNameList.get(i));
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(14);//字体设置
            textView.setTag(R.id.tag_textview, i);
            textView.setTag(R.id.tag_fragment, fragment);
            textView.setTag(R.id.tag_clicked, STATE_CLICK_NO);
            int padding = UIUtils.dip2px(4);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            int background = getResources().getColor(R.color.title_backgroundColor);
            int background_pressed = getResources().getColor(R.color.title_backgroundColor_light);
            int background_pressed_real = 0xffcecece;
            normalDrawable = DrawableUtils.getDrawable(background, background, UIUtils.dip2px(6));
            normalDrawableLight = DrawableUtils.getDrawable(background_pressed, background_pressed, UIUtils.dip2px(6));
            GradientDrawable pressedDrawable = DrawableUtils.getDrawable(background_pressed_real, background_pressed_real, UIUtils.dip2px(6));
            StateListDrawable stateListDrawable = DrawableUtils.getStateListDrawable(normalDrawable, pressedDrawable);
            DrawableUtils.getStateListDrawable(normalDrawableLight, pressedDrawable);
            textView.setBackgroundDrawable(stateListDrawable);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myView = v;
                    // Marks a morning tap so a save sends IsAM "1".
                    isAMPM = 0;
                    tag = (Integer) v.getTag(R.id.tag_textview);
                    mTargetList.clear();
                    setTargetItemsBackAM(v);
                    Intent intent = new Intent(ActivityEditHuoDongDanAMPM.this, EditHuoDongDan.class);
                    intent.putExtra("TYPE", 1);//此时为1，进入修改模式
                    intent.putExtra("YEAR", year);
                    intent.putExtra("MONTH", month);
                    intent.putExtra("DAY", day);
                    intent.putExtra("CLASSCODE", mClassCode);
                    intent.putExtra("CLASSNAME", mClassName);
                    // Tells the editor the morning period, matching isAMPM 0.
                    intent.putExtra("AMPM", "0");//0上 1下 2全天
                    intent.putExtra("Al_mainID", mAL_MainID);
                    startActivityForResult(intent, 12);
                }
            });
            flowLayoutAM.addView(textView);
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                FlexboxLayout.LayoutParams layoutParams1 = (FlexboxLayout.LayoutParams) layoutParams;
                layoutParams1.setFlexGrow(1);
                layoutParams1.setMargins(5, 10, 5, 10);
            }
        }
    }

    /**
     * 活动单选择下午行为项UI设置
     */
    private void setPMHDTItemsUI() {
        // Same label building from the stored afternoon lists into the afternoon flex row.
        llAmPm.setVisibility(View.VISIBLE);
        flowLayoutPM = (FlexboxLayout) this.findViewById(R.id.flex_layout_items_pm);
        for (int i = 0; i < pmItemNameList.size(); i++) {
            FragmentHuoDongDan fragment = new FragmentHuoDongDan();
            final TextView textView = new TextView(UIUtils.getContext());
            textView.setText(pmItemNameList.get(i));
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(14);//字体设置
            textView.setTag(R.id.tag_textview, i);
            textView.setTag(R.id.tag_fragment, fragment);
            textView.setTag(R.id.tag_clicked, STATE_CLICK_NO);
            int padding = UIUtils.dip2px(4);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            int background = getResources().getColor(R.color.title_backgroundColor);
            int background_pressed = getResources().getColor(R.color.title_backgroundColor_light);
            int background_pressed_real = 0xffcecece;
            normalDrawable = DrawableUtils.getDrawable(background, background, UIUtils.dip2px(6));
            normalDrawableLight = DrawableUtils.getDrawable(background_pressed, background_pressed, UIUtils.dip2px(6));
            GradientDrawable pressedDrawable = DrawableUtils.getDrawable(background_pressed_real, background_pressed_real, UIUtils.dip2px(6));
            StateListDrawable stateListDrawable = DrawableUtils.getStateListDrawable(normalDrawable, pressedDrawable);
            DrawableUtils.getStateListDrawable(normalDrawableLight, pressedDrawable);
            textView.setBackgroundDrawable(stateListDrawable);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myView = v;
                    // Marks an afternoon tap so a save sends IsAM "0".
                    isAMPM = 1;
                    tag = (Integer) v.getTag(R.id.tag_textview);
                    mTargetList.clear();
                    setTargetItemsBackPM(v);
                    Log.i("tag", tag.toString());
                    Log.i("text", pmItemNameList.get(tag));

                    Intent intent = new Intent(ActivityEditHuoDongDanAMPM.this, EditHuoDongDan.class);
                    intent.putExtra("TYPE", 1);//此时为1，进入修改模式
                    intent.putExtra("YEAR", year);
                    intent.putExtra("MONTH", month);
                    intent.putExtra("DAY", day);
                    intent.putExtra("CLASSCODE", mClassCode);
                    intent.putExtra("CLASSNAME", mClassName);
                    // Tells the editor the afternoon period, matching isAMPM 1.
                    intent.putExtra("AMPM", "1");//0上 1下 2全天
                    intent.putExtra("Al_mainID", mAL_MainID);
                    startActivityForResult(intent, 12);
                }
            });
            flowLayoutPM.addView(textView);
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                FlexboxLayout.LayoutParams layoutParams1 = (FlexboxLayout.LayoutParams) layoutParams;
                layoutParams1.setFlexGrow(1);
                layoutParams1.setMargins(5, 10, 5, 10);
            }
        }
    }

    /**
     * 记录当前点击的行为项
     */
    private void setTargetItemsBack(View view) {
        // tag unboxes to an int for the comparison, so only the child at index tag does work; the
        // result equals itemCodeList.get(tag) whenever tag is below the child count.
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            if (tag == i) {
                // Relies on itemCodeList having the same order as the labels made from
                // itemNameList.
                mItemCode = itemCodeList.get(tag);
                textViewNow = (TextView) view;
                view.setTag(R.id.tag_clicked, STATE_CLICK_YES);
            } else {
                TextView view1 = (TextView) flowLayout.getChildAt(i);
            }
        }
    }

    /**
     * 记录当前点击的行为项--下午
     */
    private void setTargetItemsBackPM(View view) {
        // Afternoon version: takes the code from pmItemCodeList and marks the tapped label
        // clicked.
        for (int i = 0; i < flowLayoutPM.getChildCount(); i++) {
            if (tag == i) {
                mItemCode = pmItemCodeList.get(tag);
                textViewNow = (TextView) view;
                view.setTag(R.id.tag_clicked, STATE_CLICK_YES);
            } else {
                TextView view1 = (TextView) flowLayoutPM.getChildAt(i);
            }
        }
    }

    /**
     * 记录当前点击的行为项--上午
     */
    private void setTargetItemsBackAM(View view) {
        // Morning version: takes the code from amItemCodeList and marks the tapped label clicked.
        for (int i = 0; i < flowLayoutAM.getChildCount(); i++) {
            if (tag == i) {
                mItemCode = amItemCodeList.get(tag);
                textViewNow = (TextView) view;
                view.setTag(R.id.tag_clicked, STATE_CLICK_YES);
            } else {
                TextView view1 = (TextView) flowLayoutAM.getChildAt(i);
            }
        }
    }


    /**
     * 新增一日常规备课信息
     */
    private void addHuoDongDanItem() {
        // Sends one sub-item as a JSON body; the main record is keyed by mAL_MainID, with the date
        // and both teacher codes.
        RequestParams requestParams = new RequestParams("https://www.school-app.example/HC/ALAdd");
        NewHDDItemBean newHDDItemBean = new NewHDDItemBean();
        newHDDItemBean.setUserCode(Instance.getUser().getTeacherInfo().getUserCode());
        newHDDItemBean.setPassWord(Instance.getUser().getPassWord());
        newHDDItemBean.setAL_Date(myDate);
        newHDDItemBean.setAL_MainID(mAL_MainID);
        newHDDItemBean.setAM_Teacher(mTeacherCodeLeft);
        newHDDItemBean.setPM_Teacher(mTeacherCodeRight);
        newHDDItemBean.setSubTypeCode("");
        newHDDItemBean.setClassCode(Instance.getUser().getTeacherInfo().getClassCode());
        NewHDDItemBean.SubBean subBean = new NewHDDItemBean.SubBean();
        // An empty sub ID is sent for each new sub-item.
        subBean.setAL_SubID("");//活动图子项代码
        // Maps the tap period to the server flag: isAMPM 0 sends "1", isAMPM 1 sends "0".
        if (isAMPM == 0) {
            subBean.setIsAM("1");//0下 1上
        } else if (isAMPM == 1) {
            subBean.setIsAM("0");//0下 1上
        }
        // mItemCode comes from the last label tap, so the saved item is the one last tapped.
        subBean.setItemCode(mItemCode);
        subBean.setItemContent(mItemContent);
        subBean.setTargetList(mTargetList);
        newHDDItemBean.setSub(subBean);
        requestParams.setBodyContent(new Gson().toJson(newHDDItemBean));
        Log.i("canshu", new Gson().toJson(subBean));
        requestParams.setAsJsonContent(true);
        // Gives up connecting after 5 seconds; a failure only reaches the log in onError.
        requestParams.setConnectTimeout(5 * 1000);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("addHuoDongDanItem", "result:" + result);
                NewHDDItemBackBean newHDDItemBackBean = new Gson().fromJson(result, NewHDDItemBackBean.class);
                // A save counts as done only when the reply parses and Success equals "1"; other
                // replies change nothing.
                if (newHDDItemBackBean != null && "1".equals(newHDDItemBackBean.getSuccess())) {
                    // Keeping the returned ID means later saves from this screen send it instead
                    // of the intent's value.
                    mAL_MainID = newHDDItemBackBean.getAL_MainID();
                    // The light background and grey text mark the tapped label as saved, replacing
                    // its state-list background.
                    textViewNow.setBackground(normalDrawableLight);
                    textViewNow.setTextColor(getResources().getColor(R.color.grey_800));

                    // Confirmation dialog whose two buttons both just dismiss it.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(ActivityEditHuoDongDanAMPM.this, R.style.loading_dialog);
                    final View inflate = View.inflate(ActivityEditHuoDongDanAMPM.this, R.layout.customer_dialog_layout_ok, null);
                    TextView c_content_tv = (TextView) inflate.findViewById(R.id.c_content_tv);
                    TextView c_title_tv = (TextView) inflate.findViewById(R.id.c_title_tv);
                    Button negative_btn = (Button) inflate.findViewById(R.id.negative_btn);
                    Button positive_btn = (Button) inflate.findViewById(R.id.positive_btn);
                    c_content_tv.setText("保存成功！");
                    c_title_tv.setText("提示");
                    builder.setView(inflate);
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
                            alertDialog.dismiss();
                        }
                    });
                    // Back can cancel the dialog, but touches outside it are ignored.
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("addHuoDongDanItem", "error:" + ex.toString());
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
     * 文字加粗
     */
    private void setTextBold() {
        // Fake bold draws heavier text through the Paint on these four labels.
        tvLeft1.getPaint().setFakeBoldText(true);
        tvLeft2.getPaint().setFakeBoldText(true);
        tvRight1.getPaint().setFakeBoldText(true);
        tvRight2.getPaint().setFakeBoldText(true);
    }

    /**
     * ButterKnife routes these clicks here; tv_left2 and tv_right2 reach the default branch and do
     * nothing.
     */
    @OnClick({R.id.back_img_kecheng_pingjia, R.id.tl_teacher_left, R.id.tl_teacher_right, R.id.tv_left2, R
            .id.tv_right2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img_kecheng_pingjia://  返回
                finish();
                break;
            case R.id.tl_teacher_left: //填写上午老师名字
                // The popup exists only after the teacher request has returned, so taps before
                // that do nothing.
                if (popMenu_TeacherNameLeft != null) {
                    popMenu_TeacherNameLeft.showAsDropDown(view);
                }
                break;
            case R.id.tl_teacher_right:// 填写下午老师名字
                if (popMenu_TeacherNameRight != null) {
                    popMenu_TeacherNameRight.showAsDropDown(view);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取常规备课行为列表
     */
    public void getHDTItemsData() {
        // Posts credentials and the kind code as a JSON body; on success it fills the single-list
        // names and codes and builds their labels.
        RequestParams requestParams = new RequestParams("https://www.school-app.example/HC/GetALItemKind");
        requestParams.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        requestParams.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        requestParams.addBodyParameter("KindCode", Instance.getUser().getTeacherInfo().getKindCode());
        requestParams.setConnectTimeout(5 * 1000);
        requestParams.setAsJsonContent(true);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getHDTItemsData", "result:" + result);
                HuoDongDanItemListBean huoDongDanItemListBean = new Gson().fromJson(result, HuoDongDanItemListBean.class);
                // Success is read from the nested return object; any other reply leaves the lists
                // and row unchanged.
                if (huoDongDanItemListBean != null && "1".equals(huoDongDanItemListBean.getReturn().getSuccess())) {
                    // Fresh lists replace any earlier ones; labels from an earlier call stay in
                    // the row because setHDTItemsUI only adds views.
                    itemCodeList = new ArrayList<>();
                    itemNameList = new ArrayList<>();
                    List<HuoDongDanItemListBean.ItemListBean> itemList = huoDongDanItemListBean.getItemList();
                    for (int i = 0; i < itemList.size(); i++) {
                        itemCodeList.add(itemList.get(i).getItemCode());
                        itemNameList.add(itemList.get(i).getItemName());
                    }
                    setHDTItemsUI();//设置UI 标签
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
        // Matches the register call in onCreate so EventBus stops delivering to this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 网络获取所有老师
     */
    private void getAllTeacherFromSer(final String yearCode) {
        // The reply is a JSON array of user entries; only those in this class become picker
        // options for both periods.
        RequestParams params = new RequestParams("http://www.school-app.example/UserInfo/PostQuery");
        params.addBodyParameter("KindCode", Instance.getUser().getTeacherInfo().getKindCode());
        params.addBodyParameter("YearCode", yearCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("allteacher", result);
                List<Registrationcompleted_One_entity> list = new Gson().fromJson(result, new TypeToken<List<Registrationcompleted_One_entity>>() {
                }.getType());
                if (list != null) {
                    mTeacherCode = new ArrayList<>();
                    mTeacherName = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // With no teacher info mClassCode stays "", so only entries whose
                        // ClassCode is "" would match.
                        if (mClassCode.equals(list.get(i).ClassCode)) {
                            mTeacherCode.add(list.get(i).UserCode);
                            mTeacherName.add(list.get(i).UserName);
                        }
                    }
                    // Both popups share the same name list; each gets its own adapter and PopMenu.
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

    private void popmenuTeacherNameLeft(final List<String> list) {
        // teacherNameAdapter is reassigned by each popup builder, so after both calls it refers to
        // the afternoon adapter.
        teacherNameAdapter = new PopupWindowAdapter(ActivityEditHuoDongDanAMPM.this, list);
        popMenu_TeacherNameLeft = new PopMenu(ActivityEditHuoDongDanAMPM.this, list, teacherNameAdapter);
        popMenu_TeacherNameLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mTeacherCode as well because both lists were filled in step
                // by the same loop.
                tvLeft2.setText(list.get(position));
                mTeacherCodeLeft = mTeacherCode.get(position);
                popMenu_TeacherNameLeft.dismiss();
            }
        });
    }

    private void popmenuTeacherNameRight(final List<String> list) {
        teacherNameAdapter = new PopupWindowAdapter(ActivityEditHuoDongDanAMPM.this, list);
        popMenu_TeacherNameRight = new PopMenu(ActivityEditHuoDongDanAMPM.this, list, teacherNameAdapter);
        popMenu_TeacherNameRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same pairing for the afternoon picker; the chosen code is sent as PM_Teacher on
                // save.
                tvRight2.setText(list.get(position));
                mTeacherCodeRight = mTeacherCode.get(position);
                popMenu_TeacherNameRight.dismiss();
            }
        });
    }


}
