package com.bokecc.ccsskt.example.mnclass.helper.commonhelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转换工具类.
 */
public class TimeUtils {

    private TimeUtils() {
        throw new UnsupportedOperationException("u can't fuck me...");
    }

    public static final SimpleDateFormat DEFAULT_SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * 毫秒值转自定义时间格式
     *
     * @param milliseconds 毫秒值
     * @param format
     * @return 时间
     */
    public static String milliseconds2String(long milliseconds, SimpleDateFormat format) {
        // milliseconds is an epoch value in ms.
        return format.format(new Date(milliseconds));
    }

    /**
     * 时间格式字符串转毫秒值
     *
     * @return 毫秒值
     */
    public static long string2Milliseconds(String time) {
        return string2Milliseconds(time, DEFAULT_SDF);
    }

    /**
     * 时间格式字符串转毫秒值
     *
     * @param time   时间格式字符串
     * @param format 自定义时间格式
     * @return 毫秒值
     */
    public static long string2Milliseconds(String time, SimpleDateFormat format) {
        // -1 is returned when the text does not match the format.
        long milliseconds = -1;
        try {
            milliseconds = format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return milliseconds;
    }

    /**
     * date转时间格式字符
     *
     * @param date
     * @return 时间格式字符串
     */
    public static String date2String(Date date) {
        return date2String(date, DEFAULT_SDF);
    }

    /**
     * date转自定义时间格式字符串
     *
     * @param date
     * @param format
     * @return 时间格式字符串
     */
    public static String date2String(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    /**
     * 获取当前毫秒值
     *
     * @return 当前毫秒值
     */
    public static long getCurTimeMills() {
        // Device clock, not the server-synced time from SystemTimeHelper.
        return System.currentTimeMillis();
    }

    /**
     * 获取当前日期
     *
     * @return 当前日期
     */
    public static String getCurTimeString() {
        return date2String(new Date());
    }

    /**
     * 秒数变成**:**:**
     *
     * @param time 单位：秒
     */
    public static String getTime(int time) {
        // Seconds to hh:mm:ss, e.g. 3725 gives "01:02:05". Hours above 99 print with more digits.
        return String.format("%02d", time / 3600) + ":" + String.format("%02d", time % 3600 / 60) + ":" + String.format("%02d", time % 3600 % 60);
    }

    /** Seconds as mm:ss, or hh:mm:ss from an hour on (the gesture seek's time). */
    public static String getTimeStr(int time) {
        if (time >= 3600) {
            return getTime(time);
        }
        return String.format("%02d", time / 60) + ":" + String.format("%02d", time % 60);
    }

    public static String getChapterTime(long time) {
        // Same layout from milliseconds, e.g. 3,725,000 gives "01:02:05"; leftover milliseconds
        // are dropped.
        return String.format("%02d", time / (60 * 60 * 1000)) + ":" + String.format("%02d", (time % (60 * 60 * 1000)) / (60 * 1000)) + ":" + String.format("%02d", ((time % (60 * 60 * 1000)) % (60 * 1000)) / 1000);
    }


    /**
     * 计算两个时间的差值
     *
     * @param startTime 开始的时间  格式 8:50:0
     * @param endTime   结束的时间  格式 9:10:8
     */
    public static int getBetweenTime(String startTime, String endTime) {
        // Only hours and minutes count and the result is in seconds. "8:50:0" to "9:10:8" gives
        // 3600 - 2400 = 1200. An end before the start, such as across midnight, gives 0.
        int result = 0;
        String[] starts = startTime.split(":");
        String[] ends = endTime.split(":");
        int sh = Integer.valueOf(starts[0]);
        int sm = Integer.valueOf(starts[1]);
        int eh = Integer.valueOf(ends[0]);
        int em = Integer.valueOf(ends[1]);
        result = (eh - sh) * 60 * 60 + (em - sm) * 60;
        if (result < 0) {
            return 0;
        }
        return result;
    }
}
