/*
 * Shows the daily routine lesson-preparation screen for one class on one date, and lets the user
 * pick morning and afternoon teachers and open an editor for each lesson item. onCreate reads the
 * date from the intent, requests the teacher list for the two pickers, and builds item tiles.
 * Tiles come from morning and afternoon lists saved in SharedPreferences, or, when those are
 * incomplete and TYPE is 1, from a single list fetched from the server. Tapping a tile stores its
 * index, item code and view in shared fields, then starts NewHuoDongDan with request code 12. The
 * main-record ID that comes back is kept in mAL_MainID and passed to every later launch and save.
 * Target codes arrive through EventBus into mTargetList, and addHuoDongDanItem posts the current
 * item, teachers and targets, then highlights the saved tile.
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

public class ActivityHuoDongDanAMPM extends AppCompatActivity{


    @BindView(R.id.title_kecheng_pingjia)
    TextView titleKechengPingjia;

    @BindView(R.id.ll_am_pm)
    LinearLayout llAmPm;


    private Object HDTItemsData;
    /**
     * Filled only by getHDTItemsData and kept index-aligned with itemNameList, so the tile at
     * position i maps to code i.
     */
    public ArrayList<String> itemCodeList;      //一日备课课程代码
    public ArrayList<String> itemNameList;      //一日备课课程名称

    /**
     * Parsed from a JSON string array in SharedPreferences; it must have at least as many entries
     * as amItemNameList, because tile indexes are used to read it.
     */
    private ArrayList<String> amItemCodeList;      //上午一日备课课程代码
    public ArrayList<String> amItemNameList;      //上午一日备课课程名称

    private ArrayList<String> pmItemCodeList;      //下午一日备课课程代码
    public ArrayList<String> pmItemNameList;      //下午一日备课课程名称

    public ArrayList<String> itemCodeAMList;
    public ArrayList<String> itemNameAMList;
    public ArrayList<String> itemCodePMList;
    public ArrayList<String> itemNamePMList;
    private int itemIndex;

    private FragmentHuoDongDan fragmentHuoDongDan;

    /**
     * Replaced as a whole, not merged, each time onEvent receives a list.
     */
    public ArrayList<TargetBean> targetCheckedList = new ArrayList<>();
    /**
     * Index of the most recently tapped tile in its own list, or -1 before any tap; the
     * setTargetItemsBack methods compare child positions against it.
     */
    public Integer tag = -1;
    /**
     * Set by the setTargetItemsBack methods and restyled by addHuoDongDanItem after a successful
     * save.
     */
    private TextView textViewNow;

    /**
     * Starts empty; it is replaced by the editor's result or by the ID in a save response, and
     * then sent with each launch and save so that items of the day share one main record.
     */
    private String mAL_MainID = "";

    private GradientDrawable normalDrawable;
    private String mItemContent = "", mItemCode;

    /**
     * Holds only the target codes, not the names; it is emptied on every tile tap and rebuilt by
     * onEvent.
     */
    public ArrayList<String> mTargetList = new ArrayList<String>();

    /**
     * Values stored under the R.id.tag_clicked view tag: 0 when a tile is created, 1 once it has
     * been tapped.
     */
    private int STATE_CLICK_NO = 0;
    private int STATE_CLICK_YES = 1;

    private GradientDrawable normalDrawableLight;   //选中时样式

    private FlexboxLayout flowLayout;
    private FlexboxLayout flowLayoutAM;     //上午一日备课课程
    private FlexboxLayout flowLayoutPM;     //下午一日备课课程
    private String mClassCode = "", mClassName = "";
    private PopupWindowAdapter teacherNameAdapter;
    private PopMenu popMenu_TeacherNameLeft;        //上午老师姓名
    private PopMenu popMenu_TeacherNameRight;       //下午老师姓名
    private List<String> mTeacherCode, mTeacherName;    //老师代码，老师姓名
    public String mTeacherCodeLeft = "", mTeacherCodeRight = "";        //左-上午老师代码，右-下午老师代码

    @BindView(R.id.tv_banji)
    TextView tvBanji;       //班级

    @BindView(R.id.tv_am)
    TextView tvAm;          //上午

    @BindView(R.id.tv_pm)
    TextView tvPm;          //下午

    @BindView(R.id.tv_left1)
    TextView tvLeft1;       //上午老师：
    @BindView(R.id.tv_left2)
    TextView tvLeft2;       //上午老师名字：

    @BindView(R.id.tv_right1)
    TextView tvRight1;      //下午老师：
    @BindView(R.id.tv_right2)
    TextView tvRight2;      //下午老师名字：


    @BindView(R.id.tl_left)
    RelativeLayout tlLeft;

    @BindView(R.id.rl_right)
    RelativeLayout rlRight;

    @BindView(R.id.tl_teacher_left)
    RelativeLayout tlTeacherLeft;       //选择上午老师

    @BindView(R.id.tl_teacher_right)
    RelativeLayout tlTeacherRight;      //选择下午老师

    @BindView(R.id.date)
    TextView date;

    @BindView(R.id.tv_set)
    TextView tvSet;         //设置

    @BindView(R.id.tv_save)
    TextView tvSave;        //保存

    @BindView(R.id.scrollview)
    ScrollView scrollview;

    @BindView(R.id.back_img_kecheng_pingjia)
    ImageView backImgKechengPingjia;

    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;

    @BindView(R.id.framelayout_bottom)
    FrameLayout framelayoutBottom;

    public int mState = -1;
    public String mYiShiText = "";
    public boolean mIsYiShi = false;

    private SharedPreferences mSharedPreferences;       //获沙盒储存取每天的一日备课课程
    private String am_item_name, am_item_code;
    private String pm_item_name, pm_item_code;
    /**
     * getBeiKeDanSP also sets it to 3 for the single fetched list, and in that case
     * addHuoDongDanItem leaves the sub-item's IsAM unset.
     */
    public int isAMPM = 0;//存储从哪登录的，0为上午，1为下午
    private View myView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huo_dong_dan_ampm);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        titleKechengPingjia.setText("一日常规备课");

        Intent intent = getIntent();
        // Missing extras default to 0, so an intent without a date yields "0-0-0".
        year = intent.getIntExtra("YEAR", 0);
        month = intent.getIntExtra("MONTH", 0);
        day = intent.getIntExtra("DAY", 0);

        // Parts are joined with dashes and not zero-padded, so a single-digit month or day stays
        // one digit in the string sent to the server.
        myDate = year + "-" + month + "-" + day;

        // The class-code filter inside this request's callback reads mClassCode when the response
        // is handled, after the assignment further down in onCreate.
        getAllTeacherFromSer("");

        date.setText(myDate);

        getBeiKeDanSP();

        // The class code and name stay empty when there is no teacher info, and the teacher filter
        // then matches only entries whose ClassCode is empty.
        if (Instance.getUser().getTeacherInfo() != null) {
            mClassCode = Instance.getUser().getTeacherInfo().getClassCode();
            mClassName = Instance.getUser().getTeacherInfo().getClassName();
            tvBanji.setText(mClassName);
        }


        findViewById(R.id.tv_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the item setup screen with no result expected.
                startActivity(new Intent(ActivityHuoDongDanAMPM.this, ActivitySetItemAMPM.class));
            }
        });


        Log.i("new-date", year + "--" + month + "--" + day + ":" + myDate);


    }

    /**
     * Builds the morning and afternoon tiles from the per-class preference file, or falls back to
     * fetching one server list when the intent's TYPE is 1.
     */
    private void getBeiKeDanSP() {
        // The preference file is named after the class code, so each class keeps its own saved
        // item lists; mode 0 is MODE_PRIVATE.
        mSharedPreferences = getSharedPreferences(Instance.getUser().getTeacherInfo().getClassCode(), 0);
        boolean IsAM = mSharedPreferences.getBoolean("IsAM", false);
        boolean IsPM = mSharedPreferences.getBoolean("IsPM", false);
        am_item_name = mSharedPreferences.getString("AM_ITEM_NAME", "");
        am_item_code = mSharedPreferences.getString("AM_ITEM_CODE", "");
        pm_item_name = mSharedPreferences.getString("PM_ITEM_NAME", "");
        pm_item_code = mSharedPreferences.getString("PM_ITEM_CODE", "");
        // All four stored strings must be non-empty; if any one is missing, neither morning nor
        // afternoon tiles are built.
        if (!am_item_code.isEmpty() && !am_item_name.isEmpty() && !pm_item_code.isEmpty() && !pm_item_name.isEmpty()) {
            // The anonymous TypeToken subclass keeps the generic List<String> type, so Gson can
            // turn each stored JSON array into a string list.
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            amItemNameList = new Gson().fromJson(am_item_name, listType);
            amItemCodeList = new Gson().fromJson(am_item_code, listType);
            pmItemNameList = new Gson().fromJson(pm_item_name, listType);
            pmItemCodeList = new Gson().fromJson(pm_item_code, listType);
            llAmPm.setVisibility(View.VISIBLE);
            setAMHDTItemsUI();      //添加上午的备课的课程
            setPMHDTItemsUI();      //添加下午的备课的课程
        } else {
            // Any TYPE other than 1 leaves the screen with no item tiles.
            int TYPE = getIntent().getIntExtra("TYPE", 0);
            if (TYPE == 1) {
                isAMPM = 3;
                getHDTItemsData();
            }
        }
    }

    /**
     * Receives checked targets posted on the EventBus and handles them on the main thread, so it
     * can update views and fields without switching threads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ArrayList<TargetBean> targetCheckedList) {
        if (targetCheckedList != null) {
            for (int i = 0; i < targetCheckedList.size(); i++) {
                Log.i("TargetBean", targetCheckedList.get(i).getCTargetName());
                Log.i("TargetBean", targetCheckedList.get(i).getCTargetCode());
            }

            this.targetCheckedList = targetCheckedList;
            // Stays null unless something assigns it, in which case the fragment is not refreshed.
            if (fragmentHuoDongDan != null) {
                fragmentHuoDongDan.getHDTTargetData();
            }
            //目标
            mTargetList.clear();
            // Copies only each target's code, in the received order, into the list that
            // addHuoDongDanItem sends.
            for (int i = 0; i < this.targetCheckedList.size(); i++) {
                mTargetList.add(this.targetCheckedList.get(i).getCTargetCode());
            }
            Log.i("TargetBean", targetCheckedList.size() + "");
        }
    }


    /**
     * Builds one tile per entry of itemNameList in the flex layout for the single fetched list.
     */
    private void setHDTItemsUI() {
        getSupportFragmentManager();

        // The layout keeps its earlier children, so calling this again appends a second set of
        // tiles.
        flowLayout = (FlexboxLayout) findViewById(R.id.rl_huodongdan_items);
        for (int i = 0; i < itemNameList.size(); i++) {
            FragmentHuoDongDan fragment = new FragmentHuoDongDan();
            TextView textView = new TextView(UIUtils.getContext());
            textView.setText(itemNameList.get(i));
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(14);
            // The index tag lets the shared click handler find its item; each tile also carries
            // its own new fragment and an unclicked state.
            textView.setTag(R.id.tag_textview, i);
            textView.setTag(R.id.tag_fragment, fragment);
            textView.setTag(R.id.tag_clicked, STATE_CLICK_NO);
            int padding = UIUtils.dip2px(4);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            int defaultColor = getResources().getColor(R.color.title_backgroundColor);
            int defaultColor_light = getResources().getColor(R.color.title_backgroundColor_light);
            int pressColor = 0xFFCECECE;

            // The field is overwritten on each pass, so after the loop it holds the shapes built
            // for the last tile, and the highlight used on save comes from normalDrawableLight.
            normalDrawable = DrawableUtils.getDrawable(defaultColor, defaultColor, UIUtils.dip2px(6));
            normalDrawableLight = DrawableUtils.getDrawable(defaultColor_light, defaultColor_light, UIUtils.dip2px(6));
            GradientDrawable pressDraw = DrawableUtils.getDrawable(pressColor, pressColor, UIUtils.dip2px(6));

            StateListDrawable stateListDrawable = DrawableUtils.getStateListDrawable(normalDrawable, pressDraw);
            StateListDrawable stateListDrawableLight = DrawableUtils.getStateListDrawable(normalDrawableLight, pressDraw);
            textView.setBackgroundDrawable(stateListDrawable);
            // Shares the tapped tile through myView, tag and textViewNow, then opens the editor
            // for the day and class.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myView = v;
                    tag = (int) v.getTag(R.id.tag_textview);

                    // Cleared before the editor opens, so targets chosen for an earlier tile are
                    // not sent with this one.
                    mTargetList.clear();
                    setTargetItemsBack(v);

                    Log.i("tag", tag + "");
                    Log.i("text", itemNameList.get(tag));
                    Intent intent = new Intent(ActivityHuoDongDanAMPM.this, NewHuoDongDan.class);
                    intent.putExtra("TYPE", 1);
                    intent.putExtra("YEAR", year);
                    intent.putExtra("MONTH", month);
                    intent.putExtra("DAY", day);
                    intent.putExtra("CLASSCODE", mClassCode);
                    intent.putExtra("CLASSNAME", mClassName);
                    // This list always sends "0", and isAMPM keeps its earlier value instead of
                    // being set here.
                    intent.putExtra("AMPM", "0");
                    intent.putExtra("Al_mainID", mAL_MainID);
                    // Request code 12 is shared by all three tile lists; onActivityResult reads
                    // the returned main ID only for this code.
                    startActivityForResult(intent, 12);

                }
            });

            flowLayout.addView(textView);


            // addView has already given the tile the flex layout's own params, so the cast
            // succeeds when the parent is a FlexboxLayout.
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                FlexboxLayout.LayoutParams flexboxLayoutParams = (FlexboxLayout.LayoutParams) layoutParams;
                // A grow factor of 1 lets tiles share a row's leftover width evenly; the margins
                // are raw pixels, while the padding above is converted from 4 dp.
                flexboxLayoutParams.setFlexGrow(1.0f);
                flexboxLayoutParams.setMargins(5, 10, 5, 10);
            }

        }
    }

    /**
     * Finds the tapped tile by comparing each child position with tag, then records its item code
     * and view and marks it as clicked.
     */
    private void setTargetItemsBack(View v) {
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            if (tag == i) {
                // Relies on itemCodeList being index-aligned with the tile order; a shorter code
                // list throws here.
                mItemCode = itemCodeList.get(tag);
                textViewNow = (TextView) v;

                v.setTag(R.id.tag_clicked, STATE_CLICK_YES);
            } else {
                TextView childData = (TextView) flowLayout.getChildAt(i);
            }
        }
    }

    /**
     * Builds the morning tiles from amItemNameList; it must run after the lists are parsed in
     * getBeiKeDanSP.
     */
    private void setAMHDTItemsUI() {
        llAmPm.setVisibility(View.VISIBLE);
        flowLayoutAM = (FlexboxLayout) findViewById(R.id.flex_layout_items_am);
        for (int i = 0; i < amItemNameList.size(); i++) {
            FragmentHuoDongDan fragment = new FragmentHuoDongDan();
            TextView textView = new TextView(UIUtils.getContext());
            textView.setText(amItemNameList.get(i));
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(14);
            textView.setTag(R.id.tag_textview, i);
            textView.setTag(R.id.tag_fragment, fragment);
            textView.setTag(R.id.tag_clicked, STATE_CLICK_NO);
            int padding = UIUtils.dip2px(4);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            int defaultColor = getResources().getColor(R.color.title_backgroundColor);
            int defaultColor_light = getResources().getColor(R.color.title_backgroundColor_light);
            int pressColor = 0xFFCECECE;

            normalDrawable = DrawableUtils.getDrawable(defaultColor, defaultColor, UIUtils.dip2px(6));
            normalDrawableLight = DrawableUtils.getDrawable(defaultColor_light, defaultColor_light, UIUtils.dip2px(6));
            GradientDrawable pressDraw = DrawableUtils.getDrawable(pressColor, pressColor, UIUtils.dip2px(6));

            StateListDrawable stateListDrawable = DrawableUtils.getStateListDrawable(normalDrawable, pressDraw);
            StateListDrawable stateListDrawableLight = DrawableUtils.getStateListDrawable(normalDrawableLight, pressDraw);
            textView.setBackgroundDrawable(stateListDrawable);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myView = v;
                    // Marks the selection as morning, so addHuoDongDanItem sends IsAM "1" for this
                    // tile.
                    isAMPM = 0;
                    tag = (int) v.getTag(R.id.tag_textview);
                    mTargetList.clear();
                    setTargetItemsBackAM(v);

                    Intent intent = new Intent(ActivityHuoDongDanAMPM.this, NewHuoDongDan.class);
                    intent.putExtra("TYPE", 1);
                    intent.putExtra("YEAR", year);
                    intent.putExtra("MONTH", month);
                    intent.putExtra("DAY", day);
                    intent.putExtra("CLASSCODE", mClassCode);       //班级
                    intent.putExtra("CLASSNAME", mClassName);       //班级
                    intent.putExtra("AMPM", "0");       //0 上午添加，1 下午添加
                    intent.putExtra("Al_mainID", mAL_MainID);
                    startActivityForResult(intent, 12);

                }
            });

            flowLayoutAM.addView(textView);

            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                FlexboxLayout.LayoutParams flexboxLayoutParams = (FlexboxLayout.LayoutParams) layoutParams;
                flexboxLayoutParams.setFlexGrow(1.0f);
                flexboxLayoutParams.setMargins(5, 10, 5, 10);
            }

        }
    }

    /**
     * Afternoon counterpart of setAMHDTItemsUI, built from pmItemNameList into its own flex
     * layout.
     */
    private void setPMHDTItemsUI() {

        llAmPm.setVisibility(View.VISIBLE);
        flowLayoutPM = (FlexboxLayout) findViewById(R.id.flex_layout_items_pm);
        for (int i = 0; i < pmItemNameList.size(); i++) {
            FragmentHuoDongDan fragment = new FragmentHuoDongDan();
            TextView textView = new TextView(UIUtils.getContext());
            textView.setText(pmItemNameList.get(i));
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(14);
            textView.setTag(R.id.tag_textview, i);
            textView.setTag(R.id.tag_fragment, fragment);
            textView.setTag(R.id.tag_clicked, STATE_CLICK_NO);
            int padding = UIUtils.dip2px(4);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            int defaultColor = getResources().getColor(R.color.title_backgroundColor);
            int defaultColor_light = getResources().getColor(R.color.title_backgroundColor_light);
            int pressColor = 0xFFCECECE;

            normalDrawable = DrawableUtils.getDrawable(defaultColor, defaultColor, UIUtils.dip2px(6));
            normalDrawableLight = DrawableUtils.getDrawable(defaultColor_light, defaultColor_light, UIUtils.dip2px(6));
            GradientDrawable pressDraw = DrawableUtils.getDrawable(pressColor, pressColor, UIUtils.dip2px(6));

            StateListDrawable stateListDrawable = DrawableUtils.getStateListDrawable(normalDrawable, pressDraw);
            StateListDrawable stateListDrawableLight = DrawableUtils.getStateListDrawable(normalDrawableLight, pressDraw);
            textView.setBackgroundDrawable(stateListDrawable);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myView = v;
                    // Marks the selection as afternoon, so addHuoDongDanItem sends IsAM "0".
                    isAMPM = 1;
                    tag = (int) v.getTag(R.id.tag_textview);
                    mTargetList.clear();
                    setTargetItemsBackPM(v);

                    Log.i("tag", tag + "");
                    Log.i("text", pmItemNameList.get(tag));
                    Intent intent = new Intent(ActivityHuoDongDanAMPM.this, NewHuoDongDan.class);
                    intent.putExtra("TYPE", 1);
                    intent.putExtra("YEAR", year);
                    intent.putExtra("MONTH", month);
                    intent.putExtra("DAY", day);
                    intent.putExtra("CLASSCODE", mClassCode);
                    intent.putExtra("CLASSNAME", mClassName);
                    intent.putExtra("AMPM", "1");       //0 上午添加，1 下午添加
                    intent.putExtra("Al_mainID", mAL_MainID);
                    startActivityForResult(intent, 12);
                }
            });

            flowLayoutPM.addView(textView);

            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                FlexboxLayout.LayoutParams flexboxLayoutParams = (FlexboxLayout.LayoutParams) layoutParams;
                flexboxLayoutParams.setFlexGrow(1.0f);
                flexboxLayoutParams.setMargins(5, 10, 5, 10);
            }

        }
    }

    /**
     * Same lookup as setTargetItemsBack, but it reads the afternoon layout and afternoon code
     * list, so tag is read as an afternoon index.
     */
    private void setTargetItemsBackPM(View v) {
        for (int i = 0; i < flowLayoutPM.getChildCount(); i++) {
            if (tag == i) {
                mItemCode = pmItemCodeList.get(tag);
                textViewNow = (TextView) v;

                v.setTag(R.id.tag_clicked, STATE_CLICK_YES);
            } else {
                TextView childData = (TextView) flowLayoutPM.getChildAt(i);
            }
        }
    }

    /**
     * Morning version; it reads the code at the tapped index from amItemCodeList.
     */
    private void setTargetItemsBackAM(View v) {
        for (int i = 0; i < flowLayoutAM.getChildCount(); i++) {
            if (tag == i) {
                mItemCode = amItemCodeList.get(tag);
                textViewNow = (TextView) v;

                v.setTag(R.id.tag_clicked, STATE_CLICK_YES);
            } else {
                TextView childData = (TextView) flowLayoutAM.getChildAt(i);
            }
        }
    }

    /**
     * Posts the selected item as a JSON body and, on success, stores the returned main ID,
     * highlights the tile and shows a confirmation dialog.
     */
    private void addHuoDongDanItem() {


//        isAMPM 0：从上午流入，1：从下午流入
        String url = "https://www.school-app.example/HC/ALAdd";
        RequestParams params = new RequestParams(url);
        NewHDDItemBean newHDDItemBean = new NewHDDItemBean();
        newHDDItemBean.setUserCode(Instance.getUser().getTeacherInfo().getUserCode());
        // The user code and password are sent inside the JSON body of each save.
        newHDDItemBean.setPassWord(Instance.getUser().getPassWord());
        newHDDItemBean.setAL_Date(myDate);
        // An empty ID on the first save leaves the server to assign one; the response's ID then
        // replaces it.
        newHDDItemBean.setAL_MainID(mAL_MainID);
        // Teacher codes stay empty until a name is picked in the matching popup.
        newHDDItemBean.setAM_Teacher(mTeacherCodeLeft);
        newHDDItemBean.setPM_Teacher(mTeacherCodeRight);
        newHDDItemBean.setSubTypeCode("");
        newHDDItemBean.setClassCode(Instance.getUser().getTeacherInfo().getClassCode());


        NewHDDItemBean.SubBean subBean = new NewHDDItemBean.SubBean();
        // The sub-item ID is always empty here, so each call adds a new sub-item.
        subBean.setAL_SubID("");
        // Morning maps to IsAM "1" and afternoon to "0"; any other isAMPM value, such as 3, skips
        // both branches.
        if (isAMPM == 0) {
            subBean.setIsAM("1");
        } else if (isAMPM == 1) {
            subBean.setIsAM("0");
        }

        subBean.setItemCode(mItemCode);
        // The content is sent as held; in this class it starts as an empty string.
        subBean.setItemContent(mItemContent);
        subBean.setTargetList(mTargetList);
        newHDDItemBean.setSub(subBean);
        // Gson serializes the whole bean, including the nested sub-item and the target code list.
        params.setBodyContent(new Gson().toJson(newHDDItemBean));
        params.setAsJsonContent(true);
        // The connect timeout is in milliseconds, so 5000 allows five seconds.
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("addHuoDongDanItem", "result:" + result);
                // Gson returns null for an empty response body, which the next check skips.
                NewHDDItemBackBean newHDDItemBackBean = new Gson().fromJson(result, NewHDDItemBackBean.class);
                if (newHDDItemBackBean != null) {
                    // Any value other than "1" ends handling silently, with no message and no tile
                    // change.
                    if (!"1".equals(newHDDItemBackBean.getSuccess())) {
                        return;
                    }
                    // Stored so that the next editor launch and the next save refer to the same
                    // main record.
                    mAL_MainID = newHDDItemBackBean.getAL_MainID();

                    // Swaps the tile to the light shape with grey text to show it has been saved;
                    // other tiles keep their style.
                    textViewNow.setBackground(normalDrawableLight);
                    textViewNow.setTextColor(getResources().getColor(R.color.grey_800));

                    final AlertDialog.Builder builder = new AlertDialog.Builder(ActivityHuoDongDanAMPM.this, R.style.loading_dialog);
                    View view1 = View.inflate(ActivityHuoDongDanAMPM.this, R.layout.customer_dialog_layout_ok, null);
                    TextView c_content_tv = (TextView) view1.findViewById(R.id.c_content_tv);
                    TextView c_title_tv = (TextView) view1.findViewById(R.id.c_title_tv);
                    Button negative_btn = (Button) view1.findViewById(R.id.negative_btn);
                    Button positive_btn = (Button) view1.findViewById(R.id.positive_btn);
                    c_content_tv.setText("保存成功！");
                    c_title_tv.setText("提示");
                    builder.setView(view1);
                    final AlertDialog alertDialog = builder.create();
                    negative_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                    positive_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                    // The back key can close the dialog, but a tap outside it cannot.
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();


                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures are only logged; the tile keeps its style and no dialog is
                // shown.
                Log.i("addHuoDongDanItem", "error:" + ex.toString());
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
     * Applies fake bold to the four teacher label views through their paint objects.
     */
    private void setTextBold() {
        tvLeft1.getPaint().setFakeBoldText(true);
        tvLeft2.getPaint().setFakeBoldText(true);
        tvRight1.getPaint().setFakeBoldText(true);
        tvRight2.getPaint().setFakeBoldText(true);
    }

    private int year;
    private int month;
    private int day;

    //年、月、日
    private String myDate;

    /**
     * ButterKnife routes clicks on the back icon and both teacher rows to this method.
     */
    @OnClick({R.id.back_img_kecheng_pingjia, R.id.tl_teacher_left, R.id.tl_teacher_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img_kecheng_pingjia:
                finish();
                break;
            case R.id.tl_teacher_left:      //老师
                // The popup exists only after the teacher list response has arrived, so taps
                // before then do nothing.
                if (popMenu_TeacherNameLeft != null) {
                    popMenu_TeacherNameLeft.showAsDropDown(view);
                }
                break;
            case R.id.tl_teacher_right:         //右老师
                if (popMenu_TeacherNameRight != null) {
                    popMenu_TeacherNameRight.showAsDropDown(view);
                }
                break;
        }

    }

    /**
     * Fetches the item kinds for the teacher's kind code and builds the single-list tiles from
     * them.
     */
    public void getHDTItemsData() {

        RequestParams params = new RequestParams("https://www.school-app.example/HC/GetALItemKind");
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("KindCode", Instance.getUser().getTeacherInfo().getKindCode());

        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getHDTItemsData", "result:" + result);
                HuoDongDanItemListBean huoDongDanItemListBean = new Gson().fromJson(result, HuoDongDanItemListBean.class);
                // Proceeds only when the nested return object reports success "1".
                if (huoDongDanItemListBean != null && "1".equals(huoDongDanItemListBean.getReturn().getSuccess())) {
                    // New lists are built on each response, so earlier codes and names are
                    // dropped, although tiles already added stay.
                    itemCodeList = new ArrayList<String>();
                    itemNameList = new ArrayList<String>();
                    List<HuoDongDanItemListBean.ItemListBean> itemList = huoDongDanItemListBean.getItemList();
                    for (int i = 0; i < itemList.size(); i++) {
                        itemCodeList.add(itemList.get(i).getItemCode());
                        itemNameList.add(itemList.get(i).getItemName());
                    }

                    // Tiles are built only after both parallel lists are fully filled.
                    setHDTItemsUI();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getHDTItemsData", "error:" + ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so EventBus no longer holds this activity or
        // delivers events to it.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Loads all users for the kind code, keeps those in this class, and builds both teacher popups
     * from the same name and code lists.
     */
    private void getAllTeacherFromSer(String yearCode) {
        RequestParams params = new RequestParams("http://www.school-app.example/UserInfo/PostQuery");

        params.addBodyParameter("KindCode", Instance.getUser().getTeacherInfo().getKindCode());
        params.addBodyParameter("YearCode", yearCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("allteacher", result);
                // The response must be a JSON array of user entities.
                final List<Registrationcompleted_One_entity> registrationEntities = new Gson().fromJson(result, new TypeToken<List<Registrationcompleted_One_entity>>() {
                }.getType());
                if (registrationEntities != null) {
                    mTeacherCode = new ArrayList<>();
                    mTeacherName = new ArrayList<>();
                    for (int i = 0; i < registrationEntities.size(); i++) {
                        // Codes and names are added together, so position i in the popup maps to
                        // mTeacherCode.get(i).
                        if (mClassCode.equals(registrationEntities.get(i).ClassCode)) {
                            mTeacherCode.add(registrationEntities.get(i).UserCode);
                            mTeacherName.add(registrationEntities.get(i).UserName);
                        }
                    }
                    //上午
                    popmenuTeacherNameLeft(mTeacherName);
                    //下午
                    popmenuTeacherNameRight(mTeacherName);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getAllTeacherFromSer", "getAllTeacherFromSer-error" + ex.toString());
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
     * Builds the morning popup; choosing a name shows it and stores that teacher's code for the
     * AM_Teacher field.
     */
    private void popmenuTeacherNameLeft(final List<String> list) {
        // The field is overwritten by the afternoon popup, but each popup keeps the adapter it was
        // given.
        teacherNameAdapter = new PopupWindowAdapter(this, list);

        popMenu_TeacherNameLeft = new PopMenu(this, list, teacherNameAdapter);

        popMenu_TeacherNameLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvLeft2.setText(list.get(position));
                // Converts the chosen position to a code through the parallel list built in
                // getAllTeacherFromSer.
                mTeacherCodeLeft = mTeacherCode.get(position);
                popMenu_TeacherNameLeft.dismiss();
            }
        });
    }

    /**
     * Afternoon counterpart; its choice fills mTeacherCodeRight, which is sent as PM_Teacher.
     */
    private void popmenuTeacherNameRight(final List<String> list) {
        teacherNameAdapter = new PopupWindowAdapter(this, list);

        popMenu_TeacherNameRight = new PopMenu(this, list, teacherNameAdapter);

        popMenu_TeacherNameRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvRight2.setText(list.get(position));
                mTeacherCodeRight = mTeacherCode.get(position);
                popMenu_TeacherNameRight.dismiss();
            }
        });
    }

    /**
     * Reads the main-record ID returned by the editor; canceled results, missing data and other
     * request codes leave it unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == 12) {
                    Log.i("newhuodongdan", "---------------");
                    // If the result lacks this extra, the field becomes null, and that null is
                    // passed on with the next launch and save.
                    mAL_MainID = data.getStringExtra("AL_MainID");
                    Log.i("mAL_MainID", "AMPM-back-mAL_MainID" + mAL_MainID);
                }

            }
        }
    }
}
