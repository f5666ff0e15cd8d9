// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): the layout's state; isOpening tells the
// states in which the header or footer is open (refreshing or loading).
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, ReleaseToRefresh, ReleaseToLoad, Refreshing, Loading, RefreshFinish, LoadFinish;

    public final boolean isOpening = name().equals("Refreshing") || name().equals("Loading");
}
