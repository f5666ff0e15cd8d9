package com.example.uikit_lib.shape;

import android.graphics.drawable.GradientDrawable;

/**
 * Rounded backgrounds for the IM kit's dialogs: the same shapes as the kit's row backgrounds
 * (utils.ShapeDrawableUtil).
 */
public class ShapeDrawableUtil {

    public static GradientDrawable getShapeDrawable(int radius, int strokeWidth, String strokeColor, String fillColor, int alpha) {
        return com.example.uikit_lib.utils.ShapeDrawableUtil.createShape(radius, strokeWidth, strokeColor, fillColor, alpha);
    }
}
