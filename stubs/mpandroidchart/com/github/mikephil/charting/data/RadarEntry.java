// Stand-in for MPAndroidChart's RadarEntry (not served): a point of its chart kind, an Entry at x and y.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {
    public RadarEntry(float x, float y) {
        super(x, y);
    }
}
