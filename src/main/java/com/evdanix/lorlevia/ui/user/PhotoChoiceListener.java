/*
 * Routes the photo-source dialog's choice to the profile edit page.
 */
package com.evdanix.lorlevia.ui.user;

import android.content.DialogInterface;

/** The photo's source: 0 the camera, 1 the gallery. */
class PhotoChoiceListener implements DialogInterface.OnClickListener {
    final UserInfoEditActivity activity;

    PhotoChoiceListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only item 0 opens the camera; every other index picks from the gallery.
        if (which == 0) {
            activity.takePhoto();
        } else {
            activity.pickPhoto();
        }
    }
}
