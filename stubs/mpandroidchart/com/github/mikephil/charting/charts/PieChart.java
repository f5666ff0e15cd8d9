// Stand-in for MPAndroidChart's PieChart (not served; a renderer, not rebuilt): the app only asks it whether
// values are shown in percent (isUsePercentValuesEnabled).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PieChart extends View {
    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isUsePercentValuesEnabled() {
        return false; // the app never switches percent values on
    }
}
