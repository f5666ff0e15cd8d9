// Stand-in for MPAndroidChart's LineDataSet under its shrunk name o_2: the line's drawing mode a_2 (Mode).
package com.github.mikephil.charting.data;

public class o_2 {
    public enum a_2 {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }
}
