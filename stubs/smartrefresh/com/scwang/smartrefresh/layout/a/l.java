// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): shrunk RefreshLayout of the older API (a.l).
package com.scwang.smartrefresh.layout.a;

import android.view.ViewGroup;

public interface l {
    ViewGroup getLayout();
}
