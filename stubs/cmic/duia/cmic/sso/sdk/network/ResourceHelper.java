// Stand-in for the China Mobile one-key-login SDK's resource lookup (duia.cmic.sso, not served): a
// view id of the app's resources by its name.
package duia.cmic.sso.sdk.network;

import android.content.Context;

public final class ResourceHelper {

    private ResourceHelper() {
    }

    public static int getViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
