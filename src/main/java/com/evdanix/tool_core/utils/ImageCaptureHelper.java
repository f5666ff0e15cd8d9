/*
 * Camera and gallery results come back through onActivityResult. It reads either the content Uri a
 * picker returns or the bitmap the camera puts in the "data" extra, squares it when crop is set,
 * and writes it to a JPEG named by the current time. The file and its Uri then go to the listener.
 * takePhoto or openGallery must be called on the same activity whose results are forwarded here.
 * Any failure is printed, and the listener is then not called.
 */
package com.evdanix.tool_core.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * A picture for an avatar or a resume photo: from the camera or the gallery, optionally cut to the
 * centred square, saved as a JPEG in the app's cache folder and handed to the listener. The
 * activity forwards its onActivityResult here.
 */
public class ImageCaptureHelper {

    /**
     * Receives the saved JPEG and Uri.fromFile of it: a plain file Uri, not the file provider's
     * content Uri.
     */
    public interface OnResultListener {
        void onFinish(File outputFile, Uri outputUri);
    }

    /**
     * Only these two request codes are handled; a result under any other code is ignored, so the
     * activity's own codes must differ from them.
     */
    public static final int REQ_TAKE_PHOTO = 10001;
    public static final int REQ_SELECT_PHOTO = 10002;

    private final Activity activity;
    private final OnResultListener listener;
    private final boolean crop;

    public ImageCaptureHelper(Activity activity, OnResultListener listener, boolean crop) {
        this.activity = activity;
        this.listener = listener;
        this.crop = crop;
    }

    public void takePhoto() {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQ_TAKE_PHOTO);
    }

    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQ_SELECT_PHOTO);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result, a null intent or a foreign request code returns without saving or
        // calling the listener.
        if (resultCode != Activity.RESULT_OK || data == null
                || (requestCode != REQ_TAKE_PHOTO && requestCode != REQ_SELECT_PHOTO)) {
            return;
        }
        try {
            Bitmap bitmap = null;
            // A gallery pick brings a content Uri in getData; a camera started without an output
            // target brings the picture as a Bitmap extra instead.
            if (data.getData() != null) {
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    if (in != null) in.close();
                }
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                bitmap = (Bitmap) data.getExtras().get("data");
            }
            // Neither source gave a decodable picture, so nothing is written.
            if (bitmap == null) return;
            if (crop) {
                // Example: a 400x300 picture gives side 300 and offsets (400-300)/2 = 50 and 0,
                // keeping the middle 300x300.
                int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                        (bitmap.getHeight() - side) / 2, side, side);
            }
            // The timestamp keeps each capture in its own file instead of overwriting the last
            // one.
            File file = new File(activity.getCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            // Reached only after the stream is closed, so the file is complete when the listener
            // reads it.
            listener.onFinish(file, Uri.fromFile(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
