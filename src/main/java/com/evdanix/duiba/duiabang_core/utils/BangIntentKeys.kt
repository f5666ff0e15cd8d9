package com.evdanix.duiba.duiabang_core.utils

/** The intent extra names the forum's screens hand on. */
object BangIntentKeys {
    /** the most characters a reply may have */
    fun maxLengthKey(): String = "maxLength"
}
