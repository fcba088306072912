package com.syvenor.admininstrator.lele8teach.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

/**
 * 巡检 / 考核页面的基类：设置 setLayoutID() 给的布局，绑定 ButterKnife，然后调用 init()。
 * isRegisterEventBus() 返回 true 的页面在创建时注册 EventBus，销毁时注销。
 */
public abstract class NewBaseActivity extends Activity {

    public abstract int setLayoutID();

    public abstract void init();

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutID());
        ButterKnife.bind(this);
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        init();
    }

    /**
     * Returns a plain View, as Activity did before API 26, so that calls such as
     * popupWindow.showAtLocation(findViewById(id), ...) resolve to the View overload.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }
}
