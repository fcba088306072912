/*
 * Sets up a screen where the back icon closes the activity and the check text opens
 * CheckRecordActivity.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class AdminVideoListActivity extends AppCompatActivity {

    private ImageView backImg;
    private TextView checkTv;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_video_list);
        initView();
    }

    private void initView() {
        backImg = (ImageView) findViewById(R.id.teaching_video_list_back_img);
        checkTv = (TextView) findViewById(R.id.teaching_video_list_check);
        listView = (ListView) findViewById(R.id.teaching_video_list_listView);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        checkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckRecordActivity opens on top without finishing this screen, so back returns
                // here.
                Intent intent = new Intent(AdminVideoListActivity.this, CheckRecordActivity.class);
                startActivity(intent);
            }
        });
    }
}
