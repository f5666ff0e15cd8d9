package com.evdanix.lorlevia.ui.user;

import android.content.DialogInterface;

/** "Not now" in the reminder-off dialog: leaves the reminder off. */
class CancelWarnListener implements DialogInterface.OnClickListener {
    private final MsgSettingActivity activity;

    CancelWarnListener(MsgSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
