package duia.lorlevia.login.core.helper;

import com.evdanix.tool_core.helper.AppContext;

/**
 * Set-up the login module's screens make before they run on their own: the module's context holder
 * takes the application.
 */
public class AppInitHelper {

    private AppInitHelper() {
    }

    public static void init() {
        AppContextHelper.getInstance().init(AppContext.getApplication());
    }
}
