/*
 * Thin wrapper over android.util.Log at info level, with a default tag for calls without one.
 */
package com.syvenor.admininstrator.lele8teach.tools;

import android.util.Log;

/**
 * 日志工具：tag 可以是字符串，也可以是调用者对象（用它的类名）
 */
public class LogUtils {
    public static final String TAG = "lele8teach";

    public static void i(Object tag, Object msg) {
        // A null tag falls back to TAG, and any non-String object gives its fully qualified class
        // name. A null msg is logged as the text "null".
        String t = tag instanceof String ? (String) tag : (tag == null ? TAG : tag.getClass().getName());
        Log.i(t, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
