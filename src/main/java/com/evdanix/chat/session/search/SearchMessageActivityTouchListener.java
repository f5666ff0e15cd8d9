/*
 * Reads the activity's searching field on every touch, so the activity must keep it current.
 * Returning false for all other cases leaves those events to the view's normal handling.
 */
package com.evdanix.chat.session.search;

import android.view.MotionEvent;
import android.view.View;

/**
 * Closes the search screen on a touch-down while no search is running.
 */
class SearchMessageActivityTouchListener implements View.OnTouchListener {

    final SearchMessageActivity activity;

    SearchMessageActivityTouchListener(SearchMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN is examined; move and up events pass through unconsumed.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (activity.searching)
            return false;
        activity.finish();
        return true;

    }
}
