// Stand-in for MPAndroidChart v2.2.5 (com.github.mikephil.charting), not served by Maven Central:
// the settings shared by both axes, as the chart views read them when they draw.
package com.github.mikephil.charting.components;

public abstract class AxisBase {
    boolean enabled = true;
    boolean drawGridLines = true;
    boolean drawAxisLine = true;
    boolean customMin, customMax;
    float axisMinimum, axisMaximum;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public void setAxisMinValue(float min) { customMin = true; axisMinimum = min; }
    public void setAxisMaxValue(float max) { customMax = true; axisMaximum = max; }
    public boolean hasCustomMin() { return customMin; }
    public boolean hasCustomMax() { return customMax; }
    public float getAxisMinimum() { return axisMinimum; }
    public float getAxisMaximum() { return axisMaximum; }
}
