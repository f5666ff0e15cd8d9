// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): the newer API's
// OnRefreshListener (com.scwang.smart.refresh), the refresh listener the forum's lists hand to the layout.
package com.scwang.smart.refresh.layout.listener

typealias OnRefreshListener = com.scwang.smartrefresh.layout.listener.OnRefreshListener
