/*
 * Stand-in for the ExpectAnim library (not served): the start and end values of one view's
 * alpha, translation and scale, computed from its expectations, and the values between them.
 */
package com.github.florent37.expectanim.core;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/**
 * Takes a view's alpha, translations and scales as its start values and copies them as its end
 * values. Each expectation, in list order, then overwrites the end values it sets, so a later one
 * wins, and apply blends start and end linearly. Another view's place is its layout edge plus its
 * known end translation, or else its current one.
 */
public class ExpectedState {
    final View view;
    final float[] start = new float[5];
    final float[] end = new float[5];

    private ExpectedState(View view) {
        this.view = view;
        start[0] = view.getAlpha();
        start[1] = view.getTranslationX();
        start[2] = view.getTranslationY();
        start[3] = view.getScaleX();
        start[4] = view.getScaleY();
        System.arraycopy(start, 0, end, 0, 5);
    }

    /** Computes the end state of view; the places of other views are their end places when known. */
    public static ExpectedState compute(View view, List<AnimExpectation> expectations, Map<View, ExpectedState> known) {
        ExpectedState s = new ExpectedState(view);
        View parent = view.getParent() instanceof ViewGroup ? (View) view.getParent() : null;
        for (AnimExpectation e : expectations) {
            float m = e.marginPx(view);
            switch (e.kind) {
                case AnimExpectation.ALPHA:
                    s.end[0] = e.a;
                    break;
                case AnimExpectation.SCALE:
                    s.end[3] = e.a;
                    s.end[4] = e.b;
                    break;
                case AnimExpectation.ALIGN_TOP:
                    s.end[2] = top(e.other, known) + m - view.getTop();
                    break;
                case AnimExpectation.BELOW:
                    s.end[2] = top(e.other, known) + e.other.getHeight() + m - view.getTop();
                    break;
                case AnimExpectation.RIGHT_OF:
                    s.end[1] = left(e.other, known) + e.other.getWidth() + m - view.getLeft();
                    break;
                case AnimExpectation.LEFT_OF_PARENT:
                    s.end[1] = m - view.getLeft();
                    break;
                case AnimExpectation.TOP_OF_PARENT:
                    s.end[2] = m - view.getTop();
                    break;
                case AnimExpectation.BOTTOM_OF_PARENT:
                    s.end[2] = (parent != null ? parent.getHeight() : view.getBottom()) - view.getHeight() - m - view.getTop();
                    break;
                case AnimExpectation.OUT_OF_SCREEN:
                    int g = (int) e.a;
                    if ((g & Gravity.TOP) == Gravity.TOP) {
                        s.end[2] = -view.getBottom();
                    } else if ((g & Gravity.BOTTOM) == Gravity.BOTTOM) {
                        s.end[2] = (parent != null ? parent.getHeight() : view.getBottom()) - view.getTop();
                    } else if ((g & Gravity.LEFT) == Gravity.LEFT) {
                        s.end[1] = -view.getRight();
                    } else {
                        s.end[1] = (parent != null ? parent.getWidth() : view.getRight()) - view.getLeft();
                    }
                    break;
                default:
                    break;
            }
        }
        return s;
    }

    private static float top(View v, Map<View, ExpectedState> known) {
        ExpectedState s = known.get(v);
        return v.getTop() + (s != null ? s.end[2] : v.getTranslationY());
    }

    private static float left(View v, Map<View, ExpectedState> known) {
        ExpectedState s = known.get(v);
        return v.getLeft() + (s != null ? s.end[1] : v.getTranslationX());
    }

    /** Sets the view's values at the given fraction (0 = start, 1 = end). */
    public void apply(float percent) {
        float[] v = new float[5];
        for (int i = 0; i < 5; i++) {
            v[i] = start[i] + (end[i] - start[i]) * percent;
        }
        view.setAlpha(v[0]);
        view.setTranslationX(v[1]);
        view.setTranslationY(v[2]);
        view.setScaleX(v[3]);
        view.setScaleY(v[4]);
    }
}
