// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): shrunk OnRefreshListener of the older API (d.c_2).
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.l;

public interface c_2 {
    void a_(l refreshLayout);
}
