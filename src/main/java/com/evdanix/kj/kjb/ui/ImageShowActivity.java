/*
 * Shows one picture, named by the "imagUrl" intent extra, in a zoomable view with zoom buttons.
 * onCreate loads the picture on a worker thread and then, back on the main thread, converts it to
 * a bitmap. It wires one ZoomState into the view, a touch listener and the zoom button listeners,
 * which receive the activity, and then resets pan and zoom.
 */
package com.evdanix.kj.kjb.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.ZoomControls;

import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.util.DateUtils;
import com.evdanix.kj.kjb.view.ImageLoader;
import com.evdanix.kj.kjb.view.ImageZoomView;
import com.evdanix.kj.kjb.view.ZoomState;
import com.evdanix.kj.kjb.view.ZoomTouchListener;
import com.lidroid.xutils.util.LogUtils;

/**
 * 大图显示
 */
public class ImageShowActivity extends Activity


{

    /**
     * Shared by zoomView and touchListener; it stays null until the picture has loaded.
     */
    ZoomState zoomState;

    ZoomTouchListener touchListener;

    Bitmap bitmap;

    ImageZoomView zoomView;

    private void setupZoom()
    {
        // Pan 0.5, 0.5 with zoom 1.0 centres the whole picture, and notifyObservers then pushes
        // these values to whatever watches the state.
        zoomState.setPanX(0.5f);
        zoomState.setPanY(0.5f);

        int imageWidth = bitmap.getWidth();
        LogUtils.e("" + zoomView.getWidth());
        zoomState.setZoom(1.0f);

        zoomState.notifyObservers();
    }

    /**
     * Convert drawble to bitmap
     */
    public Bitmap drawableToBitmap(Drawable drawable)
    {
        // The drawable must be a BitmapDrawable, or this cast throws ClassCastException.
        BitmapDrawable bd = (BitmapDrawable) drawable;
        Bitmap bitmap = bd.getBitmap();
        return DateUtils.processBitmap(bitmap);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.kjb_activity_picshow);

        final ZoomControls zoomCtrl = (ZoomControls) findViewById(IdRes.zoomCtrl);

        final String imagUrl = getIntent().getStringExtra("imagUrl");

        // The picture is fetched off the main thread; the view is set up with it on the main
        // thread once it came. A picture that can't be fetched leaves the view empty.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The load runs on the worker thread; views are touched only inside runOnUiThread.
                final Drawable drawable = ImageLoader.loadBitmap(imagUrl);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result leaves the screen empty, and the zoom buttons never get
                        // listeners.
                        if (drawable == null) return;

                        bitmap = drawableToBitmap(drawable);

                        zoomView = (ImageZoomView) findViewById(IdRes.pic);

                        zoomView.setImage(bitmap);

                        zoomState = new ZoomState();

                        zoomView.setZoomState(zoomState);

                        touchListener = new ZoomTouchListener();

                        touchListener.setZoomState(zoomState);

                        zoomView.setOnTouchListener(touchListener);

                        // Runs after the state is attached to both the view and the touch
                        // listener, so both see the reset values.
                        setupZoom();

                        zoomCtrl.setOnZoomInClickListener(new ZoomInListener(ImageShowActivity.this));

                        zoomCtrl.setOnZoomOutClickListener(new ZoomOutListener(ImageShowActivity.this));
                    }
                });
            }
        }).start();
    }

}
