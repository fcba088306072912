/*
 * Supplies the application context from MyApplication.getContent and converts dp to px through
 * Dp2PxUtils with that context, so callers need no context of their own.
 */
package com.syvenor.admininstrator.lele8teach.course.utils;

import android.content.Context;

import com.syvenor.admininstrator.lele8teach.entity.MyApplication;
import com.syvenor.admininstrator.lele8teach.tools.Dp2PxUtils;

public class UIUtils {

    public static Context getContext() {
        return MyApplication.getContent();
    }

    public static int dip2px(int dip) {
        return Dp2PxUtils.dip2px(getContext(), dip);
    }
}
