package com.evdanix.lorlevia.fm.app;

import android.util.Log;

/** Logs what the hot-fix manager reports about a patch. */
class HotfixStatusListener {
    private final LorleVia app;

    HotfixStatusListener(LorleVia app) {
        this.app = app;
    }

    public void onLoad(int mode, int code, String info, int handlePatchVersion) {
        LorleVia.hotfixEnabled = code == 1;
        Log.d("LorleVia", "hotfix " + code + " " + info);
    }
}
