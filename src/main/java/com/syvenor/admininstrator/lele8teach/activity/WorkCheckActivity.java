/*
 * Menu screen with three entries: back closes it, the teaching video entry opens
 * TeachingVideoActivity, and the logistics video entry only shows a toast saying the kindergarten
 * has not installed that system.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.TeachingVideoActivity;

public class WorkCheckActivity extends OldBaseActivity implements View.OnClickListener{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_check);
        findViewById(R.id.back_to_home).setOnClickListener(this);
        findViewById(R.id.logistics_video).setOnClickListener(this);
        findViewById(R.id.teaching_video).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_to_home:
                finish();
                break;
            case R.id.logistics_video:
                // The toast uses the application context, so it does not hold a reference to this
                // activity.
                Toast.makeText(getApplicationContext(), "幼儿园没有安装该系统", Toast.LENGTH_SHORT).show();
                break;
            case R.id.teaching_video:
                startActivity(new Intent(this, TeachingVideoActivity.class));
                break;
        }
    }

}
