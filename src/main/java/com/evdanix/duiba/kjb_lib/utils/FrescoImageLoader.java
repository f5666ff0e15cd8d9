package com.evdanix.duiba.kjb_lib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.evdanix.library.duia_utils.ImageUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/** The forum library's pictures in drawee views: the library's {@link ImageUtils} with no low-resolution picture. */
public final class FrescoImageLoader {
    private FrescoImageLoader() {
    }

    /** uri into view, resized to width x height when both are above 0, as {@link ImageUtils#loadImage}. */
    public static void loadImage(Context context, SimpleDraweeView view, Uri uri, int width, int height,
            Drawable placeholder, Drawable failure, boolean roundAsCircle, int cornerRadius, int borderWidth,
            int borderColor, ScalingUtils.ScaleType scaleType) {
        ImageUtils.loadImage(context, view, uri, null, width, height, placeholder, failure, roundAsCircle,
                cornerRadius, borderWidth, borderColor, scaleType, null, null);
    }

    public static Uri getResUri(int resId) {
        return ImageUtils.getResourceUri(resId);
    }

    public static Uri getFileUri(String path) {
        return ImageUtils.filePathToUri(path);
    }
}
