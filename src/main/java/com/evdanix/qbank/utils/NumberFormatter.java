package com.evdanix.qbank.utils;

/**
 * 数字格式化工具类
 */
public class NumberFormatter {

    /**
     * 格式化数字，自动判断是否需要保留小数位
     * 如果是整数，去掉小数位；如果是小数，保留原始小数位数
     *
     * @param value 要格式化的数字
     * @return 格式化后的字符串
     */
    public static String formatNumber(double value) {
        // Treats a value as whole when rounding leaves it unchanged, e.g. 3.0 gives "3" and 3.25
        // gives "3.25".
        if (Math.round(value) - value == 0) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    /**
     * 格式化数字，保留一位小数（如果不是整数）
     *
     * @param value 要格式化的数字
     * @return 格式化后的字符串
     */
    public static String formatOneDecimal(double value) {
        if (Math.round(value) - value == 0) {
            return String.valueOf((long) value);
        }
        // Uses the default locale, so the decimal separator may be a comma; 2.46 gives "2.5".
        return String.format("%.1f", value);
    }
}
