package com.evdanix.lorlevia.utils;

import com.evdanix.tool_core.helper.AppContext;

/**
 * The app's set-up after consent for a process that did not come through the splash (BsService, started in the
 * background): the main-thread part at once (AppStartHelper.mustInit), then the part that can wait (asycInit).
 */
public class AppInitializer {

    public static void init() {
        AppStartHelper.mustInit(AppContext.getApplication());
    }

    public static void initDelayed() {
        AppStartHelper.asycInit(AppContext.getApplication());
    }
}
