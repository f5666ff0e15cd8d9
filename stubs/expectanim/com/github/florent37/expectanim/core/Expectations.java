/*
 * Stand-in for the ExpectAnim library's Expectations (not served), under the shrunk names the
 * calling code uses: the end states a view can be expected to reach.
 */
package com.github.florent37.expectanim.core;

import android.view.View;

public class Expectations {

    /** Top aligned with the top of another view. */
    public static AnimExpectation e(View other) {
        return new AnimExpectation(AnimExpectation.ALIGN_TOP, 0, 0, other);
    }

    /** Alpha. */
    public static AnimExpectation f(float alpha) {
        return new AnimExpectation(AnimExpectation.ALPHA, alpha, 0, null);
    }

    /** Placed below another view. */
    public static AnimExpectation j(View other) {
        return new AnimExpectation(AnimExpectation.BELOW, 0, 0, other);
    }

    /** Placed at the bottom of its parent. */
    public static AnimExpectation k() {
        return new AnimExpectation(AnimExpectation.BOTTOM_OF_PARENT, 0, 0, null);
    }

    /** Invisible (alpha 0). */
    public static AnimExpectation v() {
        return new AnimExpectation(AnimExpectation.ALPHA, 0f, 0, null);
    }

    /** Placed at the left edge of its parent. */
    public static AnimExpectation w() {
        return new AnimExpectation(AnimExpectation.LEFT_OF_PARENT, 0, 0, null);
    }

    /** Moved out of the screen towards the given gravity (Gravity.TOP, BOTTOM, LEFT, RIGHT). */
    public static AnimExpectation x(int gravity) {
        return new AnimExpectation(AnimExpectation.OUT_OF_SCREEN, gravity, 0, null);
    }

    /** Scaled. */
    public static AnimExpectation H(float scaleX, float scaleY) {
        return new AnimExpectation(AnimExpectation.SCALE, scaleX, scaleY, null);
    }

    /** Placed to the right of another view. */
    public static AnimExpectation M(View other) {
        return new AnimExpectation(AnimExpectation.RIGHT_OF, 0, 0, other);
    }

    /** Placed at the top of its parent. */
    public static AnimExpectation N() {
        return new AnimExpectation(AnimExpectation.TOP_OF_PARENT, 0, 0, null);
    }

    /** Visible (alpha 1). */
    public static AnimExpectation P() {
        return new AnimExpectation(AnimExpectation.ALPHA, 1f, 0, null);
    }
}
