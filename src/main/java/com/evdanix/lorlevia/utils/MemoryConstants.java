/*
 * Declares only an empty Unit annotation with SOURCE retention, so the compiler drops it and it is
 * never visible at run time.
 */
package com.evdanix.lorlevia.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class MemoryConstants {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Unit {
    }
}
