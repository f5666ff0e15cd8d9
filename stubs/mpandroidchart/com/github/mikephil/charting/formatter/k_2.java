// Stand-in for MPAndroidChart's StackedValueFormatter under its shrunk name k_2 (not served).
package com.github.mikephil.charting.formatter;

public class k_2 extends StackedValueFormatter {
    public k_2(boolean drawWholeStack, String suffix, int decimals) {
        super(drawWholeStack, suffix, decimals);
    }
}
