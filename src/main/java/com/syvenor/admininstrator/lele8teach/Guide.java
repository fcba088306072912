package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.syvenor.admininstrator.lele8teach.activity.NewMainActivity;

/**
 * 引导页：由 OnePageActivity 启动，点击“进入”打开首页。
 */
public class Guide extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.guide_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Guide.this, NewMainActivity.class));
                finish();
            }
        });
    }
}
