/*
 * Passes the activity and APK address to DownDocManger and overrides only the MIME type it asks
 * for, answering the Android package type for every file.
 */
package com.syvenor.admininstrator.lele8teach.utils;

import android.app.Activity;

import java.io.File;

/**
 * 下载新版安装包，完成后交给系统安装
 */
public class UpdateAppManager extends DownDocManger {

    public UpdateAppManager(Activity activity, String apkUrl) {
        super(activity, apkUrl);
    }

    @Override
    protected String getMimeType(File file) {
        return "application/vnd.android.package-archive";
    }
}
