// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): the layout's kernel that a header or footer
// is handed when it is set up; it gives the layout, and a header or footer asks it to paint the layout's background
// behind it in its colour.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();

    /** Paints the background behind the given header or footer; the stand-in layout draws no background. */
    default RefreshKernel requestDrawBackgroundFor(Object headerOrFooter, int backgroundColor) {
        return this;
    }
}
