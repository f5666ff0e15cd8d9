/*
 * Opens the following entry of nextTopics in a new screen. It copies the current intent's extras,
 * replaces the sollezo id with the next topic's id, then finishes this screen.
 */
package com.evdanix.kj.kjb.ui;

import android.content.Intent;
import android.view.View;

/** The next topic of the list the screen was given opens in its place. */
class SollezoNextClickListener implements View.OnClickListener {
    private final SollezoNewsDetailActivity activity;

    SollezoNextClickListener(SollezoNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // On the last topic, where currentIndex equals size - 1, the click does nothing and the
        // screen stays open.
        if (activity.currentIndex + 1 < activity.nextTopics.size()) {
            activity.startActivity(new Intent(activity, SollezoNewsDetailActivity.class).putExtras(activity.getIntent())
                    .putExtra("sollezo", activity.nextTopics.get(activity.currentIndex + 1).getId()));
            activity.finish();
        }
    }
}
