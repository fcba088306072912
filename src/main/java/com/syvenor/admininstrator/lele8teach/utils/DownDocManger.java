/*
 * Downloads fileUrl to the app's external files directory on a worker thread while a horizontal
 * progress dialog shows percent done. Back on the UI thread it dismisses the dialog, then either
 * opens the file with an ACTION_VIEW intent typed by its extension or shows a failure toast.
 * showDownloadDialog() is the entry point and must run on the UI thread because it creates and
 * shows the dialog. getMimeType is protected so a subclass can choose the type differently.
 */
package com.syvenor.admininstrator.lele8teach.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件（显示进度），完成后用手机上能打开它的应用打开
 */
public class DownDocManger {
    protected Activity activity;
    protected String fileUrl;
    private ProgressDialog progressDialog;

    public DownDocManger(Activity activity, String fileUrl) {
        this.activity = activity;
        this.fileUrl = fileUrl;
    }

    /**
     * Shows the dialog before starting the thread, because download() updates and finally
     * dismisses progressDialog.
     */
    public void showDownloadDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载");
        progressDialog.setMax(100);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    private void download() {
        File file = null;
        HttpURLConnection conn = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            // Takes the last path segment and ignores the query. For example,
            // ".../docs/report.pdf?v=2" is saved as "report.pdf", and an existing file with that
            // name is overwritten.
            String name = Uri.parse(fileUrl).getLastPathSegment();
            file = new File(activity.getExternalFilesDir(null), name == null ? "download" : name);
            conn = (HttpURLConnection) new URL(fileUrl).openConnection();
            conn.setConnectTimeout(10000);
            // Returns -1 when the server sends no length, and then the bar stays at 0.
            int length = conn.getContentLength();
            in = conn.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                count += len;
                if (length > 0) {
                    // The long multiply avoids int overflow. For example, 30,000,000 bytes times
                    // 100 would exceed Integer.MAX_VALUE, and with long it gives the right
                    // percentage.
                    progressDialog.setProgress((int) (count * 100L / length));
                }
            }
            out.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            // A null file is the failure signal read on the UI thread below.
            file = null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Copied into a final local so the Runnable can capture it.
        final File result = file;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                if (result == null) {
                    Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                } else {
                    open(result);
                }
            }
        });
    }

    protected String getMimeType(File file) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "*/*" : type;
    }

    private void open(File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), getMimeType(file));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            // When no app can open the file or starting it fails, the user is told where it was
            // saved.
            Toast.makeText(activity, "已下载到 " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        }
    }
}
