// Stand-in for MPAndroidChart's chart data (not served): the line data sets and how their values are labelled
// (m = data set count, k = data set by index, E = data changed, M/O value text colour/size, L = setValueFormatter).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.l_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> sets = new ArrayList<>();
    public int valueTextColor = 0xFF000000;
    public float valueTextSize = 9f;
    public l_2 valueFormatter = new l_2();
    public float yMin, yMax;

    public LineData(LineDataSet... sets) {
        this.sets.addAll(Arrays.asList(sets));
        E();
    }

    public int m() {
        return sets.size();
    }

    public LineDataSet k(int index) {
        return sets.get(index);
    }

    public List<LineDataSet> getDataSets() {
        return sets;
    }

    /** Recomputes the value range after the entries changed. */
    public void E() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (LineDataSet set : sets) {
            for (Entry e : set.getEntries()) {
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
    }

    public void M(int color) {
        valueTextColor = color;
    }

    public void O(float size) {
        valueTextSize = size;
    }

    public void setValueFormatter(l_2 formatter) {
        valueFormatter = formatter;
    }

    public void L(l_2 formatter) {
        setValueFormatter(formatter);
    }
}
