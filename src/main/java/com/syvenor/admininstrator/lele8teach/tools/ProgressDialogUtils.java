/*
 * Shows an indeterminate spinner from anywhere through the application context and keeps the
 * newest dialog in pd.
 */
package com.syvenor.admininstrator.lele8teach.tools;

import android.app.ProgressDialog;

import com.syvenor.admininstrator.lele8teach.entity.MyApplication;

public class ProgressDialogUtils {

    private static ProgressDialog pd;

    /**
     * 一直转
     *
     * @param title
     *            对话框标题
     * @param message
     *            对话框提示
     * @param isCancleAble
     *            是否可手动取消
     */
    public static void showCircular(String title, String message, boolean isCancleAble) {
        // isCancleAble sets whether back can cancel the spinner; each call replaces pd with the
        // new dialog.
        pd = ProgressDialog.show(MyApplication.getContent(), title, message, true, isCancleAble);
    }

}
