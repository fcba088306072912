/*
 * Shows a toast at once; showTime is the duration passed to Toast.makeText.
 */
package com.syvenor.admininstrator.lele8teach.tools;

import android.content.Context;
import android.widget.Toast;

public class ToastTool {
    public static void Show(Context context, String showContent, int showTime) {
        Toast.makeText(context, showContent, showTime).show();
    }
}
