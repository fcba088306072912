// Plain stand-in for MP3Recorder (com.czt.mp3recorder, LAME native MP3 encoder bundled with
// GSYRecordWave, not served by Maven Central). Nothing is encoded: start() creates the (empty)
// file and marks the recorder as recording; while recording, silent samples go into the wave
// list (kept to its maximum size) so the wave view moves; stop() ends it.
package com.czt.mp3recorder;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class MP3Recorder {
    public static final int ERROR_TYPE = 22;

    private final File mRecFile;
    private ArrayList<Short> dataList;
    private int maxSize;
    private Handler errorHandler;
    private boolean mIsRecording;
    private boolean mPause;
    private final Handler ticker = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!mIsRecording) return;
            if (dataList != null && !mPause) {
                synchronized (dataList) {
                    dataList.add((short) 0);
                    while (maxSize > 0 && dataList.size() > maxSize) dataList.remove(0);
                }
            }
            ticker.postDelayed(this, 100);
        }
    };

    public MP3Recorder(File recordFile) {
        mRecFile = recordFile;
    }

    public void setDataList(ArrayList<Short> dataList, int maxSize) {
        this.dataList = dataList;
        this.maxSize = maxSize;
    }

    /** Gets a message with what == ERROR_TYPE when the microphone fails (never here). */
    public void setErrorHandler(Handler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void start() throws IOException {
        if (mIsRecording) return;
        mRecFile.createNewFile();
        mIsRecording = true;
        ticker.post(tick);
    }

    public void stop() {
        mIsRecording = false;
        mPause = false;
        ticker.removeCallbacks(tick);
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    public void setPause(boolean pause) {
        mPause = pause;
    }
}
