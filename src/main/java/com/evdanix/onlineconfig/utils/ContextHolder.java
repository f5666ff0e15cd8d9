package com.evdanix.onlineconfig.utils;

import android.content.Context;

import com.evdanix.tool_core.helper.AppContext;

/**
 * The application context for the online-config module.
 */
public class ContextHolder {

    public static Context getContext() {
        return AppContext.getApplication();
    }
}
