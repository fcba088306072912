/*
 * Plays the video named by the url intent extra, and hides the buffering views once the player is
 * prepared. If playback is running when the activity pauses, the player is released; on resume it
 * is started again from the same url. The released flag links onPause, onResume and onDestroy, so
 * onDestroy releases the player only when onPause has not already done so.
 */
package com.syvenor.admininstrator.lele8teach;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.widget.VideoView;

public class PlanVideoTape extends AppCompatActivity {

    private VideoView videoView;
    private TextView msgTv;
    private ProgressBar bar;
    private String url;
    private boolean released;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_video_tape);
        url = getIntent().getStringExtra("url");
        videoView = (VideoView) findViewById(R.id.my_videoView);
        msgTv = (TextView) findViewById(R.id.buffering_msg0);
        bar = (ProgressBar) findViewById(R.id.buffering_progress0);
        // With a null or empty url, only a toast is shown and the buffering views stay visible,
        // since nothing is prepared.
        if (!TextUtils.isEmpty(url)){
            videoView.playVideo(url);
        }else{
            Toast.makeText(PlanVideoTape.this,"此时间段暂无录像",Toast.LENGTH_SHORT).show();
        }
        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                msgTv.setVisibility(View.INVISIBLE);
                bar.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    protected void onPause() {
        // A player that is paused but not playing is not released here; onDestroy releases it
        // later.
        if (videoView.isPlaying()){
            videoView.pause();
            videoView.stopAudio();
            videoView.releaseWithoutStop();
            released = true;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The url check keeps playback from restarting when there is nothing to play.
        if (released && !TextUtils.isEmpty(url)){
            released = false;
            videoView.playVideo(url);
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView.isPlaying()){
            videoView.pause();
            videoView.stopAudio();
        }
        // Skips the release if onPause already released the player and it was not restarted by
        // onResume.
        if (!released){
            videoView.releaseWithoutStop();
        }
        super.onDestroy();
    }
}
