package com.example.uikit_lib.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * Rounded backgrounds drawn in code for the IM kit's rows.
 */
public class ShapeDrawableUtil {

    /**
     * A rectangle with corners of {@code radius} px, a stroke {@code strokeWidth} px wide in
     * {@code strokeColor}, filled with {@code fillColor} (colours as "rrggbb"), at {@code alpha} (0-255).
     */
    public static GradientDrawable createShape(int radius, int strokeWidth, String strokeColor, String fillColor, int alpha) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, Color.parseColor("#" + strokeColor));
        drawable.setColor(Color.parseColor("#" + fillColor));
        drawable.setAlpha(alpha);
        return drawable;
    }
}
