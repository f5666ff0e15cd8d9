package com.evdanix.lorlevia.ui.user;

import android.content.DialogInterface;

import com.evdanix.lorlevia.ui.main.MainBuildActivity;

/** The quit dialog's OK: signs the user out and opens the main screen afresh. */
class DialogOkListener implements DialogInterface.OnClickListener {
    final UserSettingActivity activity;

    DialogOkListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MainBuildActivity.logout(activity, true);
        activity.finish();
    }
}
