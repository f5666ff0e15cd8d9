// Stand-in for MPAndroidChart's y axis (not served): the space above the top value (percent), M0 labels inside
// the chart (shrunk name kept), whether it starts at zero.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    public float spaceTop = 10f;
    public boolean labelsInside, startAtZero = true;

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public void M0(boolean inside) {
        labelsInside = inside;
    }

    public void setStartAtZero(boolean zero) {
        startAtZero = zero;
    }
}
