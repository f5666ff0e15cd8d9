/*
 * Byte-size multipliers in powers of 1024, so MB is 1024 × 1024 and GB is 1024 × 1024 × 1024.
 */
package com.evdanix.tool_core.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class MemoryConstants {

    public static final int BYTE = 1;
    public static final int KB = 1024;
    public static final int MB = 1048576;
    public static final int GB = 1073741824;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Unit {
    }
}
