package com.bokecc.ccsskt.example.mnclass.helper.commonhelper;

import android.app.Application;

import com.evdanix.tool_core.helper.AppContext;

/**
 * The small-class module's hold on the running Application (the app's own, kept by tool_core's
 * AppContext).
 */
public class ApplicationsHelper {

    public static Application context() {
        return AppContext.getApplication();
    }
}
