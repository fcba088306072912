/*
 * Lets the user take a photo or record a video with the system camera into a fixed file name, so
 * each capture replaces the last one of its kind. The target file is kept in mFile and saved
 * across recreation, because this activity can be destroyed while the camera is open. A capture
 * that comes back OK is handed to the caller, and this screen then closes; a cancelled one leaves
 * the choice menu open.
 */
package com.syvenor.admininstrator.lele8teach.check.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.nordavo.administrator.AndroidDisplay;
import com.syvenor.admininstrator.lele8teach.R;

import java.io.File;

/**
 * 拍照 / 录像：用相机拍一张照片或录一段视频，保存到外部存储的 childteach 目录（与 AndroidDisplay.PHOTO_DIR 相同，此处每次重新取得），
 * 以结果码 111（照片）或 112（视频）和 extra "data"（文件路径）返回给巡检页面上传。
 */
public class PotoActivity extends Activity implements View.OnClickListener {
    private static final int PHOTO_REQUEST = 1;
    private static final int VIDEO_REQUEST = 2;
    /**
     * Target of the capture in progress. It is restored from saved state, so it survives this
     * activity being recreated while the camera runs.
     */
    private File mFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poto);
        // Restores the path that onSaveInstanceState wrote under the same key.
        if (savedInstanceState != null && savedInstanceState.getString("mFile") != null) {
            mFile = new File(savedInstanceState.getString("mFile"));
        }
        findViewById(R.id.tv_take_photo).setOnClickListener(this);
        findViewById(R.id.tv_take_video).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mFile != null) {
            outState.putString("mFile", mFile.getAbsolutePath());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_take_photo:
                capture(MediaStore.ACTION_IMAGE_CAPTURE, "check_photo.jpg", PHOTO_REQUEST);
                break;
            case R.id.tv_take_video:
                capture(MediaStore.ACTION_VIDEO_CAPTURE, "check_video.mp4", VIDEO_REQUEST);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void capture(String action, String fileName, int requestCode) {
        File dir = new File(Environment.getExternalStorageDirectory(), "childteach");
        // Creates the folder and any missing parent folders before the camera writes into it.
        dir.mkdirs();
        // Fixed names, so a new photo or video overwrites the previous one.
        mFile = new File(dir, fileName);
        Intent intent = new Intent(action);
        // 7.0 以上用 FileProvider 给相机写入的权限（同 AndroidDisplay.gotoTakePhoto）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Relies on a FileProvider whose authority matches AndroidDisplay.getFileProviderName
            // and whose paths cover this file.
            Uri uri = FileProvider.getUriForFile(this, AndroidDisplay.getFileProviderName(this), mFile);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFile));
        }
        // The request code tells onActivityResult which kind of file was captured.
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or no remembered file, returns without finishing, so the choice
        // menu stays open.
        if (resultCode != RESULT_OK || mFile == null) {
            return;
        }
        Intent result = new Intent();
        result.putExtra("data", mFile.getAbsolutePath());
        // Any request code other than VIDEO_REQUEST is reported as a photo.
        setResult(requestCode == VIDEO_REQUEST ? 112 : 111, result);
        finish();
    }
}
