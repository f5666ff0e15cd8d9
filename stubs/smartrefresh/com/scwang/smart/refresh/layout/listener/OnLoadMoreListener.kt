// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): the newer API's
// OnLoadMoreListener (com.scwang.smart.refresh), the load-more listener the forum's lists hand to the layout.
package com.scwang.smart.refresh.layout.listener

typealias OnLoadMoreListener = com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
