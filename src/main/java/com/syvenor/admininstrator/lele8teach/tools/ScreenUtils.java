/*
 * Reports the display size of an activity's window through one shared instance whose screenW and
 * screenH are overwritten on every getInstance call.
 */
package com.syvenor.admininstrator.lele8teach.tools;

import android.app.Activity;

public class ScreenUtils {
    public int screenW;
    public int screenH;
    private static ScreenUtils screenUtils = null;

    private ScreenUtils() {
    }


    public static ScreenUtils getInstance(Activity activity) {
        if (screenUtils == null) {
            screenUtils = new ScreenUtils();
        }
        // Callers already holding the instance see these new values too.
        screenUtils.screenW=activity.getWindowManager().getDefaultDisplay()
                .getWidth();
        screenUtils.screenH=activity.getWindowManager().getDefaultDisplay()
                .getHeight();

        return screenUtils;
    }


}
