/*
 * Shows one child's growth archive: a header with name, gender, birthday and grade images, and six
 * tabbed fragments in a ViewPager. Posted users (RoleJudgeTools.mIsPost) can tap the class label
 * to load their classes into a 5-column grid. Tapping a class, or the select controls, loads that
 * class's children into the same RecyclerView, replacing its adapter. Tapping a child fills the
 * header, saves its ChildCode in SPUtil under "childCode" and asks the home fragment to refresh
 * its content. onDestroy resets the saved code to an empty string.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.C_Ch_RecyAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.Growth_Class_RecyAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.MyAdapter;
import com.syvenor.admininstrator.lele8teach.bean.Class_Child;
import com.syvenor.admininstrator.lele8teach.course.bean.Growth_ClassNamebean;
import com.syvenor.admininstrator.lele8teach.fragment.Pullulate_Constitution_Fragment;
import com.syvenor.admininstrator.lele8teach.fragment.Pullulate_Home_Fragment;
import com.syvenor.admininstrator.lele8teach.fragment.Pullulate_Physical_Fragment;
import com.syvenor.admininstrator.lele8teach.fragment.Pullulate_myproduction_Fragment;
import com.syvenor.admininstrator.lele8teach.fragment.Pullulate_pull_Fragment;
import com.syvenor.admininstrator.lele8teach.fragment.Pullulate_wonderful_Fragment;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.utils.SPUtil;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * A single onClick dispatches on view id for every header view given this listener in initView.
 */
public class GrowthArchivesActivity extends OldBaseActivity implements View.OnClickListener{
    private ImageView growth_iv_back;
    private TextView growth_tv_select;
    private TextView name;
    private ImageView gender;
    private TextView birth;

    /**
     * Four grade images: the one matching the chosen child's GradeName gets its highlighted
     * mipmap, and the other three get their plain mipmaps.
     */
    private ImageView growth_tb;
    private ImageView growth_xb;
    private ImageView growth_zb;
    private ImageView growth_db;
    /**
     * Set only in the connected, non-admin path of onCreate, so it stays null otherwise; onDestroy
     * wraps its use in a catch for that reason.
     */
    SPUtil spUtil;
    private TextView growth_tv_miss;
    /**
     * Panel holding the selection grid: shown by the select controls, and hidden again after a
     * child is picked or growth_tv_miss is tapped.
     */
    private PercentRelativeLayout growth_bot_layout;
    private PercentRelativeLayout selc_lay_quan;
    private PercentRelativeLayout selc_lay;

    private TextView growth_tv_selclass;
    private Growth_Class_RecyAdapter growth_class_recyAdapter;
    private C_Ch_RecyAdapter c_ch_recyAdapter;
    private RecyclerView mRecyclerView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Fragments for the ViewPager. Index 0 must stay Pullulate_Home_Fragment because the click
     * handlers cast lists.get(0) to that type.
     */
    ArrayList<Fragment> lists = new ArrayList<>();
    /**
     * Tab titles, added in the same order as the fragments in lists, one per fragment.
     */
    ArrayList<String> tabs = new ArrayList<>();
    MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());
    //成长档案
    private List<Growth_ClassNamebean> class_mDatas = new ArrayList<>();
    /**
     * Classes from the last query whose YearCode equals "17". onSuccess only appends here, so
     * onClick clears it before each new request; otherwise a second tap would list every class
     * twice.
     */
    private List<Growth_ClassNamebean> class_mDatas2 = new ArrayList<>();
    //班级下的的孩子
    private List<Class_Child.ChildListBean> class_ChildmDatas=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //页面布局
        setContentView(R.layout.activity_growth_archives);

        // Without a network only a toast is shown and initView is never called, so no listeners or
        // tabs are set up and spUtil stays null.
        if (!NetTools.isNetworkConnected(this)) {
            ToastTool.Show(GrowthArchivesActivity.this, "网络错误", Toast.LENGTH_SHORT);
        }else {
            // Admins get a dialog instead of the screen content; only the remaining roles reach
            // initView.
            if (RoleJudgeTools.isAdmin()) {
                DialogUtils.getInstance().showAdminDialog(GrowthArchivesActivity.this, "管理员没有此权限！");
            } else {
                spUtil=new SPUtil(this);
                //isPost=false的时候不可切换班级
                initView();

            }
        }
    }

    /**
     * 组件全部宣布*/
    private void initView() {
        growth_iv_back=(ImageView)findViewById(R.id.growth_iv_back);
        growth_tv_select=(TextView)findViewById(R.id.growth_tv_select);
        name=(TextView)findViewById(R.id.name);
        gender=(ImageView)findViewById(R.id.gender);
        birth=(TextView)findViewById(R.id.birth);

        growth_tv_miss=(TextView)findViewById(R.id.growth_tv_miss);
        growth_tv_miss.setOnClickListener(this);
        growth_bot_layout=(PercentRelativeLayout)findViewById(R.id.growth_bot_layout);
        selc_lay_quan=(PercentRelativeLayout)findViewById(R.id.selc_lay_quan);//整块切换班级选择
        selc_lay=(PercentRelativeLayout)findViewById(R.id.selc_lay);//仅限切换班级点击下拉小箭头
        mRecyclerView = (RecyclerView) findViewById(R.id.growth_recycle);
        growth_tv_selclass = (TextView) findViewById(R.id.growth_tv_selclass);
        // Only posted users get a listener on the class label, so only they can open the class
        // list. The others see their fixed class name, which onClick writes into this label.
        if (RoleJudgeTools.mIsPost){
            growth_tv_selclass.setOnClickListener(this);
        }

        growth_tb=(ImageView) findViewById(R.id.growth_tb);//托班
        growth_xb=(ImageView) findViewById(R.id.growth_xb);//小班
        growth_zb=(ImageView) findViewById(R.id.growth_zb);//中班
        growth_db=(ImageView) findViewById(R.id.growth_db);//大班
        //点击弹出下拉菜单
        selc_lay_quan.setOnClickListener(this);
        growth_tv_select.setOnClickListener(this);
        growth_iv_back.setOnClickListener(this);

        //TabLayout  ===================
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        lists.add(new Pullulate_Home_Fragment());
        lists.add(new Pullulate_Physical_Fragment());
        lists.add(new Pullulate_Constitution_Fragment());
        lists.add(new Pullulate_pull_Fragment());
        lists.add(new Pullulate_wonderful_Fragment());
        lists.add(new Pullulate_myproduction_Fragment());

        tabs.add("首页");
        tabs.add("体检报告");
        tabs.add("体质测查");
        tabs.add("成长记录");
        tabs.add("精彩瞬间");
        tabs.add("我的作品");

        myAdapter.setTabs(tabs);
        myAdapter.setData(lists);
        viewPager.setAdapter(myAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
    /**
     * 从服务器获取用户的班级信息
     */
    private void initClass_Data() {
        // The loading dialog stays up for the whole request and is dismissed in onSuccess after
        // the grid is bound, or in onError.
        final Dialog dialog_class = DialogUtils.getInstance().showLoadingDialog(this, "", "请稍后...");
        RequestParams params=new RequestParams("https://api.kindergarten.example/BasClass/PostQuery");
        // Connect timeout is 1000 ms, and the parameters below are sent as a JSON body rather than
        // as form fields.
        params.setConnectTimeout(1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        params.addBodyParameter("KindCode",RoleJudgeTools.mKindCode);

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtils.i(GrowthArchivesActivity.this, "请求BasClass/PostQuery成功" + result);
                System.out.print(result);
                // The response must be a JSON array of Growth_ClassNamebean. It replaces
                // class_mDatas, while the filtered matches are appended to class_mDatas2.
                class_mDatas = new Gson().fromJson(result, new TypeToken<List<Growth_ClassNamebean>>() {}.getType());
                for (int i = 0; i < class_mDatas.size(); i++) {
                    Growth_ClassNamebean growth_classNamebean=class_mDatas.get(i);
                    // Only classes whose YearCode is "17", compared ignoring case, are kept. For
                    // example, a response of three classes where one has YearCode "17" yields a
                    // grid with one cell.
                    if ("17".equalsIgnoreCase(growth_classNamebean.getYearCode())){
                        class_mDatas2.add(growth_classNamebean);
                    }
                }
                // The RecyclerView is shared with the child list, so the layout manager and
                // adapter are replaced on every load instead of updating the old adapter.
                mRecyclerView.setLayoutManager(new GridLayoutManager(GrowthArchivesActivity.this, 5));
                growth_class_recyAdapter = new Growth_Class_RecyAdapter(GrowthArchivesActivity.this, class_mDatas2);
                mRecyclerView.setAdapter(growth_class_recyAdapter);
                growth_class_recyAdapter.setOnItemClickListener(new Growth_Class_RecyAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // postion indexes class_mDatas2, the same list the adapter was built from,
                        // so the two must not change between binding and the tap.
                        Growth_ClassNamebean growth_classNamebean = class_mDatas2.get(postion);
                        String growth_classname_cilk = growth_classNamebean.getClassName();
                        growth_tv_selclass.setText(growth_classname_cilk);//更换头上的班级名字
                        String mClassCode = growth_classNamebean.getClassCode();//获取classcode用于请求孩子们的数据
                        initData_class_Child(mClassCode);


                    }
                });
                dialog_class.dismiss();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure only logs, closes the dialog and shows a toast; the grid keeps
                // whatever adapter it had before.
                LogUtils.i(GrowthArchivesActivity.this, "请求BasClass/PostQuery失败" + ex.toString());
                dialog_class.dismiss();
                ToastTool.Show(GrowthArchivesActivity.this, "网络错误", Toast.LENGTH_SHORT);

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
     * 从服务器获取用对应班级Code的孩子
     */
    private void initData_class_Child(String mClassCode) {
        // Same request pattern as initClass_Data. mClassCode comes either from a tapped class or
        // from RoleJudgeTools.mClassCode via the select controls.
        final Dialog dialog_child = DialogUtils.getInstance().showLoadingDialog(this, "", "请稍后...");
        RequestParams params=new RequestParams("https://api.kindergarten.example/Bas/GetChild");
        params.setConnectTimeout(1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        params.addBodyParameter("ClassCode", mClassCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(GrowthArchivesActivity.this, "请求Bas/GetChild成功" + result);
                System.out.print(result);
                // The response is a single Class_Child object. Its child list becomes
                // class_ChildmDatas and backs a new adapter that replaces the class grid in
                // mRecyclerView.
                Class_Child c_ch=new Gson().fromJson(result,Class_Child.class);
                class_ChildmDatas=c_ch.getChildList();
                mRecyclerView.setLayoutManager(new GridLayoutManager(GrowthArchivesActivity.this,5));
                c_ch_recyAdapter=new C_Ch_RecyAdapter(GrowthArchivesActivity.this,class_ChildmDatas);
                mRecyclerView.setAdapter(c_ch_recyAdapter);
                c_ch_recyAdapter.setOnItemClickListener(new C_Ch_RecyAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        Class_Child.ChildListBean childListBean=class_ChildmDatas.get(postion);
                        final String childName = childListBean.getChildName();
                        String chlid_gender = childListBean.getGender();
                        name.setText(childName);
                        // Gender "0" (ignoring case) shows the man drawable. Any other value,
                        // including an empty one, shows the woman drawable.
                        if (chlid_gender.equalsIgnoreCase("0")){
                            gender.setBackgroundResource(R.drawable.man);
                        }else {
                            gender.setBackgroundResource(R.drawable.woman);
                        }
                        // Picking a child closes the selection panel and the small arrow layout,
                        // restores the home fragment's content through upDataUI, and then shows
                        // the whole header switch area.
                        growth_bot_layout.setVisibility(View.GONE);
                        selc_lay.setVisibility(View.GONE);
                        // lists.get(0) is cast directly, which relies on initView adding
                        // Pullulate_Home_Fragment first.
                        if (lists.size() > 0) {
                            Pullulate_Home_Fragment growth_firts_fragment = (Pullulate_Home_Fragment) lists.get(0);
                            if (growth_firts_fragment != null) {
                                growth_firts_fragment.upDataUI();
                            }
                        }
                        selc_lay_quan.setVisibility(View.VISIBLE);
                        String birthday = childListBean.getBirthday();
                        birth.setText(birthday);

                        String gradeName = childListBean.getGradeName();//年级名称
                        // Exactly one grade image is switched to its highlighted mipmap. For
                        // example, "中班" highlights growth_zb and resets the other three to plain.
                        // A GradeName matching none of the four leaves all images as they were.
                        if ("托班".equalsIgnoreCase(gradeName)){
                            growth_tb.setBackgroundResource(R.mipmap.growth_ty);
                            growth_xb.setBackgroundResource(R.mipmap.growth_x);
                            growth_zb.setBackgroundResource(R.mipmap.growth_z);
                            growth_db.setBackgroundResource(R.mipmap.growth_d);

                        }else if ("小班".equalsIgnoreCase(gradeName)){
                            growth_xb.setBackgroundResource(R.mipmap.growth_xy);
                            growth_tb.setBackgroundResource(R.mipmap.growth_t);
                            growth_zb.setBackgroundResource(R.mipmap.growth_z);
                            growth_db.setBackgroundResource(R.mipmap.growth_d);

                        }else if ("中班".equalsIgnoreCase(gradeName)){
                            growth_zb.setBackgroundResource(R.mipmap.growth_zy);
                            growth_tb.setBackgroundResource(R.mipmap.growth_t);
                            growth_xb.setBackgroundResource(R.mipmap.growth_x);
                            growth_db.setBackgroundResource(R.mipmap.growth_d);

                        }else if ("大班".equalsIgnoreCase(gradeName)){
                            growth_db.setBackgroundResource(R.mipmap.growth_dy);
                            growth_tb.setBackgroundResource(R.mipmap.growth_t);
                            growth_xb.setBackgroundResource(R.mipmap.growth_x);
                            growth_zb.setBackgroundResource(R.mipmap.growth_z);
                        }
                        String childCode = childListBean.getChildCode();
                        // The chosen child's code is saved under "childCode" and overwrites the
                        // previous pick. onDestroy clears it to an empty string.
                        spUtil.putString("childCode",childCode);



                    }
                });
                dialog_child.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(GrowthArchivesActivity.this, "请求Bas/GetChild失败" + ex.toString());
                dialog_child.dismiss();
                ToastTool.Show(GrowthArchivesActivity.this, "网络错误", Toast.LENGTH_SHORT);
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.growth_tv_selclass:
                // Both lists are cleared before refetching because onSuccess only appends matches
                // to class_mDatas2.
                class_mDatas.clear();
                class_mDatas2.clear();
                initClass_Data();
                break;
            case R.id.growth_iv_back:
                finish();
                break;
            case R.id.growth_tv_select:
            case R.id.selc_lay_quan:
                // Opens the selection panel and loads the children of the user's own class.
                // Non-posted users also get their class name in the label, since they have no way
                // to pick another class.
                growth_bot_layout.setVisibility(View.VISIBLE);
                initData_class_Child(RoleJudgeTools.mClassCode);
                if (!RoleJudgeTools.mIsPost){
                    growth_tv_selclass.setText(RoleJudgeTools.mClassname);
                }
                if (lists.size() > 0) {
                    Pullulate_Home_Fragment growth_firts_fragment = (Pullulate_Home_Fragment) lists.get(0);
                    if (growth_firts_fragment != null) {
                        // upDataUIGone here pairs with upDataUI, which is called when the panel is
                        // closed by growth_tv_miss or by a child pick.
                        growth_firts_fragment.upDataUIGone();
                    }
                }
                break;
            case R.id.growth_tv_miss:
                growth_bot_layout.setVisibility(View.GONE);
                if (lists.size() > 0) {
                    Pullulate_Home_Fragment growth_firts_fragment = (Pullulate_Home_Fragment) lists.get(0);
                    if (growth_firts_fragment != null) {
                        growth_firts_fragment.upDataUI();
                    }
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The catch covers the case where spUtil is still null because onCreate never reached
        // initView, as well as any failure while writing.
        try {

            spUtil.putString("childCode","");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
