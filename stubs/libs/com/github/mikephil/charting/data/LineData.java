// Stand-in for MPAndroidChart v2.2.5 (com.github.mikephil.charting), not served by Maven Central.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {
    public LineData(List<String> xVals) {
        super(xVals, null);
    }

    public void addDataSet(LineDataSet d) {
        if (d != null) mDataSets.add(d);
    }

    /**
     * With no data sets these give plus or minus Float.MAX_VALUE; v2 gives 0.
     */
    @Override
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (LineDataSet s : mDataSets) min = Math.min(min, s.getYMin());
        return min;
    }

    @Override
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (LineDataSet s : mDataSets) max = Math.max(max, s.getYMax());
        return max;
    }
}
