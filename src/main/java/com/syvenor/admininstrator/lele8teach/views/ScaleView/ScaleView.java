/*
 * Horizontal ruler from minNumber to maxNumber: onDraw spaces ticks across the padded width and
 * marks currentNumber with a red line. Touches map the finger's x back to a value, redrawing on
 * each down and move and calling NumberListener only on release. The setters clamp currentNumber
 * into the new bounds and redraw.
 */
package com.syvenor.admininstrator.lele8teach.views.ScaleView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 刻度尺：从最小值到最大值的横向刻度，手指拖到哪里就选中哪个刻度，并通知监听者
 */
public class ScaleView extends View {
    private int minNumber = 0;
    private int maxNumber = 100;
    private int currentNumber = 0;
    private NumberListener numberListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScaleView(Context context) {
        super(context);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinNumber(int minNumber) {
        this.minNumber = minNumber;
        // Only raises currentNumber; a minimum above the maximum is accepted, and touch and
        // drawing then do nothing.
        currentNumber = Math.max(currentNumber, minNumber);
        invalidate();
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
        currentNumber = Math.min(currentNumber, maxNumber);
        invalidate();
    }

    public void setNumberListener(NumberListener numberListener) {
        this.numberListener = numberListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            // With zero width or an empty range the event is still consumed but the value stays.
            if (width > 0 && maxNumber > minNumber) {
                // The finger position is clamped to the track, so dragging past either end gives
                // min or max.
                float x = Math.max(0, Math.min(width, event.getX() - getPaddingLeft()));
                // Example: width 500, min 0, max 100, x 123 gives 0 + round(24.6) = 25.
                currentNumber = minNumber + Math.round(x * (maxNumber - minNumber) / width);
                invalidate();
                // Drags only redraw; the listener hears the final value once, on release.
                if (action == MotionEvent.ACTION_UP && numberListener != null) {
                    numberListener.onChanged(currentNumber);
                }
            }
            // Consuming DOWN keeps the following MOVE and UP events coming to this view.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int range = maxNumber - minNumber;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (range <= 0 || width <= 0) {
            return;
        }
        int height = getHeight();
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(2);
        // Caps the ticks at about 51: range 100 gives step 2, range 30 gives step 1.
        int step = Math.max(1, range / 50);
        for (int i = 0; i <= range; i += step) {
            // Ticks sit at multiples of step, so the last reaches the right edge only when range
            // is a multiple of step.
            float x = getPaddingLeft() + (float) width * i / range;
            // Multiples of step × 10 are long, half the height; the rest are a quarter. With step
            // 2, ticks at 0, 20, 40 are long.
            float len = (i % (step * 10) == 0) ? height / 2f : height / 4f;
            canvas.drawLine(x, height - len, x, height, paint);
        }
        paint.setColor(Color.RED);
        paint.setStrokeWidth(4);
        // Uses the same mapping as touch, so the marker sits where the finger lifted.
        float cx = getPaddingLeft() + (float) width * (currentNumber - minNumber) / range;
        canvas.drawLine(cx, 0, cx, height, paint);
    }

    public interface NumberListener {
        void onChanged(int mCurrentNum);
    }
}
