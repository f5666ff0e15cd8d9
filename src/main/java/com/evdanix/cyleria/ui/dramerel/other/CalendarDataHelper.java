package com.evdanix.cyleria.ui.dramerel.other;

import com.evdanix.cyleria.entity.CalendarDayBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Lays out a month for the study calendar's 7-column grid (weeks start on Sunday): blank cells
 * (day 0) up to the month's first weekday, then one cell per day.
 */
public class CalendarDataHelper {

    /**
     * @param month 1 to 12
     */
    public List<CalendarDayBean> buildMonthDays(int year, int month) {
        List<CalendarDayBean> days = new ArrayList<>();
        int blanks = CalendarUtils.getFirstDayOfWeek(year, month - 1) - Calendar.SUNDAY;
        for (int i = 0; i < blanks; i++) {
            days.add(new CalendarDayBean(year, month, 0));
        }
        int count = CalendarUtils.getDaysInMonth(year, month - 1);
        for (int day = 1; day <= count; day++) {
            days.add(new CalendarDayBean(year, month, day));
        }
        return days;
    }
}
