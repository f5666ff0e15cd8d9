// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): the load-more listener of the 1.0 API.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshLayout);
}
