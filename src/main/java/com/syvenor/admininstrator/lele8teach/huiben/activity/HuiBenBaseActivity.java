/*
 * Provides an abstract base for picture-book screens that sit under a collapsing toolbar. onCreate
 * first checks login. It then sets the shared layout and calls, in this order, init, initView,
 * initData and initListener. init sets up the toolbar, title and icon, inflates the subclass
 * layout into the nested scroll view and passes its root to idToView. Subclasses supply the layout
 * ID, title, icon and data. They can change the top-right button and text and the bottom labels
 * through the protected setShow helpers.
 */
package com.syvenor.admininstrator.lele8teach.huiben.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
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
import com.syvenor.admininstrator.lele8teach.activity.LoginActivity;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.utils.ViewUtil;

/**
 * 有标题
 */

public abstract class HuiBenBaseActivity extends AppCompatActivity {

    private CollapsingToolbarLayout collapsingToolbarLayout;

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stored user code of "-1" together with getNeedLogin() returning true sends the user to
        // LoginActivity; finish() only schedules closing, so the setup below still runs.
        if ("-1".equals(RoleJudgeTools.mUserCode) && getNeedLogin()) {
            LogUtils.i("得先登录");
            finish();
            startActivity(new Intent(HuiBenBaseActivity.this, LoginActivity.class));
        }

        setContentView(R.layout.activity_huiben_base_layout);
        init();
        initView();
        initData();
        initListener();
    }

    private void init() {
        ViewUtil.initTaskBarColour(this, getResources().getColor(R.color.huiben_color));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // 显示左上方的回退图标
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 设置返回操作
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击之后关闭当前Activity
                HuiBenBaseActivity.this.finish();
            }
        });

        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collap_layout);
        // Two spaces are put before the subclass title here; the public setTitle(String) below
        // sets the text without them.
        collapsingToolbarLayout.setTitle("  " + setActivityTitle());
        int iconID = setTitleIcon();
        // An icon ID of zero or less leaves the layout's default title icon as it is.
        if (iconID > 0) {
            ImageView base_iv_title_icon = (ImageView) findViewById(R.id.base_iv_title_icon);
            base_iv_title_icon.setImageResource(iconID);
        }
        ViewGroup base_nestedScrollView = (ViewGroup) findViewById(R.id.base_nestedScrollView);
        int layoutID = setLayoutID();
        // A layout ID of zero or less adds no content, and idToView is then never called.
        if (layoutID > 0) {
            View rootView = View.inflate(this, layoutID, null);
            // Measuring with 0, 0 uses an unspecified spec, so the view gets its natural size
            // before it is added.
            rootView.measure(0, 0);
            base_nestedScrollView.addView(rootView);
            idToView(rootView);
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public abstract int setLayoutID();

    public abstract void idToView(View v);

    public abstract void initData();

    public abstract void initView();

    public void initListener() {

    }

    public abstract String setActivityTitle();

    public abstract int setTitleIcon();

    /**
     * 处理父类回调事件
     *
     * @param obj
     * @return
     */
    public Object callFunc(Object obj) {
        return "";
    }

    protected abstract boolean myFinish();

    /**
     * @param show   true：显示
     * @param bgRsID 背景 的 资源ID
     * @return
     */
    protected final Button setShowRightUpBnt(Boolean show, int bgRsID) {
        Button base_btn_right_up = (Button) findViewById(R.id.base_btn_right_up);
        if (!show) {
            base_btn_right_up.setVisibility(View.INVISIBLE);
        } else {
            base_btn_right_up.setVisibility(View.VISIBLE);
            if (bgRsID > 0) {
                base_btn_right_up.setBackgroundResource(bgRsID);
            } else {
                base_btn_right_up.setBackgroundResource(R.drawable.ysbd_create_bg);
            }
        }
        return base_btn_right_up;
    }

    /**
     * @param show True：显示
     * @param text 显示的字符串
     * @return
     */
    protected final TextView setShowRightUpTV(Boolean show, String text) {
        TextView base_tv_right_up = (TextView) findViewById(R.id.base_tv_right_up);
        if (!show) {
            base_tv_right_up.setVisibility(View.INVISIBLE);
        } else {
            base_tv_right_up.setVisibility(View.VISIBLE);
            base_tv_right_up.setText(text);
        }
        return base_tv_right_up;
    }

    /**
     * Never changes visibility: false clears the text, and true shows the text as a string, so a
     * null text appears as "null".
     */
    protected final TextView setShowRightBottomTv(Boolean show, String text) {

        TextView base_tv_right_bottom = (TextView) findViewById(R.id.base_tv_right_bottom);
        if (!show) {
            base_tv_right_bottom.setText("");
        } else {
            base_tv_right_bottom.setText("" + text);
        }
        return base_tv_right_bottom;
    }

    protected final TextView setShowLeftBottomTv(Boolean show, String text) {
        TextView base_tv_right_bottom = (TextView) findViewById(R.id.base_tv_left_bottom);
        if (!show) {
            base_tv_right_bottom.setText("");
        } else {
            base_tv_right_bottom.setText("" + text);
        }
        return base_tv_right_bottom;
    }

    /**
     * Only acts when isShow is true; false leaves the view's visibility and text unchanged, but
     * the view is still returned.
     */
    protected final TextView setShowBottomTvLeft(Boolean isShow, String leftStr) {
        TextView tvLeft = findViewById(R.id.tv_left);
        if (isShow) {
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setText(leftStr);
        }
        return tvLeft;
    }

    protected final TextView setShowBottomTvRight(Boolean isShow, String rightStr) {
        TextView tvRight = findViewById(R.id.tv_right);
        if (isShow) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(rightStr);
        }
        return tvRight;
    }


    /**
     * 是否需要登录
     *
     * @return
     */
    public boolean getNeedLogin() {
        return true;
    }

    /**
     * Overloads Activity.setTitle for String arguments and writes to the collapsing toolbar, so it
     * only works after init has run.
     */
    public void setTitle(String str) {
        collapsingToolbarLayout.setTitle(str);
    }
}
