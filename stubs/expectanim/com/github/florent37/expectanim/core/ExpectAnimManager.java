/*
 * Stand-in for the ExpectAnim library (com.github.florent37:expectanim), which is not served: the
 * base of a group of expectations of one kind on a view (app/animation/rotation's
 * RotationExpectation): the expectations, the view and the calculator it was made with;
 * calculate() reads the expectations, getAnimators() gives the animators that bring the view there.
 */
package com.github.florent37.expectanim.core;

import android.animation.Animator;
import android.view.View;

import com.github.florent37.expectanim.ViewCalculator;

import java.util.List;

public abstract class ExpectAnimManager {
    protected final List<AnimExpectation> animExpectations;
    protected final View viewToMove;
    protected final ViewCalculator viewCalculator;

    public ExpectAnimManager(List<AnimExpectation> animExpectations, View viewToMove, ViewCalculator viewCalculator) {
        this.animExpectations = animExpectations;
        this.viewToMove = viewToMove;
        this.viewCalculator = viewCalculator;
    }

    public abstract void calculate();

    public abstract List<Animator> getAnimators();
}
