/*
 * LinearLayout that logs each touch-dispatch stage under one tag and intercepts every event, so
 * touches reach this layout's own onTouchEvent instead of its children.
 */
package com.syvenor.admininstrator.lele8teach.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class myLayout extends LinearLayout{

    public myLayout(Context context) {
        super(context);
    }


    public myLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.i("azy","myLayout--dispatchTouchEvent");
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.i("azy","myLayout--onInterceptTouchEvent");
        // Returning true claims each gesture at its first event, so child views receive no
        // touches.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("azy","myLayout--onTouchEvent");
        return super.onTouchEvent(event);
    }
}
