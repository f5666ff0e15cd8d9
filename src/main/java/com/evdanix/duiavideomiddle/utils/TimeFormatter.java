package com.evdanix.duiavideomiddle.utils;

import java.util.Locale;

/** Seconds as a clock text: "mm:ss", or "HH:mm:ss" from one hour on. */
public class TimeFormatter {

    public static String format(long second) {
        if (second < 0) {
            second = 0;
        }
        long h = second / 3600;
        long m = second % 3600 / 60;
        long s = second % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static String formatDuration(long second) {
        return format(second);
    }
}
