// Stand-in for MPAndroidChart v2.2.5 (com.github.mikephil.charting), not served by Maven Central:
// a bar series; each bar takes the colour of its index in the colour list.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private float barSpace = 0.15f;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    /** The free space beside each bar, in percent of its slot. */
    public void setBarSpacePercent(float percent) { barSpace = percent / 100f; }
    @Override
    public float getBarSpace() { return barSpace; }
}
