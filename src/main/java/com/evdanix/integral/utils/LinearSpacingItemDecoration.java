/*
 * Sets the gaps around items of a LinearLayoutManager list. Vertical lists get spacing above and
 * below every item. Horizontal lists also get that spacing, and every item but the first gets
 * sideSpacing on its left.
 */
package com.evdanix.integral.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 *
 * 用于LinearLayoutManager，
 * 重写getItemOffsets设置每个Item四周的间距
 */
public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int sideSpacing;

    /**
     * Argument order is sideSpacing, then spacing, the reverse of the field declarations.
     */
    public LinearSpacingItemDecoration(int sideSpacing,int spacing) {
        this.spacing = spacing;
        this.sideSpacing=sideSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires the RecyclerView to use a LinearLayoutManager or a subclass; any other
        // manager throws ClassCastException.
        LinearLayoutManager mLayoutManager= (LinearLayoutManager) parent.getLayoutManager();

        if (mLayoutManager.getOrientation()  == LinearLayoutManager.VERTICAL) {
            outRect.top = outRect.bottom = spacing;
        } else {
            if (parent.getChildAdapterPosition(view) == mLayoutManager.getItemCount() - 1) {
                outRect.right = 0;
            }
            // The first item starts flush with the list edge. With sideSpacing 8, every later item
            // sits 8 to the right of the one before it.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 0;
                outRect.top=outRect.bottom = spacing;
            }else {
                outRect.top=outRect.bottom = spacing;
                outRect.left=sideSpacing;
            }

        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

    }
}
