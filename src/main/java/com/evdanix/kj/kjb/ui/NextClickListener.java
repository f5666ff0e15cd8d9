package com.evdanix.kj.kjb.ui;

import android.content.Intent;
import android.view.View;

/** The next topic of the screen's list opens in its place, as a pushed one. */
class NextClickListener implements View.OnClickListener {
    private final PushToActivity activity;

    NextClickListener(PushToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentIndex + 1 < activity.nextTopics.size()) {
            activity.startActivity(new Intent(activity, PushToActivity.class).putExtras(activity.getIntent())
                    .putExtra("push_id", activity.nextTopics.get(activity.currentIndex + 1).getId()));
            activity.finish();
        }
    }
}
