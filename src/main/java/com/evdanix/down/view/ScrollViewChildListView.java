package com.evdanix.down.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A ListView inside a scrolling list: it measures to the full height of its rows, so all of them show. */
public class ScrollViewChildListView extends ListView {

    public ScrollViewChildListView(Context context) {
        super(context);
    }

    public ScrollViewChildListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
