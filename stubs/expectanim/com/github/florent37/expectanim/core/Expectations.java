/*
 * Stand-in for the ExpectAnim library's Expectations (not served), the end states a view can be expected to reach.
 */
package com.github.florent37.expectanim.core;

import android.view.View;

public class Expectations {

    /** Top aligned with the top of another view. */
    public static AnimExpectation alignTop(View other) {
        return new AnimExpectation(AnimExpectation.ALIGN_TOP, 0, 0, other);
    }

    /** Alpha. */
    public static AnimExpectation alpha(float alpha) {
        return new AnimExpectation(AnimExpectation.ALPHA, alpha, 0, null);
    }

    /** Placed below another view. */
    public static AnimExpectation belowOf(View other) {
        return new AnimExpectation(AnimExpectation.BELOW, 0, 0, other);
    }

    /** Placed at the bottom of its parent. */
    public static AnimExpectation bottomOfParent() {
        return new AnimExpectation(AnimExpectation.BOTTOM_OF_PARENT, 0, 0, null);
    }

    /** Invisible (alpha 0). */
    public static AnimExpectation invisible() {
        return new AnimExpectation(AnimExpectation.ALPHA, 0f, 0, null);
    }

    /** Placed at the left edge of its parent. */
    public static AnimExpectation leftOfParent() {
        return new AnimExpectation(AnimExpectation.LEFT_OF_PARENT, 0, 0, null);
    }

    /** Moved out of the screen towards the given gravity (Gravity.TOP, BOTTOM, LEFT, RIGHT). */
    public static AnimExpectation outOfScreen(int gravity) {
        return new AnimExpectation(AnimExpectation.OUT_OF_SCREEN, gravity, 0, null);
    }

    /** Scaled. */
    public static AnimExpectation scale(float scaleX, float scaleY) {
        return new AnimExpectation(AnimExpectation.SCALE, scaleX, scaleY, null);
    }

    /** Placed to the right of another view. */
    public static AnimExpectation toRightOf(View other) {
        return new AnimExpectation(AnimExpectation.RIGHT_OF, 0, 0, other);
    }

    /** Placed at the top of its parent. */
    public static AnimExpectation topOfParent() {
        return new AnimExpectation(AnimExpectation.TOP_OF_PARENT, 0, 0, null);
    }

    /** Visible (alpha 1). */
    public static AnimExpectation visible() {
        return new AnimExpectation(AnimExpectation.ALPHA, 1f, 0, null);
    }
}
