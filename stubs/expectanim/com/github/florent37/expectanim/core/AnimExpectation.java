/*
 * Stand-in for the ExpectAnim library (com.github.florent37:expectanim), which is not served: one
 * expected end state of a view (alpha, visibility, scale, or a place next to another view or its
 * parent), as the calling code builds them through Expectations.
 */
package com.github.florent37.expectanim.core;

import android.util.TypedValue;
import android.view.View;

public class AnimExpectation {
    static final int ALPHA = 0, SCALE = 1, ALIGN_TOP = 2, BELOW = 3, RIGHT_OF = 4, LEFT_OF_PARENT = 5,
            TOP_OF_PARENT = 6, BOTTOM_OF_PARENT = 7, OUT_OF_SCREEN = 8;

    final int kind;
    final float a;
    final float b;
    final View other;
    float marginDp;

    AnimExpectation(int kind, float a, float b, View other) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.other = other;
    }

    /** An expectation that a subclass defines (app/animation/rotation's RotationSource); nothing here places it. */
    protected AnimExpectation() {
        this(-1, 0, 0, null);
    }

    /** The margin, in dp, kept from the view or edge this expectation places the view against. */
    public AnimExpectation withMarginDp(float marginDp) {
        this.marginDp = marginDp;
        return this;
    }

    float marginPx(View view) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp, view.getResources().getDisplayMetrics());
    }
}
