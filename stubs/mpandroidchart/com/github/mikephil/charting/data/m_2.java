// Stand-in for MPAndroidChart's DataSet (not served, shrunk name m_2): its rounding rule a_2 (Rounding) for
// finding the entry nearest an x value.
package com.github.mikephil.charting.data;

public class m_2 {
    public enum a_2 {
        UP, DOWN, CLOSEST
    }
}
