package duia.lorlevia.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The older core's dates: a time (milliseconds) written or read in a pattern, and same-day checks. */
public class DateUtils {

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(millis);
    }

    public static String format(long millis, String pattern) {
        return formatDate(millis, pattern);
    }

    /** The time the text stands for in the pattern; 0 when it does not match. */
    public static long parseDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long parse(String text, String pattern) {
        return parseDate(text, pattern);
    }

    public static boolean isSameDay(long millis1, long millis2) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(millis1);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(millis2);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** The first millisecond of the month (0-based, as Calendar counts it) of the year. */
    public static long getMonthStartTime(int month, int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        return c.getTimeInMillis();
    }

    /** The last millisecond of the month (0-based) of the year. */
    public static long getMonthEndTime(int month, int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        c.add(Calendar.MONTH, 1);
        return c.getTimeInMillis() - 1;
    }

    /** getMonthStartTime, under the name the course calendar calls. */
    public static long getMonthStartMillis(int month, int year) {
        return getMonthStartTime(month, year);
    }

    /** getMonthEndTime, under the name the course calendar calls. */
    public static long getMonthEndMillis(int month, int year) {
        return getMonthEndTime(month, year);
    }

    /** The day of the month (1-31) of the time. */
    public static int getDayOfMonth(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /** A length written "hh:mm:ss", "mm:ss" or as seconds, in seconds; 0 when it is empty or not a length. */
    public static int toSeconds(String length) {
        int seconds = 0;
        try {
            for (String part : length.trim().split(":")) {
                seconds = seconds * 60 + Integer.parseInt(part.trim());
            }
        } catch (RuntimeException e) {
            return 0;
        }
        return seconds;
    }
}
