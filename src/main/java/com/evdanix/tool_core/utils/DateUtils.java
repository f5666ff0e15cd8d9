package com.evdanix.tool_core.utils;

import android.text.TextUtils;

import com.evdanix.tool_core.helper.ServerTimeHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具类: formatting of millisecond times, parsing of dates and "HH:mm" times, day bounds,
 * and the year/month/day lists of the date pickers. "Now" is the server time.
 */
public class DateUtils {
    private static final long DAY = 24L * 3600 * 1000;
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static long now() {
        return ServerTimeHelper.getServerTime();
    }

    // ---- formatting -----------------------------------------------------------------------

    /** The time (ms) in the pattern; an empty pattern means "yyyy-MM-dd HH:mm:ss". */
    public static String formatMillis(long millis, String pattern) {
        String p = TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern;
        return new SimpleDateFormat(p, Locale.getDefault()).format(new Date(millis));
    }

    /** "2024.03.05" */
    public static String formatDate(long millis) {
        return formatMillis(millis, "yyyy.MM.dd");
    }

    public static String formatDotDate(long millis) {
        return formatMillis(millis, "yyyy.MM.dd");
    }

    /** "2024年3月5日" */
    public static String formatDay(long millis) {
        return formatMillis(millis, "yyyy年M月d日");
    }

    /** A time given as text of its milliseconds; "" when it is not a number. */
    public static String formatMillisString(String millis, String pattern) {
        try {
            return formatMillis(Long.parseLong(millis.trim()), pattern);
        } catch (Exception e) {
            return "";
        }
    }

    /** "03.05" */
    public static String formatMonthDayDot(long millis) {
        return formatMillis(millis, "MM.dd");
    }

    /** "03/05" */
    public static String formatMonthDaySlash(long millis) {
        return formatMillis(millis, "MM/dd");
    }

    /** "03/05 14:30" */
    public static String formatMonthDayTimeSlash(long millis) {
        return formatMillis(millis, "MM/dd HH:mm");
    }

    /** "03/05 14:30" this year, "2023/03/05 14:30" for another year. */
    public static String formatMonthDayTimeAuto(long millis) {
        return formatMillis(millis, isThisYear(millis) ? "MM/dd HH:mm" : "yyyy/MM/dd HH:mm");
    }

    /** "3月5日" */
    public static String formatChineseMonthDay(long millis) {
        return formatMillis(millis, "M月d日");
    }

    /** "3月5日开课" */
    public static String formatStartDate(long millis) {
        return formatChineseMonthDay(millis) + "开课";
    }

    /** "14:30-16:00" */
    public static String formatTimeRange(long start, long end) {
        return formatMillis(start, "HH:mm") + "-" + formatMillis(end, "HH:mm");
    }

    /** "2024-03-05 14:30" */
    public static String formatMinuteDateAlways(long millis) {
        return formatMillis(millis, "yyyy-MM-dd HH:mm");
    }

    /** "03-05 14:30" this year, "2023-03-05 14:30" for another year. */
    public static String formatMinuteDateWithSpacing(long millis) {
        return formatMillis(millis, isThisYear(millis) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm");
    }

    /** "今天 14:30", "昨天 14:30", else the date: month and day this year, the full date before. */
    public static String formatDateWithSpacing(long millis) {
        long today = getDayStartMillis(now());
        if (millis >= today && millis < today + DAY) return "今天 " + formatMillis(millis, "HH:mm");
        if (millis >= today - DAY && millis < today) return "昨天 " + formatMillis(millis, "HH:mm");
        return formatMillis(millis, isThisYear(millis) ? "MM-dd" : "yyyy-MM-dd");
    }

    /** Seconds as "mm:ss", or "HH:mm:ss" from an hour on. */
    public static String formatDuration(long seconds) {
        long s = Math.max(0, seconds);
        long h = s / 3600, m = s % 3600 / 60, sec = s % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, sec)
                : String.format(Locale.US, "%02d:%02d", m, sec);
    }

    /** Seconds as "HH:mm:ss". */
    public static String formatTimeHms(long seconds) {
        long s = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    /** "星期二" */
    public static String getWeekDay(long millis) {
        String[] names = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return names[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    // ---- parsing --------------------------------------------------------------------------

    /** The date text in the pattern as ms; 0 when it does not parse. */
    public static long parseDateToMillis(String date, String pattern) {
        if (TextUtils.isEmpty(date)) return 0;
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    private static String[] timeFields(String time) {
        if (TextUtils.isEmpty(time)) return null;
        String t = time.trim().replace('：', ':');
        return t.contains(":") ? t.split(":") : null;
    }

    /** "HH:mm" (a seconds field is ignored) as seconds since midnight; 0 when it does not parse. */
    public static int parseHoursMinutesToSeconds(String time) {
        String[] f = timeFields(time);
        if (f == null) return 0;
        try {
            return Integer.parseInt(f[0].trim()) * 3600 + Integer.parseInt(f[1].trim()) * 60;
        } catch (Exception e) {
            return 0;
        }
    }

    /** "HH:mm" as minutes; 0 when it does not parse. */
    public static int parseHoursMinutesToMinutes(String time) {
        return parseHoursMinutesToSeconds(time) / 60;
    }

    /** "HH:mm" as a number that sorts like the time: "09:05" is 905. */
    public static int parseTimeToInt(String time) {
        String[] f = timeFields(time);
        if (f == null) return 0;
        try {
            return Integer.parseInt(f[0].trim()) * 100 + Integer.parseInt(f[1].trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** "HH:mm" as milliseconds since midnight. */
    public static long parseDurationMillis(String time) {
        return parseHoursMinutesToSeconds(time) * 1000L;
    }

    /** A length "HH:mm:ss" or "mm:ss" as seconds; 0 when it does not parse. */
    public static int parseDurationToSeconds(String length) {
        String[] f = timeFields(length);
        if (f == null) return 0;
        try {
            int s = 0;
            for (String p : f) s = s * 60 + Integer.parseInt(p.trim());
            return s;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The day of date (ms) at the "HH:mm" time given. */
    public static long parseDateTime(long date, String time) {
        return getDayStartMillis(date) + parseDurationMillis(time);
    }

    // ---- days -----------------------------------------------------------------------------

    /** 00:00 of the day of the time (ms), in the device's time zone. */
    public static long getDayStartMillis(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static long getTodayStartMillis() {
        return getDayStartMillis(now());
    }

    public static boolean isSameDay(long a, long b) {
        return getDayStartMillis(a) == getDayStartMillis(b);
    }

    public static boolean isToday(long millis) {
        return isSameDay(millis, now());
    }

    public static boolean isThisYear(long millis) {
        if (millis <= 0) return false;
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(millis);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(now());
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR);
    }

    /** Whole days from today to the day of the time: negative for a day past. */
    public static int getDaysFromToday(long millis) {
        return (int) Math.round((getDayStartMillis(millis) - getTodayStartMillis()) / (double) DAY);
    }

    /** Full years from the birth date (ms) to now. */
    public static int getYearsSince(long millis) {
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now());
        int years = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int todayMonth = today.get(Calendar.MONTH), birthMonth = birth.get(Calendar.MONTH);
        if (todayMonth < birthMonth || (todayMonth == birthMonth
                && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) years--;
        return Math.max(0, years);
    }

    /** 00:00 of the first day of the month (0-11) of the year. */
    public static long getMonthStartMillis(int month, int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1, 0, 0, 0);
        return c.getTimeInMillis();
    }

    /** 23:59:59 of the last day of the month (0-11) of the year. */
    public static long getMonthEndMillis(int month, int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1, 0, 0, 0);
        c.add(Calendar.MONTH, 1);
        return c.getTimeInMillis() - 1000;
    }

    /** Days in the month (1-12) of the year. */
    public static int getMaxDayOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    // ---- picker lists ---------------------------------------------------------------------

    public static String getCurrentYear() {
        return formatMillis(now(), "yyyy");
    }

    public static String getCurrentMonth() {
        return formatMillis(now(), "MM");
    }

    private static String two(int i) {
        return i < 10 ? "0" + i : String.valueOf(i);
    }

    /** "01" to "12". */
    public static List<String> getAllMonths() {
        List<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) months.add(two(i));
        return months;
    }

    /** "01" to the current month. */
    public static List<String> getMonthsOfCurrentYear() {
        List<String> months = new ArrayList<>();
        int current = Integer.parseInt(getCurrentMonth());
        for (int i = 1; i <= current; i++) months.add(two(i));
        return months;
    }

    /** "01" to the number of days given. */
    public static List<String> getDayNumbers(int days) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= days; i++) list.add(two(i));
        return list;
    }

    /** 1960 to the current year. */
    public static List<String> getYearRangeUntilCurrent() {
        return getYearRangeWithOffset(0);
    }

    /** 1960 to the current year plus the offset. */
    public static List<String> getYearRangeWithOffset(int offset) {
        List<String> years = new ArrayList<>();
        int last = Integer.parseInt(getCurrentYear()) + offset;
        for (int i = 1960; i <= last; i++) years.add(String.valueOf(i));
        return years;
    }

    /** The birth years of the pickers, 1960 to 2004. */
    public static List<String> getYearRangeFixed() {
        List<String> years = new ArrayList<>();
        for (int i = 1960; i <= 2004; i++) years.add(String.valueOf(i));
        return years;
    }
}
