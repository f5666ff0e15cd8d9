/*
 * Lets a property animation move a point along a cubic Bezier curve from the animation's start
 * value to its end value, bending through two control points fixed at construction.
 */
package com.bokecc.ccsskt.example.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {
    private PointF controlPoint1;
    private PointF controlPoint2;

    public BezierEvaluator(PointF controlPoint1, PointF controlPoint2) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    @Override
    public PointF evaluate(float time, PointF startValue, PointF endValue) {

        // The four cubic weights (1-t)^3, 3(1-t)^2 t, 3(1-t)t^2 and t^3 add up to 1. At time 0.5
        // they are 0.125, 0.375, 0.375 and 0.125, so the curve starts at startValue and ends at
        // endValue.
        float timeLeft = 1.0f - time;
        PointF point = new PointF();//结果

        point.x = timeLeft * timeLeft * timeLeft * (startValue.x)
                + 3 * timeLeft * timeLeft * time * (controlPoint1.x)
                + 3 * timeLeft * time * time * (controlPoint2.x)
                + time * time * time * (endValue.x);

        point.y = timeLeft * timeLeft * timeLeft * (startValue.y)
                + 3 * timeLeft * timeLeft * time * (controlPoint1.y)
                + 3 * timeLeft * time * time * (controlPoint2.y)
                + time * time * time * (endValue.y);
        return point;
    }
}
