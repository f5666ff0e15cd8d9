/*
 * Answers calendar questions for a month grid: whether a year is a leap year, how many days a
 * month has, and which weekday its first day falls on. The last two results are also kept in
 * instance fields that each call overwrites, so one instance carries the value of its latest call.
 */
package com.evdanix.kj.kjb.entity;

import java.util.Calendar;

/**
 * @description  日历的实体类
 */
public class SpecialCalendar {

    private int daysOfMonth = 0;         //某月的总天数
    private int dayOfWeek = 0;          //具体某一天是星期几

    /**
     * 判断是否是闰年
     */
    public boolean isLeapYear(int year) {
        // Gregorian rule: 2000 and 2024 are leap years, while 1900 matches neither branch and
        // returns false.
        if ((year % 100 == 0) && (year % 400 == 0)) {
            return true;
        } else if ((year % 100 != 0) && (year % 4 == 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 得到某月有多少天数
     */
    public int getDaysOfMonth(boolean isLeapyear, int month) {
        // month is 1 to 12; any other value matches no case and returns the previous result, which
        // is 0 on a fresh instance.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                daysOfMonth = 31;
                break;
            case 2:
                if (isLeapyear) {
                    daysOfMonth = 29;
                } else {
                    daysOfMonth = 28;
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                daysOfMonth = 30;
                break;
        }
        return daysOfMonth;
    }

    /**
     * 得到这个月的 1 号是星期几
     */
    public int getWeekdayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // Calendar months start at 0, hence month - 1. The lenient default turns month 13 into
        // January of the next year.
        cal.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so the result runs from 0 for Sunday
        // to 6 for Saturday; a month starting on Monday gives 1.
        dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
        /* 国外的一个礼拜是从周日开始的 */

        return dayOfWeek;
    }

}
