// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): the newer API's RefreshLayout
// (com.scwang.smart.refresh), the layout its load-more and refresh listeners are handed.
package com.scwang.smart.refresh.layout.api

typealias RefreshLayout = com.scwang.smartrefresh.layout.api.RefreshLayout
