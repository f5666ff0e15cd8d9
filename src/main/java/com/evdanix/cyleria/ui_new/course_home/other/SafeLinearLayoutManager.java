/*
 * Extends SmoothScrollLayoutManager so that exceptions thrown while laying out children or
 * scrolling vertically are caught and printed rather than crashing the app. The controlled
 * smooth-scroll speed is inherited unchanged.
 */
package com.evdanix.cyleria.ui_new.course_home.other;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 安全地RecyclerView.LayoutManager
 */
public class SafeLinearLayoutManager extends SmoothScrollLayoutManager {

    public SafeLinearLayoutManager(Context context) {
        super(context);
    }

    public SafeLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SafeLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 防止刷新时崩溃
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any Exception from the layout pass is caught, printed and then ignored, and the pass
        // simply ends.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed scroll reports that no distance was moved.
            return 0;
        }
    }
}
