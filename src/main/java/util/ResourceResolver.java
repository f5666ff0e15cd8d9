package util;

import android.content.Context;

/**
 * Looks up the liveness screens' themed resources: the strings named key_liveness_* hold the name
 * of the resource to use, which is resolved here to its id in the app's package.
 */
public class ResourceResolver {
    private static ResourceResolver instance;
    private final Context context;

    private ResourceResolver(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ResourceResolver getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceResolver(context);
        }
        return instance;
    }

    public static ResourceResolver from(Context context) {
        return getInstance(context);
    }

    /** The id of the dimension resource of that name, 0 when there is none. */
    public int resolveDimen(String name) {
        return context.getResources().getIdentifier(name, "dimen", context.getPackageName());
    }

    /** The id of the colour resource of that name, 0 when there is none. */
    public int resolveColor(String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }
}
