// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): shrunk OnLoadmoreListener of the older API (a.e_2).
package com.scwang.smartrefresh.layout.a;

public interface e_2 {
    void a(l refreshLayout);
}
