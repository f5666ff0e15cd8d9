package com.evdanix.kj.kjb.ui;

import android.view.View;

/** The zoom controls' "+": zooms the picture in by a quarter. */
class ZoomInListener implements View.OnClickListener {
    private final ImageShowActivity activity;

    ZoomInListener(ImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.zoomState.setZoom(activity.zoomState.getZoom() * 1.25f);
        activity.zoomState.notifyObservers();
    }
}
