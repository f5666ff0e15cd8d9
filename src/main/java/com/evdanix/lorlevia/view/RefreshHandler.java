package com.evdanix.lorlevia.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** Ends an XListView's refresh when its delayed message (stopRefreshDelayed) comes: the header closes. */
class RefreshHandler extends Handler {
    private final WeakReference<XListView> list;

    RefreshHandler(XListView list) {
        super(Looper.getMainLooper());
        this.list = new WeakReference<>(list);
    }

    @Override
    public void handleMessage(Message msg) {
        XListView view = list.get();
        if (view != null) {
            view.refreshing = false;
            view.resetHeader();
        }
    }
}
