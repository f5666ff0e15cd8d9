// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): the shrunk RefreshKernel of the older API (a.k), the layout's side
// that a footer is handed when it is set up.
package com.scwang.smartrefresh.layout.a;

public interface k {
    l a();
}
