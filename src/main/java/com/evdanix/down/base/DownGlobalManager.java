package com.evdanix.down.base;

import android.content.Context;

/** The download module's hold on the application context, set by the application at start. */
public class DownGlobalManager {
    public static Context context;
}
