/*
 * Passes taps on the calendar's previous-month button to the calendar screen's month switch.
 */
package com.evdanix.kj.kjb.ui;

import android.view.View;

/** The calendar's previous month button. */
class PrevMonthClickListener implements View.OnClickListener {
    private final CalendarActivity activity;

    PrevMonthClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The switch gets the value 1, and the calendar screen does the work.
        activity.switchMonth(1);
    }
}
