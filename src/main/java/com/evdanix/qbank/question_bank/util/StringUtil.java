package com.evdanix.qbank.question_bank.util;

/** String checks of the old question bank. */
public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** Drops the HTML non-breaking spaces ("&amp;nbsp;") a question's text carries. */
    public static String removeNbsp(String s) {
        return s == null ? null : s.replace("&nbsp;", "");
    }
}
