package com.evdanix.kj.kjb.util;

import android.content.Context;
import android.graphics.Bitmap;

/** The old forum's helpers for sizes on screen and pictures to show. */
public final class DateUtils {
    private DateUtils() {
    }

    /** Density-independent pixels to pixels, rounded. */
    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dip) {
        return dipToPx(context, dip);
    }

    /** The largest side a picture is shown with; a larger one is scaled down to it. */
    static final int MAX_SIDE = 2048;

    /** The picture as it can be drawn: scaled down, keeping its proportions, when a side exceeds {@link #MAX_SIDE}. */
    public static Bitmap processBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= MAX_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_SIDE / side;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
