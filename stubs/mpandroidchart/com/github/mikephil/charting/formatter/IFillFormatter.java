// Stand-in for MPAndroidChart's IFillFormatter (not served): where a line's filled area ends.
package com.github.mikephil.charting.formatter;

public interface IFillFormatter {
}
