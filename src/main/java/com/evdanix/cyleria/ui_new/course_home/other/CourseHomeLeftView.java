package com.evdanix.cyleria.ui_new.course_home.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

/**
 * The left part of the course home's title bar, filled with the colour the bar has at the current
 * scroll position (the screen blends it from dark to light as the page scrolls).
 */
public class CourseHomeLeftView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CourseHomeLeftView(Context context) {
        super(context);
    }

    public CourseHomeLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgColor(@ColorInt int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
