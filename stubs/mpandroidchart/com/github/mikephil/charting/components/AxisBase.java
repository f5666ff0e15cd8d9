// Stand-in for MPAndroidChart's axis settings (not served); m0 (labels) keeps the shrunk name the app calls.
package com.github.mikephil.charting.components;

/**
 * Holds axis settings as plain fields. enableGridDashedLine drops the phase, which MPAndroidChart
 * passes to its dash effect.
 */
public class AxisBase extends ComponentBase {
    public boolean drawAxisLine = true, drawGridLines = true, drawLabels = true, forceLabels;
    public int axisLineColor = 0xFF888888, gridColor = 0xFFCCCCCC, labelCount = 6;
    public float axisLineWidth = 1f, dashLength, dashSpace;
    public Float minimum, maximum;

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void m0(boolean enabled) {
        drawLabels = enabled;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setAxisMinimum(float min) {
        minimum = min;
    }

    public void setAxisMaximum(float max) {
        maximum = max;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        dashLength = lineLength;
        dashSpace = spaceLength;
    }
}
