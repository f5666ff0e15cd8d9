package com.evdanix.kj.kjb.ui;

import android.view.View;
import android.widget.AdapterView;

/** A day of the calendar: opens its paper (see {@link CalendarActivity#checkAndOpenDay()}); blanks do nothing. */
class CalendarItemClickListener implements AdapterView.OnItemClickListener {
    private final CalendarActivity activity;

    CalendarItemClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String dateKey = activity.calendarAdapter.getDateKey(position);
        if (dateKey != null) {
            activity.dateKey = dateKey;
            activity.checkAndOpenDay();
        }
    }
}
