/*
 * Short toasts through ToastTool, with or without a caller-supplied Context.
 */
package com.syvenor.admininstrator.lele8teach.tools;

import android.content.Context;
import android.widget.Toast;

import com.syvenor.admininstrator.lele8teach.entity.MyApplication;

public class ToastUtils {

    public static void showToast(Context context, String msg) {
        // Always uses Toast.LENGTH_SHORT. There is no overload for a longer duration.
        ToastTool.Show(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 没有界面的地方用应用的 Context 弹出
     */
    public static void showToast(String msg) {
        showToast(MyApplication.getContent(), msg);
    }
}
