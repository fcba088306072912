/*
 * TextView that can paint a small red dot in its top-right corner over the text; setNewRedEnvelope
 * switches it on or off.
 */
package com.syvenor.admininstrator.lele8teach.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 右上角可以显示小红点（有新内容）的 TextView
 */
public class RedDotTextView extends TextView {
    private boolean newRedEnvelope;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RedDotTextView(Context context) {
        super(context);
    }

    public RedDotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedDotTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNewRedEnvelope(boolean newRedEnvelope) {
        this.newRedEnvelope = newRedEnvelope;
        // invalidate makes onDraw run again, so the dot appears or disappears at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (newRedEnvelope) {
            // A 4dp-radius circle touching the top and right edges: at density 2, radius 8px
            // centered at (width - 8, 8). It is drawn after super so it lies over the text, and
            // padding is ignored.
            float radius = 4 * getResources().getDisplayMetrics().density;
            paint.setColor(Color.RED);
            canvas.drawCircle(getWidth() - radius, radius, radius, paint);
        }
    }
}
