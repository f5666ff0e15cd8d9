// Stand-in for MPAndroidChart's line data set (not served): the points of one line and how it is drawn,
// under the names the app calls (c = setAxisDependency, t1 = line colour, i2 = circle colour, b2 = line width,
// o2 = circle radius).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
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

    public void c(YAxis.AxisDependency dependency) {
        setAxisDependency(dependency);
    }

    public void t1(int color) {
        this.color = color;
    }

    public void i2(int color) {
        circleColor = color;
    }

    public void b2(float width) {
        lineWidth = width;
    }

    public void o2(float radius) {
        circleRadius = radius;
    }
}
