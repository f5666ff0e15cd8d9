// Stand-in for MPAndroidChart's DataSet (not served): its rounding rule Rounding for finding the entry nearest an
// x value.
package com.github.mikephil.charting.data;

public class DataSet {
    public enum Rounding {
        UP, DOWN, CLOSEST
    }
}
