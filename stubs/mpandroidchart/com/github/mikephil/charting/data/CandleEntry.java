// Stand-in for MPAndroidChart's CandleEntry (not served): a point of its chart kind, an Entry at x and y.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    public CandleEntry(float x, float y) {
        super(x, y);
    }
}
