/*
 * Routes the picture-source dialog's choice to the background page.
 */
package com.evdanix.lorlevia.ui.user;

import android.content.DialogInterface;

/** The background's picture source: 0 the camera, 1 the gallery. */
class ImageSourceDialogListener implements DialogInterface.OnClickListener {
    final ChangeBgActivity activity;

    ImageSourceDialogListener(ChangeBgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only item 0 takes a photo; any other index, not just 1, opens the gallery.
        if (which == 0) {
            activity.takePhoto();
        } else {
            activity.pickPhoto();
        }
    }
}
