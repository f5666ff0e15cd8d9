// Stand-in for xUtils 2's BitmapDisplayConfig (the library is not served): how BitmapUtils
// decodes and shows one image.
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.lidroid.xutils.bitmap.core.BitmapSize;

public class BitmapDisplayConfig {
    private BitmapSize bitmapMaxSize;
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    private Drawable loadingDrawable;
    private Drawable loadFailedDrawable;

    public BitmapSize getBitmapMaxSize() {
        return bitmapMaxSize;
    }

    public void setBitmapMaxSize(BitmapSize bitmapMaxSize) {
        this.bitmapMaxSize = bitmapMaxSize;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public void setBitmapConfig(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
    }

    public Drawable getLoadingDrawable() {
        return loadingDrawable;
    }

    public void setLoadingDrawable(Drawable loadingDrawable) {
        this.loadingDrawable = loadingDrawable;
    }

    public Drawable getLoadFailedDrawable() {
        return loadFailedDrawable;
    }

    public void setLoadFailedDrawable(Drawable loadFailedDrawable) {
        this.loadFailedDrawable = loadFailedDrawable;
    }
}
