/*
 * Base screen for activities that share a collapsing-toolbar frame: it sets that frame up from
 * subclass hooks for title, icon, colour and content layout, and offers helpers for the corner and
 * bottom text and button views. onCreate inflates activity_base_layout, and when no user is logged
 * in (mUserCode "-1") and the subclass needs login it opens LoginActivity instead of setting up.
 * onRestart later runs the deferred setup once a user code exists. Setup always runs init,
 * initView, initData and initListener in that order, so the subclass layout is already added by
 * init before initView looks up its views.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.utils.ViewUtil;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * True only while setup is deferred for login; onRestart clears it after finishing the setup.
     */
    private boolean mNoData = false;

    @Override
    @SuppressLint("InlinedApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);
        if ("-1".equals(RoleJudgeTools.mUserCode) && getNeedLogin()) {
            mNoData = true;
            LogUtils.i("得先登录");
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            init();
            initView();
            initData();
            initListener();
        }

    }

    /**
     * 如果是登录的，那么回来这边再走一遍
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // If the user comes back without logging in, the flag stays set and setup is tried again
        // on the next restart.
        if (mNoData && !"-1".equals(RoleJudgeTools.mUserCode)) {
            init();
            initView();
            initData();
            initListener();
            mNoData = false;
        }
    }

    /**
     * 初始化父布局的控件
     */
    private void init() {
        // getTopColor returns a colour resource id; 0 keeps the default status bar colour and
        // leaves the top background untouched.
        if (getTopColor() == 0) {
            ViewUtil.initTaskBarColour(this, getResources().getColor(R.color.four_line));//默认
        } else {
            int color = getResources().getColor(getTopColor());
            findViewById(R.id.base_iv_top_bg).setBackgroundColor(color);
            ViewUtil.initTaskBarColour(this, color);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //toolbar返回按钮
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collap_layout);
        // Title is prefixed with two spaces.
        collapsingToolbarLayout.setTitle("  " + setActivityTitle());
        if (getTopColor() != 0) {
            collapsingToolbarLayout.setContentScrimColor(getResources().getColor(getTopColor()));//折叠后的顶部颜色
        }
        int titleIcon = setTitleIcon();
        // A value of 0 or less keeps the icon from the layout.
        if (titleIcon > 0) {
            ImageView base_iv_title_icon = (ImageView) findViewById(R.id.base_iv_title_icon);
            base_iv_title_icon.setImageResource(titleIcon);
        }

        ViewGroup base_nestedScrollView = (ViewGroup) findViewById(R.id.base_nestedScrollView);
        int layoutID = setLayoutID();
        // With no layout id the scroll view stays empty and idToView is never called.
        if (layoutID > 0) {
            View rootView = View.inflate(this, layoutID, null);
            base_nestedScrollView.addView(rootView);
            idToView(rootView);
        }
    }

    /**
     * 重写这个决定是否需要登录
     *
     * @return
     */
    public boolean getNeedLogin() {
        // Subclasses return false to skip the login redirect entirely.
        return true;
    }

    /**
     * 设置透明通知栏
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets only the translucent status bit, and AND with its complement clears only
            // that bit, leaving other window flags as they were.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * ID匹配
     *
     * @param rootView
     */
    public void idToView(View rootView) {
    }

    /**
     * 设置标题图标
     *
     * @return 图标ID
     */
    public abstract int setTitleIcon();

    /**
     * 初始设置layout
     *
     * @return layout的ID
     */
    public abstract int setLayoutID();

    /**
     * ActionBar颜色
     *
     * @return 颜色 0代表默认
     */
    public int getTopColor() {
        return 0;
    }

    protected abstract boolean myFinish();

    /**
     * Acitivty的标题
     *
     * @return 标题
     */
    public abstract String setActivityTitle();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化监听
     */
    public void initListener() {
    }

    /**
     * @param message 如果有message需要传值
     * @return 参变，有什么就可以return什么值 如果不需要传值，就不用重写这个方法
     */
    public Object callFunc(Object message) {
        // Default reply is an empty string for subclasses that don't override it.
        return "";
    }


    /**
     * 设置点集
     *
     * @param resID 点击的背景ID
     */
    protected final Button setShowRightUpBnt(Boolean show, int resID) {
        Button base_btn_right_up = (Button) findViewById(R.id.base_btn_right_up);
        // INVISIBLE hides the button but keeps its space in the layout.
        if (!show) {
            base_btn_right_up.setVisibility(View.INVISIBLE);
            return base_btn_right_up;
        }
        base_btn_right_up.setVisibility(View.VISIBLE);
        // A resID of 0 or less falls back to the default background.
        if (resID > 0) {
            base_btn_right_up.setBackgroundResource(resID);
        } else {
            base_btn_right_up.setBackgroundResource(R.drawable.ysbd_create_bg);
        }
        return base_btn_right_up;
    }

    /**
     * 右上字体
     *
     * @param text 显示的字
     * @return 返回控件
     */
    protected final TextView setShowRightUpTV(Boolean show, String text) {
        TextView base_tv_right_up = (TextView) findViewById(R.id.base_tv_right_up);
        if (!show) {
            base_tv_right_up.setVisibility(View.INVISIBLE);
            return base_tv_right_up;
        }
        base_tv_right_up.setVisibility(View.VISIBLE);
        base_tv_right_up.setText(text);
        return base_tv_right_up;
    }

    /**
     * 右下字体
     *
     * @param text 显示的字
     * @return 返回控件
     */
    protected final TextView setShowRightBottomTv(Boolean show, String text) {
        TextView base_tv_right_bottom = (TextView) findViewById(R.id.base_tv_right_bottom);
        // Hides by clearing the text rather than changing visibility; when shown, "" + text turns
        // a null text into "null".
        if (!show) {
            base_tv_right_bottom.setText("");
            return base_tv_right_bottom;
        }
        base_tv_right_bottom.setText("" + text);
        return base_tv_right_bottom;
    }

    /**
     * 左下字体
     *
     * @param text 显示的字
     * @return 返回控件
     */
    protected final TextView setShowLeftBottomTv(Boolean show, String text) {
        TextView base_tv_right_bottom = (TextView) findViewById(R.id.base_tv_left_bottom);
        if (!show) {
            base_tv_right_bottom.setText("");
            return base_tv_right_bottom;
        }
        base_tv_right_bottom.setText("" + text);
        return base_tv_right_bottom;
    }

    /**
     * 底部保存字体
     *
     * @param text 显示的字
     * @return 返回控件
     */
    protected final TextView setShowBottomTv(Boolean show, String text) {
        TextView base_tv_bottom = (TextView) findViewById(R.id.base_tv_save);
        // Only ever shows the view: passing false leaves it as it was, and a null Boolean throws
        // on unboxing.
        if (show) {
            base_tv_bottom.setVisibility(View.VISIBLE);
            base_tv_bottom.setText("" + text);
        }
        return base_tv_bottom;
    }
}
