// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the picture over the document
// (a lesson's cover): from a local file, or fetched from an address, scaled to fit.
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class CoverView extends ImageView {

    public CoverView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setFitXY(boolean fitXY) {
        setScaleType(fitXY ? ScaleType.FIT_XY : ScaleType.FIT_CENTER);
    }

    /** Fits the picture to the view's width (keeping its proportions) or within the view. */
    public void setDocFitWidth(boolean fitWidth) {
        setScaleType(fitWidth ? ScaleType.FIT_START : ScaleType.FIT_CENTER);
    }

    /** The document's scale codes: 1 centre inside, 2 fill, 3 crop to the centre. */
    public void setScaleType(int code) {
        if (code == 1) {
            setScaleType(ScaleType.CENTER_INSIDE);
        } else if (code == 2) {
            setScaleType(ScaleType.FIT_XY);
        } else if (code == 3) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    public void showCoverImage(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sample(options, width, height);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
    }

    public void showCover(final String url, int width, int height) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    post(() -> setImageBitmap(bitmap));
                }
            } catch (Exception ignored) {
                // no cover: the document shows without it
            }
        }).start();
    }

    private static int sample(BitmapFactory.Options options, int width, int height) {
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }
}
