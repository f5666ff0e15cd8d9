// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): the shrunk SpinnerStyle of the older API (b.c_2): how a header or
// footer moves with the content.
package com.scwang.smartrefresh.layout.b;

public enum c_2 {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
