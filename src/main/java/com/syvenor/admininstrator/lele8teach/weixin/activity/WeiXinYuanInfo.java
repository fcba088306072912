/*
 * Shows the activity_yuan_info layout after BaseActivity's onCreate runs; this class adds no
 * further behaviour of its own.
 */
package com.syvenor.admininstrator.lele8teach.weixin.activity;

import android.os.Bundle;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.weixin.BaseActivity;

public class WeiXinYuanInfo extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuan_info);

    }
}
