// Stand-in for MPAndroidChart's chart data (not served): the line data sets and how their values are labelled
// (the count and sets by index, their value text colour, size and formatter).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> sets = new ArrayList<>();
    public int valueTextColor = 0xFF000000;
    public float valueTextSize = 9f;
    public ValueFormatter valueFormatter = new ValueFormatter();
    public float yMin, yMax;

    public LineData(LineDataSet... sets) {
        this.sets.addAll(Arrays.asList(sets));
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return sets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        return sets.get(index);
    }

    public List<LineDataSet> getDataSets() {
        return sets;
    }

    /** Recomputes the value range after the entries changed. */
    public void notifyDataChanged() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (LineDataSet set : sets) {
            for (Entry e : set.getEntries()) {
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
