// Stand-in for MPAndroidChart v2.2.5 (com.github.mikephil.charting), not served by Maven Central.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
