/*
 * Static shortcuts that read the screenW and screenH fields of the instance returned by
 * tools.ScreenUtils.getInstance for the given activity.
 */
package com.syvenor.admininstrator.lele8teach.fenjimenu.utils;

import android.app.Activity;

/**
 * 屏幕宽高，取自 tools.ScreenUtils
 */
public class ScreenUtils {

    public static int getScreenW(Activity activity) {
        return com.syvenor.admininstrator.lele8teach.tools.ScreenUtils.getInstance(activity).screenW;
    }

    public static int getScreenH(Activity activity) {
        return com.syvenor.admininstrator.lele8teach.tools.ScreenUtils.getInstance(activity).screenH;
    }
}
