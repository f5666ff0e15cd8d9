package com.evdanix.kj.kjb.config;

import android.content.Context;

import com.evdanix.kj.kjb.api.AppSession;

/**
 * The old forum module's settings: the host app hands it the application context at start-up
 * (the forum's session opens its stores with it).
 */
public final class KjConfig {
    private static Context context;

    private KjConfig() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        AppSession.init(context);
    }

    public static Context getContext() {
        return context;
    }
}
