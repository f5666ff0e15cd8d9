package com.gensee.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The cooling overlay of a gift in the live chat: a shade over the gift that shrinks as the
 * cooling time runs; at the end it hides itself and tells CoolingView's callback that the gift
 * may be sent again.
 */
public class PercentLemon extends ImageView {

    /** How long a gift cools, in milliseconds. */
    private static final long COOLING_MILLIS = 3000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float percent;

    public PercentLemon(Context context) {
        this(context, null);
    }

    public PercentLemon(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x99000000);
    }

    /** Runs the cooling from the current point to the given percent (0 to 100). */
    public void animatToPercent(int target) {
        ValueAnimator animator = ValueAnimator.ofFloat(percent, target);
        animator.setDuration((long) (COOLING_MILLIS * Math.abs(target - percent) / 100f));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                percent = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                percent = 0;
                setVisibility(View.GONE);
                if (CoolingView.callBack != null) {
                    CoolingView.callBack.viewIdleOrNot();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        oval.set(0, 0, getWidth(), getHeight());
        float sweep = 360f * (100f - percent) / 100f;
        canvas.drawArc(oval, -90f + 360f - sweep, sweep, true, paint);
    }

    /** Told when a cooled gift is idle again. */
    public interface IdleCallBack {
        void viewIdleOrNot();
    }
}
