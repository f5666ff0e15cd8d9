package com.evdanix.kj.kjb.ui;

import android.view.View;

/** The zoom controls' "-": zooms the picture out by a quarter, down to the whole picture. */
class ZoomOutListener implements View.OnClickListener {
    private final ImageShowActivity activity;

    ZoomOutListener(ImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.zoomState.setZoom(Math.max(1f, activity.zoomState.getZoom() / 1.25f));
        activity.zoomState.notifyObservers();
    }
}
