package com.evdanix.kj.kjb.ui;

import android.view.View;

/** The banner of new replies, tapped: it hides and the user's own topics are listed (their replies are the new ones). */
class HeadClickListener implements View.OnClickListener {
    private final KjbMainActivity activity;

    HeadClickListener(KjbMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
        activity.myTv.performClick();
    }
}
