package com.evdanix.lorlevia.util;

import android.content.Context;

/** The old screens' small helpers: sizes in dp. */
public class CourseSkuUtil {

    /** A size in dp as pixels of this screen, rounded. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
