package com.evdanix.lorlevia.home.decoration;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.evdanix.library.duia_utils.DensityUtils;

/** The older home tab's class offers in two columns: a gap between the columns and below each row. */
public class SollezoItemDecoration extends RecyclerView.ItemDecoration {
    private static final int GAP_DP = 10;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int gap = DensityUtils.dip2px(parent.getContext(), GAP_DP);
        boolean left = parent.getChildAdapterPosition(view) % 2 == 0;
        outRect.set(left ? 0 : gap / 2, 0, left ? gap / 2 : 0, gap);
    }
}
