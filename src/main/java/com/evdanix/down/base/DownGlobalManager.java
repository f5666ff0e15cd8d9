package com.evdanix.down.base;

import android.content.Context;

/** The download module's app context, set by the application. */
public class DownGlobalManager {
    public static Context context;
}
