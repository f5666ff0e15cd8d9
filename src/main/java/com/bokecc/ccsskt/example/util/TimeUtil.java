/*
 * Static helpers that turn a second count into display text, either Chinese minute and second
 * words or zero-padded mm:ss, plus a Date formatter. The private constructor throws, so the class
 * cannot be instantiated.
 */
package com.bokecc.ccsskt.example.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    private TimeUtil() {
        throw new UnsupportedOperationException();
    }

    /**
     * Under a minute gives the seconds with the 秒 suffix. An exact minute count uses 分钟, so 120
     * gives 2分钟 and 125 gives 2分5秒. An hour or more matches neither branch and returns null.
     */
    public static String format(long seconds) {
        String mss = null;

        if (seconds < 60) {
            mss = seconds + "秒";
        } else if (seconds >= 60 && seconds < 60 * 60) {
            long minutes = seconds / 60;
            long second = seconds % 60;
            if (second != 0) {
                mss = minutes + "分" + second + "秒";
            } else {
                mss = minutes + "分钟";
            }
        }
        return mss;
    }

    /**
     * 秒数格式化为 mm:ss，一小时及以上返回 null
     */
    public static String formatNamed(long seconds) {
        String mss = null;

        if (seconds < 60) {
            mss = "00" + ":" + (seconds < 10 ? ("0" + seconds) : ("" + seconds));
        } else if (seconds >= 60 && seconds < 60 * 60) {
            long minutes = seconds / 60;
            // Both parts are padded to two digits, so 605 seconds gives 10:05 and 65 gives 01:05.
            int second = (int) (seconds % 60);
            if (second != 0) {
                if (minutes < 10) {
                    mss = "0" + minutes + ":" + (second < 10 ? ("0" + second) : ("" + second));
                } else {
                    mss = minutes + ":" + (second < 10 ? ("0" + second) : ("" + second));
                }
            } else {
                if (minutes < 10) {
                    mss = "0" + minutes + ":00";
                } else {
                    mss = minutes + ":00";
                }
            }
        }
        return mss;
    }

    /**
     * 秒数格式化为 mm:ss，分钟数不设上限
     */
    public static String formatNamed99(long seconds) {
        String mss = null;

        if (seconds < 60) {
            mss = "00" + ":" + (seconds < 10 ? ("0" + seconds) : ("" + seconds));
        } else if (seconds >= 60) {
            long minutes = seconds / 60;
            int second = (int) (seconds % 60);
            if (second != 0) {
                if (minutes < 10) {
                    mss = "0" + minutes + ":" + (second < 10 ? ("0" + second) : ("" + second));
                } else {
                    mss = minutes + ":" + (second < 10 ? ("0" + second) : ("" + second));
                }
            } else {
                mss = (minutes < 10 ? "0" + minutes : "" + minutes) + ":" + "00";
            }
        }
        return mss;
    }

    /**
     * 把Date格式为字符串
     */
    public static String date2String(Date date, SimpleDateFormat sdf) {
        // The caller's SimpleDateFormat sets the pattern.
        return sdf.format(date);
    }

}
