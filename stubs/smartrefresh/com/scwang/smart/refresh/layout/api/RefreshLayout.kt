// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): the newer API's shrunk
// RefreshLayout name (dc.j_2), the layout its load-more and refresh listeners are handed.
package dc

typealias j_2 = com.scwang.smartrefresh.layout.api.RefreshLayout
