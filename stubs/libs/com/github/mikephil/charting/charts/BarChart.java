// Stand-in for MPAndroidChart v2.2.5 (com.github.mikephil.charting), not served by Maven Central:
// a bar chart. Each entry is a bar in the slot of its x index, coloured by its index in the
// data set's colours, with its value written above it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; invalidate(); }
    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; invalidate(); }

    @Override
    protected void drawData(Canvas canvas, RectF area, float slot, float yMin, float yMax) {
        List<IBarDataSet> sets = mData.getDataSets();
        int setCount = Math.max(1, sets.size());
        int entries = 0;
        for (IBarDataSet set : sets) entries += set.getYVals().size();
        boolean values = entries < maxVisibleValueCount;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(mData.getValueTextSize() * density);
        paint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < sets.size(); s++) {
            IBarDataSet set = sets.get(s);
            float space = slot * set.getBarSpace();
            float width = (slot - space) / setCount;
            List<BarEntry> vals = set.getYVals();
            // Bars ignore phaseX in this stub, so animateX leaves them unchanged; in
            // MPAndroidChart the x phase reveals the bars one after another.
            for (int i = 0; i < vals.size(); i++) {
                BarEntry e = vals.get(i);
                float left = area.left + e.getXIndex() * slot + space / 2 + s * width;
                float zero = toPixelY(area, Math.max(yMin, Math.min(yMax, 0f)), yMin, yMax);
                float top = toPixelY(area, e.getVal(), yMin, yMax);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, area.top, left + width, area.bottom, paint);
                }
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, zero), left + width, Math.max(top, zero), paint);
                if (values) {
                    // Negative bars here get their value just above the zero line; MPAndroidChart
                    // writes it under the bar's end instead.
                    float ty = drawValueAboveBar ? Math.min(top, zero) - 4 * density : Math.min(top, zero) + textPaint.getTextSize();
                    canvas.drawText(format(e.getVal()), left + width / 2, ty, textPaint);
                }
            }
        }
        textPaint.setTextSize(10 * density);
    }

    @Override
    protected void collectLegend(List<Integer> colors, List<String> labels) {
        for (IBarDataSet set : mData.getDataSets()) {
            // The stub gives each set one swatch in its first colour, whereas MPAndroidChart's
            // legend adds one swatch per colour of the set.
            colors.add(set.getColor(0));
            labels.add(set.getLabel());
        }
    }
}
