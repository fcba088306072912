/*
 * Offers two ways to supply a video. One row opens UploadHaveVideoActivity1 with the type extra
 * set to "T", the other opens FeatureVideoSetActivity, and the back arrow finishes the activity.
 * initView must run before setViewOnClickListener, because the listeners are attached to the views
 * it looks up.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GoldenSetVideoActivity extends AppCompatActivity {
    private View topTitle;
    private ImageView back;
    private ImageView imgTitle;
    private TextView titleTv;
    private LinearLayout camera;
    private LinearLayout uploadHaveViedo;
    private String what;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golden_set_video);
        initView();
        setViewOnClickListener();
    }

    private void initView() {
        topTitle = findViewById(R.id.unclosed_course_topTitle_layout);
        // The back arrow is looked up inside the included title layout rather than the activity
        // root.
        back = (ImageView) topTitle.findViewById(R.id.unclosed_course_topTitle_img_back);
        imgTitle = (ImageView) findViewById(R.id.activity_set_video_img);
        titleTv = (TextView) findViewById(R.id.activity_set_video_title_tv);
        camera=(LinearLayout)findViewById(R.id.golden_set_video_linearLayout2);
        uploadHaveViedo=(LinearLayout)findViewById(R.id.golden_set_video_linearLayout1);
    }

    private void setViewOnClickListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        uploadHaveViedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(GoldenSetVideoActivity.this,UploadHaveVideoActivity1.class);
                // Every launch from this screen carries type "T".
                intent.putExtra("type","T");
                startActivity(intent);
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without extras.
                Intent intent=new Intent(GoldenSetVideoActivity.this,FeatureVideoSetActivity.class);
                startActivity(intent);
            }
        });
    }
}
