// Stand-in for MPAndroidChart's PieDataSet (not served, shrunk name s_2): where a slice's value is drawn, a_2
// (ValuePosition).
package com.github.mikephil.charting.data;

public class s_2 {
    public enum a_2 {
        INSIDE_SLICE, OUTSIDE_SLICE
    }
}
