/*
 * Default popup animations as fresh 200 ms sets: enter scales 0.8 to 1 while fading 0 to 1, and
 * exit reverses both.
 */
package com.bokecc.ccsskt.example.base;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * The small-class room's default popup animations: grow and fade in from the centre, shrink and
 * fade out.
 */
public class PopupAnimUtil {
    private static final long DURATION = 200;

    public static Animation getDefScaleEnterAnim() {
        return scale(0.8f, 1f, 0f, 1f);
    }

    public static Animation getDefScaleExitAnim() {
        return scale(1f, 0.8f, 1f, 0f);
    }

    /**
     * Scale pivots at the view's centre (0.5 of its own size). setFillAfter holds the last frame,
     * so an exiting view stays shrunk and invisible until the popup closes. Each call builds a new
     * set.
     */
    private static Animation scale(float fromScale, float toScale, float fromAlpha, float toAlpha) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(fromScale, toScale, fromScale, toScale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(DURATION);
        set.setFillAfter(true);
        return set;
    }
}
