package com.evdanix.duiba.kjb_lib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** The forum library's pictures read from files, scaled down while read. */
public final class BitmapDecoder {
    private BitmapDecoder() {
    }

    /**
     * The picture of the file read at the largest power-of-two fraction whose sides still reach width x height
     * (a smaller picture is read whole); null when the file is no picture.
     */
    public static Bitmap decodeFile(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
