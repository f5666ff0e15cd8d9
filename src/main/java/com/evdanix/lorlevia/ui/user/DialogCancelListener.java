package com.evdanix.lorlevia.ui.user;

import android.content.DialogInterface;

/** The quit dialog's cancel: closes the dialog, the user stays signed in. */
class DialogCancelListener implements DialogInterface.OnClickListener {
    final UserSettingActivity activity;

    DialogCancelListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
