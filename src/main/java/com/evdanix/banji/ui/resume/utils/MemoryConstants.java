/*
 * Declares only Unit, an empty annotation kept in source and dropped at compile time.
 */
package com.evdanix.banji.ui.resume.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class MemoryConstants {
    //存储单位
    @Retention(RetentionPolicy.SOURCE)
    public @interface Unit {}

}
