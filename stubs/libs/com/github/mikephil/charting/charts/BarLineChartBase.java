// Stand-in for MPAndroidChart v2.2.5 (com.github.mikephil.charting), not served by Maven Central:
// the common part of the bar and line charts. It lays out the plot area, draws the grid, the axes
// with their labels, the description, the legend and the no-data text, and plays the x/y
// animations. Dragging and zooming are not offered: the whole chart is always shown.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends View {
    protected T mData;
    private String noDataText = "No chart data available.";
    private String description = "Description";
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private boolean drawBorders, drawGridBackground = true;
    private boolean dragEnabled = true, doubleTapToZoom = true, pinchZoom, highlightFullBar;
    protected int maxVisibleValueCount = 100;
    protected float phaseX = 1f, phaseY = 1f;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(10 * density);
        textPaint.setColor(Color.DKGRAY);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() { return mData; }

    /** Drops the data: the chart then shows the no-data text. */
    public void clear() {
        mData = null;
        invalidate();
    }

    public void setNoDataText(String text) { noDataText = text; invalidate(); }
    public void setDescription(String desc) { description = desc; invalidate(); }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public void setDrawBorders(boolean enabled) { drawBorders = enabled; invalidate(); }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; invalidate(); }
    /**
     * Drag, double-tap zoom and pinch zoom are only stored in this stub and nothing handles touch,
     * unlike MPAndroidChart, which uses these settings to pan and zoom the chart.
     */
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public boolean isDragEnabled() { return dragEnabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoom = enabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    /**
     * The stub stores this flag and never reads it, since no value is highlighted on touch here;
     * in MPAndroidChart a tap highlights the touched value.
     */
    public void setHighlightFullBarEnabled(boolean enabled) { highlightFullBar = enabled; }
    /** Values are written at the points or bars only while the data has fewer entries than this. */
    public void setMaxVisibleValueCount(int count) { maxVisibleValueCount = count; }

    public void animateX(int durationMillis) { runAnimation(durationMillis, true, false); }

    public void animateXY(int durationMillisX, int durationMillisY) {
        runAnimation(durationMillisX, true, false);
        runAnimation(durationMillisY, false, true);
    }

    private void runAnimation(int duration, final boolean x, final boolean y) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float phase = (Float) animation.getAnimatedValue();
                if (x) phaseX = phase;
                if (y) phaseY = phase;
                invalidate();
            }
        });
        animator.start();
    }

    /** Draws the series inside the plot area; the x slot of index i spans [left + i*slot, left + (i+1)*slot]. */
    protected abstract void drawData(Canvas canvas, RectF area, float slot, float yMin, float yMax);

    /** The colours and labels of the series, for the legend. */
    protected abstract void collectLegend(List<Integer> colors, List<String> labels);

    protected float toPixelY(RectF area, float val, float yMin, float yMax) {
        return area.bottom - (val - yMin) / (yMax - yMin) * area.height() * phaseY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mData == null ? 0 : mData.getXValCount();
        if (mData == null || mData.getDataSetCount() == 0 && count == 0) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(Color.rgb(247, 189, 51));
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            textPaint.setColor(Color.DKGRAY);
            return;
        }
        float yMin = axisLeft.hasCustomMin() ? axisLeft.getAxisMinimum() : Math.min(0f, mData.getYMin());
        float yMax;
        if (axisLeft.hasCustomMax()) {
            yMax = axisLeft.getAxisMaximum();
        } else {
            yMax = Math.max(mData.getYMax(), yMin);
            yMax += Math.max(1f, yMax - yMin) * axisLeft.getSpaceTop() / 100f;
        }
        if (yMax <= yMin) yMax = yMin + 1f;

        float textH = textPaint.getTextSize();
        float pad = 8 * density;
        float labelW = axisLeft.isEnabled() ? textPaint.measureText(format(yMax)) + pad : 0f;
        float legendH = legend.isEnabled() ? textH + pad : 0f;
        // Every position other than TOP puts the labels under the plot area in this stub, whereas
        // MPAndroidChart draws them on both sides for BOTH_SIDED and inside the area for the
        // INSIDE positions.
        boolean xBottom = xAxis.getPosition() != XAxis.XAxisPosition.TOP;
        RectF area = new RectF(getPaddingLeft() + pad + labelW, getPaddingTop() + pad + (xBottom ? 0 : textH + pad),
                getWidth() - getPaddingRight() - pad, getHeight() - getPaddingBottom() - pad - legendH
                - (xBottom ? textH + pad : 0));
        if (area.width() <= 0 || area.height() <= 0) return;
        float slot = area.width() / Math.max(1, count);

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(area, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        // y axis: grid lines and labels
        int labels = axisLeft.getLabelCount();
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < labels; i++) {
            // The stub splits the range into equal steps, so 0 to 10 with four labels gives 0,
            // 3.3, 6.7 and 10; MPAndroidChart rounds the step to a readable interval instead.
            float val = yMin + (yMax - yMin) * i / (labels - 1);
            float y = area.bottom - area.height() * i / (labels - 1);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(area.left, y, area.right, y, paint);
            }
            if (axisLeft.isEnabled()) canvas.drawText(format(val), area.left - pad / 2, y + textH / 3, textPaint);
        }
        paint.setColor(Color.GRAY);
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) canvas.drawLine(area.left, area.top, area.left, area.bottom, paint);
        // The right axis gets only its line in this stub, while its range and labels come from
        // nothing; MPAndroidChart works out the right axis range on its own and writes its labels
        // beside the area.
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) canvas.drawLine(area.right, area.top, area.right, area.bottom, paint);
        // x axis: grid lines and labels, skipping labels so that the set space stays free between them
        if (xAxis.isEnabled()) {
            float widest = 0;
            for (String s : mData.getXVals()) widest = Math.max(widest, textPaint.measureText(s == null ? "" : s));
            float need = widest + xAxis.getSpaceBetweenLabels() * textPaint.measureText("h");
            int every = Math.max(1, (int) Math.ceil(need / slot));
            float baseY = xBottom ? area.bottom + textH + pad / 2 : area.top - pad / 2;
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                float cx = area.left + (i + 0.5f) * slot;
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(cx, area.top, cx, area.bottom, paint);
                }
                if (i % every != 0) continue;
                String label = mData.getXVals().get(i);
                label = label == null ? "" : label;
                float half = textPaint.measureText(label) / 2;
                if (xAxis.isAvoidFirstLastClippingEnabled()) cx = Math.max(half, Math.min(getWidth() - half, cx));
                canvas.drawText(label, cx, baseY, textPaint);
            }
            paint.setColor(Color.GRAY);
            if (xAxis.isDrawAxisLineEnabled()) {
                float y = xBottom ? area.bottom : area.top;
                canvas.drawLine(area.left, y, area.right, y, paint);
            }
        }
        if (drawBorders) {
            paint.setColor(Color.BLACK);
            canvas.drawRect(area, paint);
        }

        canvas.save();
        canvas.clipRect(area.left, area.top - textH - pad, area.right, area.bottom);
        drawData(canvas, area, slot, yMin, yMax);
        canvas.restore();

        if (description != null && description.length() > 0) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - pad, getHeight() - getPaddingBottom() - pad / 2, textPaint);
        }
        if (legend.isEnabled()) {
            java.util.ArrayList<Integer> colors = new java.util.ArrayList<>();
            java.util.ArrayList<String> names = new java.util.ArrayList<>();
            collectLegend(colors, names);
            float x = getPaddingLeft() + pad, y = getHeight() - getPaddingBottom() - pad / 2;
            textPaint.setTextAlign(Paint.Align.LEFT);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < colors.size(); i++) {
                paint.setColor(colors.get(i));
                canvas.drawRect(x, y - textH * 0.8f, x + textH * 0.8f, y, paint);
                x += textH;
                String name = names.get(i) == null ? "" : names.get(i);
                canvas.drawText(name, x, y, textPaint);
                x += textPaint.measureText(name) + pad * 2;
            }
        }
    }

    protected static String format(float val) {
        return val == (long) val ? String.valueOf((long) val) : String.format(java.util.Locale.US, "%.1f", val);
    }
}
