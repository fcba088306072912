/*
 * Builds rounded-rectangle backgrounds and combines two of them into one that changes when
 * pressed.
 */
package com.syvenor.admininstrator.lele8teach.course.utils;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtils {

    /**
     * 圆角矩形：填充色、边框色、圆角半径
     */
    public static GradientDrawable getDrawable(int fillColor, int strokeColor, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setColor(fillColor);
        // Stroke width and corner radius are in pixels, not dp, so the border stays one pixel
        // thick on every screen density.
        drawable.setStroke(1, strokeColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * 平时显示 normal，按下显示 pressed
     */
    public static StateListDrawable getStateListDrawable(GradientDrawable normal, GradientDrawable pressed) {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, and the empty set matches
        // everything, so pressed must be added before normal or it would never show.
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }
}
