/*
 * Reads the whole number currently shown, then runs a ValueAnimator from 0 to it over 800 ms,
 * writing each step back as text. Text that does not parse as an int leaves the view unchanged.
 */
package com.evdanix.integral.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView holding a whole number that, on dance(), counts up to it from zero. */
public class DancingNumberView extends TextView {

    private static final long DURATION = 800;

    private ValueAnimator animator;

    public DancingNumberView(Context context) {
        super(context);
    }

    public DancingNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void dance() {
        final int target;
        // If a running animation is still showing its own value, end() jumps it to its final value
        // first, so the next parse reads the real target rather than a midway count.
        if (animator != null && animator.isStarted()
                && getText().toString().equals(String.valueOf(animator.getAnimatedValue()))) {
            animator.end();
        }
        try {
            target = Integer.parseInt(getText().toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        if (animator != null) {
            // Cancels any earlier animation so that two never write the text at once.
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> setText(String.valueOf(a.getAnimatedValue())));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
