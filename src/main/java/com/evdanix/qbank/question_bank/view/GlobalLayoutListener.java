package com.evdanix.qbank.question_bank.view;

import android.view.ViewTreeObserver;

/** Once the header is laid out, takes its content's height as the pull distance that starts a refresh. */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final XListView list;

    GlobalLayoutListener(XListView list) {
        this.list = list;
    }

    @Override
    public void onGlobalLayout() {
        list.refreshDistance = list.headerContent.getHeight();
        list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
