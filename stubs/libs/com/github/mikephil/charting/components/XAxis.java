// Stand-in for MPAndroidChart v2.2.5 (com.github.mikephil.charting), not served by Maven Central:
// the x axis. Its labels are the chart data's x values, one per index.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    XAxisPosition position = XAxisPosition.TOP;
    int spaceBetweenLabels = 4;
    boolean avoidFirstLastClipping;

    public void setPosition(XAxisPosition pos) { position = pos; }
    public XAxisPosition getPosition() { return position; }
    /** The space, in characters, that is kept free between two labels; labels are skipped to keep it. */
    public void setSpaceBetweenLabels(int spaceCharacters) { spaceBetweenLabels = spaceCharacters; }
    public int getSpaceBetweenLabels() { return spaceBetweenLabels; }
    public void setAvoidFirstLastClipping(boolean enabled) { avoidFirstLastClipping = enabled; }
    public boolean isAvoidFirstLastClippingEnabled() { return avoidFirstLastClipping; }
}
