/*
 * Checks connectivity through ConnectivityManager and shows a fixed toast when there is none.
 * Callers usually test first, then call connectionIsOff().
 */
package com.syvenor.admininstrator.lele8teach.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class NetTools {

    /**
     * 判断是否有可用的网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Requires the active network to be actually connected, not just present. A null context
        // or service also returns false.
        return info != null && info.isConnected();
    }

    /**
     * 没有网络时提示用户
     */
    public static void connectionIsOff(Context context) {
        Toast.makeText(context, "网络连接不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
    }
}
