package com.evdanix.kj.kjb.ui;

import android.view.MotionEvent;
import android.view.View;

/** Touches on the grid go to the screen's fling detector too, so a page can be turned over the grid; taps stay the grid's. */
class CallWarTouchListener implements View.OnTouchListener {
    private final CallWarListActivity activity;

    CallWarTouchListener(CallWarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.gestureDetector.onTouchEvent(event);
        return false;
    }
}
