package com.evdanix.lorlevia.ui.user;

import android.content.DialogInterface;

/** "Turn on" in the reminder-off dialog: turns the daily reminder on, then offers its time. */
class OpenWarnListener implements DialogInterface.OnClickListener {
    private final MsgSettingActivity activity;

    OpenWarnListener(MsgSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.clickStudyWarnRl(null);
        activity.showTimePicker();
    }
}
