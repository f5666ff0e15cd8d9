package com.evdanix.library.duia_utils;

/**
 * Text helpers: joining parts into one string.
 */
public class StringUtils2 {

    /** The parts' text joined in order; a null part adds "null" as String.valueOf does. */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object p : parts) sb.append(p);
        }
        return sb.toString();
    }

    /** Path parts joined without separators added; null parts are left out. */
    public static String buildPath(String... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (String p : parts) {
                if (p != null) sb.append(p);
            }
        }
        return sb.toString();
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
