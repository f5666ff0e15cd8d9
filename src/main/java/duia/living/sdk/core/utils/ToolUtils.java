package duia.living.sdk.core.utils;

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
}
