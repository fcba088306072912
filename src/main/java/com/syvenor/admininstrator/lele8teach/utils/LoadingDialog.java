/*
 * Builds and immediately shows a modal wait dialog with a spinner above a message, using the
 * loading_dialog theme and a layout made in code.
 */
package com.syvenor.admininstrator.lele8teach.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;

/**
 * 上传文件时的等待框：转圈加提示文字，不能点外面取消
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 创建并显示等待框
     */
    public static Dialog createUpFileDialog(Context context, String msg) {
        // 20 dp of padding converted to pixels, the same rounding idea as dp-to-px but truncated.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(new ProgressBar(context));
        TextView tipText = new TextView(context);
        tipText.setTextColor(Color.BLACK);
        tipText.setText(msg);
        layout.addView(tipText);

        LoadingDialog loadingDialog = new LoadingDialog(context, R.style.loading_dialog);
        // The back button can close it, but a touch outside cannot.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout);
        // The dialog is already showing when returned, and the caller must keep it and call
        // dismiss(). The context must be able to host a window, such as an Activity.
        loadingDialog.show();
        return loadingDialog;
    }
}
