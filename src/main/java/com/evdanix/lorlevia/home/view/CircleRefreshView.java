/*
 * Draws a white, filled pie sector whose sweep follows the fraction set through setPercent,
 * starting at the bottom of its bounds. Without exact sizes it measures 45 by 39 dp. Its arc
 * bounds are widened vertically to a square, so the pie is round and reaches past the view's top
 * and bottom. setPercent redraws the view, except for repeats of an empty pie once one has been
 * drawn.
 */
package com.evdanix.lorlevia.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evdanix.lorlevia.R;
import com.evdanix.tool_core.utils.CommonUtils2;

public class CircleRefreshView extends View {

    private RectF arcBounds;

    private Paint arcPaint;

    /**
     * Set when an empty pie has been drawn; while it is set, negative percents need no redraw.
     */
    private boolean resetPending;

    private float percent;

    public CircleRefreshView(Context context) {
        super(context);
        initPaint(context, null);
    }

    public CircleRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context, attrs);
    }

    private void initPaint(Context context, AttributeSet attrs) {
        this.arcPaint = new Paint();
        this.arcPaint.setColor(ContextCompat.getColor(getContext(), R.color.cl_ffffff));
        this.arcPaint.setStyle(Paint.Style.FILL);
        this.arcPaint.setAntiAlias(true);
    }

    private void postInvalidateSafely() {
        // invalidate may only be called on the UI thread; other threads go through postInvalidate.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    private int measureHeight(int measureSpec) {
        int which = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (which != MeasureSpec.EXACTLY) {
            // Without an exact size the default is used; under AT_MOST, the smaller of the default
            // and the limit is used.
            size = CommonUtils2.dpToPx(39);
            if (which == MeasureSpec.AT_MOST) {
                size = Math.min(size, MeasureSpec.getSize(measureSpec));
            }
        }
        return size;
    }

    private int measureWidth(int measureSpec) {
        int which = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (which != MeasureSpec.EXACTLY) {
            size = CommonUtils2.dpToPx(45);
            if (which == MeasureSpec.AT_MOST) {
                size = Math.min(size, MeasureSpec.getSize(measureSpec));
            }
        }
        return size;
    }

    public float getPercent() {
        return percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Angles run clockwise from three o'clock, so 90 is the bottom; a percent of 0.25 sweeps
        // 90 degrees. Values above 1 are not capped.
        canvas.drawArc(arcBounds, 90, 360 * percent, true, arcPaint);
        if (percent == 0) {
            resetPending = true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int height = measureHeight(heightMeasureSpec);
        final int width = measureWidth(widthMeasureSpec);
        setMeasuredDimension(width, height);
        // 初始化半园
        final float adjust = (getMeasuredWidth() - getMeasuredHeight()) / 2;
        arcBounds = new RectF(0, 0 - adjust, getMeasuredWidth(), getMeasuredHeight() + adjust);
    }

    public void setPercent(float percent) {
        // Negative values become 0 without clearing resetPending, so after an empty pie has been
        // drawn they skip the redraw; 0 itself and every positive value always redraw.
        if (percent < 0) {
            percent = 0;
        } else {
            resetPending = false;
        }
        this.percent = percent;
        if (!resetPending) {
            postInvalidateSafely();
        }
    }
}
