package duia.lorlevia.core.helper;

import android.os.Bundle;

/**
 * The older core's screen links: tool_core's SchemeHelper (the link type is one of its SCHEME_
 * constants, e.g. 61591 the sign-in, 61593 the main screen). The first number names the caller's
 * link group and is not part of the link.
 */
public class SchemeHelper {

    public static void jump(int group, int type, Bundle bundle) {
        com.evdanix.tool_core.helper.SchemeHelper.startScheme(type, bundle);
    }

    /** As jump, telling the screen the scene and place (position) it was opened from. */
    public static void jumpWithModel(int group, int type, Bundle bundle, String scene, String position) {
        Bundle extras = bundle == null ? new Bundle() : bundle;
        extras.putString("position", position);
        extras.putString("scene", scene);
        com.evdanix.tool_core.helper.SchemeHelper.startScheme(type, extras);
    }
}
