/*
 * Holds a fixed set of picture-loading choices that only the nested Builder can make: callers set
 * what they need on a Builder, and build copies the four values into final fields read through the
 * getters. Choices left unset keep the Builder's defaults: both caches off, ARGB_8888 pixels and a
 * new DefaultDisplayer.
 */
package duia.image.loader.core;

import android.graphics.Bitmap;

import duia.image.loader.core.display.DefaultDisplayer;

/** How a picture is loaded: kept in memory, kept on disk, its pixel format and its displayer. */
public class ImageOptions {

    private final boolean cacheInMemory;
    private final boolean cacheOnDisk;
    private final Bitmap.Config bitmapConfig;
    private final DefaultDisplayer displayer;

    /**
     * Private, so build is the only way to get an instance, and the fields cannot change
     * afterwards.
     */
    private ImageOptions(Builder builder) {
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
        bitmapConfig = builder.bitmapConfig;
        displayer = builder.displayer;
    }

    public boolean isCacheInMemory() {
        return cacheInMemory;
    }

    public boolean isCacheOnDisk() {
        return cacheOnDisk;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public DefaultDisplayer getDisplayer() {
        return displayer;
    }

    public static class Builder {
        private boolean cacheInMemory;
        private boolean cacheOnDisk;
        /**
         * ARGB_8888 takes four bytes per pixel.
         */
        private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
        /**
         * Each Builder gets its own displayer unless one is passed in.
         */
        private DefaultDisplayer displayer = new DefaultDisplayer();

        public Builder cacheInMemory(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
            return this;
        }

        public Builder cacheOnDisk(boolean cacheOnDisk) {
            this.cacheOnDisk = cacheOnDisk;
            return this;
        }

        /**
         * A null config is stored as given, with no check.
         */
        public Builder bitmapConfig(Bitmap.Config bitmapConfig) {
            this.bitmapConfig = bitmapConfig;
            return this;
        }

        public Builder displayer(DefaultDisplayer displayer) {
            this.displayer = displayer;
            return this;
        }

        /**
         * Each call makes a new object from the Builder's current values, so later setter calls do
         * not change options that were already built.
         */
        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }
}
