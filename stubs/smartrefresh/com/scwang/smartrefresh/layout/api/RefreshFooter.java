// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): a load-more footer, told how far it is
// pulled, when it is released and how the layout's state changes, and whether more data may come. A footer written
// for the older API is told of the pull by onPullingUp and onPullReleasing, one for the newer by onMoving.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshFooter {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    default void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    /** Being pulled up (the older API). */
    default void onPullingUp(float percent, int offset, int height, int extendHeight) {
    }

    /** Springing back (the older API). */
    default void onPullReleasing(float percent, int offset, int height, int extendHeight) {
    }

    void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight);

    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    int onFinish(RefreshLayout refreshLayout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** Whether the footer now shows that no more data will come; false when it does not support that. */
    boolean setNoMoreData(boolean noMoreData);
}
