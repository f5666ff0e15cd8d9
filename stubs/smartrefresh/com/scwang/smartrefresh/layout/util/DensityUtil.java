// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): DensityUtil, dp to px at the screen's density.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {
    private final float density = Resources.getSystem().getDisplayMetrics().density;

    /** dp to px. */
    public int dip2px(float dp) {
        return (int) (dp * density + 0.5f);
    }
}
