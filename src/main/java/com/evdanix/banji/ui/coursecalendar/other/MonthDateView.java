/*
 * Adds a selected day to the punch-card month. A tap is mapped to a day cell, stored, and ringed
 * in orange over the base drawing, and the listener is told after each valid tap. Month steps go
 * through the base class but first reset the selection to day 1. The grid arithmetic repeats the
 * base layout (Sunday-first columns, as many rows as the month needs), so the hit test and the
 * ring land on the cell the base draws.
 */
package com.evdanix.banji.ui.coursecalendar.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.Calendar;

/**
 * One month of the course calendar: the punch-card month (days with lessons marked, a month back and forth) with
 * a chosen day, ringed, that a tap changes. It starts on today; a new month starts on its first day.
 */
public class MonthDateView extends PunchCardMonthDateView {
    private final Paint selPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 1-based day of the displayed month, starting as today's date.
     */
    private int mSelDay;
    private DateClickListener dateClick;

    public interface DateClickListener {
        void onDateClick();
    }

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSelDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        selPaint.setStyle(Paint.Style.STROKE);
        selPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        selPaint.setColor(Color.parseColor("#FF8A00"));
    }

    public int getmSelDay() {
        return mSelDay;
    }

    public void setDateClick(DateClickListener dateClick) {
        this.dateClick = dateClick;
    }

    /**
     * Reset before stepping because the old day may not exist in the new month (31 into a 30-day
     * month), and the base step redraws with this value.
     */
    public void showPreviousMonth() {
        mSelDay = 1;
        onLeftClick();
    }

    public void showNextMonth() {
        mSelDay = 1;
        onRightClick();
    }

    private Calendar firstOfMonth() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(getmDisYear(), getmDisMonth(), 1);
        return month;
    }

    /** The day drawn at (x, y), or 0 outside the month's days. */
    private int dayAt(float x, float y) {
        Calendar month = firstOfMonth();
        // DAY_OF_WEEK is 1 for Sunday, so this is the Sunday-first column 0..6 of the 1st; rows
        // round up, e.g. a 31-day month starting in column 6 needs (6+31+6)/7 = 6 rows.
        int firstColumn = month.get(Calendar.DAY_OF_WEEK) - 1;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        int rows = (firstColumn + days + 6) / 7;
        // Guards the divisions below while the view has no size yet.
        if (getWidth() == 0 || getHeight() == 0) {
            return 0;
        }
        // Row times 7 plus column gives the cell index: a 700x600 view with 5 rows has 100x120
        // cells, a tap at (250,130) is cell 9, and with firstColumn 3 that is day 7.
        int cell = (int) (y / (getHeight() / (float) rows)) * 7 + (int) (x / (getWidth() / 7f));
        int day = cell - firstColumn + 1;
        return day >= 1 && day <= days ? day : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int day = dayAt(event.getX(), event.getY());
            if (day > 0) {
                mSelDay = day;
                invalidate();
                if (dateClick != null) {
                    dateClick.onDateClick();
                }
            }
        }
        // Consumes every event, ACTION_DOWN included, since a view that refuses DOWN never
        // receives the UP handled above.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Calendar month = firstOfMonth();
        int firstColumn = month.get(Calendar.DAY_OF_WEEK) - 1;
        int rows = (firstColumn + month.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) rows;
        // Same index as the hit test, so the ring sits on the cell the base class numbered
        // mSelDay.
        int cell = firstColumn + mSelDay - 1;
        canvas.drawCircle((cell % 7 + 0.5f) * cellWidth, (cell / 7 + 0.5f) * cellHeight,
                Math.min(cellWidth, cellHeight) / 2 * 0.9f, selPaint);
    }
}
