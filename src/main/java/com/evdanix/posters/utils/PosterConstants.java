/*
 * String keys shared by the poster code: a bundle name, action names for poster clicks, splash
 * poster clicks and the tao-password case, and data keys paired with two of those actions.
 */
package com.evdanix.posters.utils;

import org.jetbrains.annotations.NotNull;

public final class PosterConstants {

    /**
     * Singleton instance with no state; every constant is static.
     */
    @NotNull
    public static final PosterConstants INSTANCE = new PosterConstants();

    private PosterConstants() {
    }

    @NotNull
    public static final String BUNDLE_NAME = "POSTER_BUNDLE_NAME";

    // 海报点击的Action
    @NotNull
    public static final String ACTION_CLICK = "POSTER_CLICK_ACTION";
    /**
     * Data key paired with ACTION_CLICK; the splash action has no data key of its own.
     */
    @NotNull
    public static final String DATA_CLICK = "POSTER_CLICK_DATA";

    // 开屏海报点击的Action
    @NotNull
    public static final String ACTION_SPLASH_CLICK = "POSTER_SPLASH_CLICK_ACTION";

    // 淘口令的Action
    @NotNull
    public static final String ACTION_TAO_PWD = "POSTER_TAO_PWD_ACTION";
    /**
     * Data key paired with ACTION_TAO_PWD.
     */
    @NotNull
    public static final String DATA_TAO_PWD = "POSTER_TAO_PWD_DATA";
}
