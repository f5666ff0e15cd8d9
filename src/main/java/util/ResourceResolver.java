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

    /** The colour that the theme key names, 0 when it names none. */
    public int colorOf(String name) {
        int id = resolveColor(name);
        return id == 0 ? 0 : context.getResources().getColor(id);
    }

    /** The size in pixels of the dimension that the theme key names, 0 when it names none. */
    public int sizeOf(String name) {
        int id = resolveDimen(name);
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }

    /** The id of the drawable that the theme key names, 0 when there is none. */
    public int resIdOf(String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** The id of the string that the theme key names, 0 when there is none. */
    public int stringResIdOf(String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
