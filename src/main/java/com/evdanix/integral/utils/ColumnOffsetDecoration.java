/*
 * Shifts each grid item right by its column index times spacing, with the column taken as position
 * modulo spanCount; spanCount must be at least 1.
 */
package com.evdanix.integral.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ColumnOffsetDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int spanCount;

    public ColumnOffsetDecoration(int spacing,int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 左偏移为所在列序号乘以间距
        int adapterPosition = parent.getChildAdapterPosition(view);
        // A child with no adapter position yet falls back to its layout position. If that is
        // negative too, no offset is set.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            adapterPosition = parent.getChildLayoutPosition(view);
        }
        if (adapterPosition < 0) {
            return;
        }
        // With spanCount 3 and spacing 10, position 5 lands in column 2 and gets a left offset of
        // 20.
        int position= adapterPosition%spanCount;
        outRect.left=spacing*position;
    }
}
