// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): the newer API's shrunk
// OnRefreshListener name (fc.d_2), the refresh listener the forum's lists hand to the layout.
package fc

typealias d_2 = com.scwang.smartrefresh.layout.listener.OnRefreshListener
