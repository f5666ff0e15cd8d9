package com.evdanix.kj.kjb.view;

import android.view.ViewTreeObserver;

/** Once the header is laid out, takes its content's height as the pull distance that starts a refresh. */
class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final EveryPracticeListView list;

    HeaderLayoutListener(EveryPracticeListView list) {
        this.list = list;
    }

    @Override
    public void onGlobalLayout() {
        list.refreshHeight = list.headerContent.getHeight();
        list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
