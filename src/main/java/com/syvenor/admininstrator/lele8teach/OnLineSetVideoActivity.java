/*
 * Screen offering two ways to supply a video: choosing an existing video only shows a short
 * notice, while the camera option opens OnLineStudySaveSetActivity, and the back icon closes the
 * screen. onCreate must inflate the layout before initView looks up the views, and initView must
 * run before the listeners are attached, because the fields stay null until then.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

public class OnLineSetVideoActivity extends AppCompatActivity {
    private View topTitle;
    private ImageView back;// 返回键
    private ImageView uploadHaveVideo;
    private ImageView camera;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_line_set_video);
        initView();
        setViewOnClickListener();
    }

    // 初始化控件
    private void initView(){
        topTitle = findViewById(R.id.unclosed_course_topTitle_layout);
        // The back icon is searched for inside the title bar view rather than the whole layout.
        back = (ImageView) topTitle.findViewById(R.id.unclosed_course_topTitle_img_back);
        uploadHaveVideo = (ImageView) findViewById(R.id.set_video_havevideo);
        camera = (ImageView) findViewById(R.id.set_video_use_camera);
    }

    // 设置控件点击事件
    private void setViewOnClickListener(){
        // 返回键点击事件
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        uploadHaveVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is uploaded here; the tap only shows a notice that the feature must be
                // applied for before use.
                Toast.makeText(OnLineSetVideoActivity.this,"该功能需申请后使用",Toast.LENGTH_SHORT).show();
            }
        });

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(OnLineSetVideoActivity.this,
                        OnLineStudySaveSetActivity.class);
                // This activity is not finished, so pressing back on the next screen returns here.
                startActivity(i);
            }
        });




    }
}
