/*
 * Draws one month as a Sunday-first grid of day numbers, with a green disc behind each day in the
 * marked list. The displayed year and month are state that the left and right steps change; each
 * step clears the marks and rewrites the optional title. The row count follows the month, so cell
 * height changes between months, and the selecting subclass repeats this arithmetic to stay
 * aligned.
 */
package com.evdanix.banji.ui.coursecalendar.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evdanix.banji.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One month of the punch-card calendar: a week a row (Sunday first), the days signed in marked. It starts on
 * the current month; left and right step a month back and forth, and the month shown is written to the
 * title given by setTextView. The month is 0-based, as Calendar counts it.
 */
public class PunchCardMonthDateView extends View {
    private static final int COLUMNS = 7;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mDisYear;
    /**
     * 0-based like Calendar.MONTH; it is shown to the user plus one.
     */
    private int mDisMonth;
    private TextView dateText;
    /**
     * 1-based days of the displayed month that get a mark; a list the caller supplies is kept by
     * reference.
     */
    private List<Integer> daysHasThing = new ArrayList<>();

    public PunchCardMonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar now = Calendar.getInstance();
        mDisYear = now.get(Calendar.YEAR);
        mDisMonth = now.get(Calendar.MONTH);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        markPaint.setColor(Color.parseColor("#47C88A"));
    }

    public int getmDisYear() {
        return mDisYear;
    }

    public int getmDisMonth() {
        return mDisMonth;
    }

    public void setTextView(TextView textView) {
        this.dateText = textView;
        showMonth();
    }

    public void onLeftClick() {
        // Wraps around: stepping back from January (0) gives December (11) of the previous year,
        // and onRightClick mirrors this forward.
        if (--mDisMonth < 0) {
            mDisMonth = 11;
            mDisYear--;
        }
        // The marks belong to the month just left, so they are dropped until the caller supplies
        // the new month's days.
        daysHasThing.clear();
        showMonth();
    }

    public void onRightClick() {
        if (++mDisMonth > 11) {
            mDisMonth = 0;
            mDisYear++;
        }
        daysHasThing.clear();
        showMonth();
    }

    public void setDaysHasThingList(List<Integer> days) {
        // Null becomes an empty list so onDraw can call contains without a check.
        daysHasThing = days == null ? new ArrayList<Integer>() : days;
        invalidate();
    }

    private void showMonth() {
        if (dateText != null) {
            dateText.setText(getContext().getString(R.string.ai_calendar_month_format, mDisYear, mDisMonth + 1));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(mDisYear, mDisMonth, 1);
        int firstColumn = month.get(Calendar.DAY_OF_WEEK) - 1;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Rounds up to whole weeks: a 28-day month starting on Sunday fills (0+28+6)/7 = 4 rows,
        // and one starting on Saturday needs (6+28+6)/7 = 5.
        int rows = (firstColumn + days + COLUMNS - 1) / COLUMNS;
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) rows;
        float radius = Math.min(cellWidth, cellHeight) / 2 * 0.8f;
        for (int day = 1; day <= days; day++) {
            int cell = firstColumn + day - 1;
            float x = (cell % COLUMNS + 0.5f) * cellWidth;
            float y = (cell / COLUMNS + 0.5f) * cellHeight;
            // contains compares Integer values, so the boxed day matches a stored Integer of the
            // same number.
            boolean signed = daysHasThing.contains(day);
            if (signed) {
                canvas.drawCircle(x, y, radius, markPaint);
            }
            textPaint.setColor(signed ? Color.WHITE : Color.parseColor("#333333"));
            // Ascent is negative and descent positive, so subtracting half their sum moves the
            // baseline until the digits are centred on y.
            canvas.drawText(String.valueOf(day), x, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }
}
