// Stand-in for MPAndroidChart's BubbleEntry (not served): a point of its chart kind, an Entry at x and y.
package com.github.mikephil.charting.data;

public class BubbleEntry extends Entry {
    public BubbleEntry(float x, float y) {
        super(x, y);
    }
}
