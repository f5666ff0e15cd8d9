package com.evdanix.library.duia_utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The picture loader under the name the home page imports; its members are those of
 * {@link ImageUtils}.
 */
public class ImageLoadUtils extends ImageUtils {

    /** A picture sized to the view, with its placeholder and failure pictures. */
    public static void load(Context context, SimpleDraweeView view, Uri uri, Drawable placeholderDrawable,
                            Drawable failureDrawable, boolean roundAsCircle) {
        displayImageFitViewFlag(context, view, uri, placeholderDrawable, failureDrawable, roundAsCircle);
    }
}
