package duia.lorlevia.core.utils;

import android.content.Context;

import com.evdanix.tool_core.helper.SchemeHelper;

/** The older core's entry helpers. */
public class ShareUtils {

    /** Opens the sign-in screen (tool_core's login link). */
    public static void gotoLogin(Context context) {
        SchemeHelper.startScheme(SchemeHelper.SCHEME_LOGIN_61591, null);
    }
}
