/*
 * Calendar helpers for drawing a month grid whose weeks start on Sunday. Months are zero-based, as
 * in java.util.Calendar, so 0 is January and 11 is December.
 */
package com.evdanix.cyleria.ui.dramerel.other;

import java.util.Calendar;

public class CalendarUtils {

    /**
     * 得到月份中的第一天是星期几
     */
    public static int getFirstDayOfWeek(int year, int month) {
        // Calendar.set uses a zero-based month, and DAY_OF_WEEK returns 1 for SUNDAY through 7 for
        // SATURDAY.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 月份中有几天
     */
    public static int getDaysInMonth(int year, int month) {
        // Adding one maps the zero-based month to 1..12, so any month outside 0..11 reaches the
        // default and returns -1.
        switch (month + 1) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                //普通整数年2月是28天，被整除的是29天，
                // 否年即世纪年（前两位能被4整除）29天，否则28天
                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                    return 29;
                } else {
                    return 28;
                }
            default:
                return -1;
        }
    }

    /**
     * 求行数
     */
    public static int getWeekRowCount(int daysOfMonth, int firstDayOfWeek) {
        // Counts Sunday-first rows: Saturday plus 30 days is 1 cell and then 29 more, which is 6
        // rows; Sunday plus 28 days is exactly 4 rows; every other combination is 5.
        if (firstDayOfWeek < Calendar.FRIDAY) {
            if (firstDayOfWeek == Calendar.SUNDAY && daysOfMonth == 28) {
                return 4;
            }
        } else if (firstDayOfWeek == Calendar.FRIDAY) {
            if (daysOfMonth == 31) {
                return 6;
            }
        } else if (firstDayOfWeek == Calendar.SATURDAY) {
            if (daysOfMonth >= 30) {
                return 6;
            }
        }

        return 5;
    }
}
