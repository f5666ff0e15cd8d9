package com.evdanix.lorlevia.ui.user;

import com.umeng.update.UmengUpdateListener;

/** The settings page's listener for the update check (the update SDK reports nothing here). */
class UpdateCheckListener implements UmengUpdateListener {
    final UserSettingActivity activity;

    UpdateCheckListener(UserSettingActivity activity) {
        this.activity = activity;
    }
}
