/*
 * Stand-in for the ExpectAnim library (com.github.florent37:expectanim), which is not served: the
 * shrunk base of a group of expectations of one kind on a view (app/animation/rotation's
 * RotationExpectation): the expectations (a), the view (b) and the calculator it was made with;
 * a() reads the expectations, b() gives the animators that bring the view there.
 */
package com.github.florent37.expectanim.core;

import android.animation.Animator;
import android.view.View;

import com.github.florent37.expectanim.ViewCalculator;

import java.util.List;

public abstract class b_2 {
    protected final List<a_2> a;
    protected final View b;
    protected final ViewCalculator c;

    public b_2(List<a_2> expectations, View view, ViewCalculator calculator) {
        this.a = expectations;
        this.b = view;
        this.c = calculator;
    }

    public abstract void a();

    public abstract List<Animator> b();
}
