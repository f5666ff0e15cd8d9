/*
 * Draws a light gray, one-pixel outline around a text view's bounds after the text view's normal
 * drawing.
 */
package com.evdanix.kj.kjb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text with a thin border: the calendar's month title and its days. */
public class BorderText extends TextView {
    private final Paint border = new Paint();

    public BorderText(Context context) {
        this(context, null);
    }

    public BorderText(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setColor(Color.LTGRAY);
        border.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width and height minus one keep the stroke's right and bottom edges inside the view,
        // where they would otherwise be clipped.
        canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, border);
    }
}
