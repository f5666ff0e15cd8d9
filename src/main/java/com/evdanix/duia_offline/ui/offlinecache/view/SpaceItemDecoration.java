/*
 * Adds a 10 dp gap below every RecyclerView item. The gap is converted to pixels with the parent's
 * context on each call, after the default offsets are applied.
 */
package com.evdanix.duia_offline.ui.offlinecache.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.library.duia_utils.DensityUtils;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = DensityUtils.dip2px(parent.getContext(),10);
    }
}
