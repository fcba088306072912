/*
 * Plays two live RTMP streams from LAN cameras side by side. A background thread looks up each
 * device's LAN address through UpnpUtil and builds the stream URLs. It hands them to the UI
 * thread, which starts both VideoViews unless the activity was destroyed in the meantime.
 * onDestroy stops both players, and a button resizes them.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.cms.iermu.cms.upnp.UpnpUtil;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.widget.VideoView;

public class TVLiveActivity extends AppCompatActivity {


    private View mRootView;
    private VideoView mVideoView0;
    private VideoView mVideoView1;
    protected String deviceId1 = "YOUR_DEVICE_ID_1";
    protected String deviceId = "YOUR_DEVICE_ID";
    protected String uid = "YOUR_UID";


    /**
     * Created with the activity and started once in onCreate, so the address lookups run off the
     * UI thread.
     */
    private Thread mPlayThread1 = new Thread(new Runnable() {

        @Override
        public void run() {
            String ip1 = UpnpUtil.getLanDeviceIPByDeviceId(TVLiveActivity.this, deviceId1, uid);
            String ip2 = UpnpUtil.getLanDeviceIPByDeviceId(TVLiveActivity.this, deviceId, uid);
            final String strUrl0 = "rtmp://" + ip2 + "/live/" + deviceId + "?deviceid=" + deviceId;
            final String strUrl1 = "rtmp://" + ip1 + "/live/" + deviceId1 + "?deviceid=" + deviceId1;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The lookup can finish after the user has left; this check avoids starting
                    // players on a destroyed activity.
                    if (isDestroyed()) {
                        return;
                    }
                    LogUtils.i("播放本地视频rtmp流",strUrl0);
                    mVideoView0.playLanVideo(strUrl0);
                    LogUtils.i("播放本地视频rtmp流",strUrl1);
                    mVideoView1.playLanVideo(strUrl1);
                }
            });
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvlive);
        mVideoView0 = (VideoView) findViewById(R.id.video_view0);
        mVideoView1 = (VideoView) findViewById(R.id.video_view1);
        mRootView = findViewById(R.id.activity_tvlive);
        mPlayThread1.start();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Both players are stopped before the superclass teardown runs.
        mVideoView0.stopPlayback(true);
        mVideoView1.stopPlayback(true);
        super.onDestroy();
    }

    private void initListener() {

        mVideoView0.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int i1) {
                if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {//开始播放视频
                    LogUtils.i("1开始播放视频了~~~~");
                }

                // Returning false leaves the info event unhandled by this listener.
                return false;
            }
        });

        mVideoView1.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int i1) {
                if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {//开始播放视频
                    LogUtils.i("2开始播放视频了~~~~");
                }

                return false;
            }
        });

        findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sizes are in pixels, 800 wide by 500 high; the same LayoutParams object is
                // given to both views, so both end up with that size.
                ViewGroup.LayoutParams layoutParams = mVideoView0.getLayoutParams();
                layoutParams.height = 500;
                layoutParams.width = 800;
                mVideoView0.setLayoutParams(layoutParams);
                mVideoView1.setLayoutParams(layoutParams);
            }
        });

    }

}
