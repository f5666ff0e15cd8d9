package com.evdanix.lorlevia.fm.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** On a language change the chat SDK's notification texts are read again. */
class NimLocaleReceiver extends BroadcastReceiver {
    private final LorleVia app;

    NimLocaleReceiver(LorleVia app) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            app.initNimStrings();
        }
    }
}
