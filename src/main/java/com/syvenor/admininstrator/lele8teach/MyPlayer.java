/*
 * Plays one of three kinds of video chosen by intent extras: a URI in the platform-based
 * MyVideoView with the stock media controller when isVideo is false, a live stream whose URL comes
 * from a liveplay request, or a recording URL with a seek bar, play/pause button and elapsed-time
 * label. For recordings a background thread copies the player position to the seek bar every
 * second, drags on the bar seek the ijk player, and taps on the video show the control bar and
 * restart a 5-second hide timer. Shared info, buffering, completion and error listeners on the ijk
 * view drive the buffering indicator and close the page on completion or on an error at position
 * 0. onDestroy interrupts the progress thread and cancels the hide timer, and finish pauses both
 * views.
 */
package com.syvenor.admininstrator.lele8teach;

import android.annotation.TargetApi;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.views.MyVideoView;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.widget.MediaController;
import tv.danmaku.ijk.media.widget.VideoView;

/**
 * 视频播放（直播、回放及本地文件）
 */
public class MyPlayer extends AppCompatActivity {
    //直播或者回放
    private VideoView videoView;
    private MediaController controller;
    private MyVideoView myVideoView;
    //视频时间axis
    private SeekBar seekBar;
    //视频操作(暂停以及开始播放)
    private ImageView startAndPause;
    //视频暂停与播放按钮所在控制条
    private LinearLayout controlLinear;
    private String deviceID;
    //视频播放进度
    private long current;
    private TextView button;
    //当前时间
    private TextView currentTime;
    //总时间
    private TextView allTime;
    private String endTime;
    /**
     * Player position in whole seconds recorded by the error listener; a value of 0 there closes
     * the page.
     */
    private long courrentPosition;

    private LinearLayout mBuffering;
    //自定义变量，用来计算打开耗时
    long m_lStartT = 0;
    long m_lPlayT = 0;
    int m_iOpenTime = 0;
    private TextView m_BufferingTip;
    //开始时间
    private String startTime;
    private boolean buffering;
    /**
     * Play/pause state behind the control button; it starts true, is set true again when the
     * progress thread starts, and becomes false on pause or on a player error, which also decides
     * whether onDestroy pauses.
     */
    private boolean isPlaying = true;
    /**
     * Created only for recordings; onDestroy interrupts it to end its loop.
     */
    private Thread progressThread;
    /**
     * Latest control-bar hide timer; each tap replaces it and onDestroy cancels it.
     */
    private Timer hideTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_player);
        //接收传来的参数信息
        deviceID = getIntent().getStringExtra("deviceId");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        if (startTime != null) {
            // When present, startTime must be a decimal number string, otherwise Long.parseLong
            // throws NumberFormatException and onCreate fails.
            current = Long.parseLong(startTime);
        }
        initView();
        // Must run after initView, because setVideoView uses the views looked up there.
        setVideoView();
    }

    public void initView() {
        myVideoView = (MyVideoView) findViewById(R.id.my_video_view);
        videoView = (VideoView) findViewById(R.id.video_view);
        mBuffering = (LinearLayout) findViewById(R.id.buffering_indicator0);
        m_BufferingTip = (TextView) findViewById(R.id.buffering_msg0);
        controller = new MediaController(this);
        // The ijk view is given the same indicator that the info listeners show and hide.
        videoView.setMediaBufferingIndicator(mBuffering);
        videoView.requestFocus();
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        startAndPause = (ImageView) findViewById(R.id.activity_my_player_startAndPause);
        controlLinear = (LinearLayout) findViewById(R.id.activity_my_player_controller);
        currentTime = (TextView) findViewById(R.id.current_time);
        allTime = (TextView) findViewById(R.id.all_time);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setVideoView() {

        // Defaults to true, so an intent without isVideo takes the streaming branch.
        boolean isHave = getIntent().getBooleanExtra("isVideo", true);
        //不是视频流时，用系统播放器播放传来的uri
        if (!isHave) {
            controlLinear.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            //设置布局
            myVideoView.setVisibility(View.VISIBLE);
            myVideoView.requestFocus();
            android.widget.MediaController mediaController = new android.widget.MediaController(this);
            mediaController.setMediaPlayer(myVideoView);
            myVideoView.setMediaController(mediaController);
            String url = getIntent().getStringExtra("uri");
            LogUtils.i(this, "视频文件:setVideoView: url:" + url);
            Uri uri = Uri.parse(url);
            myVideoView.setVideoURI(uri);
            myVideoView.start();

            // Once the media is prepared this starts it again, in addition to the start() call
            // above.
            myVideoView.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(android.media.MediaPlayer mp) {
                    mp.start();
                }
            });
            // Local playback does not use the ijk buffering indicator, so it is hidden.
            mBuffering.setVisibility(View.INVISIBLE);
        } else {
            // 视频流（直播或回放）
            videoView.setVisibility(View.VISIBLE);
            myVideoView.setVisibility(View.GONE);
            //判定是否是直播
            boolean isLive = getIntent().getBooleanExtra("isLive", true);
            //如果是直播，就继续执行直播
            if (isLive) {
                //获取前一个类所传来的deviceId
                String deviceId = getIntent().getStringExtra("deviceId");
                //获取前一个类所传来的access_token
                String access_token = getIntent().getStringExtra("access_token");
                //直播时隐藏控制条
                controlLinear.setVisibility(View.GONE);
                //xUtil的网络请求模块
                RequestParams para = new RequestParams("https://api.fenvavel.com/v2/pcs/device");
                //设置超时
                para.setConnectTimeout(5000);
                //json类型内容
                para.setAsJsonContent(true);
                //方法
                para.addQueryStringParameter("method", "liveplay");
                //设备id
                para.addQueryStringParameter("deviceid", deviceId);
                // Same query as the live page: method, device id and token go in the query string
                // of a POST.
                para.addQueryStringParameter("access_token", access_token);
                //网络请求
                x.http().post(para, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.i("\"https://api.fenvavel.com/v2/pcs/device\"", result);
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                // A missing url field gives an empty string that is still played;
                                // a reply that is not JSON throws and is ignored.
                                String url = new JSONObject(result).optString("url");
                                LogUtils.i(MyPlayer.this, "视频直播:setVideoView: url:" + url);
                                videoView.playVideo(url);
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Unlike the live page, a failed request here closes the activity with no
                        // retry dialog.
                        MyPlayer.this.finish();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }//非直播，即回放
            else {
                String url = getIntent().getStringExtra("url");
                LogUtils.i("\"https://api.fenvavel.com/v2/pcs/device\"回访", url);
                videoView.playVideo(url);
                // Recording length in milliseconds; -1 when the extra is absent.
                long videoLength = getIntent().getLongExtra("videoLength", -1);
                //按视频长度（秒）设置进度条最大值
                seekBar.setMax((int) videoLength / 1000);
                LogUtils.i(this, "视频回放:setVideoView: url:" + url);
                //视频长度转换成分钟
                int minute = (int) (videoLength / 1000 / 60);
                // Only whole minutes are shown and the text always ends in "00": 125000 ms gives 2
                // and the label "2:00".
                allTime.setText(minute + ":" + 0 + 0);
                seekBar.setEnabled(true);
                //拖动条监听
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    //拖动过程中，会一直调用这个方法，progress:拖动>>>>进度
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    }

                    // 开始拖动会调用这个方法
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    // 停止拖动时，会调用这个方法
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Seek bar units are seconds, so for example a bar value of 42 becomes
                        // 42000 ms.
                        long progress = (seekBar.getProgress() * 1000);//当前进度值，从0开始
                        // 让videoView播放到指定的某个时间内
                        if (videoView != null && videoView.isPlaying()) {
                            videoView.pause();
                            videoView.seekTo(progress);
                            videoView.start();
                        }
                    }
                });
                //子线程用来设置进度条计时
                progressThread = new Thread() {
                    @Override
                    public void run() {
                        // Reads the player position once a second. The loop ends when the
                        // thread is interrupted or something inside it throws.
                        int i = 0;
                        try {
                            isPlaying = true;
                            while (true) {
                                // Milliseconds to whole seconds, e.g. 61500 becomes 61.
                                i = videoView.getCurrentPosition() / 1000;
                                seekBar.setProgress(i);
                                final int second = i;
                                // The label is changed on the UI thread and shows plain seconds,
                                // e.g. "61".
                                MyPlayer.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        currentTime.setText(second + "");
                                    }
                                });
                                // onDestroy's interrupt makes sleep throw InterruptedException,
                                // which the catch below turns into the end of the thread.
                                sleep(1000);
                            }
                        } catch (Exception e) {
                        }
                    }
                };
                progressThread.start();

                //控制条按钮监听
                startAndPause.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon shows the action the next tap will take: the start icon while
                        // paused, the stop icon while playing.
                        if (isPlaying) {
                            videoView.pause();
                            startAndPause.setImageResource(R.mipmap.video_start);
                            isPlaying = false;
                        } else {
                            isPlaying = true;
                            videoView.start();
                            startAndPause.setImageResource(R.mipmap.video_stop);
                        }
                    }
                });
                //视频监听
                videoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controlLinear.setVisibility(View.VISIBLE);
                        // Every tap replaces the earlier Timer, so the bar hides 5 s after the
                        // latest tap.
                        if (hideTimer != null) {
                            hideTimer.cancel();
                        }
                        Timer timer = new Timer();
                        // Kept in the field so the next tap or onDestroy can cancel it.
                        hideTimer = timer;
                        //5秒后隐藏控制条
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // The TimerTask runs on the Timer's own thread, so the visibility
                                // change is posted to the view's thread.
                                controlLinear.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        controlLinear.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }, 5000);
                    }
                });

            }
        }

        //打开媒体缓冲
        videoView.bufferON(true);
        //设置延时播放，配合打开缓冲
        videoView.setDelayMS(2000);

        //播放信息监听
        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int arg1) {
                //3: 开始渲染画面，计算打开耗时
                if (what == 3) {//获取当前时间
                    // Code 3 marks the first rendered frame; m_iOpenTime is this time minus
                    // m_lStartT.
                    m_lPlayT = System.currentTimeMillis();
                    m_iOpenTime = (int) (m_lPlayT - m_lStartT);
                    if (mBuffering != null)
                        //进度条隐藏
                        mBuffering.setVisibility(View.GONE);
                } //当视频卡顿,显示时进度条
                else if (what == 701) {
                    // 显示 loading
                    m_BufferingTip.setText(R.string.buffering);
                    if (mBuffering != null)
                        mBuffering.setVisibility(View.VISIBLE);
                    // Lets the buffering update listener below write percentages while loading is
                    // shown.
                    buffering = true;

                } //缓冲结束
                else if (what == 702) {
                    // 隐藏 loading
                    if (mBuffering != null)
                        mBuffering.setVisibility(View.GONE);
                    buffering = false;
                }
                return false;
            }
        });

        //缓冲监听器
        videoView.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            //i:缓冲百分比
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
                // Only mid-range values while buffering change the text; 45 gives the buffering
                // string followed by "45%", while 0 and 100 are skipped.
                if (mBuffering != null && buffering && mBuffering.getVisibility() == View.VISIBLE && i > 0 && i < 100) {
                    String strTip = getResources().getString(R.string.buffering);
                    m_BufferingTip.setText(strTip + i + "%");
                }
            }
        });
        //当视频播放完后调用这个方法，iMediaPlayer:播放对象
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // Reaching the end of any stream or recording closes the page.
                MyPlayer.this.finish();
            }
        });
        //播放器出错的时候调用这个方法，i:错误码
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                // Marks the player as not playing, so onDestroy will not pause it or swap the
                // button icon.
                isPlaying = false;
                //记录当前播放位置（秒）
                courrentPosition = (iMediaPlayer.getCurrentPosition() / 1000);
                //如果为0:视频未进行保存，退出当前页面
                if (courrentPosition == 0) {
                    MyPlayer.this.finish();
                    // The toast uses the application context, which stays valid after finish.
                    Toast.makeText(MyPlayer.this.getApplicationContext(), "没有收录此视频", Toast.LENGTH_SHORT).show();
                }
                LogUtils.i(MyPlayer.this, "onError: 播放器：courrentPosition:" + courrentPosition);
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressThread != null) {
            // Ends the progress loop by waking its sleep with InterruptedException.
            progressThread.interrupt();
        }
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        // Pauses only when still marked playing, and leaves the button showing the start icon.
        if (isPlaying) {
            videoView.pause();
            startAndPause.setImageResource(R.mipmap.video_start);
            isPlaying = false;
        }
    }

    @Override
    public void finish() {
        // Both players are paused on every finish, including from the completion and error
        // listeners; each is checked for null first.
        super.finish();
        if (videoView != null) {
            videoView.pause();
        }
        if (myVideoView != null) {
            myVideoView.pause();
        }
    }
}
