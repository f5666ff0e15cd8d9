package com.evdanix.duiba.duiabang_core.utils

/** A play position or length in ms as the voice player shows it: mm:ss, or h:mm:ss from an hour on. */
object TimeFormatUtils {
    @JvmStatic
    fun formatTime(millis: Long): String {
        val seconds = (millis / 1000).coerceAtLeast(0)
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
    }
}
