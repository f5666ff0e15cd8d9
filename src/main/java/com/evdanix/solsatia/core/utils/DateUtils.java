/*
 * Collects static date helpers that format epoch milliseconds as display strings, parse pattern
 * strings back to milliseconds, build picker lists of years, months and days, and do day and month
 * arithmetic. Most formatting runs through formatMillis into formatDateWithPattern, which makes a
 * new SimpleDateFormat per call in the device's default time zone. "Now" comes from
 * ServerTimeHelper in most methods, but from the device clock in getTodayStartMillis,
 * getTodayEndMillis, getYearDiff and getNow. getDayStartMillis and the day-difference methods
 * built on it fix the offset at UTC+8 instead. Parse failures mostly give 0 or an empty string
 * rather than an exception.
 */
package com.evdanix.solsatia.core.utils;

import android.text.TextUtils;

import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.tencent.mars.xlog.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期相关工具类
 * 用于格式化时间 获取时间
 */
public class DateUtils {
    private static final int SECONDS_PER_HOUR = 3600;
    private static final int SECONDS_PER_MINUTE = 60;

    /**
     * 24*3600*1000 is 86,400,000, which fits in an int, but multiplying it by more than about 24
     * days overflows int arithmetic.
     */
    public static final int MILLIS_PER_DAY = 24 * 3600 * 1000;

    public static final String PATTERN_DATE_DASH = "yyyy-MM-dd";

    public static final String PATTERN_DATE_DOT = "yyyy.MM.dd";
    public static final String PATTERN_MONTH_DAY_DOT = "MM.dd";
    public static final String PATTERN_YEAR_MONTH_DOT = "yyyy.MM";

    public static final String PATTERN_DATE_SLASH = "yyyy/MM/dd";
    public static final String PATTERN_YEAR_MONTH_SLASH = "yyyy/MM";

    public static final String PATTERN_DATE_MINUTE_DASH = "yyyy-MM-dd HH:mm";
    public static final String PATTERN_DATETIME_SECOND_DASH = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_MONTH_DAY_DASH = "MM-dd";
    public static final String PATTERN_MONTH_DAY_CHINESE = "MM月dd日";
    public static final String PATTERN_MONTH_DAY_SLASH = "MM/dd";

    public static final String PATTERN_MONTH_DAY_TIME_DASH = "MM-dd HH:mm";

    public static final String PATTERN_MONTH_DAY_TIME_DASH_COPY = "MM-dd HH:mm";
    public static final String PATTERN_DATE_MINUTE_DASH_COPY = "yyyy-MM-dd HH:mm";
    public static final String PATTERN_DATE_MINUTE_SLASH = "yyyy/MM/dd HH:mm";
    public static final String PATTERN_MONTH_DAY_TIME_SLASH = "MM/dd HH:mm";


    public static final String PATTERN_DATE_MINUTE_SLASH_COPY = "yyyy/MM/dd HH:mm";


    public static final String PATTERN_YEAR = "yyyy";
    public static final String PATTERN_MONTH = "MM";
    public static final String PATTERN_YEAR_MONTH_DASH = "yyyy-MM";
    public static final String PATTERN_DAY = "dd";
    public static final String PATTERN_TIME = "HH:mm";

    /**
     * These spans are fixed approximations: 31,536,000 seconds for a year and 2,592,000 for a
     * month, with no leap days or month lengths.
     */
    private static final int SECONDS_PER_YEAR = 60 * 60 * 24 * 365;// 365天
    private static final int SECONDS_PER_MONTH = 60 * 60 * 24 * 30;// 30天
    private static final int SECONDS_PER_DAY = 60 * 60 * 24;// 1天


    /**
     * 获取间隔分钟数
     * 如传入09:00  10:00返回 60分钟
     *
     * @param startTime 时间格式必须是hh:mm
     * @param endTime   时间格式必须是hh:mm
     * @return
     */
    public static String getMinutesBetween(String startTime, String endTime) {
        String[] start = startTime.split(":");
        String[] end = endTime.split(":");
        int h1 = Integer.valueOf(start[0]);//开始的小时
        int m1 = Integer.valueOf(start[1]);
        int h2 = Integer.valueOf(end[0]);//结束的小时
        int m2 = Integer.valueOf(end[1]);

        // There is no wrap past midnight, so "23:30" to "00:30" gives 60*(0-23)+0 = -1380分钟; input
        // without a colon throws ArrayIndexOutOfBoundsException.
        int minus = 60 * (h2 - h1) + (m2 - m1);
        return minus + "分钟";
    }


    /**
     * 判断日期是否在今年
     *
     * @param ms
     */
    public static boolean isThisYear(long ms) {
        try {
            // Zero and negative timestamps are treated as not this year.
            if (ms <= 0) {
                return false;
            }
            Date someDate = new Date(ms);
            Calendar someDateCalendar = Calendar.getInstance();
            someDateCalendar.setTime(someDate);


            Date current = new Date(ServerTimeHelper.getServerTime());
            Calendar currentDateCalendar = Calendar.getInstance();
            currentDateCalendar.setTime(current);
            // Compares calendar years in the device's default time zone, with "now" taken from the
            // server clock rather than the device.
            if (someDateCalendar.get(Calendar.YEAR) == currentDateCalendar.get
                    (Calendar.YEAR)) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 日期时间转成毫秒
     *
     * @param date
     * @param pattern
     * @return
     */
    public static long parseDateToMillis(String date, String pattern) {
        // Blank input returns 0 without parsing, so 0 stands for both "no date" and a failed
        // parse.
        if (!CommonUtils2.isNotBlank(date))
            return 0;
        try {
            // A new formatter is made on each call, so no SimpleDateFormat instance is shared
            // between threads.
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date d = sdf.parse(date);
            return d.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 判断两个毫秒值是否在同一天
     *
     * @param date1
     * @param date2
     * @return
     */
    public static boolean isSameDay(long date1, long date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(date2);

        // All three fields are read in the device's default time zone, so the same two instants
        // can be on one day in one zone and not in another.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar
                .MONTH) == cal2
                .get
                        (Calendar.MONTH) && cal1.get
                (Calendar.DAY_OF_MONTH) == cal2
                .get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 判断两个毫秒值是否在同一月
     *
     * @param date1
     * @param date2
     * @return
     */
    public static boolean isSameMonth(long date1, long date2) {
        // Compares "yyyy-MM" strings, so both year and month must match.
        if (formatMillis(date1, PATTERN_YEAR_MONTH_DASH).equals(formatMillis(date2,
                PATTERN_YEAR_MONTH_DASH))) {
            return true;
        }
        return false;
    }

    /**
     * 日期时间转成毫秒字符串
     *
     * @param date
     * @param pattern
     * @return
     */
    public static String parseDateToMillisString(String date, String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            // A null or unparseable date throws inside the try and comes back as "".
            Date d = sdf.parse(date);
            return String.valueOf(d.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取当前年份
     *
     * @return
     */
    public static String getCurrentYear() {
        return formatMillis(ServerTimeHelper.getServerTime(), PATTERN_YEAR);
    }

    /**
     * 获取当前月份
     *
     * @return
     */
    public static String getCurrentMonth() {
        return formatMillis(ServerTimeHelper.getServerTime(), PATTERN_MONTH);
    }

    /**
     * 获取当前日子（天）
     *
     * @return
     */
    public static String getCurrentDay() {
        return formatMillis(ServerTimeHelper.getServerTime(), PATTERN_DAY);
    }

    /**
     * 获取哪年到今年
     *
     * @return
     */
    public static List<String> getYearsUpToCurrent() {
        List<String> years = new ArrayList<>();
        int yearsSize = Integer.valueOf(getCurrentYear());
        // The list starts at 1960 and ends at the current server year inclusive, so it holds
        // currentYear - 1959 entries.
        for (int i = 1960; i <= yearsSize; i++) {
            years.add(i + "");
        }
        return years;
    }

    /**
     * 获取在哪之前的年
     *
     * @return
     */
    public static List<String> getYearsAhead(int ahead) {
        List<String> years = new ArrayList<>();
        // ahead is added to the last year, so a negative value shortens the list and a large one
        // lengthens it.
        int yearsSize = Integer.valueOf(getCurrentYear()) + ahead;
        for (int i = 1960; i <= yearsSize; i++) {
            years.add(i + "");
        }
        return years;
    }

    /**
     * 获取初始几年
     *
     * @return
     */
    public static List<String> getBirthYears() {
        List<String> years = new ArrayList<>();
        //1960<=year<=2004
        for (int i = 1960; i <= 2004; i++) {
            years.add(i + "");
        }
        return years;
    }

    /**
     * 获取初始几月到今月
     *
     * @return
     */
    public static List<String> getMonthsUpToCurrent() {
        List<String> months = new ArrayList<>();
        int monthSize = Integer.valueOf(getCurrentMonth());
        for (int i = 1; i <= monthSize; i++) {
            // Months are zero-padded to two digits and run from "01" to the current server month.
            months.add((i < 10) ? ("0" + i) : (i + ""));
        }
        return months;
    }

    /**
     * 获取初始几月到12月
     *
     * @return
     */
    public static List<String> getAllMonths() {
        List<String> months = new ArrayList<>();
        int monthSize = Integer.valueOf(getCurrentMonth());
        for (int i = 1; i <= 12; i++) {
            months.add((i < 10) ? ("0" + i) : (i + ""));
        }
        return months;
    }

    /**
     * 根据月份获取当月时间段
     *
     * @return
     */
    public static List<String> getDayStrings(int days) {
        List<String> dayStrings = new ArrayList<>();
        // Days run from "01" to days; zero or a negative count gives an empty list.
        for (int i = 1; i <= days; i++) {
            dayStrings.add((i < 10) ? ("0" + i) : (i + ""));
        }
        return dayStrings;
    }


    /**
     * 将秒数换成 8小时5分4秒
     *
     * @param second -- 秒数(逻辑:根据时、分、秒来划分)
     * @return
     */

    public static String formatSecondsDuration(int second) {
        int hours, minutes, tempSecond;

        // Worked example: 3725 gives hours 1, leaving 125, so minutes 2 and seconds 5, shown as
        // "1小时2分5秒".
        hours = second / SECONDS_PER_HOUR;
        tempSecond = second - SECONDS_PER_HOUR * hours;

        minutes = tempSecond / SECONDS_PER_MINUTE;
        tempSecond = tempSecond % SECONDS_PER_MINUTE;

        StringBuilder ret = new StringBuilder();
        // Once hours are shown, minutes are always shown too, so 3605 gives "1小时0分5秒".
        if (hours > 0) {
            ret.append(hours).append("小时");
            ret.append(minutes).append("分");
            ret.append(tempSecond).append("秒");
        } else if (minutes > 0) {
            ret.append(minutes).append("分");
            ret.append(tempSecond).append("秒");
        } else {
            ret.append(tempSecond).append("秒");
        }

        return ret.toString();
    }

    /**
     * 将时间转换为s
     * 将 hh:mm:ss 转换
     *
     * @param time
     * @return
     */
    public static int timeToSeconds(String time) {
        if (TextUtils.isEmpty(time))
            return 0;
        int result = 0;
        String[] times = null;
        // Both the ASCII colon and the full-width colon are accepted as the separator; with
        // neither, the result stays 0.
        if (time.contains(":")) {
            times = time.split(":");
        } else if (time.contains("：")) {
            times = time.split("：");
        }

        if (times != null) {
            try {
                // Only the first two fields are counted, so "08:30" gives 8*3600 + 30*60 = 30600;
                // a single field or a non-number is logged and gives 0.
                result = Integer.valueOf(times[0]) * 60 * 60 + Integer.valueOf(times[1]) * 60;
            } catch (Exception e) {
                Log.e("LG", "时间格式为hh:mm的工具转换异常：" + e.getMessage());
            }
        }
        return result;
    }


    /**
     * 将时间转换为min
     * 将 hh:mm:ss 转换
     *
     * @param time
     * @return
     */
    public static int timeToMinutes(String time) {
        if (TextUtils.isEmpty(time))
            return 0;
        int result = 0;
        String[] times = null;
        if (time.contains(":")) {
            times = time.split(":");
        } else if (time.contains("：")) {
            times = time.split("：");
        }
        if (times != null) {
            try {
                // "08:30" gives 8*60 + 30 = 510; a missing second field is caught and gives 0.
                result = Integer.valueOf(times[0]) * 60 + Integer.valueOf(times[1]);
            } catch (Exception e) {
                Log.e("LG", "时间格式为hh:mm的工具转换异常：" + e.getMessage());
            }
        }
        return result;
    }

    /**
     * 将时间转换为分钟
     * 将 hh:mm:ss  或者 hh：mm 转换为100分钟
     *
     * @param time
     * @return
     */
    public static String formatMinutesLabel(String time) {
        // Empty input, or input with neither colon, gives the label "0分钟".
        if (TextUtils.isEmpty(time))
            return "0分钟";
        int result = 0;
        String[] times = null;
        if (time.contains(":")) {
            times = time.split(":");
        } else if (time.contains("：")) {
            times = time.split("：");
        }
        if (times != null) {
            try {
                result += Integer.valueOf(times[0]);
            } catch (Exception e) {
                Log.e("LG", "时间格式为hh:mm的工具转换异常：" + e.getMessage());
            }
            return result + "分钟";
        } else {
            return "0分钟";
        }
    }

    /**
     * 将时间转换为分钟
     * 将 hh:mm:ss  或者 hh：mm 转换为1:10 分钟
     *
     * @param time
     * @return
     */
    public static String formatHourMinuteLabel(String time) {
        if (TextUtils.isEmpty(time))
            return "0分钟";
        int result = 0;
        String[] times = null;
        if (time.contains(":")) {
            times = time.split(":");
        } else if (time.contains("：")) {
            times = time.split("：");
        }
        if (times != null) {
            try {
                // With three or more fields, hours and minutes are combined, so "01:10:05" gives
                // 1*60 + 10 = 70分钟; with fewer, only the first field is used.
                if (times.length>2){
                    result = Integer.valueOf(times[0]) * 60 + Integer.valueOf(times[1]);
                }else{
                    result += Integer.valueOf(times[0]);
                }
            } catch (Exception e) {
                Log.e("LG", "时间格式为hh:mm的工具转换异常：" + e.getMessage());
            }
            return result + "分钟";
        } else {
            return "0分钟";
        }
    }

    /**
     * 按模式格式化毫秒值
     *
     * @param date
     * @param pattern
     * @return
     */
    public static String formatDate(long date, String pattern) {
        return formatMillis(date, pattern);
    }


    /**
     * 时间数据格式化-根据模式
     */
    public static String formatEpochSeconds(long value, String pattern) {
        // Seconds are scaled to milliseconds; a large enough value overflows the long product.
        return formatMillis(value * 1000, pattern);
    }

    /**
     * 时间数据格式化-根据模式
     */
    public static String formatEpochSecondsString(String value, String pattern) {
        if (null == value || value.length() == 0)
            return "";
        // Empty or null input gives "", but a non-numeric string throws NumberFormatException to
        // the caller.
        return formatEpochSeconds(Long.parseLong(value), pattern);
    }


    /**
     * 时间数据格式化-根据模式
     */
    public static String formatMillisString(String value, String pattern) {
        if (null == value || value.length() == 0)
            return "";
        // Same rules as the seconds variant, but the string is already in milliseconds.
        return formatMillis(Long.parseLong(value), pattern);
    }

    /**
     * 时间数据格式化-根据模式
     */
    public static String formatMillis(long value, String pattern) {
        return formatDateWithPattern(new Date(value), pattern);
    }

    /**
     * 按模式格式化日期，参数为空或格式化失败时返回空串
     */
    public static String formatDateWithPattern(Date date, String pattern) {
        String formatted = "";
        // A null date or pattern returns "" without formatting.
        if (date == null || pattern == null) {
            return formatted;
        }
        try {
            // An invalid pattern throws IllegalArgumentException here; it is caught and the result
            // stays "".
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            formatted = sdf.format(date);
        } catch (Exception e) {
        }

        return formatted;
    }


    /**
     * 直接返回星期几
     *
     * @param timeSecond
     * @return
     */
    public static String getWeekdayShort(long timeSecond) {
        Calendar calendar = Calendar.getInstance(); // 获得一个日历
        calendar.setTimeInMillis(timeSecond);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so index 0 is only padding, and
        // the argument is taken as milliseconds.
        String[] weekDaysShort = {"", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

        int w = calendar.get(Calendar.DAY_OF_WEEK);
        return weekDaysShort[w];
    }

    /**
     * 根据毫秒值返回星期几
     * 1367111680243 --> 返回 星期日
     *
     * @param timeSecond
     * @return
     */
    public static String getWeekdayName(long timeSecond) {
        // 先设置好星期的值 取出来对应的数据
        Calendar calendar = Calendar.getInstance(); // 获得一个日历
        calendar.setTimeInMillis(timeSecond);
        // Maps the same 1-to-7 DAY_OF_WEEK values through the Calendar constants, in the device's
        // default time zone.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                return "星期一";
            case Calendar.TUESDAY:
                return "星期二";
            case Calendar.WEDNESDAY:
                return "星期三";
            case Calendar.THURSDAY:
                return "星期四";
            case Calendar.FRIDAY:
                return "星期五";
            case Calendar.SATURDAY:
                return "星期六";
            case Calendar.SUNDAY:
                return "星期日";
            default:
                return "";
        }
    }

    /**
     * 返回当前智能格式化时间
     * <p>
     * 若不是今年 yyyy年MM月dd日
     * <p>
     * 若是今年
     * 则
     * 超过一天      MM月dd日
     * 超过一小时    xxx小时前
     * 超过一分钟    xxx分钟前
     * 一分钟内      刚刚
     *
     * @param timeSecond
     * @return
     */
    public static String formatRelativeTime(long timeSecond) {

        String date = "";

        // The gap is in whole seconds from server time; a future timestamp gives a negative gap
        // and falls through to "刚刚".
        long timeGap = ((ServerTimeHelper.getServerTime()) - timeSecond) / 1000;// 与现在时间相差秒数
        System.out.println("timeGap: " + timeGap);
        // The year check calls the DateUtils in tool_core, not this class's isThisYear.
        if (!com.evdanix.tool_core.utils.DateUtils.isThisYear(timeSecond)) {

            date = formatDate(timeSecond, "yyyy年MM月dd日");
        } else {

            if (timeGap > SECONDS_PER_MONTH || timeGap > SECONDS_PER_DAY) {
                date = formatDate(timeSecond, "MM月dd日");// 超过一天
            } else {// 一天之内
                // Hours are floored, so a gap of 7300 seconds gives 7300/3600 = 2, shown as
                // "2小时前".
                if (timeGap > SECONDS_PER_HOUR) {// 超过一小时
                    date = (timeGap / SECONDS_PER_HOUR) + "小时前";
                } else {// 一小时之内
                    if (timeGap >SECONDS_PER_MINUTE) {// 超过一分钟
                        date = (timeGap / SECONDS_PER_MINUTE) + "分钟前";
                    } else {// 一分钟之内
                        date = "刚刚";
                    }
                }
            }
        }

        return date;
    }


    /**
     * 获取当日开始时间，毫秒数
     *
     * @return
     */
    public static long getTodayStartMillis() {
        // Uses the device clock and default time zone, not server time.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.MILLISECOND, 0);

        return today.getTimeInMillis();
    }

    /**
     * 获取当日结束时间（次日零点），毫秒数
     *
     * @return
     */
    public static long getTodayEndMillis() {
        Calendar today = Calendar.getInstance();
        // A lenient Calendar rolls hour 24 over to 00:00 of the next day, so the result is an
        // exclusive end bound.
        today.set(Calendar.HOUR_OF_DAY, 24);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.MILLISECOND, 0);

        return today.getTimeInMillis();
    }

    /**
     * 获取传入日期-开始时间，毫秒数（按东八区计算）
     *
     * @param timeSecond
     * @return
     */
    public static long getDayStartMillis(long timeSecond) {
        // 秒数 - 距离0点的秒数   = 某天零时的秒数
        long timeSecondDiff = 8 * 3600L;
        // Truncates to whole seconds first, then subtracts the seconds elapsed since midnight at
        // UTC+8, whatever the device zone. Example: input 0 gives (0 + 28800) % 86400 = 28800, so
        // the result is -28800000, midnight at UTC+8.
        timeSecond /= 1000;
        timeSecond = timeSecond - ((timeSecond + timeSecondDiff) % (SECONDS_PER_DAY));
        return timeSecond * 1000;
    }

    /**
     * 获得指定月份最后一天 23:59:59 的毫秒数
     *
     * @param month 0到11
     * @param year
     *
     */
    @SuppressWarnings("deprecation")
    public static long getMonthEndMillis(int month, int year) {
        // The month is 0-based on input and written 1-based without padding, so month 1 of a leap
        // year builds "<year>-2-29 23:59:59"; the string is parsed in the default zone.
        String month_end = year + "-" + (month + 1) + "-" + getMaxDayOfMonth(month, year) + " 23:59:59";

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = 0;
        try {
            Date date = df.parse(month_end);
            time = date.getTime();
        } catch (ParseException e) {
            // A parse failure leaves time at 0.
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 获得指定月份第一天 00:00:00 的毫秒数
     *
     * @param month 0到11
     * @param year
     *
     */
    public static long getMonthStartMillis(int month, int year) {
        // Same 0-to-1-based month shift as the end-of-month method; the start is parsed as local
        // midnight in the default zone.
        String month_start = year + "-" + (month + 1) + "-01 00:00:00";

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = 0;
        try {
            Date date = df.parse(month_start);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 获取传入日期距离现在天数（取整）
     *
     * @param timeSecond
     * @return
     */
    public static int getDaysUntil(long timeSecond) {
        int days = 0;
        // Only the target is moved to its UTC+8 day start; server time is not, and the division
        // truncates toward zero. With now at 15:00 and a target tomorrow, the 9-hour gap gives 0.
        timeSecond = getDayStartMillis(timeSecond);
        days = (int) ((timeSecond - ServerTimeHelper.getServerTime()) / 1000 /
                SECONDS_PER_HOUR / 24);

        return days;
    }


    /**
     * 获取两个日期之间的天数差(精确到天的向下取整)
     *
     * @return
     */
    public static int getDaysBetweenAbs(long day1, long day2) {
        // Both ends are moved to UTC+8 day starts, so the difference is a whole number of days
        // before the absolute value is taken.
        long day1Millis = getDayStartMillis(day1);
        long day2Millis = getDayStartMillis(day2);
        int days = 0;

        days = (int) ((day2Millis - day1Millis) / 1000 / SECONDS_PER_HOUR / 24);

        return Math.abs(days);
    }

    /**
     * 获取两个日期之间的天数差(精确到天的向下取整)
     *
     * @return
     */
    public static int getDaysBetween(long day1, long day2) {
        long day1Millis = getDayStartMillis(day1);
        long day2Millis = getDayStartMillis(day2);
        int days = 0;

        // The sign follows day2 minus day1, so an earlier day2 gives a negative count.
        days = (int) ((day2Millis - day1Millis) / 1000 / SECONDS_PER_HOUR / 24);

        return days;
    }

    /**
     * 获取指定时间是当月几号
     *
     * @param timeSecond
     * @return
     */

    public static int getDayOfMonth(long timeSecond) {
        // Zero and negative timestamps give 0 rather than a day number.
        if (timeSecond <= 0)
            return 0;

        try {
            Date d1 = new Date(timeSecond);

            Calendar c1 = Calendar.getInstance();
            c1.setTime(d1);

            return c1.get(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
        }

        return 0;
    }

    /**
     * 封装日历逻辑
     *
     * @param iYear
     * @param iMonth
     * @return
     */
    public static int getDaysInMonth(int iYear, int iMonth) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, iYear);
        // Unlike getMaxDayOfMonth, iMonth here is 1-based.
        cal.set(Calendar.MONTH, iMonth - 1);
        // Setting day 1 before the month can take effect keeps a current day such as 31 from
        // spilling into the next month when the target month is shorter.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // roll wraps within the month without carrying into it, so day 1 rolled back by one
        // becomes the month's last day, for example 29 for month 2 of a leap year.
        cal.roll(Calendar.DAY_OF_MONTH, -1);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * @param month [0,1,2,3,4,5,6,7,8,9,10,11]
     * @param year
     * @return
     */
    @SuppressWarnings("deprecation")
    public static int getMaxDayOfMonth(int month, int year) {
        switch (month) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;
            case Calendar.FEBRUARY:
                // Gregorian leap rule: divisible by 4 and not by 100, or divisible by 400.
                return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0
                        ? 29 : 28;
            default:
                // Any month outside 0 to 11 is rejected with an exception rather than a default.
                throw new IllegalArgumentException("Invalid Month，月份值必须为0到11 之间");
        }
    }

    /**
     * 获取当前年份与传入时间年份之差
     *
     * @param timeSecond
     * @return
     */

    public static int getYearDiff(long timeSecond) {
        Calendar calendar = Calendar.getInstance(); // 获得一个日历
        // A timestamp after the device's current time gives 0.
        if (calendar.getTimeInMillis() < timeSecond)
            return 0;

        int currentYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(timeSecond);
        // Only calendar years are compared, so a timestamp late in the previous year gives 1 even
        // if it is only days old.
        return currentYear - calendar.get(Calendar.YEAR);
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public static Date getNow() {
        // Reads the device clock, not server time.
        Calendar calendar = Calendar.getInstance();
        return calendar.getTime();
    }


    /**
     * 设置时间戳到时间
     *
     * @param millis 当天时间戳
     * @param time   要获取的时间
     * @return
     */

    public static long parseTimeOnDate(long millis, String time) {
        String date = formatMillis(millis, PATTERN_DATE_DASH);
        // The day is taken from millis and the time must be "HH:mm"; for example, time "08:30" is
        // parsed as that day's "yyyy-MM-dd 08:30", and a bad time gives 0 through
        // parseDateToMillis.
        return parseDateToMillis(date + " " + time, PATTERN_DATE_MINUTE_DASH);
    }

    /**
     * -智能时间
     * <p>
     * 今天      返回 labelToday-labelCross
     * 今年      MM/dd
     * 去年返回   yyyy/MM/dd
     *
     * @return
     */
    public static String formatDateOrLabel(long timeInSeconds, String labelToday,
                                           String labelCross) {
        String time = "";
        // Both checks treat the argument as milliseconds against server time; zero or negative
        // input fails isThisYear and is formatted with the full year.
        if (isThisYear(timeInSeconds)) {
            if (isToday(timeInSeconds)) {
                time = labelToday + "-" + labelCross;
            } else {
                time = formatMillis(timeInSeconds, PATTERN_MONTH_DAY_SLASH);
            }
        } else {
            time = formatMillis(timeInSeconds, PATTERN_DATE_SLASH);
        }
        return time;
    }

    public static String formatDateTimeSpaced(long timeInSeconds) {
        String time = "";
        if (isThisYear(timeInSeconds)) {
            time = formatMillis(timeInSeconds, PATTERN_MONTH_DAY_TIME_SLASH);
        } else {
            time = formatMillis(timeInSeconds, PATTERN_DATE_MINUTE_SLASH);
        }
        // Two spaces are appended to every result from this method.
        return time + "  ";
    }

    /**
     * -智能时间
     * <p>
     * 今天      返回空串
     * 今年      MM/dd
     * 去年返回   yyyy/MM/dd
     *
     * @return
     */
    public static String formatDateSmartSlash(long timeInSeconds) {
        String time = "";
        if (isThisYear(timeInSeconds)) {
            if (isToday(timeInSeconds)) {
                // Today returns "" with no trailing spaces, unlike the other branches.
                return "";
            } else {
                time = formatMillis(timeInSeconds, PATTERN_MONTH_DAY_SLASH);
            }
        } else {
            time = formatMillis(timeInSeconds, PATTERN_DATE_SLASH);
        }
        return time + "  ";
    }

    /**
     * -智能时间
     * <p>
     * 今天      返回空串
     * 今年      MM-dd
     * 去年返回   yyyy-MM-dd
     *
     * @return
     */
    public static String formatDateSmartDash(long timeInSeconds) {
        String time = "";
        if (isThisYear(timeInSeconds)) {
            if (isToday(timeInSeconds)) {
                return "";
            } else {
                time = formatMillis(timeInSeconds, PATTERN_MONTH_DAY_DASH);
            }
        } else {
            time = formatMillis(timeInSeconds, PATTERN_DATE_DASH);
        }
        return time + "  ";
    }


    /**
     * -智能时间
     * <p>
     * 当年      MM-dd
     * 去年返回   yyyy-MM-dd
     *
     * @return
     */
    public static String formatDateFullDash(long timeInSeconds) {
        String time = "";
        if (isThisYear(timeInSeconds)) {
            time = formatMillis(timeInSeconds, PATTERN_MONTH_DAY_DASH);
        } else {
            time = formatMillis(timeInSeconds, PATTERN_DATE_DASH);
        }
        return time + "  ";
    }

    /**
     * -智能时间
     * <p>
     * 今天      返回空串
     * 今年      MM-dd HH:mm
     * 去年返回   yyyy-MM-dd HH:mm
     *
     * @return
     */
    public static String formatDateTimeSmart(long timeInSeconds) {
        String time = "";
        if (isThisYear(timeInSeconds)) {
            if (isToday(timeInSeconds)) {
                return "";
            } else {
                time = formatMillis(timeInSeconds, PATTERN_MONTH_DAY_TIME_DASH);
            }
        } else {
            time = formatMillis(timeInSeconds, PATTERN_DATE_MINUTE_DASH);
        }
        return time + "  ";
    }

    /**
     * Same year split as formatDateTimeSmart, but today is formatted too instead of returning "".
     */
    public static String formatDateTimeFull(long timeInSeconds) {
        String time = "";
        if (isThisYear(timeInSeconds)) {
            time = formatMillis(timeInSeconds, PATTERN_MONTH_DAY_TIME_DASH);
        } else {
            time = formatMillis(timeInSeconds, PATTERN_DATE_MINUTE_DASH);
        }
        return time + "  ";
    }

    public static String formatDateShort(long timeInSeconds) {
        String time = "";
        if (isThisYear(timeInSeconds)) {
            if (isToday(timeInSeconds)) {
                return "";
            } else {
                time = formatMillis(timeInSeconds, PATTERN_MONTH_DAY_DASH);
            }
        } else {
            time = formatMillis(timeInSeconds, PATTERN_DATE_DASH);
        }
        return time + "  ";
    }

    public static String formatDateShortSlash(long timeInSeconds) {
        String time = "";
        if (isThisYear(timeInSeconds)) {
            if (isToday(timeInSeconds)) {
                return "";
            } else {
                time = formatMillis(timeInSeconds, PATTERN_MONTH_DAY_SLASH);
            }
        } else {
            time = formatMillis(timeInSeconds, PATTERN_DATE_SLASH);
        }
        return time + "  ";
    }

    public static String formatMonthDayDot(long timeInSeconds) {
        String time = "";
        if (isThisYear(timeInSeconds)) {
            time = formatMillis(timeInSeconds, PATTERN_MONTH_DAY_DOT);
        } else {
            time = formatMillis(timeInSeconds, PATTERN_DATE_DOT);
        }
        // No trailing spaces are added here, unlike the neighbouring formatters.
        return time;
    }

    /**
     * 判断是否今天
     *
     * @param timeInSeconds
     * @return
     */
    public static boolean isToday(long timeInSeconds) {
        // Compares "yyyy-MM-dd" strings in the default zone, so the timestamp and server time must
        // fall on the same local calendar day.
        String old = formatMillis(timeInSeconds, PATTERN_DATE_DASH);
        String current = formatMillis(ServerTimeHelper.getServerTime(), PATTERN_DATE_DASH);
        if (old.equals(current)) {
            return true;
        }
        return false;
    }

}
