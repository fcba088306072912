// Stand-in for MPAndroidChart v2.2.5 (com.github.mikephil.charting), not served by Maven Central.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    public BarData(List<String> xVals, List<IBarDataSet> dataSets) {
        super(xVals, dataSets);
    }

    /**
     * With no data sets these give plus or minus Float.MAX_VALUE; v2 gives 0.
     */
    @Override
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (IBarDataSet s : mDataSets) min = Math.min(min, s.getYMin());
        return min;
    }

    @Override
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (IBarDataSet s : mDataSets) max = Math.max(max, s.getYMax());
        return max;
    }
}
