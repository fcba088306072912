package com.jaltato.log;

import android.util.Log;

/**
 * Stand-in for the small logging library module whose generated R (com.jaltato.log.R) is
 * committed beside this file: only the call the app makes, a verbose log line.
 */
public class XLog {
    private static final String TAG = "XLog";

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
