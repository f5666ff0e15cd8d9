package com.evdanix.lorlevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A GridView inside a scrolling screen: as tall as all its rows, so the screen scrolls and not the grid. */
public class ScrollViewChildGridView extends GridView {

    public ScrollViewChildGridView(Context context) {
        super(context);
    }

    public ScrollViewChildGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewChildGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
