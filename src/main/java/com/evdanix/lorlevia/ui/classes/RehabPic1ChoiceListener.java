package com.evdanix.lorlevia.ui.classes;

import android.content.DialogInterface;

/** The source of the re-entry request's picture 1: 0 the camera, 1 the gallery. */
class RehabPic1ChoiceListener implements DialogInterface.OnClickListener {
    final RehabilitationPupActivity activity;

    RehabPic1ChoiceListener(RehabilitationPupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.takePhoto();
        } else {
            activity.pickPhoto();
        }
    }
}
