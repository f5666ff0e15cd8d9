/*
 * Gives every item of a RecyclerView 20 dp of space below it and 15 dp to its right, the last item
 * included; the top and left keep what the base decoration set.
 */
package com.evdanix.lorlevia.home.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.library.duia_utils.DensityUtils;

public class LargeSpacingItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = DensityUtils.dip2px(parent.getContext(), 20);
        outRect.right = DensityUtils.dip2px(parent.getContext(), 15);
    }
}
