package com.evdanix.qbankbase.view.titleview.tiankong;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.evdanix.library.duia_utils.DensityUtils;

public class Max430DpHeightRecyclerView extends RecyclerView {
    public Max430DpHeightRecyclerView(Context context) {
        super(context);
        MAX_HEIGHT_DP = 430;
        maxHeight = MeasureSpec.makeMeasureSpec(DensityUtils.dip2px(getContext(), 430.0F), MeasureSpec.AT_MOST);

    }

    public Max430DpHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        MAX_HEIGHT_DP = 430;
        maxHeight = MeasureSpec.makeMeasureSpec(DensityUtils.dip2px(getContext(), 430.0F), MeasureSpec.AT_MOST);

    }

    public Max430DpHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MAX_HEIGHT_DP = 430;
        maxHeight = MeasureSpec.makeMeasureSpec(DensityUtils.dip2px(getContext(), 430.0F), MeasureSpec.AT_MOST);

    }

    final int MAX_HEIGHT_DP;
    int maxHeight = 0;
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(heightSpec) > MeasureSpec.getSize(maxHeight)) {
            heightSpec = maxHeight;
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
