package com.evdanix.mock.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a space of the given dp below every item but the last one of a vertical list.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final float spaceDp;

    public SpaceItemDecoration(float spaceDp) {
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            outRect.bottom = ScreenUtils2.dp2px(spaceDp);
        }
    }
}
