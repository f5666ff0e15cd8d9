// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): the layout's kernel that a header is
// handed when it is set up (nothing of it is called here).
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
