// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): the shrunk RefreshFooter of the older API (a.h): a footer view that the
// layout tells about its set-up, its load starting and finishing, its states and the no-more-data flag.
package com.scwang.smartrefresh.layout.a;

import android.view.View;

import com.scwang.smartrefresh.layout.b.b_2;
import com.scwang.smartrefresh.layout.b.c_2;

public interface h {
    View getView();

    c_2 getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Set up by the layout. */
    void a(k kernel, int height, int maxDragHeight);

    /** Being pulled up. */
    void a(float percent, int offset, int height, int extendHeight);

    /** Springing back. */
    void b(float percent, int offset, int height, int extendHeight);

    /** Let go past its height. */
    void a(l refreshLayout, int height, int extendHeight);

    /** The load starts. */
    void b(l refreshLayout, int height, int extendHeight);

    /** The load ends; returns how long to keep showing the end. */
    int a(l refreshLayout, boolean success);

    /** Whether it follows sideways drags. */
    boolean a();

    void a(float percent, int offset, int height);

    void a(l refreshLayout, b_2 oldState, b_2 newState);

    /** All is loaded (or not); returns whether the footer shows it. */
    boolean a(boolean noMoreData);
}
