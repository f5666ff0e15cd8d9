/*
 * A Fresco drawee that stores the loaded picture's width and height, and derives its own aspect
 * ratio from them. It also passes every touch to a gesture detector. The detector turns a
 * confirmed single tap into a call to the OneClickCallback, when one is set, and a long press into
 * the view's standard long click. onTouchEvent returns true for each event, so the view keeps the
 * whole gesture from the down event on.
 */
package com.evdanix.duiba.duiabang_core.view.PhotoVraiewDraweeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A picture of the picture viewers: fits the loaded picture's size (updateImageSize), and tells a single
 * tap to its OneClickCallback; long presses reach the view's own long-click listener.
 */
public class PhotoDraweeView extends SimpleDraweeView {

    /**
     * Null until setOnPhotoDraweeViewOneClickListener is called. A confirmed tap with no callback
     * returns false.
     */
    private PhotoDraweeViewCallbacks.OneClickCallback oneClickCallback;
    private final GestureDetector gestures;
    private int imageWidth;
    private int imageHeight;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors reach this one, so every instance gets a detector.
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (oneClickCallback != null) {
                    oneClickCallback.onOneClick();
                    return true;
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Goes through View's long-click path, so the listener set with
                // setOnLongClickListener runs.
                performLongClick();
            }
        });
    }

    public void setOnPhotoDraweeViewOneClickListener(PhotoDraweeViewCallbacks.OneClickCallback callback) {
        this.oneClickCallback = callback;
    }

    /** The loaded picture's size; the view keeps its aspect ratio. */
    public void updateImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
        // A zero or negative side is still stored, but the aspect ratio stays as it was. For
        // example, 800 x 600 sets 800 / 600, about 1.333.
        if (width > 0 && height > 0) {
            // The float cast avoids integer division, which would turn 800 / 600 into 1.
            setAspectRatio(width / (float) height);
        }
    }

    public void setImageSize(int width, int height) {
        updateImageSize(width, height);
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is ignored. Returning true claims the gesture, so the later move
        // and up events arrive here, and tap and long-press detection need them. The base class's
        // touch handling is not called.
        gestures.onTouchEvent(event);
        return true;
    }
}
