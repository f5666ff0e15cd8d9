// Stand-in for MPAndroidChart's IFillFormatter (not served, shrunk name f_2): where a line's filled area ends.
package com.github.mikephil.charting.formatter;

public interface f_2 {
}
