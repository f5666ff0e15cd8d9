/*
 * A Glide transformation that blurs by shrinking the bitmap to an eighth of its size, then scaling
 * it back up with filtering. equals, hashCode and updateDiskCacheKey all rest on one constant ID,
 * so Glide treats every instance as the same transformation for its memory and disk caches.
 */
package com.evdanix.duiavideomiddle.view;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Blurs the player's thumbnail: the picture is shrunk to an eighth and drawn back at its size. */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "com.evdanix.duiavideomiddle.view.BlurTransformation";
    private static final int SAMPLING = 8;

    /**
     * The Context is not used.
     */
    public BlurTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // For example, 400x300 becomes 50x37. The floor of 1 keeps very small bitmaps from a zero
        // size, which createScaledBitmap rejects.
        int w = Math.max(1, toTransform.getWidth() / SAMPLING);
        int h = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
        // The result takes the source's own size, not outWidth and outHeight. Filtering while
        // enlarging smears the lost detail into the blur.
        return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The same bytes for every instance, matching equals, so cached blurred results are
        // shared.
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
