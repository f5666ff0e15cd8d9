package com.evdanix.notice.utils;

import android.graphics.Bitmap;

/** Scales a message picture to the dialog's size. */
public class BitmapScaler {

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
