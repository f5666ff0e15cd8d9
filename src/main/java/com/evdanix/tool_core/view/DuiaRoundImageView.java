/*
 * Each draw clips the canvas to the view's full bounds with rounded corners, then lets ImageView
 * paint inside the clip.
 */
package com.evdanix.tool_core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is drawn inside rounded corners (8dp).
 */
@SuppressLint("AppCompatCustomView")
public class DuiaRoundImageView extends ImageView {

    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public DuiaRoundImageView(Context context) {
        this(context, null);
    }

    public DuiaRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 8dp radius is turned into pixels once; at density 3 it is 24 pixels. Both
        // constructors reach this line.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bounds are reset on every draw so a size change is picked up; the path and rect are
        // fields, avoiding allocation per frame.
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Restoring afterwards drops the clip before any later drawing.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
