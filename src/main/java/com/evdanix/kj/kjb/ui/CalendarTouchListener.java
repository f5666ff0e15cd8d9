package com.evdanix.kj.kjb.ui;

import android.view.MotionEvent;
import android.view.View;

/** Touches on the calendar's grid go to the screen's gesture detector (a swipe changes the month). */
class CalendarTouchListener implements View.OnTouchListener {
    private final CalendarActivity activity;

    CalendarTouchListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
