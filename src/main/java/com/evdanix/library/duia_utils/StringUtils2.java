package com.evdanix.library.duia_utils;

/**
 * Text helpers: joining parts into one string, counting a part's occurrences.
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

    /** How many times the part occurs in the text, counting from after each match; 0 for null. */
    public static int countOccurrences(CharSequence text, String part) {
        if (text == null || part == null || part.isEmpty()) return 0;
        String s = text.toString();
        int count = 0;
        for (int i = s.indexOf(part); i >= 0; i = s.indexOf(part, i + part.length())) count++;
        return count;
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
