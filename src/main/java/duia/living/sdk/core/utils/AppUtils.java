package duia.living.sdk.core.utils;

import android.content.Context;

import com.evdanix.tool_core.helper.AppContext;

/**
 * The host app's facts that the live module shows.
 */
public class AppUtils {

    /** The app's label, as the launcher shows it. */
    public static String getAppName() {
        Context context = AppContext.getApplication();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
