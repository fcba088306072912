// Stand-in for MPAndroidChart v2.2.5 (com.github.mikephil.charting), not served by Maven Central:
// the entries of one series with its label and colours (default colour as in v2).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    protected List<T> mYVals;
    private String label;
    private int[] colors = {Color.rgb(140, 234, 255)};

    public DataSet(List<T> yVals, String label) {
        mYVals = yVals == null ? new ArrayList<T>() : yVals;
        this.label = label;
    }

    public List<T> getYVals() { return mYVals; }
    public int getEntryCount() { return mYVals.size(); }
    public String getLabel() { return label; }
    public void setColor(int color) { colors = new int[]{color}; }
    public void setColors(int[] colors) { if (colors != null && colors.length > 0) this.colors = colors.clone(); }
    public int getColor() { return colors[0]; }
    public int getColor(int index) { return colors[index % colors.length]; }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : mYVals) min = Math.min(min, e.getVal());
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mYVals) max = Math.max(max, e.getVal());
        return max;
    }
}
