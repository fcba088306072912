// Stand-in for GSYRecordWave's AudioPlayer (com.shuyu.waveview, not served by Maven Central):
// plays a file or URL with android.media.MediaPlayer and reports to the handler: HANDLER_PREPARED
// with the duration (then it starts), HANDLER_CUR_TIME with the position every half second while
// playing, HANDLER_COMPLETE at the end and HANDLER_ERROR on an error. After stop() the player is
// released and further calls do nothing.
package com.shuyu.waveview;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
    public static final int HANDLER_CUR_TIME = 1;
    public static final int HANDLER_COMPLETE = 0;
    public static final int HANDLER_PREPARED = 2;
    public static final int HANDLER_ERROR = -28;

    private MediaPlayer mediaPlayer;
    private final Handler handler;
    private Timer timer;

    public AudioPlayer(Context context, Handler handler) {
        this.handler = handler;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    /** Starts loading the file or URL; returns 0, or -1 when the source cannot be set. */
    public int playUrl(String url) {
        if (mediaPlayer == null) return -1;
        try {
            cancelTimer();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            return 0;
        } catch (Exception e) {
            handler.sendEmptyMessage(HANDLER_ERROR);
            return -1;
        }
    }

    public void play() {
        if (mediaPlayer == null) return;
        mediaPlayer.start();
        startTimer();
    }

    public void pause() {
        if (mediaPlayer == null) return;
        cancelTimer();
        if (mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    public void stop() {
        cancelTimer();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        handler.obtainMessage(HANDLER_PREPARED, mp.getDuration()).sendToTarget();
        play();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        cancelTimer();
        handler.sendEmptyMessage(HANDLER_COMPLETE);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        cancelTimer();
        handler.sendEmptyMessage(HANDLER_ERROR);
        return true;
    }

    private void startTimer() {
        cancelTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                MediaPlayer mp = mediaPlayer;
                try {
                    if (mp != null && mp.isPlaying()) {
                        handler.obtainMessage(HANDLER_CUR_TIME, mp.getCurrentPosition()).sendToTarget();
                    }
                } catch (IllegalStateException ignored) {
                    // released meanwhile
                }
            }
        }, 0, 500);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
