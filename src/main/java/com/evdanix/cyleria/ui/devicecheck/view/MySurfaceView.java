/*
 * A SurfaceView with no behaviour of its own; its three constructors match SurfaceView's, so it
 * can be created in code or inflated from a layout, with or without a default style.
 */
package com.evdanix.cyleria.ui.devicecheck.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The surface the video check shows the camera's preview on.
 */
public class MySurfaceView extends SurfaceView {

    public MySurfaceView(Context context) {
        super(context);
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
