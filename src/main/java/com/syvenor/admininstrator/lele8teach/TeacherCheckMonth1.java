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
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.YuanZhangKPInfoAdapterT;
import com.syvenor.admininstrator.lele8teach.adapter.ZiPingInfoAdapterT;
import com.syvenor.admininstrator.lele8teach.bean.GangWeiListAtGW;
import com.syvenor.admininstrator.lele8teach.bean.KaoPingInfoAtGW;
import com.syvenor.admininstrator.lele8teach.bean.KaoPingModelIsHaveBean;
import com.syvenor.admininstrator.lele8teach.bean.SaveKaoPingInfoBackBean;
import com.syvenor.admininstrator.lele8teach.bean.SaveKaoPingInfoBean;
import com.syvenor.admininstrator.lele8teach.bean.SaveMyZongJieResultBean;
import com.syvenor.admininstrator.lele8teach.bean.YuanZhangNameBean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.RoleEntity;
import com.syvenor.admininstrator.lele8teach.entity.Staffpositions_entity;
import com.syvenor.admininstrator.lele8teach.fragment.FragmentYuanZhangKaoPing1;
import com.syvenor.admininstrator.lele8teach.fragment.FragmentZhuGuanKaoPing1;
import com.syvenor.admininstrator.lele8teach.fragment.FragmentZiPing1;
import com.syvenor.admininstrator.lele8teach.fragment.FragmentZongJie1;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TeacherCheckMonth1 extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.tv_gangwei)
    TextView tvGangwei;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.rl_4)
    RelativeLayout rl4;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.ll_fragment)
    LinearLayout llFragment;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.ss2)
    TextView ss2;

    private Gson gson;
    private FragmentManager supportFragmentManager;
    private FragmentYuanZhangKaoPing1 fragmentYuanZhangKaoPing1;//院长考评
    private FragmentZiPing1 fragmentZiPing1;//自评
    public FragmentZhuGuanKaoPing1 fragmentZhuGuan1;//主管考评
    private FragmentZongJie1 fragmentZongJie1;//总结


    private Button btnYuanZhang;
    private Button btnZiPing;
    private Button btnZhuGuang;
    private Button btnZongjie;

    private TextView tvDate;
    private TextView tvName;
    private ImageView imgBack;
    private TextView tvGagnwei;
    public TextView tvSave;//保存按钮
    public TextView tvPingyu;

    private PopupWindowAdapter roleAdapter;//岗位列表适配器
    private PopupWindowAdapter yearMonthAdapter;//年月dialog适配器
    private PopupWindowAdapter userNameMenuAdapter; //用户名dialog列表
    private PopupWindowAdapter yuanZhangNameMenuAdapter; //用户名dialog列表

    private ArrayList<String> roleContent;

    private ArrayList<String> YearMonths;
    private PopMenu rolePopMenu;
    private PopMenu userNameMenu;
    private PopMenu popMenuYearMonth;
    // 岗位
    private List<RoleEntity> roleEntities;
    // 判断默认加载哪个Fragment
    private int deafaultFragment = 2;
    public int mYear;
    public int mMonth;
    public String mUserCode;//登陆参数
    public String mPassWord;
    public String mKindCode;
    public String mUserName;
    public String mTypeCode = "C"; //区别考核类型的参数 院长-C； 自评-A ；主管 -BM

    private GangWeiListAtGW gangWeiListAtGW;//院长考评获取的岗位实体类
    public String MCPostCode;// 被考评人岗位编码
    public String mPostCode;// 登陆者岗位编码
    public String mCUserCode;// 被考评人编码

    private YuanZhangNameBean yuanZhangNameBean;//院长名称集合

    private List<Staffpositions_entity> allUserList;//所有用户表,查不同职位对应的人员表
    private List<String> mUserNamesAtGangWei; // 每次根据职位查询相应的人员表
    private ArrayList<String> mUserCodesAtGangWei;
    private KaoPingInfoAtGW kaoPingInfoAtGW;
    public static List<KaoPingInfoAtGW.RatingSubBean> mRatingSub;
    private KaoPingModelIsHaveBean kaoPingModelIsHaveBean;
    public String mModelMainID;//主从表关联键
    private SaveKaoPingInfoBackBean saveKaoPingInfoBackBean; //考评保存后的返回
    private SaveMyZongJieResultBean saveMyZongJieResultBean;//保存总结的返回

    public int type = 0;//传给评语页面的类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_teacher_check_month1);
        ButterKnife.bind(this);
        init();
        getParams_2();
        getAllUserFromSer();
        setDefaultFragment();
        tvName.setText(tvName.getText().toString().trim() + mUserName);
        getYearMonth();
        tvDate.setText(mYear + "年" + mMonth + "月");
    }

    private void getYearMonth() {
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
    }

    private void setDefaultFragment() {
        supportFragmentManager = getSupportFragmentManager();
        fragmentZiPing1 = new FragmentZiPing1();
        supportFragmentManager.beginTransaction().replace(R.id.ll_fragment, fragmentZiPing1).commit(); //设定初始frgament
    }

    private void setBtnColor() {
        btnYuanZhang.setTextColor(getResources().getColor(R.color.shenhebg));
        btnYuanZhang.setBackgroundColor(getResources().getColor(R.color.div_gray));

        btnZiPing.setTextColor(getResources().getColor(R.color.div_gray));
        btnZiPing.setBackgroundColor(getResources().getColor(R.color.shenhebg));

        btnZhuGuang.setTextColor(getResources().getColor(R.color.shenhebg));
        btnZhuGuang.setBackgroundColor(getResources().getColor(R.color.div_gray));

        btnZongjie.setTextColor(getResources().getColor(R.color.shenhebg));
        btnZongjie.setBackgroundColor(getResources().getColor(R.color.div_gray));
    }


    public void init() {
        gson = new Gson();
        tvGagnwei = (TextView) findViewById(R.id.tv_gangwei);
        tvSave = (TextView) findViewById(R.id.tv_save);
        imgBack = (ImageView) findViewById(R.id.back_img);

        tvName = (TextView) findViewById(R.id.name_tv);
        tvDate = (TextView) findViewById(R.id.date_tv);
        tvPingyu = (TextView) findViewById(R.id.tv_pingyu);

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
            case R.id.tv_save:
                if (deafaultFragment == 2) {//保存自评
                    mTypeCode = "A";
                    if (mUserCode != null & mCUserCode != null && mRatingSub!=null&&mRatingSub.size()!=0) {
                        mModelMainID = kaoPingInfoAtGW.getRatingMain().getTeacherMainID();
                        setYZKaoPingInfoToSer();
                    }else{
                        YDiaLogUtils.dialog(TeacherCheckMonth1.this,"被考评人/考评内容不能为空");
                    }
                } else if (deafaultFragment == 3) {//保存主管考评
                    mTypeCode = "BM";
                    if (mUserCode != null & mCUserCode != null && mRatingSub!=null&&mRatingSub.size()!=0)
                        setYZKaoPingInfoToSer();
                    else{
                        YDiaLogUtils.dialog(TeacherCheckMonth1.this,"被考评人/考评内容不能为空");
                    }
                } else if (deafaultFragment == 4) {//保存总结
                    if (fragmentZongJie1.zongJieBean != null)
                        SaveMyZongJie();
                    else{
                        YDiaLogUtils.dialog(TeacherCheckMonth1.this,"总结内容不能为空");
                    }
                }
                break;
            case R.id.date_tv:
                popmenuYearMonth();
                popMenuYearMonth.showAsDropDown(v);
                break;
            case R.id.tv_pingyu:
                Intent intent = new Intent(this, WritePingYu.class);
                intent.putExtra("TYPE", type);
                intent.putExtra("UserCode", mUserCode);
                intent.putExtra("PassWord", mPassWord);
                intent.putExtra("KindCode", mKindCode);
                intent.putExtra("Date", "" + mYear + mMonth);
                startActivity(intent);
                break;
            case R.id.rl_1:
                mTypeCode = "C";
                deafaultFragment = 1;
                mRatingSub = null;
                tvSave.setVisibility(View.GONE);
                tvPingyu.setVisibility(View.GONE);
                tv1.setTextColor(getResources().getColor(R.color.white));
                iv1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.yzkp_yes));
                tv2.setTextColor(getResources().getColor(R.color.nine_line));
                iv2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.jszp_no));
                tv3.setTextColor(getResources().getColor(R.color.nine_line));
                iv3.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.zgkp_no));
                tv4.setTextColor(getResources().getColor(R.color.nine_line));
                iv4.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.zongjie_no));

                fragmentYuanZhangKaoPing1 = new FragmentYuanZhangKaoPing1();
                supportFragmentManager.beginTransaction().replace(R.id.ll_fragment, fragmentYuanZhangKaoPing1).commit();
                break;
            case R.id.rl_2:
                mTypeCode = "A";
                deafaultFragment = 2;
                tvPingyu.setVisibility(View.GONE);
                tvSave.setVisibility(View.VISIBLE);
                tv1.setTextColor(getResources().getColor(R.color.nine_line));
                iv1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.yzkp_no));
                tv2.setTextColor(getResources().getColor(R.color.white));
                iv2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.jszp_yes));
                tv3.setTextColor(getResources().getColor(R.color.nine_line));
                iv3.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.zgkp_no));
                tv4.setTextColor(getResources().getColor(R.color.nine_line));
                iv4.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.zongjie_no));

                fragmentZiPing1 = new FragmentZiPing1();
                supportFragmentManager.beginTransaction().replace(R.id.ll_fragment, fragmentZiPing1).commit();

                mCUserCode = mUserCode;
                MCPostCode = mPostCode;
                getKaoPingInfoAtGW(mTypeCode);

                break;
            case R.id.rl_3:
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

                fragmentZhuGuan1 = new FragmentZhuGuanKaoPing1();
                supportFragmentManager.beginTransaction().replace(R.id.ll_fragment, fragmentZhuGuan1).commit();
                break;
            case R.id.rl_4:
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

                fragmentZongJie1 = new FragmentZongJie1();
                supportFragmentManager.beginTransaction().replace(R.id.ll_fragment, fragmentZongJie1).commit();
                break;
        }
    }

    /**
     * 显示 年月选择菜单
     */
    private void popmenuYearMonth() {
        YearMonths = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            YearMonths.add(mYear + "年" + (i + 1) + "月");
        }
        yearMonthAdapter = new PopupWindowAdapter(this, YearMonths);
        popMenuYearMonth = new PopMenu(this, YearMonths, yearMonthAdapter);
        popMenuYearMonth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvDate.setText(YearMonths.get(position));
                if (deafaultFragment == 1) {
                    fragmentYuanZhangKaoPing1.listview.setAdapter(null);
                } else if (deafaultFragment == 2) {
                    fragmentZiPing1.listview.setAdapter(null);
                } else if (deafaultFragment == 3) {
                    fragmentZhuGuan1.listview.setAdapter(null);
                } else if (deafaultFragment == 4) {
                    fragmentZongJie1.listview.setAdapter(null);
                }

                mMonth = position + 1;
                boolean itemsLoaded = mRatingSub != null;
                mRatingSub = null;
                popMenuYearMonth.dismiss();
                if (mPostCode == null) {
                    YDiaLogUtils.dialog(TeacherCheckMonth1.this, "请选择岗位");
                } else {
                    Log.i("year-month", YearMonths.get(position));
                    if (itemsLoaded && deafaultFragment == 1) {
                        getYuanZhangKaoPingInfoAtGW(mTypeCode);
                    } else if (itemsLoaded && deafaultFragment == 2) {
                        getKaoPingInfoAtGW(mTypeCode);
                    } else if (itemsLoaded && deafaultFragment == 3) {
                        fragmentZhuGuan1.getKaoPingInfoAtGW(mTypeCode);
                    }
                }
            }
        });
    }

    private void initRoleMenu(final List<RoleEntity> entity, final View content, final View cotentother) {
        roleContent = new ArrayList<>();
        for (int i = 0; i < entity.size(); i++) {
            roleContent.add(entity.get(i).getPostName());
        }
        roleAdapter = new PopupWindowAdapter(this, roleContent);
        rolePopMenu = new PopMenu(this, roleContent, roleAdapter);

        mUserNamesAtGangWei = new ArrayList<>();
        mUserCodesAtGangWei = new ArrayList<>();

        rolePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView content1 = (TextView) content;
                TextView name = (TextView) cotentother;
                name.setText("选择姓名");
                content1.setText(roleEntities.get(position).getPostName());
                MCPostCode = entity.get(position).getPostCode();

                rolePopMenu.dismiss();
                Toast.makeText(TeacherCheckMonth1.this, MCPostCode, Toast.LENGTH_SHORT).show();
                for (int i = 0; i < allUserList.size(); i++) {
                    if (allUserList.get(i).PostCode.equals(MCPostCode)) {
                        mUserNamesAtGangWei.add(allUserList.get(i).UserName);
                        mUserCodesAtGangWei.add(allUserList.get(i).UserCode);
                    }
                }
            }
        });
    }

    /**
     * 岗位对应人员列表（被考评人列表）
     *
     * @param view
     * @param content
     */

    public void userNamesAtGangweiMenu(View view, final View content) {
        if (mUserNamesAtGangWei != null) {
            userNameMenuAdapter = new PopupWindowAdapter(this, mUserNamesAtGangWei);
            userNameMenu = new PopMenu(this, mUserNamesAtGangWei, userNameMenuAdapter);
            userNameMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TextView content1 = (TextView) content;
                    String beiKaopingName = mUserNamesAtGangWei.get(position);
                    mCUserCode = mUserCodesAtGangWei.get(position);

                    content1.setText(beiKaopingName);
                    userNameMenu.dismiss();

                    getKaoPingInfoAtGW(mTypeCode);
                }
            });
            userNameMenu.showAsDropDown(view);
        }
    }

    /**
     * 院长姓名列表
     *
     * @param view
     * @param content
     */

    public void userNamesAtYuanZhangMenu(View view, final View content) {
        if (yuanZhangNameBean != null) {
            final List<String> nameYuanZhang = new ArrayList<>();
            final List<String> userCodeYuanZhang = new ArrayList<>();
            for (int i = 0; i < yuanZhangNameBean.getUserList().size(); i++) {
                nameYuanZhang.add(yuanZhangNameBean.getUserList().get(i).getUserName());
                userCodeYuanZhang.add(yuanZhangNameBean.getUserList().get(i).getUserCode());
            }

            yuanZhangNameMenuAdapter = new PopupWindowAdapter(this, nameYuanZhang);
            userNameMenu = new PopMenu(this, nameYuanZhang, yuanZhangNameMenuAdapter);
            userNameMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TextView content1 = (TextView) content;
                    String beiKaopingName = nameYuanZhang.get(position);
                    mCUserCode = userCodeYuanZhang.get(position);

                    content1.setText(beiKaopingName);
                    userNameMenu.dismiss();

                    getYuanZhangKaoPingInfoAtGW(mTypeCode);
                }
            });
            userNameMenu.showAsDropDown(view);
        }
    }

    /**
     * 保存自己总结
     */
    private void SaveMyZongJie() {
        RequestParams params = new RequestParams("http://www.school.example/Ra/SummarySet");
        params.addParameter("UserCode", mUserCode);
        params.addParameter("PassWord", mPassWord);
        params.addParameter("SummaryID", fragmentZongJie1.zongJieBean.getSummary().getSummaryID());
        params.addParameter("PeriodTypeCode", "M");
        params.addParameter("PeriodCode", "" + mYear + mMonth);

        params.addParameter("KindCode", mKindCode);
        params.addParameter("PostCode", mPostCode);
        params.addParameter("UserCode2", mUserCode);
        params.addParameter("SummaryContent", fragmentZongJie1.tvMyzongjieContent.getText().toString());
        params.addParameter("IsPublish", "true");

        params.setAsJsonContent(true);
        params.setConnectTimeout(1000 * 10);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("SaveMyZongJie", "result:" + result);
                parseSaveMyZongJie(result);
                if (saveMyZongJieResultBean != null && saveMyZongJieResultBean.getSuccess().equals("1"))
                    YDiaLogUtils.dialog(TeacherCheckMonth1.this, "保存成功！");
                else {
                    YDiaLogUtils.dialog(TeacherCheckMonth1.this, "网络错误！");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("SaveMyZongJie", "error:" + ex.toString());
                YDiaLogUtils.dialog(TeacherCheckMonth1.this, "网络错误！");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void parseSaveMyZongJie(String result) {
        Gson gson = new Gson();
        saveMyZongJieResultBean = gson.fromJson(result, SaveMyZongJieResultBean.class);
    }

    /**
     * 将填写的考评信息保存到服务器
     */
    private void setYZKaoPingInfoToSer() {
        RequestParams params = new RequestParams("http://www.school.example/Ra/RatingSet");

        //准备参数为body传递的bean类
        SaveKaoPingInfoBean infoBean = new SaveKaoPingInfoBean();
        infoBean.setUserCode(mUserCode);
        infoBean.setPassWord(mPassWord);
        SaveKaoPingInfoBean.RatingMainBean ratingMainBean = new SaveKaoPingInfoBean.RatingMainBean();

        /*保存考评属性*/
        ratingMainBean.setTeacherMainID(mModelMainID);
        ratingMainBean.setPYear(mYear + "");
        ratingMainBean.setPMonth(mMonth + "");
        ratingMainBean.setKindCode(mKindCode);
        ratingMainBean.setIsPublish("true");//true 发布
        ratingMainBean.setTypeCode(mTypeCode);
        /*考评者参数*/
        ratingMainBean.setRaPostCode(mPostCode);
        ratingMainBean.setRaUserCode(mUserCode);

        /*被考评者参数*/
        ratingMainBean.setPostCode(MCPostCode);
        ratingMainBean.setUserCode(mCUserCode);
        infoBean.setRatingMain(ratingMainBean);

        /*读取总评信息和评分 信息*/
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


        //拼接Json
        Gson gson = new Gson();
        params.setBodyContent(gson.toJson(infoBean));
        Log.i("body", "size:" + list.size());

        params.setConnectTimeout(1000 * 10);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("setYZKaoPingInfoToSer", "result:" + result);
                parseSaveKaoPingInfoBack(result);
                boolean back = saveKaoPingInfoBackBean != null && saveKaoPingInfoBackBean.getSuccess().equals("1");
                if (back) {
                    YDiaLogUtils.dialog(TeacherCheckMonth1.this, "保存成功");
                } else {
                    YDiaLogUtils.dialog(TeacherCheckMonth1.this, "网络错误，保存失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("setKaoPiInfoToSer-error", "erroe" + ex.toString());
                YDiaLogUtils.dialog(TeacherCheckMonth1.this, "网络错误，保存失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    private void parseSaveKaoPingInfoBack(String result) {
        Gson gson = new Gson();
        saveKaoPingInfoBackBean = gson.fromJson(result, SaveKaoPingInfoBackBean.class);
    }

    /*自评 主管考评获岗位*/
    public void getRoleData(final View view, final View content, final View contentOther) {
        RequestParams params = new RequestParams("http://www.school.example/Post/PostGet");
        params.setAsJsonContent(true);
        params.setConnectTimeout(1000 * 10);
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
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /*根据岗位获取院长的姓名列表*/
    public void getYuanZhangName() {
        RequestParams params = new RequestParams("https://www.school.example/Bas/GetUserFPost");
        params.addParameter("UserCode", mUserCode);
        params.addParameter("PassWord", mPassWord);
        params.addParameter("KindCode", mKindCode);
        params.addParameter("PostCode", "001");
        params.setAsJsonContent(true);
        params.setConnectTimeout(1000 * 10);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getYuanZhangName", "result:" + result);
                parseYuanZhangName(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getYuanZhangName", "error:" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void parseYuanZhangName(String result) {
        Gson gson = new Gson();
        yuanZhangNameBean = gson.fromJson(result, YuanZhangNameBean.class);
    }

    /*院长考评根据岗位获取有权考核的岗位*/
    public void getGangWeiListAtGW(final View view, final View content, final View contentOther) {
        RequestParams params = new RequestParams("http://www.school.example/Ra/PostPGet");
        params.addParameter("UserCode", mUserCode);
        params.addParameter("PassWord", mPassWord);
        params.addParameter("KindCode", mKindCode);
        params.addParameter("RaPostCode", mPostCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(1000 * 10);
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
            public void onCancelled(CancelledException cex) {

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


    /*某岗位某人考评 自/主/班/保/学*/
    public void getKaoPingInfoAtGW(String typeCode) {
        RequestParams params = new RequestParams("http://www.school.example/Ra/RatingGet");
        params.addParameter("UserCode", mUserCode);
        params.addParameter("PassWord", mPassWord);


        params.addParameter("TeacherMainID", "");
        params.addParameter("PYear", mYear);
        params.addParameter("PMonth", mMonth);

        params.addParameter("KindCode", mKindCode);
        params.addParameter("TypeCode", typeCode);

        params.addParameter("RaPostCode", mPostCode);
        params.addParameter("RaUserCode", mUserCode);
        params.addParameter("CPostCode", MCPostCode);
        params.addParameter("CUserCode", mCUserCode);

        params.setAsJsonContent(true);
        params.setConnectTimeout(1000 * 10);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getKaoPingInfoAtGW", "result:" + result);
                parseKaoPingInfoAtGW(result);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getKoPingInfoAtGW-erroe", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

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

    /*院长考评 被考评人 + 岗位-001（院长）+ 院长名称 ,获取院长考评参数值不同！*/
    public void getYuanZhangKaoPingInfoAtGW(String typeCode) {
        RequestParams params = new RequestParams("http://www.school.example/Ra/RatingGet");
        params.addParameter("UserCode", mUserCode);
        params.addParameter("PassWord", mPassWord);


        params.addParameter("TeacherMainID", "");
        params.addParameter("PYear", mYear);
        params.addParameter("PMonth", mMonth);

        params.addParameter("KindCode", mKindCode);
        params.addParameter("TypeCode", typeCode);

        params.addParameter("RaPostCode", "001");
        params.addParameter("RaUserCode", mCUserCode);
        params.addParameter("CPostCode", mPostCode);
        params.addParameter("CUserCode", mUserCode);

        params.setAsJsonContent(true);
        params.setConnectTimeout(1000 * 10);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getKaoPingInfoAtGW", "result:" + result);
                parseKaoPingInfoAtGW(result);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getKoPingInfoAtGW-erroe", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /*收到考评信息后刷新当前页面的列表*/

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mRatingSub = kaoPingInfoAtGW.getRatingSub();
                    if (deafaultFragment == 1) {
                        YuanZhangKPInfoAdapterT adapter = new YuanZhangKPInfoAdapterT(TeacherCheckMonth1.this, mRatingSub);
                        fragmentYuanZhangKaoPing1.listview.setAdapter(adapter);
                    } else if (deafaultFragment == 2) {
                        Log.i("size", "" + mRatingSub.size());
                        ZiPingInfoAdapterT adapter = new ZiPingInfoAdapterT(TeacherCheckMonth1.this, mRatingSub);
                        if (fragmentZiPing1.listview != null) {
                            fragmentZiPing1.listview.setAdapter(adapter);
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /*所有人的信息*/
    private void getAllUserFromSer() {
        RequestParams params = new RequestParams("http://www.school.example/UserInfo/PostQueryPostUser");
        params.addBodyParameter("KindCode", mKindCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(1000 * 5);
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
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    protected void parseAllUser(String result) {
        Gson gson = new Gson();
        allUserList = gson.fromJson(result, new TypeToken<List<Staffpositions_entity>>() {
        }.getType());
    }

    /*查询考评模版是否存在*/
    private void getKaopingModelIsHave() {
        RequestParams params = new RequestParams("http://www.school.example/Ra/ModelIsHave");
        params.addParameter("UserCode", mUserCode);
        params.addParameter("PassWord", mPassWord);
        params.addParameter("KindCode", mKindCode);
        params.addParameter("PostCode", MCPostCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(1000 * 5);
        Log.i("code", mUserCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getKaopingModelIsHave", result);
                parseKaoPingModelIsHave(result);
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
            public void onCancelled(CancelledException cex) {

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

    public void getParams_2() {
        if (Instance.getUser() != null && Instance.getUser().getIsTeacher().equals("true")) {//老师
            mUserCode = Instance.getUser().getTeacherInfo().getUserCode();
            mPassWord = Instance.getUser().getPassWord();
            mKindCode = Instance.getUser().getTeacherInfo().getKindCode();
            mUserName = Instance.getUser().getTeacherInfo().getUserName();
            mPostCode = "011";
        } else if (Instance.getUser() != null && Instance.getUser().getIsPost().equals("true")) {//职工
            mUserCode = Instance.getUser().getPostInfo().getUserCode();
            mPassWord = Instance.getUser().getPassWord();
            mKindCode = Instance.getUser().getPostInfo().getKindCode();
            mUserName = Instance.getUser().getPostInfo().getUserName();
            mPostCode = Instance.getUser().getPostInfo().getPostCode();
        } else {
            Log.i("参数有误", "获取登陆参数有误");
        }
    }


}
