// Stand-in for MPAndroidChart's PieDataSet (not served): where a slice's value is drawn, ValuePosition.
package com.github.mikephil.charting.data;

public class PieDataSet {
    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }
}
