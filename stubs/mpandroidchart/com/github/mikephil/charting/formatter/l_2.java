// Stand-in for MPAndroidChart's value formatter (not served, shrunk name l_2): h formats a value, i a pie slice.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.PieEntry;

public class l_2 {
    public String h(float value) {
        return String.valueOf(value);
    }

    public String i(float value, PieEntry entry) {
        return h(value);
    }
}
