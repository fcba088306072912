/*
 * Draws the activity's whole window decor view, including the system bar backgrounds, into a new
 * ARGB bitmap held in memory and returns it.
 */
package com.syvenor.admininstrator.lele8teach.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ScreenShotUtils {

    /**
     * 截取当前页面的内容
     */
    public static Bitmap takeScreenShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // Clamping to 1 keeps createBitmap from failing on a view not yet laid out (size 0); the
        // result is then a 1×1 bitmap.
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
