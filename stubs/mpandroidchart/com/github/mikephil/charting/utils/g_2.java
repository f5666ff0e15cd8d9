// Stand-in for MPAndroidChart's MPPointF (not served, shrunk name g_2): a point in the chart's pixels.
package com.github.mikephil.charting.utils;

public class g_2 {
    public float x;
    public float y;

    public g_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
