/*
 * Hosts the picture-book screen, which has two tabs (a book list and the user's own books) and a
 * theme drop-down filter. onCreate binds views and builds both fragments only when a network is
 * available and the user is not an admin. After that it fetches the theme list over HTTP. The
 * response fills two parallel lists, names and codes, and these feed a PopMenu. Picking a theme
 * stores its code in the public mTypeCode field and tells the book-list fragment to refresh. Tab
 * clicks swap which fragment fills rl_fragment.
 */
package com.syvenor.admininstrator.lele8teach.huiben.activity;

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
import com.syvenor.admininstrator.lele8teach.huiben.fragment.FragmentMyHuiBen;
import com.syvenor.admininstrator.lele8teach.huiben.fragment.FragmentYouErYuanHuiBen;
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

public class ActivityYouErYuanHuiBen extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_youeryuan)
    ImageView ivYoueryuan;
    @BindView(R.id.rl_youeryuan)
    RelativeLayout rlYoueryuan;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_myhuiben)
    ImageView ivMyhuiben;
    @BindView(R.id.rl_myhuiben)
    RelativeLayout rlMyhuiben;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_zhuti)
    TextView tvZhuti;
    @BindView(R.id.rl_fragment)
    FrameLayout rlFragment;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.rel_2)
    RelativeLayout rel2;
    @BindView(R.id.tv_net_error)
    TextView tvNetError;
    @BindView(R.id.rl_net_error)
    RelativeLayout rlNetError;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    /**
     * Both fragments are created once in initView and reused on every tab switch, so each keeps
     * its own instance state between switches.
     */
    private FragmentYouErYuanHuiBen fragmentYEYHuiBen;
    private FragmentMyHuiBen fragmentMyHuiBen;
    /**
     * These public fields point to the same views as the bound rlNetError, tvNetError and tvTishi,
     * looked up again by id in initView.
     */
    public RelativeLayout rlError;
    public TextView tvError;
    /**
     * Holds the code of the theme picked in the pop-up; it stays as initialised until a theme is
     * chosen.
     */
    public String mTypeCode = "";
    public TextView tvTiShi;
    /**
     * Stays null until the theme request succeeds, so the theme button does nothing before then.
     */
    private PopMenu popMenu;
    private PopupWindowAdapter popupWindowAdapter;
    private List<HuiBenZhuTiBean.ListBean> mHBZhuTiList;
    /**
     * This list and mZTTypeCodeList are filled in the same loop, so index i of one always matches
     * index i of the other.
     */
    private ArrayList<String> mZTTypeNameList;
    private ArrayList<String> mZTTypeCodeList;
    private List<HuiBenHomeBean.ListBean> mHuiBenBeanlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youeryuan_huiben);

        // With no network, only a toast is shown: views are not bound, no fragment is added and no
        // request is made. Admins get a dialog instead of the screen.
        if (NetTools.isNetworkConnected(ActivityYouErYuanHuiBen.this)) {
            if (RoleJudgeTools.isAdmin()) {
                DialogUtils.getInstance().showAdminDialog(ActivityYouErYuanHuiBen.this, "管理员没有此权限！");
            } else {
                // Binding must come before initView, because initView uses the bound fields such
                // as tvTitleCenter and the tab layouts.
                ButterKnife.bind(this);
                initView();
                getHuiBenZhuTi();
            }
        } else {
            ToastTool.Show(ActivityYouErYuanHuiBen.this, "网络错误", Toast.LENGTH_SHORT);
        }
    }

    private void initView() {
        tvTiShi = findViewById(R.id.tv_tishi);
        tvError = findViewById(R.id.tv_net_error);
        rlError = findViewById(R.id.rl_net_error);
        tvError.setOnClickListener(this);
        tvTitleCenter.setText("绘本讲故事");
        rlYoueryuan.setOnClickListener(this);
        rlMyhuiben.setOnClickListener(this);
        tvZhuti.setOnClickListener(this);
        backImg.setOnClickListener(this);
        fragmentYEYHuiBen = new FragmentYouErYuanHuiBen();
        fragmentMyHuiBen = new FragmentMyHuiBen();
        // The book-list tab is shown first, which matches the selected icon state set in the
        // rl_youeryuan click branch.
        setFragment(fragmentYEYHuiBen);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img://返回
                finish();
                break;
            case R.id.tv_net_error:
                // Retry only re-requests the theme list, and only if a connection exists;
                // otherwise the error panel stays visible with its message.
                if (StateOfNetWork.getInstance(ActivityYouErYuanHuiBen.this).isNetConnected()) {
                    rlError.setVisibility(View.GONE);
                    getHuiBenZhuTi();
                } else {
                    rlError.setVisibility(View.VISIBLE);
                    tvError.setText("网络连接错误，请检查网络连接！");
                }
                break;
            case R.id.tv_zhuti://主题
                if (popMenu != null) {
                    popMenu.showAsDropDown(v);
                }
                break;
            // Each tab branch sets the title, both icons and both label colours together, so
            // exactly one tab looks selected.
            case R.id.rl_youeryuan://绘本书单
                tvTitleCenter.setText("绘本书单");
                ivYoueryuan.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.youeryuan_huiben_yes));
                ivMyhuiben.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.myhuiben_no));
                tvLeft.setTextColor(getResources().getColor(R.color.bottom_text_color));
                tvRight.setTextColor(getResources().getColor(R.color.grey_700));
                setFragment(fragmentYEYHuiBen);
                break;
            case R.id.rl_myhuiben://我的绘本
                tvTitleCenter.setText("我的绘本");
                ivYoueryuan.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.youeryuan_huiben_no));
                ivMyhuiben.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.myhuiben_yes));
                tvLeft.setTextColor(getResources().getColor(R.color.grey_700));
                tvRight.setTextColor(getResources().getColor(R.color.bottom_text_color));
                setFragment(fragmentMyHuiBen);
                break;
            default:
                break;
        }

    }

    //网络数据获取
    private void getHuiBenZhuTi() {
        // The body is sent as JSON with the stored user credentials, and the connection gives up
        // after 5000 ms.
        RequestParams params = new RequestParams("https://www.picturebook.example/PB/GetTypeList");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        params.addBodyParameter("TypeCode", "");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.i("getHuiBenZhuTi", s);
                mZTTypeNameList = new ArrayList<>();
                mZTTypeCodeList = new ArrayList<>();
                HuiBenZhuTiBean huiBenZhuTiBean = new Gson().fromJson(s, HuiBenZhuTiBean.class);

                // When the parsed list is empty, both lists stay empty but the pop-up is still
                // built, with no items in it.
                if (huiBenZhuTiBean != null && huiBenZhuTiBean.getList().size() != 0) {
                    mHBZhuTiList = huiBenZhuTiBean.getList();
                    for (int i = 0; i < mHBZhuTiList.size(); i++) {
                        mZTTypeNameList.add(mHBZhuTiList.get(i).getTypeName());
                        mZTTypeCodeList.add(mHBZhuTiList.get(i).getTypeCode());
                    }
                }
                setZhuTiPop(mZTTypeNameList);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A failed request only shows the error panel; tapping its text runs the request
                // again through onClick.
                rlError.setVisibility(View.VISIBLE);
                tvError.setText("网络连接错误，请检查网络连接！");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * The pop-up and its adapter are rebuilt on every successful fetch, replacing any earlier
     * instance.
     */
    private void setZhuTiPop(final List<String> list) {
        popupWindowAdapter = new PopupWindowAdapter(ActivityYouErYuanHuiBen.this, list);
        popMenu = new PopMenu(ActivityYouErYuanHuiBen.this, list, popupWindowAdapter);
        popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvZhuti.setText(list.get(position));
                // The tapped position indexes the code list directly; for example, with themes
                // [A:"01", B:"02"], tapping position 1 shows "B" and sets mTypeCode to "02".
                mTypeCode = mZTTypeCodeList.get(position);
                fragmentYEYHuiBen.refreshFinished();
                popMenu.dismiss();
            }
        });
    }

    /**
     * Replaces whatever fragment is in rl_fragment; commit() schedules the change rather than
     * applying it at once.
     */
    private void setFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.rl_fragment, fragment).commit();
    }
}
