/*
 * Draws seven short weekday names, each centred in one of seven equal columns matching the month
 * grid below.
 */
package com.evdanix.banji.ui.coursecalendar.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.text.DateFormatSymbols;

/** The weekday names above the punch-card month (Sunday first, as the month is laid out). */
public class PunchCardWeekDayView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The array is indexed by the Calendar day constants: entry 0 is unused and 1 to 7 run Sunday
     * to Saturday, hence names[i + 1] in onDraw.
     */
    private final String[] names = new DateFormatSymbols().getShortWeekdays();

    public PunchCardWeekDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#999999"));
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        // Places the baseline so the text's vertical middle sits at half the view's height.
        float y = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < 7; i++) {
            canvas.drawText(names[i + 1], (i + 0.5f) * cellWidth, y, paint);
        }
    }
}
