/*
 * Shows a toast, passing showTime straight through as the duration.
 */
package com.syvenor.admininstrator.lele8teach.course.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastTool {

	/**
	 * 弹去显示
	 */
	public static void Show(Context ctx, String showContent, int showTime ) {
		Toast.makeText(ctx, showContent, showTime).show();
	}

}
