// Stand-in for the iermu/ijkplayer sample's VideoView (tv.danmaku.ijk.media.widget, native ijkplayer,
// no published artifact). It hands the work on to the platform's android.widget.VideoView, which
// plays what android.media.MediaPlayer can open (http files and HLS); rtmp/LAN live streams that
// only the native player could open end in the error listener. The ijk listener types are adapted
// to the platform's, with an IMediaPlayer that reads this view's position.
package tv.danmaku.ijk.media.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoView extends android.widget.VideoView {
    private final IMediaPlayer player = new IMediaPlayer() {
        @Override
        public long getCurrentPosition() {
            return VideoView.this.getCurrentPosition();
        }
    };
    private View bufferingIndicator;
    private IMediaPlayer.OnInfoListener infoListener;
    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer.OnBufferingUpdateListener bufferingListener;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                showBuffering(false);
                mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        if (bufferingListener != null) bufferingListener.onBufferingUpdate(player, percent);
                    }
                });
                if (preparedListener != null) preparedListener.onPrepared(player);
            }
        });
        super.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) showBuffering(true);
                if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END || what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) showBuffering(false);
                return infoListener != null && infoListener.onInfo(player, what, extra);
            }
        });
    }

    /** Opens the url and starts playing it as soon as it is prepared. */
    public void playVideo(String url) {
        showBuffering(true);
        setVideoURI(Uri.parse(url == null ? "" : url));
        start();
    }

    /** A camera's LAN stream (rtmp), played the same way. */
    public void playLanVideo(String rtmpUrl) {
        playVideo(rtmpUrl);
    }

    public void seekTo(long msec) {
        seekTo((int) msec);
    }

    public void stopPlayback(boolean release) {
        stopPlayback();
        showBuffering(false);
    }

    public void stopAudio() {
        pause();
    }

    public void releaseWithoutStop() {
        stopPlayback();
    }

    /** Buffering before the start: the platform player always buffers, so there is nothing to switch. */
    public void bufferON(boolean on) {
    }

    /** The live-stream delay of the native player; the platform player has no such setting. */
    public void setDelayMS(int delayMs) {
    }

    public void setMediaBufferingIndicator(View indicator) {
        bufferingIndicator = indicator;
    }

    private void showBuffering(boolean show) {
        if (bufferingIndicator != null) bufferingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        infoListener = l;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnCompletionListener(final IMediaPlayer.OnCompletionListener l) {
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                l.onCompletion(player);
            }
        });
    }

    public void setOnErrorListener(final IMediaPlayer.OnErrorListener l) {
        super.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showBuffering(false);
                return l.onError(player, what, extra);
            }
        });
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener l) {
        bufferingListener = l;
    }
}
