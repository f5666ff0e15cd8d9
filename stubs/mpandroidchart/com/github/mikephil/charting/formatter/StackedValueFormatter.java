// Stand-in for MPAndroidChart's StackedValueFormatter (not served): a value with the given decimals and suffix.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/**
 * drawWholeStack is ignored here, while MPAndroidChart uses it to label only a stack's top value.
 */
public class StackedValueFormatter extends ValueFormatter {
    private final String suffix;
    private final DecimalFormat format;

    public StackedValueFormatter(boolean drawWholeStack, String suffix, int decimals) {
        this.suffix = suffix;
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        if (decimals > 0) {
            pattern.append('.');
            for (int i = 0; i < decimals; i++) pattern.append('0');
        }
        format = new DecimalFormat(pattern.toString());
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + suffix;
    }
}
