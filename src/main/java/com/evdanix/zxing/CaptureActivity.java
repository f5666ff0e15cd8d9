/*
 * Opens the camera when the preview surface appears and asks for one preview frame at a time. Each
 * frame is cropped to ZxingHelper's frame rectangle and decoded, and a failed decode asks for the
 * next frame. The first success sets handled, closes the camera and calls onScanResult;
 * decodeBitmap goes through the same handle, so a picture and the camera cannot both report.
 * onPause closes the camera, and onResume reopens it on a still valid surface.
 */
package com.evdanix.zxing;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.lorlevia.R;
import com.evdanix.zxing.zxing.ZxingHelper;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;

/**
 * The code scanner screen: shows the camera's preview, reads each preview frame with ZXing until a code is found
 * and hands its text to onScanResult, once. A subclass decides what a code means (me/ScanQRCodeActivity).
 */
public abstract class CaptureActivity extends FragmentActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera camera;
    private TextView tipView;
    /**
     * Set only in handle and never cleared here, so after one result, later frames and pictures
     * are ignored and onResume no longer reopens the camera.
     */
    private boolean handled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zxing_activity_capture);
        tipView = findViewById(R.id.zxing_scan_tip);
        SurfaceView preview = findViewById(R.id.zxing_preview);
        preview.getHolder().addCallback(this);
    }

    /** Called once with the text of the first code read. */
    public abstract void onScanResult(String result, Bitmap barcode);

    public void showScanTip(String tip) {
        tipView.setText(tip);
    }

    /** Reads a code from a picture, as from a camera frame. */
    public boolean decodeBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Holds one int per pixel, so a 1000 by 1000 picture needs a million-entry array.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return handle(new RGBLuminanceSource(width, height, pixels), bitmap);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open opens the first back-facing camera and returns null when there is none.
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            camera.setPreviewDisplay(holder);
            // A one-shot callback delivers a single frame; the next one is requested only after
            // that frame fails to decode, so frames are decoded one at a time.
            camera.setOneShotPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // no camera (or no permission): the screen stays without a preview
            closeCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        android.graphics.Rect frame = ZxingHelper.getFrame();
        // Clamps the crop to the preview: with a 1280x720 preview and a frame from (200,100) to
        // (1400,600), left is 200, top 100, width min(1200, 1080) = 1080 and height 500.
        int left = Math.max(0, Math.min(frame.left, size.width - 1));
        int top = Math.max(0, Math.min(frame.top, size.height - 1));
        int width = Math.min(frame.width(), size.width - left);
        int height = Math.min(frame.height(), size.height - top);
        // An empty rectangle falls back to decoding the whole preview.
        if (width <= 0 || height <= 0) {
            left = 0;
            top = 0;
            width = size.width;
            height = size.height;
        }
        LuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, left, top, width, height, false);
        // Once the camera is closed, no further frame is requested.
        if (!handle(source, null) && camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    private boolean handle(LuminanceSource source, Bitmap barcode) {
        if (handled) {
            return true;
        }
        String text = ZxingHelper.decode(source);
        if (text == null) {
            return false;
        }
        // handled is set before the camera closes and the callback runs, so any frame or picture
        // that arrives afterwards returns true without decoding.
        handled = true;
        closeCamera();
        onScanResult(text, barcode);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = ((SurfaceView) findViewById(R.id.zxing_preview)).getHolder();
        // After onPause the surface may survive without a new surfaceCreated, so the camera is
        // reopened here; the camera == null check keeps it from being opened twice.
        if (camera == null && !handled && holder.getSurface() != null && holder.getSurface().isValid()) {
            surfaceCreated(holder);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeCamera();
    }

    private void closeCamera() {
        if (camera != null) {
            // Clears the callback before stopping and releasing, so no frame is delivered for a
            // released camera; setting camera to null lets the next open start fresh.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
