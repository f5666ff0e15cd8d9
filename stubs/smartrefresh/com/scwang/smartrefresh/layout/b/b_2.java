// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): the shrunk RefreshState of the older API (b.b_2).
package com.scwang.smartrefresh.layout.b;

public enum b_2 {
    None, PullDownToRefresh, PullUpToLoad, ReleaseToRefresh, ReleaseToLoad, Refreshing, Loading, RefreshFinish, LoadFinish
}
