package com.evdanix.lorlevia.ui.user;

import android.os.Handler;

/** The background page's handler (the page posts nothing to it yet). */
class ChangeBgHandler extends Handler {
    final ChangeBgActivity activity;

    ChangeBgHandler(ChangeBgActivity activity) {
        this.activity = activity;
    }
}
