/*
 * Display callback for the live tab's picture strip; the second and third pictures use unchanged
 * subclasses. The loader passes in the target ImageView, so the same code can serve each slot.
 */
package com.evdanix.lorlevia.ui.live;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

/** Shows a loaded picture of the live tab's open-class strip; a failed one keeps the failure picture. */
class OneImageLoadCallback extends BitmapLoadCallBack<ImageView> {
    final LiveFragment fragment;

    OneImageLoadCallback(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
                                BitmapLoadFrom from) {
        container.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadFailed(ImageView container, String uri, Drawable failedDrawable) {
        // Shows whatever drawable the loader passes for the failure.
        container.setImageDrawable(failedDrawable);
    }
}
