package com.evdanix.lorlevia.fm.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** The older app's picture helpers: read a picture file, scale a picture to a size. */
public class BitmapUtils2 {

    /** The picture in the file, or null when there is none. */
    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap decodeFile(String path) {
        return loadBitmap(path);
    }

    /** The picture scaled to width x height times scale; null stays null. */
    public static Bitmap scaleBitmap(int width, int height, Bitmap bitmap, float scale) {
        if (bitmap == null) {
            return null;
        }
        int w = Math.max(1, Math.round(width * scale));
        int h = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    public static Bitmap zoomBitmap(int width, int height, Bitmap bitmap, int scale) {
        return scaleBitmap(width, height, bitmap, scale);
    }
}
