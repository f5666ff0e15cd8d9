package duia.living.sdk.core.utils;

import android.content.Context;

/**
 * Small checks of the live module.
 */
public class ToolUtils {

    /** Whether none of the values is null. */
    public static boolean NonNull(Object... values) {
        if (values == null) {
            return false;
        }
        for (Object value : values) {
            if (value == null) {
                return false;
            }
        }
        return true;
    }

    /** Notes when the user last watched a live (the live room's watch timer calls it every half minute). */
    public static void seeLivingTime(Context context) {
        context.getSharedPreferences("living_sdk", Context.MODE_PRIVATE).edit()
                .putLong("seeLivingTime", System.currentTimeMillis()).apply();
    }
}
