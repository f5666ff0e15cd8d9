package com.evdanix.down.down.downview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

/**
 * A row of the download lists, inflated from its layout and bound to one record (updateView with the record and its
 * position); the rows find their views in onFinishInflate, also after loadLayout.
 */
public class BaseView extends RelativeLayout {
    protected Object mData;
    protected int mPosition;

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Inflates the row's layout into this view, then lets the row find its views. */
    public void loadLayout(int layoutId) {
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        onFinishInflate();
    }

    public void updateView(Object data, int position) {
        mData = data;
        mPosition = position;
    }
}
