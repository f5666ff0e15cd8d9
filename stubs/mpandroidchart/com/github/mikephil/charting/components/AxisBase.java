// Stand-in for MPAndroidChart's axis settings (not served), under the shrunk names the app calls:
// g0 axis line, h0 grid lines, m0 labels, a0 line width, Y line colour, n0 grid colour, e0/c0 minimum/maximum,
// r0 label count, r dashed grid.
package com.github.mikephil.charting.components;

public class AxisBase extends ComponentBase {
    public boolean drawAxisLine = true, drawGridLines = true, drawLabels = true, forceLabels;
    public int axisLineColor = 0xFF888888, gridColor = 0xFFCCCCCC, labelCount = 6;
    public float axisLineWidth = 1f, dashLength, dashSpace;
    public Float minimum, maximum;

    public void g0(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void h0(boolean enabled) {
        drawGridLines = enabled;
    }

    public void m0(boolean enabled) {
        drawLabels = enabled;
    }

    public void a0(float width) {
        axisLineWidth = width;
    }

    public void Y(int color) {
        axisLineColor = color;
    }

    public void n0(int color) {
        gridColor = color;
    }

    public void e0(float min) {
        minimum = min;
    }

    public void c0(float max) {
        maximum = max;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void r0(int count, boolean force) {
        setLabelCount(count, force);
    }

    public void r(float lineLength, float spaceLength, float phase) {
        dashLength = lineLength;
        dashSpace = spaceLength;
    }
}
