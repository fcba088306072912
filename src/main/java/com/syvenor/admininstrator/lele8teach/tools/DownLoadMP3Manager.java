/*
 * Downloads an MP3 from a URL on a new thread into a temp folder on external storage. It reports
 * the saved path, or an empty path on failure, to a listener together with the caller's index. The
 * listener must be set with setOnDownMp3Listener before downloadMp3 runs. On success the listener
 * is called on the download thread; on an exception the call goes through handler, so it runs on
 * the thread that created this object.
 */
package com.syvenor.admininstrator.lele8teach.tools;

import android.app.Dialog;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ProgressBar;

import com.syvenor.admininstrator.lele8teach.huiben.myinterface.OnDownMp3Listener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadMP3Manager {
    private static final String FILE_SEPARATOR = "/";
    /**
     * Root of every download target; each file inside it is named temp plus the index plus .mp3.
     */
    private static final String FILE_PATH = Environment.getExternalStorageDirectory()
            + FILE_SEPARATOR + "temp/";// 下载文件存放路径
    private static String FILE_NAME = FILE_PATH + "temp.mp3";
    private static final int NO_TOKEN = 39;
    private static final int OK_TOKEN = 40;// 下载完成
    private static final int INSTALL_TOKEN = 49;
    private static final int UPDARE_TOKEN = 41;
    private ProgressBar progressBar;// 进度条
    private Dialog dialog;// 下载对话框
    private String message = "检测到本程序有新版本发布，建议您更新！";
    private String spec = "";// 下载地址
    private boolean isCancel = false;
    private int curProgress;// 当前进度
    private OnDownMp3Listener onDownMp3Listener;
    /**
     * Index of the latest finished or failed download. It is written on the worker thread before
     * the failure message is sent, so handleMessage can pass it back.
     */
    private int mIdex = -1;

    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {


                // On failure, an empty path tells the listener that nothing was saved for mIdex.
                case NO_TOKEN:

                    onDownMp3Listener.getFilePath("", mIdex);
                    break;
                case OK_TOKEN:
                    onDownMp3Listener.getFilePath(FILE_NAME, mIdex);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each call starts its own thread and writes its own file: index 3 saves to FILE_PATH +
     * temp3.mp3, and a later call with the same index overwrites it.
     */
    public void downloadMp3(final String spec, final int index) {
        Log.i("down", "down");
        new Thread(new Runnable() {

            @Override
            public void run() {
                java.net.URL url;
                InputStream in = null;
                FileOutputStream output = null;
                HttpURLConnection conn = null;
                try {
                    url = new URL(spec);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // getContentLength returns -1 when the server sends no length, which leaves
                    // completion to the end-of-stream check below.
                    long fileLength = conn.getContentLength();
                    in = conn.getInputStream();
                    File file = new File(FILE_PATH);
                    // 判断文件目录是否存在
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    output = new FileOutputStream(new File(FILE_PATH + "temp" + index + ".mp3"));
                    byte[] buffer = new byte[1024];
                    int len;
                    long readedLength = 0;

                    while ((len = in.read(buffer)) != -1) {
                        output.write(buffer, 0, len);
                        readedLength = readedLength + len;
                        // With a known length, the read that brings the count up to it reports the
                        // file and leaves the loop. For example, with a length of 5000 the report
                        // comes once 5000 or more bytes have been counted.
                        if (fileLength > 0 && readedLength >= fileLength) {
                            Log.i("OK_TOKEN", "OK_TOKEN");
                            mIdex = index;
                            onDownMp3Listener.getFilePath(FILE_PATH + "temp" + index + ".mp3", index);
                            break;
                        }
                    }
                    output.flush();
                    // Without a known length, the file is reported only after the stream ends and
                    // the data is flushed.
                    if (fileLength <= 0) {
                        mIdex = index;
                        onDownMp3Listener.getFilePath(FILE_PATH + "temp" + index + ".mp3", index);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mIdex = index;
                    handler.sendEmptyMessage(NO_TOKEN);

                } finally {
                    // The streams and the connection are closed whether the download finished or
                    // failed; errors on close are only logged.
                    if (output != null) {
                        try {
                            output.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }


    public void setOnDownMp3Listener(OnDownMp3Listener onDownMp3Listener) {
        this.onDownMp3Listener = onDownMp3Listener;
    }
}
