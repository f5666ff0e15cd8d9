/*
 * Stand-in for the ExpectAnim library (com.github.florent37:expectanim), which is not served: the
 * views expected to reach end states (Expectations), moved there by a fraction (setPercent) or by
 * an animation (start), and put back (reset).
 */
package com.github.florent37.expectanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.github.florent37.expectanim.core.AnimExpectation;
import com.github.florent37.expectanim.core.ExpectedState;
import com.github.florent37.expectanim.listener.AnimationStartListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps each view's toBe expectations in the order the views were first expected. The first
 * setPercent, start or reset turns them into ExpectedState end values once and keeps them, so
 * earlier views' end places can anchor later ones. start and reset animate from the current
 * fraction to 1 or 0, and only start tells the listeners.
 */
public class ExpectAnim {
    private final Map<View, List<AnimExpectation>> expectations = new LinkedHashMap<>();
    private final List<AnimationStartListener> startListeners = new ArrayList<>();
    private View current;
    private Map<View, ExpectedState> states;
    private long duration = 300;
    private float percent;

    public ExpectAnim expect(View view) {
        current = view;
        if (view != null && !expectations.containsKey(view)) {
            expectations.put(view, new ArrayList<AnimExpectation>());
        }
        return this;
    }

    public ExpectAnim toBe(AnimExpectation... expected) {
        if (current != null) {
            expectations.get(current).addAll(Arrays.asList(expected));
        }
        return this;
    }

    /** Ends the description; the end states are computed when the views are first moved. */
    public ExpectAnim toAnimation() {
        return this;
    }

    public ExpectAnim setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public ExpectAnim addStartListener(AnimationStartListener listener) {
        startListeners.add(listener);
        return this;
    }

    private Map<View, ExpectedState> states() {
        if (states == null) {
            states = new LinkedHashMap<>();
            for (Map.Entry<View, List<AnimExpectation>> e : expectations.entrySet()) {
                states.put(e.getKey(), ExpectedState.compute(e.getKey(), e.getValue(), states));
            }
        }
        return states;
    }

    public void setPercent(float percent) {
        this.percent = Math.max(0f, Math.min(1f, percent));
        for (ExpectedState s : states().values()) {
            s.apply(this.percent);
        }
    }

    public void start() {
        animateTo(1f, true);
    }

    public void reset() {
        animateTo(0f, false);
    }

    private void animateTo(float target, final boolean notifyStart) {
        ValueAnimator animator = ValueAnimator.ofFloat(percent, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPercent((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (notifyStart) {
                    for (AnimationStartListener l : startListeners) {
                        l.onAnimationStart(ExpectAnim.this);
                    }
                }
            }
        });
        animator.start();
    }
}
