package com.example.duia.olqbank.utils;

/** A time taken in seconds as "mm:ss", or "hh:mm:ss" from an hour on. */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static StringBuffer format(long seconds) {
        StringBuffer sb = new StringBuffer();
        long h = seconds / 3600;
        if (h > 0) {
            sb.append(String.format("%02d:", h));
        }
        sb.append(String.format("%02d:%02d", seconds % 3600 / 60, seconds % 60));
        return sb;
    }
}
