package com.evdanix.cyleria.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A lesson's homework ring: a track in the back colour and an arc in the progress colour, as long
 * as the progress (0-100) it was last animated to.
 */
public class AiReportCircularProgressView extends View {
    private final Paint back = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint prog = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private ValueAnimator animator;

    public AiReportCircularProgressView(Context context) {
        this(context, null);
    }

    public AiReportCircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        back.setStyle(Paint.Style.STROKE);
        back.setStrokeWidth(stroke);
        back.setColor(0xFFF8F8F8);
        prog.setStyle(Paint.Style.STROKE);
        prog.setStrokeWidth(stroke);
        prog.setStrokeCap(Paint.Cap.ROUND);
        prog.setColor(0xFFCB982A);
    }

    /** The track's colour, a colour resource. */
    public void setBackColor(int colorRes) {
        back.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    /** The arc's colour, a colour resource. */
    public void setProgColor(int colorRes) {
        prog.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    /** Grows the arc from nothing to the progress (0-100) over the duration in milliseconds. */
    public void animateProgress(int target, long duration) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, Math.max(0, Math.min(100, target)));
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = back.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, back);
        canvas.drawArc(bounds, -90, 360 * progress / 100f, false, prog);
    }
}
