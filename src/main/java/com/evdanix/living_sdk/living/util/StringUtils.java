package com.evdanix.living_sdk.living.util;

/**
 * String helpers of the live module.
 */
public class StringUtils {

    /** The value's text, or "" for null (the live lesson's optional fields). */
    public static String subStrNull(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
