/*
 * Turns server-synchronized time and second counts into zero-padded clock strings.
 * getCorrectionTime and its string form both read ServerTimeSync.getServerTime. formatCountdown
 * treats the correction time as seconds and the end time as milliseconds, then hands whole
 * remaining seconds to formatDuration. formatDuration and formatHoursMinutesSeconds share
 * padTwoDigits.
 */
package com.evdanix.qbank.utils;

import com.tencent.mars.xlog.Log;

import com.evdanix.onlineconfig.api.ServerTimeSync;

public class TimeUtils {
    public static String getCorrectionTimeString() {
        String timestamp = String.valueOf(ServerTimeSync.getServerTime());
        Log.e("QBankLog", "getTimestamp: " + " CorrectionTime: " + timestamp);
        return timestamp;
    }

    public static long getCorrectionTime() {
        return ServerTimeSync.getServerTime();
    }

    public static String formatCountdown(Long endTime, long correctionTime) {
        // correctionTime is scaled by 1000 to match endTime; e.g. endTime 1,000,000 and
        // correctionTime 900 give (1,000,000 - 900,000) / 1000 = 100 seconds, shown as "01:40".
        return formatDuration((endTime - correctionTime * 1000L) / 1000L, false);
    }

    /**
     * Minutes are not capped, so 125 gives "02:05" while 6000 gives "100:00".
     */
    public static String formatMinutesSeconds(long seconds) {
        long minutes = seconds / 60L;
        long remainderSeconds = seconds % 60L;
        String result = "";
        if (minutes < 10L) {
            result = result + "0";
        }

        result = result + minutes + ":";
        if (remainderSeconds < 10L) {
            result = result + "0";
        }

        result = result + remainderSeconds;
        return result;
    }

    public static String formatHoursMinutesSeconds(Long seconds) {
        return formatDuration(seconds, true);
    }

    public static String formatDuration(Long seconds, boolean alwaysShowHours) {
        String result = "";
        // Zero or negative durations collapse to all-zero text in the requested width.
        if (seconds <= 0L) {
            return alwaysShowHours ? "00:00:00" : "00:00";
        } else {
            long totalMinutes = seconds / 60L;
            if (totalMinutes < 60L) {
                long remainderSeconds = seconds % 60L;
                if (alwaysShowHours) {
                    result = result + "00:";
                }

                result = result + padTwoDigits(totalMinutes) + ":" + padTwoDigits(remainderSeconds);
            } else {
                long totalHours = totalMinutes / 60L;
                // Durations of 100 hours or more are clamped; e.g. 360000 seconds is 100 hours and
                // returns "99:59:59".
                if (totalHours > 99L) {
                    return "99:59:59";
                } else {
                    long remainderMinutes = totalMinutes % 60L;
                    // Equals seconds % 60; e.g. 3725 gives 1 hour, 2 minutes, 5 seconds, shown as
                    // "01:02:05".
                    long remainderSeconds = seconds - 3600L * totalHours - 60L * remainderMinutes;
                    result = result + padTwoDigits(totalHours) + ":" + padTwoDigits(remainderMinutes) + ":" + padTwoDigits(remainderSeconds);
                }
            }

            return result;
        }
    }

    private static String padTwoDigits(long value) {
        // Negative values skip the leading zero, and values of 10 or more print as they are.
        return (value < 0L || value >= 10L) ? "" + value : "0" + value;
    }
}
