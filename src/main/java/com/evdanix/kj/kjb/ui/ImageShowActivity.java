package com.evdanix.kj.kjb.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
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

    ZoomState zoomState;

    ZoomTouchListener touchListener;

    Bitmap bitmap;

    ImageZoomView zoomView;

    private void setupZoom()
    {
        // A pan of 0.5 on both axes centres the image, and a zoom of 1.0 shows it unscaled.
        zoomState.setPanX(0.5f);
        zoomState.setPanY(0.5f);

        int imageWidth = bitmap.getWidth();
        LogUtils.e("" + zoomView.getWidth());
        zoomState.setZoom(1.0f);

        // Observers such as the zoom view redraw only after this notify.
        zoomState.notifyObservers();
    }

    /**
     * Convert drawble to bitmap
     */
    public Bitmap drawableToBitmap(Drawable drawable)
    {
        // The cast assumes the loader returns a BitmapDrawable. Any other Drawable type throws
        // ClassCastException.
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

        ZoomControls zoomCtrl = (ZoomControls) findViewById(IdRes.zoomCtrl);

        // Lifts StrictMode on newer releases so the image download below can run on the main
        // thread without a policy error.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        String imagUrl = getIntent().getStringExtra("imagUrl");

        Drawable drawable = ImageLoader.loadBitmap(imagUrl);

        bitmap = drawableToBitmap(drawable);

        zoomView = (ImageZoomView) findViewById(IdRes.pic);

        zoomView.setImage(bitmap);

        // The zoom state must be shared by the view and the touch listener before setupZoom() sets
        // its initial values.
        zoomState = new ZoomState();

        zoomView.setZoomState(zoomState);

        touchListener = new ZoomTouchListener();

        touchListener.setZoomState(zoomState);

        zoomView.setOnTouchListener(touchListener);

        setupZoom();

        zoomCtrl.setOnZoomInClickListener(new ZoomInListener(this));

        zoomCtrl.setOnZoomOutClickListener(new ZoomOutListener(this));

    }

}
