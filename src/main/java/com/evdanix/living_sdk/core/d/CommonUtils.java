package com.evdanix.living_sdk.core.d;

import android.graphics.drawable.GradientDrawable;

import duia.lorlevia.core.utils.StringUtils2;

/**
 * The live module's view helpers: a rounded background and the empty-text check (the core's
 * StringUtils2 does the work).
 */
public class CommonUtils {

    /** A rounded rectangle of radiusDp, with a stroke of strokeDp in strokeColorRes, filled with fillColorRes. */
    public static GradientDrawable getRoundDrawable(int radiusDp, int strokeDp, int strokeColorRes, int fillColorRes) {
        return StringUtils2.getShapeDrawable(radiusDp, strokeDp, strokeColorRes, fillColorRes);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return StringUtils2.isNotEmpty(s);
    }
}
