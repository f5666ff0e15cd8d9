/*
 * Formats this epoch-millisecond timestamp with the given SimpleDateFormat pattern.
 */
package com.evdanix.duiba.luntan

import java.text.SimpleDateFormat
import java.util.Date

fun Long.formatDate(formate : String): String {
    val date = Date(this)
    return SimpleDateFormat(formate).format(date)
}
