// Stand-in for MPAndroidChart's BarEntry (not served): a point of its chart kind, an Entry at x and y.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
