// Stand-in for MP3Recorder (com.czt.mp3recorder, bundled with GSYRecordWave, not served by Maven Central).
// Its MP3 encoder is native code (LAME) that can't be had here, so nothing is encoded: the recorder records
// what the device's microphone gives (android.media.AudioRecord, 16-bit mono PCM) and writes it to the file
// as WAV (a RIFF header before the samples), which MediaPlayer plays whatever the file's name. While
// recording, the loudest sample of each buffer goes into the wave list (kept to its maximum size) for the
// wave view. When the microphone can't be opened or read, the error handler gets ERROR_TYPE.
package com.czt.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class MP3Recorder {
    public static final int ERROR_TYPE = 22;
    private static final int SAMPLE_RATE = 44100;
    private static final int HEADER_SIZE = 44;

    private final File mRecFile;
    private ArrayList<Short> dataList;
    private int maxSize;
    private Handler errorHandler;
    private volatile boolean mIsRecording;
    private volatile boolean mPause;
    private Thread recordThread;

    public MP3Recorder(File recordFile) {
        mRecFile = recordFile;
    }

    public void setDataList(ArrayList<Short> dataList, int maxSize) {
        this.dataList = dataList;
        this.maxSize = maxSize;
    }

    /** Gets a message with what == ERROR_TYPE when the microphone fails. */
    public void setErrorHandler(Handler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void start() throws IOException {
        if (mIsRecording) return;
        final RandomAccessFile out = new RandomAccessFile(mRecFile, "rw");
        out.setLength(0);
        out.write(new byte[HEADER_SIZE]);
        int bufferSize = Math.max(4096, AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
        final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        final short[] buffer = new short[bufferSize / 2];
        mIsRecording = true;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean failed = false;
                try {
                    record.startRecording();
                    while (mIsRecording) {
                        int n = record.read(buffer, 0, buffer.length);
                        if (n < 0) throw new IOException("AudioRecord.read: " + n);
                        if (n > 0 && !mPause) {
                            ByteBuffer bytes = ByteBuffer.allocate(2 * n).order(ByteOrder.LITTLE_ENDIAN);
                            bytes.asShortBuffer().put(buffer, 0, n);
                            out.write(bytes.array());
                            addWave(buffer, n);
                        }
                    }
                } catch (IllegalStateException | IOException e) {// no microphone, or no permission for it
                    failed = true;
                } finally {
                    record.release();
                    try {
                        writeHeader(out);
                        out.close();
                    } catch (IOException e) {
                        failed = true;
                    }
                }
                if (failed) {
                    mIsRecording = false;
                    if (errorHandler != null) errorHandler.sendEmptyMessage(ERROR_TYPE);
                }
            }
        });
        recordThread.start();
    }

    /** Ends the recording once the file is complete. */
    public void stop() {
        mIsRecording = false;
        mPause = false;
        if (recordThread != null) {
            try {
                recordThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            recordThread = null;
        }
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    public void setPause(boolean pause) {
        mPause = pause;
    }

    private void addWave(short[] buffer, int n) {
        if (dataList == null) return;
        short loudest = 0;
        for (int i = 0; i < n; i++) {
            if (Math.abs(buffer[i]) > Math.abs(loudest)) loudest = buffer[i];
        }
        synchronized (dataList) {
            dataList.add(loudest);
            while (maxSize > 0 && dataList.size() > maxSize) dataList.remove(0);
        }
    }

    private static void writeHeader(RandomAccessFile out) throws IOException {
        int data = (int) out.length() - HEADER_SIZE;
        ByteBuffer header = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + data)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(2 * SAMPLE_RATE)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(data);
        out.seek(0);
        out.write(header.array());
    }
}
