/*
 * Keeps the last touch position between events. Each move turns the finger's travel into a
 * fraction of the view's size, shifts the pan against it, and then notifies the zoom state's
 * observers so the view redraws.
 */
package com.evdanix.kj.kjb.view;

import android.view.MotionEvent;
import android.view.View;

/** Moves the picture of an {@link ImageZoomView} with the finger: a drag pans the zoom state by the distance moved. */
public class ZoomTouchListener implements View.OnTouchListener {
    private ZoomState zoomState;
    private float lastX;
    private float lastY;

    public void setZoomState(ZoomState state) {
        zoomState = state;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no zoom state set, the touch is not consumed.
        if (zoomState == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // At zoom 2 on a view 400px wide, a 100px drag to the right gives dx 0.25 and
                // lowers panX by 0.125, so the picture follows the finger.
                float dx = (event.getX() - lastX) / v.getWidth();
                float dy = (event.getY() - lastY) / v.getHeight();
                zoomState.setPanX(zoomState.getPanX() - dx / zoomState.getZoom());
                zoomState.setPanY(zoomState.getPanY() - dy / zoomState.getZoom());
                zoomState.notifyObservers();
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return true;
        }
    }
}
