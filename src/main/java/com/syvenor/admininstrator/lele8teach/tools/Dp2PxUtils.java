/*
 * Converts dp to pixels by display density, rounding to the nearest pixel. For example, 10 dp at
 * density 2.75 gives 27.5 + 0.5 = 28.
 */
package com.syvenor.admininstrator.lele8teach.tools;

import android.content.Context;

public class Dp2PxUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
