/*
 * A round progress view that draws a full ring in the default colour, then an arc in the progress
 * colour from the top, clockwise, in proportion to progress. The setters for colours, radius and
 * progress each store their value and call invalidate, so the next onDraw uses them. Progress is
 * clamped to 0-100 when set.
 */
package com.evdanix.duiavideomiddle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A round download progress: a ring in the default colour with the done part (0-100) over it in the progress colour. */
public class CircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int defaultColor = Color.LTGRAY;
    private int progressColor = Color.BLUE;
    private int progress;
    /**
     * -1 means no radius has been set; onDraw uses an explicit radius only when it is above 0.
     */
    private int radius = -1;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setDefaultColor(int color) {
        defaultColor = color;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    /** The ring's radius in pixels; by default it fits the view. */
    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgress(int progress) {
        // For example, 150 is kept as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the shorter side, but at least 2 px; an 80 px view gets 8 px.
        // The default oval is inset by that much so the stroke is not clipped.
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 10f);
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        if (radius > 0) {
            float cx = getWidth() / 2f, cy = getHeight() / 2f;
            // A set radius replaces the fitted oval with a square of side 2 × radius, centred in
            // the view.
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        }
        paint.setColor(defaultColor);
        // The background ring is always drawn in full, so the undone part shows in the default
        // colour.
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(progressColor);
        // The arc starts at -90 degrees, the top. Progress 25 sweeps 90 degrees, ending at the
        // right.
        canvas.drawArc(oval, -90, 360f * progress / 100f, false, paint);
    }
}
