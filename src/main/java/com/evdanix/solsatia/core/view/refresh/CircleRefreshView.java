/*
 * Draws a filled pie wedge whose sweep follows a fraction given to setPercent, sized by default to
 * 45 by 39 dp. onMeasure must run before onDraw, because it builds the square bounds the arc is
 * drawn into. setPercent and onDraw share the drawnEmpty flag, so a negative input that arrives
 * after an empty wedge has already been drawn does not cause another redraw.
 */
package com.evdanix.solsatia.core.view.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evdanix.tool_core.utils.CommonUtils2;

import duia.lorlevia.solsatia.R;

public class CircleRefreshView extends View {
    /**
     * Fraction of a full circle to fill; setPercent clamps values below 0 to 0 and stores values
     * above 1 as given.
     */
    private float percent;

    private RectF bounds;
    private Paint paint;
    /**
     * Set by onDraw after it draws at 0, and cleared by setPercent for any non-negative input.
     */
    private boolean drawnEmpty;

    public CircleRefreshView(Context context) {
        super(context);
        initPaint(context, null);
    }

    public CircleRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context, attrs);
    }


    private void initPaint(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(), R.color.cl_ffffff));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    /**
     * invalidate() may only be called on the UI thread, so calls from other threads go through
     * postInvalidate() instead.
     */
    private void invalidateView() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    /**
     * EXACTLY returns the spec size, AT_MOST caps the 39 dp default at the spec size, and
     * UNSPECIFIED returns the default unchanged; measureWidth does the same with 45 dp.
     */
    private int measureHeight(int measureSpec) {
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        if (specMode == View.MeasureSpec.EXACTLY) {
            return specSize;
        }
        int h = CommonUtils2.dpToPx(39.0F);
        if (specMode == View.MeasureSpec.AT_MOST) {
            h = Math.min(h, specSize);
        }
        return h;
    }

    private int measureWidth(int measureSpec) {
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        if (specMode == View.MeasureSpec.EXACTLY) {
            return specSize;
        }
        int w = CommonUtils2.dpToPx(45.0F);
        if (specMode == View.MeasureSpec.AT_MOST) {
            w = Math.min(w, specSize);
        }
        return w;
    }

    public float getPercent() {
        return percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The sweep starts at 90 degrees, the bottom of the oval, since angles run clockwise from
        // 3 o'clock, so percent 0.25 sweeps round to the left edge; useCenter true closes the arc
        // into a wedge.
        canvas.drawArc(bounds, 90,  percent* 360, true, paint);
        if (percent == 0) {
            drawnEmpty = true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = measureWidth(widthMeasureSpec);
        int h = measureHeight(heightMeasureSpec);
        setMeasuredDimension(w, h);
        // 扇形外框：以宽度为边长、垂直居中的正方形
        float offset = (getMeasuredWidth() - getMeasuredHeight()) / 2;
        // The width minus height difference is halved in int arithmetic before it becomes a float,
        // so an odd difference loses half a pixel; 45 by 39 px gives offset 3 and bounds 0, -3,
        // 45, 42.
        bounds = new RectF(0, -offset , getMeasuredWidth(), getMeasuredHeight() + offset);
    }

    public void setPercent(float percent) {
        // Passing exactly 0 takes the else branch and still redraws; only a negative value is
        // skipped once the empty state has been drawn.
        if (percent < 0) {
            percent = 0;
        } else {
            drawnEmpty = false;
        }
        this.percent = percent;
        // 空白状态已绘制过则不再重绘
        if (!drawnEmpty) {
            invalidateView();
        }
    }
}
