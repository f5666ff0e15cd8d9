// Stand-in for MPAndroidChart's x axis (not served): its position, whether it avoids clipping the
// first and last labels, s0/t0 the space before the first and after the last point.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    public XAxisPosition position = XAxisPosition.TOP;
    public boolean avoidFirstLastClipping;
    public float spaceMin, spaceMax;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }

    public void s0(float space) {
        spaceMin = space;
    }

    public void t0(float space) {
        spaceMax = space;
    }
}
