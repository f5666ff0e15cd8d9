/*
 * Delegates to CalendarActivity.switchMonth with the argument 2; this listener keeps no state of
 * its own.
 */
package com.evdanix.kj.kjb.ui;

import android.view.View;

/** The calendar's next month button. */
class NextMonthClickListener implements View.OnClickListener {
    private final CalendarActivity activity;

    NextMonthClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchMonth(2);
    }
}
