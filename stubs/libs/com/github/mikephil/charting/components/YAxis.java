// Stand-in for MPAndroidChart v2.2.5 (com.github.mikephil.charting), not served by Maven Central:
// a value axis. Without a set minimum and maximum the range comes from the data.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    int labelCount = 6;
    boolean forceLabels;
    float spaceTop = 10f;

    /** As in v2: the same as a minimum of 0 (or no set minimum when false). */
    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) setAxisMinValue(0f); else customMin = false;
    }
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }
    public int getLabelCount() { return labelCount; }
    public void setPosition(YAxisLabelPosition pos) { position = pos; }
    public YAxisLabelPosition getLabelPosition() { return position; }
    /** Extra room above the highest value, in percent of the range, when no maximum is set. */
    public void setSpaceTop(float percent) { spaceTop = percent; }
    public float getSpaceTop() { return spaceTop; }
}
