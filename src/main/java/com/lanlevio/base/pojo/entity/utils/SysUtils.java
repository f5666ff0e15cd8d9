package com.lanlevio.base.pojo.entity.utils;

/** The entity module's string checks. */
public class SysUtils {
    /** True for null, empty or the text "null". */
    public static boolean isNull(String s) {
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }
}
