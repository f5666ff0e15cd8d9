/*
 * The negative choice of the player's mobile-data dialog: it closes the dialog, then finishes the
 * player activity.
 */
package com.evdanix.lorlevia.ui.video;

import android.content.DialogInterface;

/** The mobile-data warning's "not enough data": the player closes. */
class NotHas234Listener implements DialogInterface.OnClickListener {
    private final CoursePlayerActivity activity;

    NotHas234Listener(CoursePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
