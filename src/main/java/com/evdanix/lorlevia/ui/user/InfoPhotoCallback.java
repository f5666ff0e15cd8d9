/*
 * Draws the outcome of an xUtils bitmap load into the target ImageView, whether the photo loaded
 * or the loader supplied its failure drawable.
 */
package com.evdanix.lorlevia.ui.user;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

/** Shows the user's loaded photo; a failed one keeps the failure picture. */
public class InfoPhotoCallback extends BitmapLoadCallBack<ImageView> {
    final Object screen;

    public InfoPhotoCallback(Object screen) {
        this.screen = screen;
    }

    @Override
    public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
                                BitmapLoadFrom from) {
        // The loaded bitmap is set directly, replacing whatever the view showed while loading.
        container.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadFailed(ImageView container, String uri, Drawable failedDrawable) {
        // The view shows whatever failure drawable the loader hands in.
        container.setImageDrawable(failedDrawable);
    }
}
