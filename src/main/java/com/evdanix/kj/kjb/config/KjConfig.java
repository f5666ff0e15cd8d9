package com.evdanix.kj.kjb.config;

import android.content.Context;

/** The kj module's app context, set by the application. */
public class KjConfig {
    public static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
