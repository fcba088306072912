/*
 * Sets its layout, starts the Guide activity and finishes at once, so pressing back from the guide
 * does not return to this screen.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syvenor.admininstrator.lele8teach.Guide;
import com.syvenor.admininstrator.lele8teach.R;

//单页面
public class OnePageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_page);
        //启动引导页
        startActivity(new Intent(this, Guide.class));
        finish();
    }
}
