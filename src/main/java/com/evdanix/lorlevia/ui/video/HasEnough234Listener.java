/*
 * The positive choice of the player's mobile-data dialog: it closes the dialog and resumes
 * playback on the activity's video view mVV.
 */
package com.evdanix.lorlevia.ui.video;

import android.content.DialogInterface;

/** The mobile-data warning's "enough data": the video plays on. */
class HasEnough234Listener implements DialogInterface.OnClickListener {
    private final CoursePlayerActivity activity;

    HasEnough234Listener(CoursePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.mVV.start();
    }
}
