package com.evdanix.kj.kjb.ui;

import android.content.Intent;
import android.view.View;

/** The daily list's footer: the earlier days' practice, in the history calendar. */
class HeaderClickListener implements View.OnClickListener {
    private final CallWarFirstActivity activity;

    HeaderClickListener(CallWarFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CalendarActivity.class));
    }
}
