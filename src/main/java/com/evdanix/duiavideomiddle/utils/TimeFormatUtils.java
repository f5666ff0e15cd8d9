package com.evdanix.duiavideomiddle.utils;

/** Time texts of the casting events: "hh:mm:ss" (or "mm:ss") read into milliseconds. */
public class TimeFormatUtils {
    public static int parseTimeToMillis(String time) {
        return (int) EnvConfig.lengthMillis(time);
    }
}
