package duia.lorlevia.core.helper;

import android.content.Context;

/**
 * The application context, under the name the old pages use; AppContextHelper holds it.
 */
public class AppContextHolder {
    public static Context getContext() {
        return AppContextHelper.getContext();
    }

    public static Context get() {
        return AppContextHelper.getContext();
    }

    public static AppContextHelper getInstance() {
        return AppContextHelper.getInstance();
    }
}
