package com.evdanix.sdk.core;

import android.content.Context;

/** The shared sdk's settings: app context, app type and channel. */
public class SdkInitializer {
    public static Context context;
    public static int appType;
    public static String channel;

    public static void init(Context appContext, int type, String channelName) {
        context = appContext;
        appType = type;
        channel = channelName;
    }
}
