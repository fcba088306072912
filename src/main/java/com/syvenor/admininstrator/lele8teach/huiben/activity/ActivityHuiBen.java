/*
 * Runs the picture-book lending screen. onCreate checks for a network connection and the user's
 * role before it binds views, wires click handlers and asks the server for the list of book
 * themes. A successful theme response fills two parallel lists, one of names and one of codes,
 * which back a drop-down PopMenu. Picking a theme stores its code in the public mTypeCode and
 * tells the registration fragment to refresh. onClick switches the title, tab icons and visible
 * sub-buttons, then swaps the matching fragment into rl_fragment through setFragment.
 */
package com.syvenor.admininstrator.lele8teach.huiben.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.course.utils.StateOfNetWork;
import com.syvenor.admininstrator.lele8teach.huiben.bean.HuiBenHomeBean;
import com.syvenor.admininstrator.lele8teach.huiben.bean.HuiBenZhuTiBean;
import com.syvenor.admininstrator.lele8teach.huiben.fragment.FragmentHBDengJi;
import com.syvenor.admininstrator.lele8teach.huiben.fragment.FragmentHuanShu;
import com.syvenor.admininstrator.lele8teach.huiben.fragment.FragmentJieShu;
import com.syvenor.admininstrator.lele8teach.huiben.fragment.FragmentJieYue;
import com.syvenor.admininstrator.lele8teach.huiben.fragment.FragmentSheZhi;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Handles every click on this screen itself. initView registers this activity as the listener on
 * each clickable view.
 */
public class ActivityHuiBen extends AppCompatActivity implements View.OnClickListener {


    @BindView(R.id.iv_youeryuan)
    ImageView ivYoueryuan;
    @BindView(R.id.rl_youeryuan)
    RelativeLayout rlYoueryuan;
    @BindView(R.id.iv_myhuiben)
    ImageView ivMyhuiben;
    @BindView(R.id.rl_myhuiben)
    RelativeLayout rlMyhuiben;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_new_huiben)
    TextView tvNewHuiben;
    @BindView(R.id.tv_zhuti)
    TextView tvZhuti;
    @BindView(R.id.tv_jieshu)
    TextView tvJieshu;
    @BindView(R.id.tv_huanshu)
    TextView tvHuanshu;
    @BindView(R.id.tv_shezhi)
    TextView tvShezhi;
    @BindView(R.id.rl_fragment)
    FrameLayout rlFragment;


    /**
     * Created eagerly in initView, because the theme menu callback and the network retry both call
     * refreshFinished on it.
     */
    private FragmentHBDengJi fragmentHBDengJi;          //登记
    private FragmentJieYue fragmentJieYue;              //我的绘本

    /**
     * These three are created on their first tab tap and reused afterwards, so each fragment
     * instance is kept across switches.
     */
    private FragmentJieShu fragmentJieShu;
    private FragmentSheZhi fragmentSheZhi;
    private FragmentHuanShu fragmentHuanShu;
    /**
     * initView points these at the same views as the bound tvTishi, tvNetError and rlNetError,
     * through findViewById.
     */
    public TextView tvError, tvTiShi;
    private PopMenu popMenu;
    private PopupWindowAdapter popupWindowAdapter;
    /**
     * Parallel to mZTTypeCodeList: index i in this list names the theme whose code is at index i
     * there. Both lists are replaced with new ones on each successful theme fetch.
     */
    private ArrayList<String> mZTTypeNameList;
    private ArrayList<String> mZTTypeCodeList;
    private List<HuiBenZhuTiBean.ListBean> mHBZhuTiList;
    private List<HuiBenHomeBean.ListBean> mHuiBenBeanlist;
    /**
     * Stays empty until the user picks an entry in the theme menu.
     */
    public String mTypeCode = "";//图书主题编码
    public int mFragmentType = 0;

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_net_error)
    TextView tvNetError;
    @BindView(R.id.rl_net_error)
    RelativeLayout rlNetError;
    public RelativeLayout rlError;
    @BindView(R.id.rel_2)
    RelativeLayout rel2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a network connection, only a toast is shown. An admin gets a dialog instead. In
        // both cases the views are not bound and no request is made.
        setContentView(R.layout.activity_huiben);
        if (NetTools.isNetworkConnected(ActivityHuiBen.this)) {
            if (RoleJudgeTools.isAdmin()) {
                DialogUtils.getInstance().showAdminDialog(ActivityHuiBen.this, "管理员没有此权限！");
            } else {
                // Binding has to come before initView, because initView calls methods on the bound
                // fields.
                ButterKnife.bind(this);
                initView();
                getHuiBenZhuTi();
            }
        } else {
            ToastTool.Show(ActivityHuiBen.this, "网络错误", Toast.LENGTH_SHORT);
        }
    }

    private void initView() {
        tvTiShi = (TextView) findViewById(R.id.tv_tishi);
        tvError = (TextView) findViewById(R.id.tv_net_error);
        rlError = (RelativeLayout) findViewById(R.id.rl_net_error);
        tvNewHuiben.setText("新增绘本");
        tvNewHuiben.setOnClickListener(this);
        tvError.setOnClickListener(this);
        tvTitleCenter.setText("绘本借阅");
        rlYoueryuan.setOnClickListener(this);
        rlMyhuiben.setOnClickListener(this);
        tvZhuti.setOnClickListener(this);
        backImg.setOnClickListener(this);
        tvJieshu.setOnClickListener(this);
        tvHuanshu.setOnClickListener(this);
        tvShezhi.setOnClickListener(this);

        fragmentHBDengJi = new FragmentHBDengJi();//登记页面
        fragmentJieYue = new FragmentJieYue();//借阅页面
        // The registration page is the one shown first.
        setFragment(fragmentHBDengJi);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.tv_net_error://没有网络
                // Retry for the offline panel. It checks the connection again, and when it is back
                // it hides the panel, refreshes the registration list and requests the themes
                // again.
                boolean netConnected = StateOfNetWork.getInstance(ActivityHuiBen.this).isNetConnected();
                if (netConnected) {
                    rlError.setVisibility(View.GONE);
                    fragmentHBDengJi.refreshFinished();
                    getHuiBenZhuTi();
                } else {
                    rlError.setVisibility(View.VISIBLE);
                    tvError.setText("网络连接错误，请检查网络连接！");
                }
                break;
            case R.id.tv_new_huiben://跳转到新增绘本
                startActivity(new Intent(ActivityHuiBen.this, ActivityNewHuiBen.class));
                break;
            case R.id.tv_zhuti:
                // popMenu stays null until the theme request succeeds, so a tap before that does
                // nothing.
                if (popMenu != null) {
                    popMenu.showAsDropDown(v);
                }
                break;
            // The three sub-tabs follow the same pattern. The tapped one turns grey_600, the other
            // two turn white, the theme button is hidden, and the tab's fragment is shown.
            case R.id.tv_huanshu:
                Log.i("yyy", "还书");
                tvJieshu.setTextColor(getResources().getColor(R.color.white));
                tvHuanshu.setTextColor(getResources().getColor(R.color.grey_600));
                tvShezhi.setTextColor(getResources().getColor(R.color.white));
                tvZhuti.setVisibility(View.GONE);
                if (fragmentHuanShu == null) {
                    fragmentHuanShu = new FragmentHuanShu();
                    setFragment(fragmentHuanShu);
                } else {
                    setFragment(fragmentHuanShu);
                }
                break;
            case R.id.tv_shezhi:
                Log.i("yyy", "设置");
                tvJieshu.setTextColor(getResources().getColor(R.color.white));
                tvHuanshu.setTextColor(getResources().getColor(R.color.white));
                tvShezhi.setTextColor(getResources().getColor(R.color.grey_600));
                tvZhuti.setVisibility(View.GONE);
                if (fragmentSheZhi == null) {
                    fragmentSheZhi = new FragmentSheZhi();
                    setFragment(fragmentSheZhi);
                } else {
                    setFragment(fragmentSheZhi);
                }
                break;
            case R.id.tv_jieshu:
                Log.i("yyy", "借书");
                tvJieshu.setTextColor(getResources().getColor(R.color.grey_600));
                tvHuanshu.setTextColor(getResources().getColor(R.color.white));
                tvShezhi.setTextColor(getResources().getColor(R.color.white));
                tvZhuti.setVisibility(View.GONE);
                if (fragmentJieShu == null) {
                    fragmentJieShu = new FragmentJieShu();
                    setFragment(fragmentJieShu);
                } else {
                    setFragment(fragmentJieShu);
                }
                break;
            // Registration mode shows only the theme button, marks the left label and icon as
            // selected and restores the registration fragment.
            case R.id.rl_youeryuan://绘本登记
                tvZhuti.setVisibility(View.VISIBLE);
                tvJieshu.setVisibility(View.GONE);
                tvShezhi.setVisibility(View.GONE);
                tvHuanshu.setVisibility(View.GONE);
                Log.i("jieyue", "登记");
                tvTitleCenter.setText("绘本登记");
                ivYoueryuan.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.youeryuan_huiben_yes));
                ivMyhuiben.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.huiben_jieyue_no));
                tvLeft.setTextColor(getResources().getColor(R.color.bottom_text_color));
                tvRight.setTextColor(getResources().getColor(R.color.grey_700));
                setFragment(fragmentHBDengJi);
                break;
            case R.id.rl_myhuiben://我的绘本
                // Lending mode shows all four sub-buttons, resets their text to white and
                // highlights the right label. It does not reset the last active sub-tab's
                // fragment; it shows the lending fragment instead.
                tvZhuti.setVisibility(View.VISIBLE);
                tvJieshu.setVisibility(View.VISIBLE);
                tvShezhi.setVisibility(View.VISIBLE);
                tvHuanshu.setVisibility(View.VISIBLE);
                tvJieshu.setTextColor(getResources().getColor(R.color.white));
                tvHuanshu.setTextColor(getResources().getColor(R.color.white));
                tvShezhi.setTextColor(getResources().getColor(R.color.white));
                Log.i("jieyue", "借阅");
                tvTitleCenter.setText("绘本借阅");
                ivYoueryuan.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.youeryuan_huiben_no));
                ivMyhuiben.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.huiben_jieyue_yes));
                tvLeft.setTextColor(getResources().getColor(R.color.grey_700));
                tvRight.setTextColor(getResources().getColor(R.color.bottom_text_color));
                setFragment(fragmentJieYue);
                break;
        }
    }

    /**
     * 获取绘本主题
     */
    private void getHuiBenZhuTi() {
        // Posts a JSON body that carries the credentials held in RoleJudgeTools and an empty
        // TypeCode, with a 5000 ms connect timeout.
        RequestParams requestParams = new RequestParams("http://www.picturebook-service.example/PB/GetTypeList");
        requestParams.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        requestParams.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        requestParams.addBodyParameter("TypeCode", "");
        requestParams.setAsJsonContent(true);
        requestParams.setConnectTimeout(5000);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getHuiBenZhuTi", result);
                // The lists are recreated before parsing. A null response or an empty list
                // therefore still produces a menu, just with no entries. For example, two themes
                // give names [A, B] and codes [a, b].
                mZTTypeNameList = new ArrayList<>();
                mZTTypeCodeList = new ArrayList<>();
                Gson gson = new Gson();
                HuiBenZhuTiBean huiBenHuanBean = gson.fromJson(result, HuiBenZhuTiBean.class);
                if (huiBenHuanBean != null && huiBenHuanBean.getList().size() != 0) {
                    mHBZhuTiList = huiBenHuanBean.getList();
                    for (int i = 0; i < mHBZhuTiList.size(); i++) {
                        mZTTypeNameList.add(mHBZhuTiList.get(i).getTypeName());
                        mZTTypeCodeList.add(mHBZhuTiList.get(i).getTypeCode());
                    }
                }
                // A new menu is built on each success, so a retry replaces the previous popMenu
                // and its adapter.
                setZhuTiPop(mZTTypeNameList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure only a toast appears, and any earlier popMenu is left as it was.
                ToastTool.Show(ActivityHuiBen.this, "网络错误", Toast.LENGTH_SHORT);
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
     * 绘本主题弹窗
     */
    private void setZhuTiPop(final List<String> list) {
        // The adapter and the menu share the same list that is passed in, so the rows line up with
        // the indices of mZTTypeCodeList.
        popupWindowAdapter = new PopupWindowAdapter(ActivityHuiBen.this, list);
        popMenu = new PopMenu(ActivityHuiBen.this, list, popupWindowAdapter);
        popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes both parallel lists. With names [A, B] and codes [a, b],
                // tapping row 1 shows B and sets mTypeCode to b, and the registration fragment
                // then refreshes.
                tvZhuti.setText(list.get(position));
                mTypeCode = mZTTypeCodeList.get(position);
                fragmentHBDengJi.refreshFinished();
                popMenu.dismiss();
            }
        });
    }

    /**
     * 给Fragment赋值
     */
    private void setFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // replace removes whatever fragment currently sits in rl_fragment and adds this one. The
        // commit is queued rather than run immediately.
        supportFragmentManager.beginTransaction().replace(R.id.rl_fragment, fragment).commit();
    }
}
