// Stand-in for MPAndroidChart's line data set (not served): the points of one line and how it is drawn,
// and the line's drawing mode Mode.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the given entry list, or an empty one for null. Line width and circle radius are stored as
 * given, without the dp conversion MPAndroidChart applies.
 */
public class LineDataSet {
    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    private final List<Entry> entries;
    private final String label;
    public YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    public int color = 0xFF3F51B5, circleColor = 0xFF3F51B5;
    public float lineWidth = 1f, circleRadius = 4f;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }
}
