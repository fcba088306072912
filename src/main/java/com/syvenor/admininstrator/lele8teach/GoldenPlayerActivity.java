/*
 * Plays a video in the ijk VideoView. onCreate inflates the layout, and initView binds the view,
 * reads the deviceId, startTime and endTime extras from the launching intent, and starts playback.
 */
package com.syvenor.admininstrator.lele8teach;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import tv.danmaku.ijk.media.widget.VideoView;

public class GoldenPlayerActivity extends AppCompatActivity {
    private VideoView videoView;
    private String deviceId;
    private String startTime;
    private String endTime;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golden_player);
        initView();
    }

    private void initView() {
        videoView=(VideoView)findViewById(R.id.activity_golden_player_video);
        // Each extra is null when the launching intent omits it.
        deviceId=getIntent().getStringExtra("deviceId");
        startTime=getIntent().getStringExtra("startTime");
        endTime=getIntent().getStringExtra("endTime");
        videoView.playVideo("");

    }
}
