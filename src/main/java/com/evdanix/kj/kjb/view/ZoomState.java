package com.evdanix.kj.kjb.view;

import java.util.Observable;

/**
 * The zoom of an {@link ImageZoomView}: the point of the picture at the view's centre (pan, as a
 * fraction of the picture's width and height) and the zoom (1: the whole picture fits the view).
 * The view observes it and draws again when told.
 */
public class ZoomState extends Observable {
    private float zoom = 1f;
    private float panX = 0.5f;
    private float panY = 0.5f;

    public float getPanX() {
        return panX;
    }

    public void setPanX(float panX) {
        if (panX != this.panX) {
            this.panX = panX;
            setChanged();
        }
    }

    public float getPanY() {
        return panY;
    }

    public void setPanY(float panY) {
        if (panY != this.panY) {
            this.panY = panY;
            setChanged();
        }
    }

    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        if (zoom != this.zoom) {
            this.zoom = zoom;
            setChanged();
        }
    }

    /**
     * The horizontal zoom for a picture whose aspect ratio is {@code aspectRatio} times the view's:
     * a wider picture fits the view's width, so its horizontal zoom is the zoom itself.
     */
    public float getZoomX(float aspectRatio) {
        return Math.min(zoom, zoom * aspectRatio);
    }

    /** The vertical zoom: a taller picture fits the view's height. */
    public float getZoomY(float aspectRatio) {
        return Math.min(zoom, zoom / aspectRatio);
    }
}
