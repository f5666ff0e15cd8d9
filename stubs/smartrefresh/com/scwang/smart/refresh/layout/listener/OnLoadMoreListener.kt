// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): the newer API's shrunk
// OnLoadMoreListener name (fc.b_2), the load-more listener the forum's lists hand to the layout.
package fc

typealias b_2 = com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
