package com.evdanix.kj.kjb.ui;

import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

/** Once the row of pictures of a new topic (or reply: PhotoGridPreDrawListener) is laid out, it is scrolled to its end (the newest picture), once. */
class PreDrawListener2 implements ViewTreeObserver.OnPreDrawListener {
    private final HorizontalScrollView scroll;
    private final int width;

    PreDrawListener2(SendNewsActivity activity, int width) {
        this(activity.photoScrollView, width);
    }

    PreDrawListener2(HorizontalScrollView scroll, int width) {
        this.scroll = scroll;
        this.width = width;
    }

    @Override
    public boolean onPreDraw() {
        scroll.getViewTreeObserver().removeOnPreDrawListener(this);
        scroll.scrollTo(width, 0);
        return true;
    }
}
