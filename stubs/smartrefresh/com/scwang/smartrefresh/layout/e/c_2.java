// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): the shrunk DensityUtil of the older API (e.c_2).
package com.scwang.smartrefresh.layout.e;

import android.content.res.Resources;

public class c_2 {
    private final float density = Resources.getSystem().getDisplayMetrics().density;

    /** dp to px. */
    public int b(float dp) {
        return (int) (dp * density + 0.5f);
    }
}
