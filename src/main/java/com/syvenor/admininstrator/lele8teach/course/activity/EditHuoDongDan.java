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
import com.syvenor.admininstrator.lele8teach.course.bean.YiShiJiLuListBackBean;
import com.syvenor.admininstrator.lele8teach.course.fragment.FragmentEditHuoDongDan;
import com.syvenor.admininstrator.lele8teach.course.utils.DrawableUtils;
import com.syvenor.admininstrator.lele8teach.course.utils.UIUtils;
import com.syvenor.admininstrator.lele8teach.course.view.FlowLayout;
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

public class EditHuoDongDan extends AppCompatActivity {

    @BindView(R.id.back_img_kecheng_pingjia)
    ImageView backImgKechengPingjia;
    @BindView(R.id.title_kecheng_pingjia)
    TextView titleKechengPingjia;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.rl_huodongdan_items)
    RelativeLayout rlHuodongdanItems;
    @BindView(R.id.framelayout_bottom)
    FrameLayout framelayoutBottom;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.ll_am_pm)
    LinearLayout llAmPm;
    @BindView(R.id.tl_left)
    RelativeLayout tlLeft;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.tv_banji)
    TextView tvBanji;
    @BindView(R.id.tv_left1)
    TextView tvLeft1;
    @BindView(R.id.tv_left2)
    TextView tvLeft2;
    @BindView(R.id.tv_right1)
    TextView tvRight1;
    @BindView(R.id.tv_right2)
    TextView tvRight2;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_pm)
    TextView tvPm;
    @BindView(R.id.tv_am)
    TextView tvAm;
    private int year, month, day;
    private Object HDTItemsData;
    private int itemIndex;
    public ArrayList<String> itemCodeList;//活动单项数据Code

    public ArrayList<String> itemCodeListAM = new ArrayList<>();
    public ArrayList<String> itemNameListAM = new ArrayList<>();
    public ArrayList<String> itemContentAM = new ArrayList<>();
    public ArrayList<String> itemAL_SubIDAM = new ArrayList<>();
    public ArrayList<String> itemCodeListHasAM = new ArrayList<>();
    public ArrayList<String> itemNameListHasAM = new ArrayList<>();
    public ArrayList<String> pmItemCodeList;//活动单项数据Code
    public ArrayList<String> pmItemNameList;
    public ArrayList<String> amItemCodeList;//活动单项数据Code
    public ArrayList<String> amItemNameList;
    public ArrayList<String> itemCodeListPM = new ArrayList<>();
    public ArrayList<String> itemNameListPM = new ArrayList<>();
    public ArrayList<String> itemContentPM = new ArrayList<>();
    public ArrayList<String> itemAL_SubIDPM = new ArrayList<>();
    public ArrayList<String> itemCodeListHasPM = new ArrayList<>();
    public ArrayList<String> itemNameListHasPM = new ArrayList<>();
    public ArrayList<List<HDDListViewBackBean.SubListBean.TargetListBean>> itemTargetListHasAM = new ArrayList<>();
    public ArrayList<List<HDDListViewBackBean.SubListBean.TargetListBean>> itemTargetListHasPM = new ArrayList<>();

    public ArrayList<String> itemIsAMListHas;
    public ArrayList<String> itemNameList;//活动单项数据
    public ArrayList<String> itemCodeListHas;//已保存活动单项的code数组
    public ArrayList<String> itemNameListHas;//已保存活动单项的name数组
    public ArrayList<List<HDDListViewBackBean.SubListBean.TargetListBean>> itemTargetListHas;


    public ArrayList<String> itemContent;//各活动单项内容
    public ArrayList<String> itemAL_SubID;//子表ID
    public Integer tag = -1;//被选中的item标示：按位置排序
    private String am_item_code, am_item_name, pm_item_code, pm_item_name;
    private String am_teacher, pm_teacher, al_date, mItemCode, classCode;
    private String mAL_MainID = "";
    public String mAl_subID = "";
    public String mAl_subIDAM = "";
    private String mItemContent = "";
    private ArrayList<String> mTargetList = new ArrayList<>();
    private int STATE_CLICK_NO = 0, STATE_CLICK_YES = 1;
    public int mState = -1;
    public String mYiShiText = "";
    public boolean mIsYiShi = false;
    public int isAMPM;//0上午,1下午
    private FragmentEditHuoDongDan fragmentEditHuoDongDan;
    private GradientDrawable normalDrawableLight;
    private View myView;
    private TextView textViewNow;
    private String mTeacherCodeLeft = "", mTeacherCodeRight = "";
    private ArrayList<String> mTeacherCode;
    private ArrayList<String> mTeacherName;
    public ArrayList<String> mChildNameList, mAneContentList;
    private String mClassCode = "";
    private SharedPreferences mSharedPreferences;
    public boolean isHasSp = false, targetIsAM = true;
    public ArrayList<TargetBean> targetCheckedList;//选定的兴趣点
    private String isAMPMUp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edithuodongdan);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        titleKechengPingjia.setText("一日常规备课");
        Intent intent = getIntent();
        year = intent.getIntExtra("YEAR", 0);
        month = intent.getIntExtra("MONTH", 0);
        day = intent.getIntExtra("DAY", 0);
        mAL_MainID = intent.getStringExtra("Al_mainID");
        isAMPMUp = intent.getStringExtra("AMPM");
        getHDDContentData(mAL_MainID);
        getBeiKeDanSP();
        myDate = year + "-" + month + "-" + day;
        date.setText(myDate);
        Log.i("new-date", year + "--" + month + "--" + day + ":" + myDate);

        getYiShiJiLuList(myDate);
        if (Instance.getUser().getTeacherInfo() != null) {
            mClassCode = Instance.getUser().getTeacherInfo().getClassCode();
        }
        getAllTeacherFromSer("");
    }

    private void getBeiKeDanSP() {
        mSharedPreferences = getSharedPreferences(Instance.getUser().getTeacherInfo().getClassCode(), Context.MODE_PRIVATE);
        boolean is_am = mSharedPreferences.getBoolean("IsAM", false);
        boolean is_pm = mSharedPreferences.getBoolean("IsPM", false);
        am_item_name = mSharedPreferences.getString("AM_ITEM_NAME", "");
        am_item_code = mSharedPreferences.getString("AM_ITEM_CODE", "");
        pm_item_name = mSharedPreferences.getString("PM_ITEM_NAME", "");
        pm_item_code = mSharedPreferences.getString("PM_ITEM_CODE", "");
        if (am_item_code.isEmpty() || am_item_name.isEmpty() || pm_item_code.isEmpty() || pm_item_name.isEmpty()) {
            int type = getIntent().getIntExtra("TYPE", 0);
            if (type == 1) {
                isAMPM = 3;
                getHDTItemsData();
            }
        } else {
            isHasSp = true;
            TypeToken<List<String>> typeToken = new TypeToken<List<String>>() {
            };
            Type type = typeToken.getType();
            amItemNameList = new Gson().fromJson(am_item_name, type);
            amItemCodeList = new Gson().fromJson(am_item_code, type);
            pmItemNameList = new Gson().fromJson(pm_item_name, type);
            pmItemCodeList = new Gson().fromJson(pm_item_code, type);
            if ("0".equals(isAMPMUp)) {
                setAMHDTItemsUI();
                tvLeft1.setTextColor(getResources().getColor(R.color.title_backgroundColor));
            } else if ("1".equals(isAMPMUp)) {
                setPMHDTItemsUI();

                tvRight1.setTextColor(getResources().getColor(R.color.title_backgroundColor));
            }
        }

    }

    private void setAMHDTItemsUI() {
        llAmPm.setVisibility(View.VISIBLE);
        tvPm.setVisibility(View.GONE);
        final FragmentManager manager = getSupportFragmentManager();
        flowLayoutAM = (FlexboxLayout) findViewById(R.id.flext_layout_items_am);
        for (int i = 0; i < amItemNameList.size(); i++) {
            final FragmentEditHuoDongDan fragment = new FragmentEditHuoDongDan();
            final TextView textView = new TextView(UIUtils.getContext());
            textView.setText(amItemNameList.get(i));
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(14);
            textView.setTag(R.id.tag_textview, i);
            textView.setTag(R.id.tag_fragment, fragment);
            textView.setTag(R.id.tag_clicked, STATE_CLICK_NO);
            int padding = UIUtils.dip2px(4);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            int solidColor = getResources().getColor(R.color.title_backgroundColor);
            int solidColor2 = getResources().getColor(R.color.title_backgroundColor_light);
            int solidColorPress = 0xffcecece;
            normalDrawable =
                    DrawableUtils.getDrawable(solidColor, solidColor, UIUtils.dip2px(6));
            normalDrawableLight =
                    DrawableUtils.getDrawable(solidColor2, solidColor2, UIUtils.dip2px(6));
            GradientDrawable pressedDrawable =
                    DrawableUtils.getDrawable(solidColorPress, solidColorPress, UIUtils.dip2px(6));
            StateListDrawable drawable =
                    DrawableUtils.getStateListDrawable(normalDrawable, pressedDrawable);
            StateListDrawable drawableLight =
                    DrawableUtils.getStateListDrawable(normalDrawableLight, pressedDrawable);

            textView.setBackgroundDrawable(drawable);
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    myView = v;
                    isAMPM = 0;
                    tag = (Integer) v.getTag(R.id.tag_textview);
                    mTargetList.clear();
                    mAl_subID = "";
                    targetCheckedList = null;
                    setTargetItemsBackAM(v);
                    Log.i("tag", tag.toString());
                    Log.i("text", amItemNameList.get(tag));
                    fragmentEditHuoDongDan = (FragmentEditHuoDongDan) textViewNow.getTag(R.id.tag_fragment);
                    manager.beginTransaction().replace(R.id.framelayout_bottom,
                            fragmentEditHuoDongDan).commit();
                    if (amItemNameList.get(tag) != null) {
                        if (amItemNameList.get(tag).equals("轶事记录")) {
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
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();

            if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                FlexboxLayout.LayoutParams flexboxLp = (FlexboxLayout.LayoutParams) layoutParams;
                flexboxLp.setFlexGrow(1.0f);
                flexboxLp.setMargins(5, 10, 5, 10);
            }
        }
    }

    private void setTargetItemsBackPM(View v) {
        for (int childCount = 0; childCount < flowLayoutPM.getChildCount(); childCount++) {
            TextView textView = null;
            if (tag == childCount) {
                mItemCode = pmItemCodeList.get(tag);//用于保存选中的code
                textViewNow = (TextView) v;
                v.setTag(R.id.tag_clicked, STATE_CLICK_YES);
            } else {
                textView = (TextView) flowLayoutPM.getChildAt(childCount);
            }
        }
    }

    private void setTargetItemsBackAM(View v) {
        for (int childCount = 0; childCount < flowLayoutAM.getChildCount(); childCount++) {
            TextView textView = null;
            if (tag == childCount) {
                mItemCode = amItemCodeList.get(tag);//用于保存选中的code
                textViewNow = (TextView) v;
                v.setTag(R.id.tag_clicked, STATE_CLICK_YES);
            } else {
                textView = (TextView) flowLayoutAM.getChildAt(childCount);
            }
        }
    }

    private void setPMHDTItemsUI() {
        llAmPm.setVisibility(View.VISIBLE);
        tvAm.setVisibility(View.GONE);
        final FragmentManager manager = getSupportFragmentManager();

        flowLayoutPM = (FlexboxLayout) findViewById(R.id.flext_layout_items_pm);
        for (int i = 0; i < pmItemNameList.size(); i++) {
            final FragmentEditHuoDongDan fragment = new FragmentEditHuoDongDan();
            final TextView textView = new TextView(UIUtils.getContext());
            textView.setText(pmItemNameList.get(i));
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(14);
            textView.setTag(R.id.tag_textview, i);
            textView.setTag(R.id.tag_fragment, fragment);//将Fragment绑定到TextView
            textView.setTag(R.id.tag_clicked, STATE_CLICK_NO);
            int padding = UIUtils.dip2px(4);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            int solidColor = getResources().getColor(R.color.title_backgroundColor);
            int solidColor2 = getResources().getColor(R.color.title_backgroundColor_light);
            int solidColorPressed = 0xffcecece;
            normalDrawable =
                    DrawableUtils.getDrawable(solidColor, solidColor, UIUtils.dip2px(6));
            normalDrawableLight =
                    DrawableUtils.getDrawable(solidColor2, solidColor2, UIUtils.dip2px(6));
            GradientDrawable pressedDrawable =
                    DrawableUtils.getDrawable(solidColorPressed, solidColorPressed, UIUtils.dip2px(6));
            StateListDrawable drawable =
                    DrawableUtils.getStateListDrawable(normalDrawable, pressedDrawable);
            StateListDrawable drawableLight =
                    DrawableUtils.getStateListDrawable(normalDrawableLight, pressedDrawable);

            textView.setBackgroundDrawable(drawable);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myView = v;
                    isAMPM = 1;
                    tag = (Integer) v.getTag(R.id.tag_textview);
                    mTargetList.clear();
                    mAl_subID = "";
                    targetCheckedList = null;
                    setTargetItemsBackPM(v);
                    Log.i("tag", tag.toString());
                    Log.i("text", pmItemNameList.get(tag));
                    fragmentEditHuoDongDan = (FragmentEditHuoDongDan) textViewNow.getTag(R.id.tag_fragment);
                    manager.beginTransaction().replace(R.id.framelayout_bottom,
                            fragmentEditHuoDongDan).commit();
                    if (pmItemNameList.get(tag) != null) {
                        if (pmItemNameList.get(tag).equals("轶事记录")) {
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
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();

            if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                FlexboxLayout.LayoutParams flexboxLp = (FlexboxLayout.LayoutParams) layoutParams;
                flexboxLp.setFlexGrow(1.0f);
                flexboxLp.setMargins(5, 10, 5, 10);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ArrayList<TargetBean> b) {//选定的兴趣点数据
        if (b != null) {
            for (int i = 0; i < b.size(); i++) {
                Log.i("TargetBean", b.get(i).getCTargetName());
                Log.i("TargetBean", b.get(i).getCTargetCode());
            }
            targetCheckedList = new ArrayList<>();
            targetCheckedList = b;
            if (fragmentEditHuoDongDan != null) {
                fragmentEditHuoDongDan.setNewTargetUI(targetCheckedList);
            }
            Log.i("TargetBean", "" + b.size());
        }

    }

    private FlexboxLayout flowLayoutAM;
    private FlexboxLayout flowLayoutPM;

    private void setHDTItemsUI() {
        final FragmentManager manager = getSupportFragmentManager();
        final FlowLayout flowLayout = new FlowLayout(UIUtils.getContext());//创建布局管理
        int dip2px = UIUtils.dip2px(6);
        flowLayout.setHorizontalSpacing(dip2px);
        dip2px = UIUtils.dip2px(5);
        flowLayout.setVerticalSpacing(dip2px);
        flowLayout.setMaxLines(5);
        for (int i = 0; i < itemNameList.size(); i++) {
            final FragmentEditHuoDongDan fragment = new FragmentEditHuoDongDan();
            final TextView textView = new TextView(UIUtils.getContext());
            textView.setText(itemNameList.get(i));
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(14);
            textView.setTag(R.id.tag_textview, i);
            textView.setTag(R.id.tag_fragment, fragment);//将Fragment绑定到TextView
            textView.setTag(R.id.tag_clicked, STATE_CLICK_NO);
            int padding = UIUtils.dip2px(4);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            int solidColor = getResources().getColor(R.color.title_backgroundColor);
            int solidColor2 = getResources().getColor(R.color.title_backgroundColor_light);
            int solidColorPressed = 0xffcecece;
            GradientDrawable normalDrawable =
                    DrawableUtils.getDrawable(solidColor, solidColor, UIUtils.dip2px(6));
            normalDrawableLight =
                    DrawableUtils.getDrawable(solidColor2, solidColor2, UIUtils.dip2px(6));
            GradientDrawable pressedDrawable =
                    DrawableUtils.getDrawable(solidColorPressed, solidColorPressed, UIUtils.dip2px(6));
            StateListDrawable drawable =
                    DrawableUtils.getStateListDrawable(normalDrawable, pressedDrawable);
            StateListDrawable drawableLight =
                    DrawableUtils.getStateListDrawable(normalDrawableLight, pressedDrawable);

            textView.setBackgroundDrawable(drawable);
            textView.setOnClickListener(new View.OnClickListener() {
                private TextView view;

                @Override
                public void onClick(View v) {
                    tag = (Integer) v.getTag(R.id.tag_textview);
                    mAl_subID = "";
                    targetCheckedList = null;
                    for (int childCount = 0; childCount < flowLayout.getChildCount(); childCount++) {
                        if (tag == childCount) {

                            mItemCode = itemCodeList.get(tag);//用于保存选中的code
                            textViewNow = (TextView) v;
                            v.setTag(R.id.tag_clicked, STATE_CLICK_YES);
                        } else {
                            view = (TextView) flowLayout.getChildAt(childCount);
                        }
                    }
                    Log.i("tag", tag.toString());
                    fragmentEditHuoDongDan = (FragmentEditHuoDongDan) textViewNow.getTag(R.id.tag_fragment);
                    manager.beginTransaction().replace(R.id.framelayout_bottom,
                            fragmentEditHuoDongDan).commit();
                    if (itemNameList.get(tag) != null) {
                        if (itemNameList.get(tag).equals("轶事记录")) {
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
            flowLayout.addView(textView);
        }
        rlHuodongdanItems.addView(flowLayout);
    }

    private String myDate;

    private void addHuoDongDanItem(ArrayList<String> mTarget, String aL_SubID) {
        RequestParams params = new RequestParams("https://www.course-server.example/HC/ALAdd");
        NewHDDItemBean newHDDItemBean = new NewHDDItemBean();
        newHDDItemBean.setUserCode(RoleJudgeTools.mUserCode);
        newHDDItemBean.setPassWord(Instance.getUser().getPassWord());
        newHDDItemBean.setAL_Date(myDate);
        newHDDItemBean.setAL_MainID(mAL_MainID);
        newHDDItemBean.setAM_Teacher(am_teacher);
        newHDDItemBean.setPM_Teacher(pm_teacher);
        newHDDItemBean.setSubTypeCode("");//空字符串
        newHDDItemBean.setClassCode(classCode);
        NewHDDItemBean.SubBean subBean = new NewHDDItemBean.SubBean();
        subBean.setAL_SubID(aL_SubID);
        subBean.setItemCode(mItemCode);
        subBean.setIsAM("0");
        subBean.setItemContent(mItemContent);
        subBean.setTargetList(mTarget);
        newHDDItemBean.setSub(subBean);
        params.setBodyContent(new Gson().toJson(newHDDItemBean));
        Log.i("----", new Gson().toJson(subBean));
        params.setAsJsonContent(true);
        params.setConnectTimeout(6000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("addHuoDongDanItem", "result:" + result);
                NewHDDItemBackBean newHDDItemBackBean = new Gson().fromJson(result, NewHDDItemBackBean.class);
                if (newHDDItemBackBean != null) {
                    if ("1".equals(newHDDItemBackBean.getSuccess())) {
                        mAL_MainID = newHDDItemBackBean.getAL_MainID();
                        mAl_subID = newHDDItemBackBean.getAL_SubID();
                        textViewNow.setBackground(normalDrawableLight);
                        textViewNow.setTextColor(getResources().getColor(R.color.grey_800));
                        //提示
                        AlertDialog.Builder builder = new AlertDialog.Builder(EditHuoDongDan.this, R.style.loading_dialog);
                        final View dialogView = View.inflate(EditHuoDongDan.this, R.layout.customer_dialog_layout_ok, null);
                        TextView c_content_tv = (TextView) dialogView.findViewById(R.id.c_content_tv);
                        TextView c_title_tv = (TextView) dialogView.findViewById(R.id.c_title_tv);

                        Button negative_btn = (Button) dialogView.findViewById(R.id.negative_btn);
                        Button positive_btn = (Button) dialogView.findViewById(R.id.positive_btn);

                        c_content_tv.setText("保存成功！");
                        c_title_tv.setText("提示");
                        builder.setView(dialogView);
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
                        alertDialog.setCancelable(true);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();
                    } else {
                        Toast.makeText(EditHuoDongDan.this, "保存失败！", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("addHuoDongDanItem", "error:" + ex.toString());
                Toast.makeText(EditHuoDongDan.this, "保存失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    private void addHuoDongDanItemAM(ArrayList<String> mTarget, String aL_SubID) {
        RequestParams params = new RequestParams("https://www.course-server.example/HC/ALAdd");
        NewHDDItemBean newHDDItemBean = new NewHDDItemBean();
        newHDDItemBean.setUserCode(RoleJudgeTools.mUserCode);
        newHDDItemBean.setPassWord(Instance.getUser().getPassWord());
        newHDDItemBean.setAL_Date(myDate);
        newHDDItemBean.setAL_MainID(mAL_MainID);
        newHDDItemBean.setAM_Teacher(am_teacher);
        newHDDItemBean.setPM_Teacher(pm_teacher);
        newHDDItemBean.setSubTypeCode("");//空字符串
        newHDDItemBean.setClassCode(classCode);
        NewHDDItemBean.SubBean subBean = new NewHDDItemBean.SubBean();
        subBean.setAL_SubID(aL_SubID);
        subBean.setItemCode(mItemCode);
        subBean.setIsAM("1");
        subBean.setItemContent(mItemContent);
        subBean.setTargetList(mTarget);
        newHDDItemBean.setSub(subBean);
        params.setBodyContent(new Gson().toJson(newHDDItemBean));
        Log.i("----", new Gson().toJson(subBean));
        params.setAsJsonContent(true);
        params.setConnectTimeout(6000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("addHuoDongDanItem", "result:" + result);
                NewHDDItemBackBean newHDDItemBackBean = new Gson().fromJson(result, NewHDDItemBackBean.class);
                if (newHDDItemBackBean != null) {
                    if ("1".equals(newHDDItemBackBean.getSuccess())) {
                        mAL_MainID = newHDDItemBackBean.getAL_MainID();
                        mAl_subID = newHDDItemBackBean.getAL_SubID();
                        textViewNow.setBackground(normalDrawableLight);
                        textViewNow.setTextColor(getResources().getColor(R.color.grey_800));
                        //提示
                        AlertDialog.Builder builder = new AlertDialog.Builder(EditHuoDongDan.this, R.style.loading_dialog);
                        final View dialogView = View.inflate(EditHuoDongDan.this, R.layout.customer_dialog_layout_ok, null);
                        TextView c_content_tv = (TextView) dialogView.findViewById(R.id.c_content_tv);
                        TextView c_title_tv = (TextView) dialogView.findViewById(R.id.c_title_tv);

                        Button negative_btn = (Button) dialogView.findViewById(R.id.negative_btn);
                        Button positive_btn = (Button) dialogView.findViewById(R.id.positive_btn);

                        c_content_tv.setText("保存成功！");
                        c_title_tv.setText("提示");
                        builder.setView(dialogView);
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
                        alertDialog.setCancelable(true);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();
                    } else {
                        Toast.makeText(EditHuoDongDan.this, "保存失败！", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("addHuoDongDanItem", "error:" + ex.toString());
                Toast.makeText(EditHuoDongDan.this, "保存失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    private void setTextBold() {
        tvLeft1.getPaint().setFakeBoldText(true);
        tvLeft2.getPaint().setFakeBoldText(true);
        tvRight1.getPaint().setFakeBoldText(true);
        tvRight2.getPaint().setFakeBoldText(true);
    }

    @OnClick({R.id.back_img_kecheng_pingjia, R.id.tv_save, R.id.tv_left2, R.id.tv_right2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img_kecheng_pingjia:
                finish();
                break;
            case R.id.tv_save:
                if (tag == -1) {
                    Toast.makeText(EditHuoDongDan.this, "保存轶事记录不能为空！", Toast.LENGTH_SHORT).show();

                } else {
                    ArrayList<String> mTarget = new ArrayList<>();
                    if (itemCodeListHas != null && itemCodeListHas.contains(mItemCode)) {
                        mAl_subID = itemAL_SubID.get(itemCodeListHas.indexOf(mItemCode));
                    }
                    Log.i("mAl_subID", mAl_subID);
                    if (targetCheckedList != null) {
                        mTarget = new ArrayList<>();
                        Log.i("save", targetCheckedList.toString());
                        for (int j = 0; j < targetCheckedList.size(); j++) {
                            mTarget.add(targetCheckedList.get(j).getCTargetCode());
                        }
                    } else {//无newtarget
                        Log.i("index", tag + "");
                        Log.i("index", (itemTargetListHas == null ? 0 : itemTargetListHas.size()) + "");
                        if (itemCodeListHas != null && itemCodeListHas.contains(mItemCode)) {
                            List<HDDListViewBackBean.SubListBean.TargetListBean> itemTarget = itemTargetListHas.get(itemCodeListHas.indexOf(mItemCode));
                            if (itemTarget != null && itemTarget.size() != 0) {
                                for (int i = 0; i < itemTarget.size(); i++) {
                                    mTarget.add(itemTarget.get(i).getCTargetCode());
                                }
                            }
                        } else {
                            mTarget = new ArrayList<>();
                        }

                    }
                    String content = fragmentEditHuoDongDan.etContent1.getText().toString().trim();
                    if (content.isEmpty()) {
                        Toast.makeText(this, "输入内容不能为空！", Toast.LENGTH_SHORT).show();
                    } else {
                        mItemContent = content;
                        if (year == 0 || month == 0) {
                        } else if (day == 0) {

                        }
                        if (isAMPM != 0) {
                            addHuoDongDanItem(mTarget, mAl_subID);
                        } else {
                            addHuoDongDanItemAM(mTarget, mAl_subID);
                        }

                    }
                }

                break;
            case R.id.tv_left2:
                if (popMenu_TeacherNameLeft != null) {
                    popMenu_TeacherNameLeft.showAsDropDown(view);
                }
                break;
            case R.id.tv_right2:
                if (popMenu_TeacherNameRight != null) {
                    popMenu_TeacherNameRight.showAsDropDown(view);
                }
                break;
        }
    }

    public void getHDTItemsData() {
        RequestParams params = new RequestParams("https://www.course-server.example/HC/GetALItemKind");
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("KindCode", Instance.getUser().getTeacherInfo().getKindCode());
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getHDTItemsData", "result:" + result);
                HuoDongDanItemListBean huoDongDanItemListBean = new Gson().fromJson(result, HuoDongDanItemListBean.class);
                if (huoDongDanItemListBean != null) {
                    if ("1".equals(huoDongDanItemListBean.getReturn().getSuccess())) {
                        itemCodeList = new ArrayList<>();
                        itemNameList = new ArrayList<>();
                        List<HuoDongDanItemListBean.ItemListBean> itemList = huoDongDanItemListBean.getItemList();
                        for (int i = 0; i < itemList.size(); i++) {
                            itemCodeList.add(itemList.get(i).getItemCode());
                            itemNameList.add(itemList.get(i).getItemName());
                        }
                        if (!isHasSp) {
                            setHDTItemsUI();
                        }
                    }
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
        EventBus.getDefault().unregister(this);
    }

    public void getHDDContentData(String AL_MainID) {
        RequestParams params = new RequestParams("https://www.course-server.example/HC/ALGetBill");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        params.addBodyParameter("AL_MainID", AL_MainID);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getHDDContentData", "result:" + result);
                HDDListViewBackBean hddListViewBackBean = new Gson().fromJson(result, HDDListViewBackBean.class);
                if (hddListViewBackBean != null) {
                    if ("1".equals(hddListViewBackBean.getReturn().getSuccess())) {
                        HDDListViewBackBean.MainBean mainBean = hddListViewBackBean.getMain();
                        al_date = mainBean.getAL_Date();
                        am_teacher = mainBean.getAM_Teacher();
                        classCode = mainBean.getClassCode();
                        String className = mainBean.getClassName();
                        pm_teacher = mainBean.getPM_Teacher();
                        tvBanji.setText(className);
                        tvLeft2.setText(mainBean.getAM_TeacherName());
                        tvRight2.setText(mainBean.getPM_TeacherName());
                        List<HDDListViewBackBean.SubListBean> subList = hddListViewBackBean.getSubList();
                        itemCodeListHas = new ArrayList<>();
                        itemNameListHas = new ArrayList<>();
                        itemIsAMListHas = new ArrayList<>();
                        itemTargetListHas = new ArrayList<>();
                        itemContent = new ArrayList<>();
                        itemAL_SubID = new ArrayList<>();

                        for (int i = 0; i < subList.size(); i++) {
                            //解析子项，按上午/下午分组
                            itemCodeListHas.add(subList.get(i).getItemCode());
                            itemNameListHas.add(subList.get(i).getItemName());

                            itemContent.add(subList.get(i).getItemContent());
                            itemAL_SubID.add(subList.get(i).getAL_SubID());
                            itemTargetListHas.add(subList.get(i).getTargetList());
                            itemIsAMListHas.add(subList.get(i).getIsAM());
                            if ("true".equals(subList.get(i).getIsAM())) {
                                itemCodeListHasAM.add(subList.get(i).getItemCode());
                                itemNameListHasAM.add(subList.get(i).getItemName());

                                itemContentAM.add(subList.get(i).getItemContent());
                                itemAL_SubIDAM.add(subList.get(i).getAL_SubID());
                                itemTargetListHasAM.add(subList.get(i).getTargetList());
                            } else {
                                itemCodeListHasPM.add(subList.get(i).getItemCode());
                                itemNameListHasPM.add(subList.get(i).getItemName());

                                itemContentPM.add(subList.get(i).getItemContent());
                                itemAL_SubIDPM.add(subList.get(i).getAL_SubID());
                                itemTargetListHasPM.add(subList.get(i).getTargetList());
                            }

                        }
                    }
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

    private void getYiShiJiLuList(String AL_Date) {
        RequestParams requestParams = new RequestParams("https://www.course-server.example/HC/AneHPage");
        requestParams.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        requestParams.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        requestParams.addBodyParameter("ClassCode", Instance.getUser().getTeacherInfo().getClassCode());
        requestParams.addBodyParameter("IsLast", "");
        requestParams.addBodyParameter("ObsDate", AL_Date);
        requestParams.addBodyParameter("ObsDateYM", "");
        requestParams.setAsJsonContent(true);
        requestParams.setConnectTimeout(5000);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.i("getYiShiJiLuList", "result:" + s);
                YiShiJiLuListBackBean yiShiJiLuListBackBean = new Gson().fromJson(s, YiShiJiLuListBackBean.class);
                if (yiShiJiLuListBackBean != null) {
                    if ("1".equals(yiShiJiLuListBackBean.getReturn().getSuccess())) {
                        List<YiShiJiLuListBackBean.ItemListBean> itemListYiShiJiLu = yiShiJiLuListBackBean.getItemList();
                        mChildNameList = new ArrayList<>();
                        mAneContentList = new ArrayList<>();
                        for (int i = 0; i < itemListYiShiJiLu.size(); i++) {
                            mChildNameList.add(itemListYiShiJiLu.get(i).getChildName());
                            mAneContentList.add(itemListYiShiJiLu.get(i).getAneContent());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("getYiShiJiLuList", throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    private void getAllTeacherFromSer(String yearCode) {
        RequestParams requestParams = new RequestParams("http://www.course-server.example/UserInfo/PostQuery");
        requestParams.addBodyParameter("KindCode", Instance.getUser().getTeacherInfo().getKindCode());
        requestParams.addBodyParameter("YearCode", yearCode);
        requestParams.setAsJsonContent(true);
        requestParams.setConnectTimeout(5000);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.i("allteacher", s);
                List<Registrationcompleted_One_entity> list = new Gson().fromJson(s, new TypeToken<List<Registrationcompleted_One_entity>>() {
                }.getType());
                if (list != null) {
                    mTeacherCode = new ArrayList<>();
                    mTeacherName = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        if (mClassCode.equals(list.get(i).ClassCode)) {
                            mTeacherCode.add(list.get(i).UserCode);
                            mTeacherName.add(list.get(i).UserName);
                        }
                    }
                    popmenuTeacherNameLeft(mTeacherName);
                    popmenuTeacherNameRight(mTeacherName);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("getAllTeacherFromSer", "getAllTeacherFromSer-error" + throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private PopupWindowAdapter teacherNameAdapter;
    private PopMenu popMenu_TeacherNameLeft;
    private PopMenu popMenu_TeacherNameRight;
    private GradientDrawable normalDrawable;

    private void popmenuTeacherNameLeft(final List<String> list) {
        teacherNameAdapter = new PopupWindowAdapter(this, list);
        popMenu_TeacherNameLeft = new PopMenu(this, list, teacherNameAdapter);
        popMenu_TeacherNameLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvLeft2.setText(list.get(position));
                mTeacherCodeLeft = mTeacherCode.get(position);
                am_teacher = mTeacherCodeLeft;
                popMenu_TeacherNameLeft.dismiss();
            }
        });

    }

    private void popmenuTeacherNameRight(final List<String> list) {
        teacherNameAdapter = new PopupWindowAdapter(this, list);

        popMenu_TeacherNameRight = new PopMenu(this, list, teacherNameAdapter);
        popMenu_TeacherNameRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvRight2.setText(list.get(position));
                mTeacherCodeRight = mTeacherCode.get(position);
                pm_teacher = mTeacherCodeRight;
                popMenu_TeacherNameRight.dismiss();
            }
        });

    }
}
