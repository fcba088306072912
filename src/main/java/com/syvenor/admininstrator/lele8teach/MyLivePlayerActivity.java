/*
 * Plays a device's live stream: it posts a liveplay request with the device id and access token
 * taken from the launching intent, reads the "url" field of the JSON reply and hands it to the ijk
 * VideoView. A failed request, or a player error while count is below 5, posts message 0 to the
 * handler, which stops playback, adds one to count and shows a dialog to retry through startPlay
 * or close the page. Player info events drive the buffering indicator and its percentage text, and
 * onDestroy clears queued handler messages before stopping the player.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.tools.LogUtils;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.widget.VideoView;

/**
 * 视频直播
 */
public class MyLivePlayerActivity extends AppCompatActivity {

    private VideoView videoView;
    private LinearLayout mBuffering;
    private TextView m_BufferingTip;

    private String deviceId;
    private String access_token;
    /**
     * Number of timeout dialogs shown so far; only the handler increments it and the player error
     * listener compares it with 5, so retries stop being offered once it reaches 5.
     */
    private int count;
    /**
     * True between a buffering-start (701) and buffering-end (702) info event; the percentage text
     * is only updated while it is set.
     */
    private boolean buffering;
    long m_lStartT = 0;
    long m_lPlayT = 0;
    /**
     * Set on the first rendered frame to the difference between that time and m_lStartT.
     */
    int m_iOpenTime = 0;


    /**
     * Created during activity construction on the main thread, so message 0, whether sent at once
     * by a failed request or delayed by a player error, is handled where the dialog can be shown.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 0:
                    // Any exception while stopping playback or building the dialog is swallowed,
                    // so in that case no dialog appears.
                    try {
                        videoView.stopPlayback(true);
                        // Example: the fifth timeout dialog raises count from 4 to 5, and the next
                        // player error gets the final "cannot play" dialog instead of a retry.
                        count++;
                        AlertDialog.Builder dialog = new AlertDialog.Builder(MyLivePlayerActivity.this);
                        dialog.setTitle("连接超时");
                        dialog.setPositiveButton("继续等待", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Retrying sends a fresh liveplay request, so a new stream URL is
                                // fetched rather than reopening the old one.
                                startPlay();
                            }
                        });
                        dialog.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }catch (Exception e){
                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_live_player);



        videoView = (VideoView)findViewById(R.id.my_videoView);
        mBuffering = (LinearLayout)findViewById(R.id.buffering_indicator0);
        m_BufferingTip = (TextView)findViewById(R.id.buffering_msg0);


        // These two extras are reused unchanged by every startPlay call, including retries.
        deviceId =  getIntent().getStringExtra("deviceId");
        access_token = getIntent().getStringExtra("access_token");
        count = 0;

        startPlay();

        // The request completes asynchronously, so these listeners are attached before its reply
        // can start playback.
        setVideoOnListener();
    }

    public void startPlay(){
        RequestParams para = new RequestParams("https://api.fenvavel.com/v2/pcs/device");
        para.setConnectTimeout(5000);
        para.setAsJsonContent(true);
        para.addQueryStringParameter("method","liveplay");
        para.addQueryStringParameter("deviceid",deviceId);
        para.addQueryStringParameter("access_token",access_token);
        x.http().post(para, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty reply starts nothing and shows no dialog.
                if (!TextUtils.isEmpty(result)){
                    try {
                        // A reply without a url field gives an empty string, which is still passed
                        // to playVideo; a reply that is not JSON throws and is ignored.
                        String url = new JSONObject(result).optString("url");
                        LogUtils.i("直播",url);
                        videoView.playVideo(url);
                    }catch (Exception e){
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request is logged, and the timeout dialog is shown through the handler
                // so the user can retry or close the page.
                Log.i("TAG",  "onError: "+ex);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }




    private void setVideoOnListener(){
        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int arg1) {

                // 3: 开始渲染画面
                if (what == 3) {

                    // Code 3 is the first rendered frame, so any loading indicator still shown is
                    // hidden here.
                    m_lPlayT = System.currentTimeMillis();
                    m_iOpenTime = (int) (m_lPlayT - m_lStartT);
                    if (mBuffering != null)
                        mBuffering.setVisibility(View.GONE);

                } else if (what == 701) {
                    // 显示 loading
                    m_BufferingTip.setText(R.string.buffering);
                    if (mBuffering != null)
                        mBuffering.setVisibility(View.VISIBLE);
                    buffering = true;

                } else if (what == 702) {
                    // 隐藏 loading
                    if (mBuffering != null)
                        mBuffering.setVisibility(View.GONE);
                    buffering = false;
                }
                // Returning false leaves the info event unconsumed.
                return false;
            }
        });

        videoView.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
                // Only mid-range values change the text while buffering is shown; for example 45
                // gives the buffering string followed by "45%", while 0 and 100 are skipped.
                if (mBuffering != null && buffering && mBuffering.getVisibility() == View.VISIBLE && i>0 && i<100) {
                    String strTip = getResources().getString(R.string.buffering);
                    m_BufferingTip.setText(strTip + i + "%");
                }
            }
        });

        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                // Below five dialogs, the timeout dialog is posted after one second; from then on
                // the final dialog only offers to close.
                if (count<5){
                    handler.sendEmptyMessageDelayed(0, 1000);
                }else{
                    AlertDialog.Builder dialog = new AlertDialog.Builder(MyLivePlayerActivity.this);
                    dialog.setTitle("暂时无法播放");
                    dialog.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                }
                return false;
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses a stream that is still playing, then drops queued messages and stops the player.
        if (videoView.isPlaying()){
            videoView.pause();
        }
        // Removing queued messages stops a delayed timeout message from opening a dialog on the
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        videoView.stopPlayback(true);
    }


}
