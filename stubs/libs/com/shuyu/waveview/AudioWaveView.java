// Stand-in for GSYRecordWave's AudioWaveView (com.shuyu.waveview, not served by Maven Central):
// draws the recorder's sample list as a wave (one bar per sample, newest on the right) and redraws
// it while started.
package com.shuyu.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class AudioWaveView extends View {
    private final ArrayList<Short> recList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;

    private final Runnable redraw = new Runnable() {
        @Override
        public void run() {
            invalidate();
            if (running) postDelayed(this, 50);
        }
    };

    public AudioWaveView(Context context) {
        this(context, null);
    }

    /**
     * The attributes in attrs are not read, so the wave color and bar spacing are fixed, unlike
     * GSYRecordWave, where they can be set from the layout.
     */
    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x33, 0x99, 0xdd));
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /** The list the recorder fills with samples. */
    public ArrayList<Short> getRecList() {
        return recList;
    }

    public void startView() {
        running = true;
        removeCallbacks(redraw);
        post(redraw);
    }

    public void stopView() {
        running = false;
        removeCallbacks(redraw);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f;
        float step = getResources().getDisplayMetrics().density;
        canvas.drawLine(0, mid, getWidth(), mid, paint);
        Short[] samples;
        synchronized (recList) {
            samples = recList.toArray(new Short[0]);
        }
        float x = getWidth();
        for (int i = samples.length - 1; i >= 0 && x >= 0; i--, x -= step) {
            float h = Math.abs(samples[i] == null ? 0 : samples[i]) / (float) Short.MAX_VALUE * mid;
            canvas.drawLine(x, mid - h, x, mid + h, paint);
        }
    }
}
