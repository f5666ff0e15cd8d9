// Stand-in for MPAndroidChart's y axis (not served): T0 space above the top value (percent), M0 labels inside
// the chart, U0 start at zero.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    public float spaceTop = 10f;
    public boolean labelsInside, startAtZero = true;

    public void T0(float percent) {
        spaceTop = percent;
    }

    public void M0(boolean inside) {
        labelsInside = inside;
    }

    public void U0(boolean zero) {
        startAtZero = zero;
    }
}
