/*
 * Shows a monthly staff-rating screen with four tabs, each a fragment placed into the ll_fragment
 * container. The user picks a post, then a staff member under that post, then a month. Picking a
 * name sends a request whose reply is parsed into kaoPingInfoAtGW and handed to handler, which
 * copies the items into the static mRatingSub and binds them to the current tab's list. Saving on
 * tab 1 or 3 turns mRatingSub back into a request body. deafaultFragment and mTypeCode record the
 * current tab and are read by the save, month-picker and handler paths, so login codes from
 * Instance must be loaded before any request sends them.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.adapter.KaoPingInfoAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.ZiPingInfoAdapter;
import com.syvenor.admininstrator.lele8teach.bean.GangWeiListAtGW;
import com.syvenor.admininstrator.lele8teach.bean.KaoPingInfoAtGW;
import com.syvenor.admininstrator.lele8teach.bean.KaoPingModelIsHaveBean;
import com.syvenor.admininstrator.lele8teach.bean.SaveKaoPingInfoBackBean;
import com.syvenor.admininstrator.lele8teach.bean.SaveKaoPingInfoBean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.RoleEntity;
import com.syvenor.admininstrator.lele8teach.entity.Staffpositions_entity;
import com.syvenor.admininstrator.lele8teach.fragment.FragmentYuanZhangKaoPing;
import com.syvenor.admininstrator.lele8teach.fragment.FragmentZhuGuanKaoPing;
import com.syvenor.admininstrator.lele8teach.fragment.FragmentZiPing;
import com.syvenor.admininstrator.lele8teach.fragment.FragmentZongJie;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TeacherCheckMonth extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.tv_gangwei)
    TextView tvGangwei;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.ss2)
    TextView ss2;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.rl_4)
    RelativeLayout rl4;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_fragment)
    LinearLayout llFragment;

    /**
     * Looked up in init by the same id as tvGangwei, so both fields refer to one view; init
     * registers the click listener through this one.
     */
    private TextView tvGagnwei;
    private TextView tvName, tvDate;
    private ImageView imgBack;
    public TextView  tvSave,tvPingyu;

    private List<RoleEntity> roleEntities;//从服务器获取到的岗位信息
    private PopupWindowAdapter roleAdapter;
    private PopMenu rolePopMenu;
    private ArrayList<String> roleContent;//存放服务器返回的岗位名

    /**
     * Parallel to mUserCodesAtGangWei: index i in both lists is the same staff member. Both lists
     * are appended to when a post is picked, and are recreated only when initRoleMenu builds a new
     * menu.
     */
    private List<String> mUserNamesAtGangWei;
    /**
     * Null until the getAllUserFromSer reply is parsed; the post-menu click loop reads it to find
     * staff under the chosen post.
     */
    private List<Staffpositions_entity> allUserList;
    private ArrayList<String> mUserCodesAtGangWei;//存放多个用户code

    private Gson gson;


    private PopMenu userNameMenu;
    private PopupWindowAdapter userNameMenuAdapter;//存放某一个岗位下多个用户的名字

    private GangWeiListAtGW gangWeiListAtGW;//获取到当前及若干属性岗位,这些岗位下的人列表

    private KaoPingInfoAtGW kaoPingInfoAtGW;//自评、主管考评、园长都会请求这个类。共享这个类里面的ratingSub属性
    /**
     * Static, so one value is shared by every instance of this activity. It is set in handler and
     * reset to null when tab 1 or 3 is opened or a month is picked, and the save path refuses to
     * run while it is null.
     */
    public static List<KaoPingInfoAtGW.RatingSubBean> mRatingSub;
    /**
     * Current tab, 1 to 4, matching rl_1 to rl_4; it starts at 1 because setDefaultFragment shows
     * the tab-1 fragment.
     */
    private int deafaultFragment = 1;

    private KaoPingInfoAdapter adapter;

    private SaveKaoPingInfoBackBean saveKaoPingInfoBackBean;

    private KaoPingModelIsHaveBean kaoPingModelIsHaveBean;

    private FragmentZiPing fragmentZiPing;
    public FragmentZhuGuanKaoPing fragmentZhuGuan;
    private FragmentYuanZhangKaoPing fragmentYuanZhangKaoPing;
    private FragmentZongJie fragmentZongJie;
    private Button btnZiPing, btnZhuGuang, btnYuanZhang, btnZongjie;
    private FragmentManager supportFragmentManager;
    private PopMenu popMenuYearMonth;
    private PopupWindowAdapter yearMonthAdapter;//年月选择

    /**
     * Set when a post is chosen in the role menu and sent as CPostCode when loading and as
     * PostCode when saving.
     */
    public String MCPostCode;//被考评人的岗位code

    private String mUserName;//登陆的职工名字
    public String mUserCode;//登陆的code
    public String mPassWord;//登陆密码
    public String mKindCode;//登陆的幼儿园code
    /**
     * Only a post login sets this in getParams_2; after a teacher login it stays null, and picking
     * a month then shows the choose-a-post prompt.
     */
    public String mPostCode;
    /**
     * Filled from kaoPingInfoAtGW on a tab-1 save, or by getKaopingModelIsHave, which writes an
     * empty string when no template id comes back.
     */
    public String mModelMainID;//登录用户的考评模版id
    public String mCUserCode;//被考评人的code
    private ArrayList<String> YearMonths;//存储当年各月"X年X月"字符串的集合

    /**
     * "C" for tab 1, "A" for tab 2, "BM" for tab 3; tab 4 leaves the previous value, which then
     * also drives the load after a name is picked.
     */
    public String mTypeCode="C";//数据接口的参数
    /**
     * Chooses the screen opened by tv_pingyu: 0 opens WriteZongJie, any other value opens
     * WritePingYu and passes the value as TYPE.
     */
    public int type = 0;
    /**
     * mMonth is 1-based (1 to 12), unlike Calendar.MONTH.
     */
    public int mYear, mMonth;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_check_month);
        // Binding has to come before init, which registers listeners on the bound rl1 to rl4
        // views.
        ButterKnife.bind(this);
        init();
        // Login codes must be read before getAllUserFromSer, which sends mKindCode in its body.
        getParams_2();
        getAllUserFromSer();
        setDefaultFragment();//设置默认选中的fragment
        // Appends the post-login user name to the label's existing layout text, reading
        // getPostInfo whatever the login type.
        tvName.setText(tvName.getText().toString().trim() + Instance.getUser().getPostInfo().getUserName());//设置用户名
        // Must run before the date label is set; otherwise both ints are still 0 and the label
        // reads 0年0月.
        getYearMonth();
        tvDate.setText(mYear + "年" + mMonth + "月");//默认处于考评的当前时间段内
    }

    /**
     * Calendar.MONTH counts from 0, so March gives 2 and is stored as 3.
     */
    private void getYearMonth() {
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH) + 1;
    }

    /**
     * Keeps the fragment manager for the tab clicks and shows the tab-1 fragment, which matches
     * the starting value of deafaultFragment.
     */
    private void setDefaultFragment() {
        supportFragmentManager = getSupportFragmentManager();
        fragmentYuanZhangKaoPing = new FragmentYuanZhangKaoPing();
        supportFragmentManager.beginTransaction().replace(R.id.ll_fragment, fragmentYuanZhangKaoPing).commit();
    }

    /**
     * Shows btnYuanZhang as selected by giving it the colors the other three buttons get the other
     * way round.
     */
    private void setBtnColor() {
        btnYuanZhang.setTextColor(getResources().getColor(R.color.div_gray));
        btnYuanZhang.setBackgroundColor(getResources().getColor(R.color.shenhebg));
        btnZiPing.setTextColor(getResources().getColor(R.color.shenhebg));
        btnZiPing.setBackgroundColor(getResources().getColor(R.color.div_gray));
        btnZhuGuang.setTextColor(getResources().getColor(R.color.shenhebg));
        btnZhuGuang.setBackgroundColor(getResources().getColor(R.color.div_gray));
        btnZongjie.setTextColor(getResources().getColor(R.color.shenhebg));
        btnZongjie.setBackgroundColor(getResources().getColor(R.color.div_gray));
    }

    /**
     * 初始化控件并设置点击监听
     */
    public void init() {
        gson = new Gson();
        tvGagnwei = (TextView) findViewById(R.id.tv_gangwei);
        // tv_save and tv_pingyu have no @BindView, so these lookups are their only references; the
        // tab cases in onClick switch their visibility.
        tvSave = (TextView) findViewById(R.id.tv_save);
        imgBack = (ImageView) findViewById(R.id.back_img);
        tvName = (TextView) findViewById(R.id.name_tv);
        tvDate = (TextView) findViewById(R.id.date_tv);
        tvPingyu=(TextView)findViewById(R.id.tv_pingyu);

        tvGagnwei.setOnClickListener(this);
        tvName.setOnClickListener(this);
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);
        rl4.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvPingyu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.date_tv:
                // The menu is rebuilt on every click, so its entries always use the current mYear.
                popmenuYearMonth();
                popMenuYearMonth.showAsDropDown(v);
                break;
            case R.id.tv_pingyu://写评语回调
                // The Date extra joins year and month with no zero padding, so months 1 to 9 add
                // one digit after the year and months 10 to 12 add two.
                if (type == 0) {
                    Intent intent = new Intent(this, WriteZongJie.class);
                    intent.putExtra("UserCode", mUserCode);
                    intent.putExtra("PassWord", mPassWord);
                    intent.putExtra("KindCode", mKindCode);
                    intent.putExtra("Date", "" + mYear + mMonth);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, WritePingYu.class);
                    intent.putExtra("TYPE", type);
                    intent.putExtra("UserCode", mUserCode);
                    intent.putExtra("PassWord", mPassWord);
                    intent.putExtra("KindCode", mKindCode);
                    intent.putExtra("Date", "" + mYear + mMonth);
                    startActivity(intent);
                }
                break;
            case R.id.tv_save:
                // Saves only when tab 1 or 3 is current; on tabs 2 and 4 this click does nothing.
                // Both branches need a login code, a chosen staff member and loaded rating items.
                if (deafaultFragment == 1) {
                    mTypeCode = "C";
                    boolean a = mUserCode == null;//本人code
                    boolean b = mCUserCode == null;//被考评人的code
                    boolean c = mRatingSub != null;//考评内容
                    if (a | b||!c) {
                        YDiaLogUtils.dialog(this, "被考评人/考评内容不能为空");
                    } else {
                        // In this class mRatingSub is filled only from kaoPingInfoAtGW in handler,
                        // so once the guard passes a reply has been parsed. Tab 3 keeps whatever
                        // mModelMainID already holds.
                        mModelMainID = kaoPingInfoAtGW.getRatingMain().getTeacherMainID();
                        //1.主要是调接口
                        setYZKaoPingInfoToSer();
                    }
                } else if (deafaultFragment == 3) {
                    mTypeCode = "BM";
                    boolean a = mUserCode == null;//本人code
                    boolean b = mCUserCode == null;//被考评人的code
                    boolean c = mRatingSub != null;//考评内容
                    if (a | b||!c) {
                        YDiaLogUtils.dialog(this, "被考评人/考评内容不能为空");
                    } else {
                        setYZKaoPingInfoToSer();
                    }

                }
                break;
            case R.id.rl_1:
                // Clearing mRatingSub means a save on this tab needs items loaded again, by
                // picking a name, after the switch.
                mTypeCode = "C";
                deafaultFragment = 1;
                mRatingSub = null;
                tvSave.setVisibility(View.VISIBLE);
                tvPingyu.setVisibility(View.GONE);
                tv1.setTextColor(getResources().getColor(R.color.white));
                iv1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.yzkp_yes));
                tv2.setTextColor(getResources().getColor(R.color.nine_line));
                iv2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.jszp_no));
                tv3.setTextColor(getResources().getColor(R.color.nine_line));
                iv3.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.zgkp_no));
                tv4.setTextColor(getResources().getColor(R.color.nine_line));
                iv4.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.zongjie_no));
                // A new fragment instance replaces the old one on every click; handler and the
                // month menu reach its list through this field.
                fragmentYuanZhangKaoPing = new FragmentYuanZhangKaoPing();
                supportFragmentManager.beginTransaction().replace(R.id.ll_fragment, fragmentYuanZhangKaoPing).commit();
                break;
            case R.id.rl_2:
                // Unlike tabs 1 and 3, mRatingSub is kept here, and both save and comment buttons
                // are hidden.
                mTypeCode = "A";
                deafaultFragment = 2;
                tvPingyu.setVisibility(View.GONE);
                tvSave.setVisibility(View.GONE);
                tv1.setTextColor(getResources().getColor(R.color.nine_line));
                iv1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.yzkp_no));
                tv2.setTextColor(getResources().getColor(R.color.white));
                iv2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.jszp_yes));
                tv3.setTextColor(getResources().getColor(R.color.nine_line));
                iv3.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.zgkp_no));
                tv4.setTextColor(getResources().getColor(R.color.nine_line));
                iv4.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.zongjie_no));
                fragmentZiPing = new FragmentZiPing();
                supportFragmentManager.beginTransaction().replace(R.id.ll_fragment, fragmentZiPing).commit();
                break;
            case R.id.rl_3:
                // Clears mRatingSub the same way as tab 1, so a tab-3 save needs items loaded
                // under type "BM".
                mTypeCode = "BM";
                deafaultFragment = 3;
                mRatingSub = null;
                tvSave.setVisibility(View.GONE);
                tvPingyu.setVisibility(View.GONE);
                tv1.setTextColor(getResources().getColor(R.color.nine_line));
                iv1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.yzkp_no));
                tv2.setTextColor(getResources().getColor(R.color.nine_line));
                iv2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.jszp_no));
                tv3.setTextColor(getResources().getColor(R.color.white));
                iv3.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.zgkp_yes));
                tv4.setTextColor(getResources().getColor(R.color.nine_line));
                iv4.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.zongjie_no));
                fragmentZhuGuan = new FragmentZhuGuanKaoPing();
                supportFragmentManager.beginTransaction().replace(R.id.ll_fragment, fragmentZhuGuan).commit();
                break;
            case R.id.rl_4:
                // mTypeCode is left unchanged here; the button is relabelled for writing a
                // summary, which opens WriteZongJie while type is 0.
                tvPingyu.setVisibility(View.VISIBLE);
                tvPingyu.setText("写总结");
                deafaultFragment = 4;
                tvSave.setVisibility(View.GONE);
                tv1.setTextColor(getResources().getColor(R.color.nine_line));
                iv1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.yzkp_no));
                tv2.setTextColor(getResources().getColor(R.color.nine_line));
                iv2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.jszp_no));
                tv3.setTextColor(getResources().getColor(R.color.nine_line));
                iv3.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.zgkp_no));
                tv4.setTextColor(getResources().getColor(R.color.white));
                iv4.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.zongjie_yes));
                fragmentZongJie = new FragmentZongJie();
                supportFragmentManager.beginTransaction().replace(R.id.ll_fragment, fragmentZongJie).commit();
                break;
        }
    }

    /**
     * 年月选择弹出框
     */
    private void popmenuYearMonth() {
        YearMonths = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            YearMonths.add("" + mYear + "年" + (i + 1) + "月");
        }
        yearMonthAdapter = new PopupWindowAdapter(this, YearMonths);
        popMenuYearMonth = new PopMenu(this, YearMonths, yearMonthAdapter);
        popMenuYearMonth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label takes the picked entry while mMonth is updated a few lines below from
                // the same position.
                tvDate.setText(YearMonths.get(position));
                //切换年月之后，清除listview适配器
                if (deafaultFragment == 1) {
                    // deafaultFragment is n only after tab n has assigned its fragment, so the
                    // field read for the current tab has been set.
                    fragmentYuanZhangKaoPing.listview.setAdapter(null);
                } else if (deafaultFragment == 2) {
                    fragmentZiPing.listview.setAdapter(null);
                } else if (deafaultFragment == 3) {
                    fragmentZhuGuan.listview.setAdapter(null);
                } else if (deafaultFragment == 4) {
                    fragmentZongJie.listview.setAdapter(null);
                }
                // Position 4 gives the entry ending in 5月 and sets mMonth to 5. Items for that
                // month are only loaded when a name is picked again, which calls
                // getKaoPingInfoAtGW with the new mMonth.
                mMonth = position + 1;
                mRatingSub = null;
                popMenuYearMonth.dismiss();
                if (mPostCode == null) {
                    YDiaLogUtils.dialog(TeacherCheckMonth.this, "请选择岗位");
                } else {
                    Log.i("year-month", YearMonths.get(position));
                }

            }
        });
    }

    //【岗位选择点击】的监听设置（一个岗位下面的不同的人）
    private void initRoleMenu(List<RoleEntity> entity, View content, View cotentother) {
        roleContent = new ArrayList<>();
        for (int i = 0; i < entity.size(); i++) {
            roleContent.add(entity.get(i).getPostName());
        }
        roleAdapter = new PopupWindowAdapter(this, roleContent);
        rolePopMenu = new PopMenu(this, roleContent, roleAdapter);
        mUserNamesAtGangWei = new ArrayList<String>();
        mUserCodesAtGangWei = new ArrayList<String>();

        rolePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                TextView content1 = (TextView) content;
                // 重置姓名文本
                TextView cotentother1 = (TextView) cotentother;
                cotentother1.setText("选择姓名");
                // Both callers pass roleEntities as entity, so this lookup and the one below index
                // the same post.
                content1.setText(roleEntities.get(pos).getPostName());
                MCPostCode = entity.get(pos).getPostCode();
                rolePopMenu.dismiss();

                Toast.makeText(TeacherCheckMonth.this, MCPostCode, Toast.LENGTH_SHORT).show();

                // Example: if allUserList holds three staff and two have PostCode equal to
                // MCPostCode, those two names and codes are appended at the same indexes of both
                // lists.
                for (int i = 0; i < allUserList.size(); i++) {
                    //把不同岗位下面对应的员工code和name存储
                    if (allUserList.get(i).PostCode.equals(MCPostCode)) {
                        mUserNamesAtGangWei.add(allUserList.get(i).UserName);
                        mUserCodesAtGangWei.add(allUserList.get(i).UserCode);
                    }
                }
            }

        });

    }

    //【姓名选择点击】的监听设置（一个岗位下面的不同的人）
    public void userNamesAtGangweiMenu(View view, final View content) {
        if (mUserNamesAtGangWei != null) {
            userNameMenuAdapter = new PopupWindowAdapter(this, mUserNamesAtGangWei);
            userNameMenu = new PopMenu(this, mUserNamesAtGangWei, userNameMenuAdapter);
            userNameMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    TextView content1 = (TextView) content;
                    String beiKaopingName = mUserNamesAtGangWei.get(pos);
                    // The code is taken at the same index as the name, which holds because both
                    // lists are filled together.
                    mCUserCode = mUserCodesAtGangWei.get(pos);//选中部门职工之后，设置其mCusercode
                    content1.setText(beiKaopingName);
                    userNameMenu.dismiss();
                    // The request uses the current tab's mTypeCode, so the same person gives
                    // different items on tabs 1, 2 and 3.
                    getKaoPingInfoAtGW(mTypeCode);//姓名选择之后，取该岗位下该用户的考评内容
                }
            });
            userNameMenu.showAsDropDown(view);
        }

    }


    /**
     * 组织好数据，保存到服务器
     */
    private void setYZKaoPingInfoToSer() {
        // 园长或主管保存考评信息使用此接口
        RequestParams params = new RequestParams("http://api.rating.example/Ra/RatingSet");
        SaveKaoPingInfoBean infoBean = new SaveKaoPingInfoBean();
        infoBean.setUserCode(mUserCode);
        infoBean.setPassWord(mPassWord);
        SaveKaoPingInfoBean.RatingMainBean ratingMainBean = new SaveKaoPingInfoBean.RatingMainBean();
        ratingMainBean.setTeacherMainID(mModelMainID);
        ratingMainBean.setPYear("" + mYear);
        ratingMainBean.setPMonth("" + mMonth);
        ratingMainBean.setKindCode(mKindCode);
        ratingMainBean.setIsPublish("true");
        ratingMainBean.setTypeCode(mTypeCode);
        ratingMainBean.setRaPostCode(mPostCode);
        ratingMainBean.setRaUserCode(mUserCode);
        ratingMainBean.setPostCode(MCPostCode);

        ratingMainBean.setUserCode(mCUserCode);
        infoBean.setRatingMain(ratingMainBean);

        List<SaveKaoPingInfoBean.RatingSubBean> list = new ArrayList<>();
        for (int i = 0; i < mRatingSub.size(); i++) {
            SaveKaoPingInfoBean.RatingSubBean ratingSubBean = new SaveKaoPingInfoBean.RatingSubBean();
            Log.i("mRatingSub", mRatingSub.get(i).getRaItemNameValue());
            ratingSubBean.setRaItemCode(mRatingSub.get(i).getRaItemCode());
            ratingSubBean.setRaItemValue(mRatingSub.get(i).getRaItemValue());
            ratingSubBean.setRaItemNameValue(mRatingSub.get(i).getRaItemNameValue());
            list.add(ratingSubBean);
        }
        infoBean.setRatingSub(list);

        Gson gson = new Gson();
        params.setBodyContent(gson.toJson(infoBean));
        params.setConnectTimeout(10000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("setYZKaoPingInfoToSer", "result:" + result);
                parseSaveKaoPingInfoBack(result);
                // The reply's Success field is compared as a string; only "1" counts as saved, and
                // any other value shows the failure dialog.
                boolean back = saveKaoPingInfoBackBean.getSuccess().equals("1");
                if (back) {
                    YDiaLogUtils.dialog(TeacherCheckMonth.this, "保存成功");
                } else {
                    YDiaLogUtils.dialog(TeacherCheckMonth.this, "网络错误，保存失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("setKaoPiInfoToSer-error", "erroe" + ex.toString());
                YDiaLogUtils.dialog(TeacherCheckMonth.this, "网络错误，保存失败");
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
     * 主要是解析保存成功没
     *
     * @param result
     */
    private void parseSaveKaoPingInfoBack(String result) {
        Gson gson = new Gson();
        saveKaoPingInfoBackBean = gson.fromJson(result, SaveKaoPingInfoBackBean.class);
    }

    /**
     * Fetches the full post list with no login parameters, parses it into roleEntities, then
     * builds and drops the post menu under view. initRoleMenu has to run first because it creates
     * rolePopMenu.
     */
    public void getRoleData(final View view, final View content, final View contentOther) {
        RequestParams params = new RequestParams("http://api.rating.example/Post/PostGet");
        params.setAsJsonContent(true);
        params.setConnectTimeout(10000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                roleEntities = gson.fromJson(result, new TypeToken<List<RoleEntity>>() {
                }.getType());
                initRoleMenu(roleEntities, content, contentOther);
                rolePopMenu.showAsDropDown(view);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                YDiaLogUtils.dialog(TeacherCheckMonth.this, "网络错误，获取岗位失败");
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
     * 获取当前自身及若干属性岗位
     * post请求
     */
    public void getGangWeiListAtGW(final View view, final View content, final View contentOther) {
        RequestParams params = new RequestParams("http://api.rating.example/Ra/PostPGet");
        params.addParameter("UserCode", mUserCode);
        params.addParameter("PassWord", mPassWord);
        params.addParameter("KindCode", mKindCode);
        params.addParameter("RaPostCode", mPostCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(10000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getGangWeiListAtGW", "result:" + result);
                parseGangWeiAtGW(result);
                initRoleMenu(roleEntities, content, contentOther);
                rolePopMenu.showAsDropDown(view);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getGangWeiListAGW_error", "error:" + ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void parseGangWeiAtGW(String result) {
        Gson gson = new Gson();
        gangWeiListAtGW = gson.fromJson(result, GangWeiListAtGW.class);
    }


    /**
     * 获取当前自身及若干属性岗位员工考评内容
     * post请求
     */
    private void getKaoPingInfoAtGW(final String typeCode) {
        RequestParams params = new RequestParams("http://api.rating.example/Ra/RatingGet");
        params.addParameter("UserCode", mUserCode);//登录用户code
        params.addParameter("PassWord", mPassWord);
        params.addParameter("TeacherMainID", "");
        params.addParameter("PYear", mYear);//获取当前年
        params.addParameter("PMonth", mMonth);//获取当前月
        params.addParameter("KindCode", mKindCode);
        params.addParameter("TypeCode", typeCode);
        params.addParameter("RaPostCode", mPostCode);//考评用户编码
        params.addParameter("RaUserCode", mUserCode);//登录用户编码
        params.addParameter("CPostCode", MCPostCode);//被考用户岗位编码
        params.addParameter("CUserCode", mCUserCode);//被考用户编码

        params.setAsJsonContent(true);
        params.setConnectTimeout(10000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getKaoPingInfoAtGW", "result:" + result);
                parseKaoPingInfoAtGW(result);
                // handler was created on the activity's thread, so the adapter work in
                // handleMessage runs on that thread's looper.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getKoPingInfoAtGW-erroe", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void parseKaoPingInfoAtGW(String result) {
        Gson gson = new Gson();
        kaoPingInfoAtGW = gson.fromJson(result, KaoPingInfoAtGW.class);
    }


    /**
     * 获取全园岗位列表
     * post请求(从服务器获取全园岗位人员列表)
     */
    private void getAllUserFromSer() {
        RequestParams params = new RequestParams("http://api.rating.example/UserInfo/PostQueryPostUser");
        params.addBodyParameter("KindCode", mKindCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("全园岗位列表", result);
                parseAllUser(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("全园岗位error", ex.toString());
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
     * Replaces allUserList with the full parsed list on each successful reply.
     */
    protected void parseAllUser(String result) {
        Gson gson = new Gson();
        allUserList = gson.fromJson(result, new TypeToken<List<Staffpositions_entity>>() {
        }.getType());
    }

    /**
     * 查询被考评人岗位的考评模板ID，没有则置为空
     */
    private void getKaopingModelIsHave() {
        RequestParams params = new RequestParams("http://api.rating.example/Ra/ModelIsHave");
        params.addParameter("UserCode", mUserCode);
        params.addParameter("PassWord", mPassWord);
        params.addParameter("KindCode", mKindCode);
        params.addParameter("PostCode", MCPostCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        Log.i("code", mUserCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getKaopingModelIsHave", result);
                parseKaoPingModelIsHave(result);
                // A missing reply object or a missing id both give an empty string, so after a
                // reply mModelMainID is never null.
                if (kaoPingModelIsHaveBean != null && kaoPingModelIsHaveBean.getModelMainID() != null) {
                    mModelMainID = kaoPingModelIsHaveBean.getModelMainID();
                    Log.i("mModelMainID", mModelMainID);
                } else {
                    mModelMainID = "";
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getKaopModeIshave-error", ex.toString());

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void parseKaoPingModelIsHave(String result) {
        Gson gson = new Gson();
        kaoPingModelIsHaveBean = gson.fromJson(result, KaoPingModelIsHaveBean.class);
    }

    /**
     * The teacher check comes first, so a user marked as both teacher and post is read from the
     * teacher info and mPostCode stays null. When neither flag is "true" nothing is set and only a
     * log line is written.
     */
    public void getParams_2() {
        if (Instance.getUser() != null && Instance.getUser().getIsTeacher().equals("true")) {
            mUserCode = Instance.getUser().getTeacherInfo().getUserCode();
            mPassWord = Instance.getUser().getPassWord();
            mKindCode = Instance.getUser().getTeacherInfo().getKindCode();
            mUserName = Instance.getUser().getTeacherInfo().getUserName();
        } else if (Instance.getUser() != null && Instance.getUser().getIsPost().equals("true")) {
            mUserCode = Instance.getUser().getPostInfo().getUserCode();
            mPassWord = Instance.getUser().getPassWord();
            mKindCode = Instance.getUser().getPostInfo().getKindCode();
            mUserName = Instance.getUser().getPostInfo().getUserName();
            mPostCode = Instance.getUser().getPostInfo().getPostCode();
        } else {
            Log.i("参数有误", "获取登陆参数有误");
        }
    }

    /**
     * Handles only message 0. It copies the parsed items into mRatingSub and binds them to the
     * list of tab 1 or tab 2, each with its own adapter type. On tabs 3 and 4 the items are stored
     * for saving but no adapter is set here. Returning false lets the Handler's own handleMessage
     * run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mRatingSub = kaoPingInfoAtGW.getRatingSub();
                    if (deafaultFragment == 1) {
                        adapter = new KaoPingInfoAdapter(TeacherCheckMonth.this, mRatingSub);
                        fragmentYuanZhangKaoPing.listview.setAdapter(adapter);
                    } else if (deafaultFragment == 2) {
                        ZiPingInfoAdapter adapter1 = new ZiPingInfoAdapter(TeacherCheckMonth.this, mRatingSub);
                        fragmentZiPing.listview.setAdapter(adapter1);
                    }
                    break;
            }
            return false;
        }
    });

}
