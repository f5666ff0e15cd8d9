/*
 * Draws a grey 240-degree arc behind the layout's children, then an orange arc over it whose sweep
 * follows the stored percent. setPercent clamps the percent and triggers a redraw.
 */
package com.evdanix.duiavideomiddle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The share card's study-percent layout: its children over an arc filled to the percent (0-100). */
public class ArcBackGroundLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int percent;

    public ArcBackGroundLayout(Context context) {
        this(context, null);
    }

    public ArcBackGroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default, so without this call the arcs would never be
        // painted.
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a twelfth of the shorter side, but at least 2 px; a 120 px square gets 10
        // px. The oval is inset by that much so the stroke stays inside the view.
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 12f);
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        // The arc starts at 150 degrees and sweeps clockwise to 30, leaving a gap at the bottom.
        canvas.drawArc(oval, 150, 240, false, paint);
        paint.setColor(Color.parseColor("#EC7033"));
        // For example, percent 50 gives a 120-degree sweep.
        canvas.drawArc(oval, 150, 240f * percent / 100f, false, paint);
    }
}
