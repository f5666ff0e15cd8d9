package com.evdanix.kj.kjb.util;

import android.content.Context;

/** The old forum's helpers for sizes on screen. */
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
}
