// Stand-in for MPAndroidChart v2.2.5 (com.github.mikephil.charting), not served by Maven Central:
// a line chart. Each data set is a line through its entries (at the centre of their x index
// slots), straight or smoothed, with a circle and the value at each point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, RectF area, float slot, float yMin, float yMax) {
        int entries = 0;
        for (LineDataSet set : mData.getDataSets()) entries += set.getEntryCount();
        boolean values = entries < maxVisibleValueCount;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(mData.getValueTextSize() * density);
        for (LineDataSet set : mData.getDataSets()) {
            List<Entry> vals = set.getYVals();
            int shown = (int) Math.ceil(vals.size() * phaseX);
            Path path = new Path();
            float px = 0, py = 0;
            for (int i = 0; i < shown; i++) {
                Entry e = vals.get(i);
                float x = area.left + (e.getXIndex() + 0.5f) * slot;
                float y = toPixelY(area, e.getVal(), yMin, yMax);
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.isDrawCubicEnabled()) {
                    float mid = (px + x) / 2;
                    path.cubicTo(mid, py, mid, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                px = x;
                py = y;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < shown; i++) {
                Entry e = vals.get(i);
                float x = area.left + (e.getXIndex() + 0.5f) * slot;
                float y = toPixelY(area, e.getVal(), yMin, yMax);
                paint.setColor(set.getCircleColor());
                // The stub draws each point as a solid dot, whereas MPAndroidChart draws a hole in
                // the circle by default.
                canvas.drawCircle(x, y, 4 * density, paint);
                if (values) canvas.drawText(format(e.getVal()), x, y - 6 * density, textPaint);
            }
        }
        paint.setStrokeWidth(density);
        textPaint.setTextSize(10 * density);
    }

    @Override
    protected void collectLegend(List<Integer> colors, List<String> labels) {
        for (LineDataSet set : mData.getDataSets()) {
            colors.add(set.getColor());
            labels.add(set.getLabel());
        }
    }
}
