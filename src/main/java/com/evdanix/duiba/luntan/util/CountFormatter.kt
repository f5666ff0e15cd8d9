/*
 * Turns a nullable count into display text: null gives an empty string, up to 9999 the plain
 * digits, and above that ten-thousands with one decimal plus "w".
 */
package com.evdanix.duiba.luntan.util

import java.text.DecimalFormat

/**
 * 格式化计数
 * <10000时，显示实际数字
 * >=10000时，以w为单位，保留一位小数
 * */
class CountFormatter {

    fun formatCount(count: Int?): String {
        val sb = StringBuffer()
        count?.also {
            if (count <= 9999) {
                sb.append(count)
            } else {
                val df = DecimalFormat("#.0")
                // For example, 12345 becomes 1.2345, which is shown as "1.2w".
                sb.append(df.format(count / 10000.0))
                sb.append("w")
            }
        }

        return sb.toString()
    }

}
