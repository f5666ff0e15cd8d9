package com.evdanix.down.down.downview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;

/**
 * Shows a video row's picture once it is loaded (or the failure image), only while the row still shows the record
 * the picture was asked for (the picture view's tag is that record's picture path); a recycled row keeps its own.
 */
class PictureLoadCallback extends BitmapLoadCallBack<ImageView> {
    private final VideoCachaingItemView itemView;

    PictureLoadCallback(VideoCachaingItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
        if (isCurrent(container)) {
            container.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onLoadFailed(ImageView container, String uri, Drawable failedDrawable) {
        if (isCurrent(container) && failedDrawable != null) {
            container.setImageDrawable(failedDrawable);
        }
    }

    private boolean isCurrent(ImageView container) {
        Object tag = container.getTag();
        return itemView.mInfo != null && tag != null && tag.equals(itemView.mInfo.getPictureUrl());
    }
}
