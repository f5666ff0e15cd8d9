/*
 * Renders numbers without a trailing ".0" when they hold a whole value: 3.0 gives "3" and 3.5
 * gives "3.5". An empty or null string counts as 0.
 */
package com.evdanix.integral.utils;

import android.text.TextUtils;

/**
 * 数字格式处理工具类
 */

public class NumberFormatUtils {
    /**
     * 整数值去掉小数部分，否则原样转为字符串
     */
    public static String formatDouble(double number) {
        double formatValue = Math.round(number);

        double offset = formatValue - number;

        if (offset == 0.0) {
            return String.valueOf((long) number);
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * 数字字符串为整数值时去掉小数部分，空串按0处理
     * @param numberStr
     * @return
     */
    public static String formatNumberString(String numberStr) {
        // Text that is not a number makes parseDouble throw NumberFormatException.
        double number = TextUtils.isEmpty(numberStr) ? 0 : Double.parseDouble(numberStr);
        return formatDouble(number);
    }
}
