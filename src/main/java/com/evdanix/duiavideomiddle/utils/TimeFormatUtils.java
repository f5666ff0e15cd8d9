package com.evdanix.duiavideomiddle.utils;

/** Time texts of the casting events: "hh:mm:ss" (or "mm:ss") read into milliseconds. */
public class TimeFormatUtils {
    /** A study time in seconds as the share card shows it: "1小时5分钟", "5分钟" (under a minute: "0分钟"). */
    public static String formatDurationChinese(long seconds) {
        long h = Math.max(0, seconds) / 3600;
        long m = Math.max(0, seconds) % 3600 / 60;
        return h > 0 ? h + "小时" + m + "分钟" : m + "分钟";
    }

    public static int parseTimeToMillis(String time) {
        return (int) EnvConfig.lengthMillis(time);
    }
}
