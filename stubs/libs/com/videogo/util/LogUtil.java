// Stand-in for the Ezviz Open SDK's LogUtil (com.videogo.util, not served by Maven Central).
package com.videogo.util;

import android.util.Log;

public class LogUtil {
    public static void debugLog(String tag, String msg) {
        Log.d(tag, msg);
    }
}
