/*
 * Loads cover images with Glide, with each request's lifetime tied to the view's context.
 */
package com.evdanix.banji.classbook.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import duia.image.loader.core.ImageOptions;

/** The textbook screens' cover pictures, loaded into their views (through Glide). */
public class ImageLoader {

    public static void display(final ImageOptions options, String url, ImageView view) {
        // The options map over as follows: the memory cache is skipped when the options say not to
        // cache in memory, the disk cache is AUTOMATIC or NONE, and RGB_565 asks for 16-bit
        // decoding while any other config asks for ARGB_8888.
        Glide.with(view.getContext())
                .load(url)
                .skipMemoryCache(!options.isCacheInMemory())
                .diskCacheStrategy(options.isCacheOnDisk() ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                .format(options.getBitmapConfig() == Bitmap.Config.RGB_565 ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888)
                .into(new CustomViewTarget<ImageView, Drawable>(view) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // The loaded drawable goes to the options' displayer rather than straight
                        // into the view, so the options decide how it is shown.
                        options.getDisplayer().display(resource, getView());
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                    }

                    @Override
                    protected void onResourceCleared(Drawable placeholder) {
                        // When Glide clears the request, the view shows the placeholder instead of
                        // the old image.
                        getView().setImageDrawable(placeholder);
                    }
                });
    }

    public static void loadImage(String url, ImageView view, int placeholderRes) {
        // One resource serves both while loading and on failure.
        Glide.with(view.getContext()).load(url).placeholder(placeholderRes).error(placeholderRes).into(view);
    }
}
