package com.fenvavel.opensdk;

import android.util.Log;

/**
 * SDK log: writes to android.util.Log under the tag OpenSDK when the configured level allows info
 * output (ErmuOpenSDK.configLogLevel).
 */
public class OSLog {

	private static final String TAG = "OpenSDK";

	private static ErmuOpenSDK.LogLevel logLevel = ErmuOpenSDK.LogLevel.INFO;

	public static void setLogLevel(ErmuOpenSDK.LogLevel level) {
		logLevel = level;
	}

	public static void i(Object msg) {
		if (logLevel.logInfo()) {
			Log.i(TAG, String.valueOf(msg));
		}
	}

	public static void i(String tag, Object msg) {
		i(tag + " " + msg);
	}
}
