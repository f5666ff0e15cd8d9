/*
 * Checks DateUtils against instants built by at, which clears a Calendar in the default time zone
 * and sets the year, 1-based month, day, hour and minute, so expected and actual values share one
 * zone. The tests cover combining a day with an HH:mm text, turning HH:mm into seconds, month
 * lengths and bounds, pattern parsing, and years since a date measured against ServerTimeHelper's
 * time.
 */
package com.evdanix.tool_core.utils;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Calendar;

import android.os.SystemClock;

import com.evdanix.tool_core.helper.ServerTimeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Lesson times come as a day (ms) and an "HH:mm" text; reminders and live states rest on
 * combining them and on the calendar helpers of the pickers.
 */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    private static long at(int y, int m, int d, int h, int min) {
        Calendar c = Calendar.getInstance();
        // clear drops the fields of the current time, so seconds and milliseconds come out as 0.
        c.clear();
        // Calendar months are 0-based, hence m - 1: at(2024, 3, 5, ...) is 5 March.
        c.set(y, m - 1, d, h, min, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void aLessonTimeIsItsDayAtTheGivenHour() {
        long anyTimeThatDay = at(2024, 3, 5, 17, 42);
        // Only the day of the first argument counts: 17:42 on 5 March combined with 19:30 gives
        // 19:30 on that day.
        assertEquals(at(2024, 3, 5, 19, 30), DateUtils.parseDateTime(anyTimeThatDay, "19:30"));
        // The second text uses a full-width colon and still parses, to 08:05.
        assertEquals(at(2024, 3, 5, 8, 5), DateUtils.parseDateTime(anyTimeThatDay, "08：05"));
    }

    @Test
    public void hoursAndMinutesParseToSecondsAndBadTextToZero() {
        assertEquals(9 * 3600 + 30 * 60, DateUtils.parseHoursMinutesToSeconds("09:30"));
        // A seconds part is ignored: 09:30:59 gives 34200, the same as 09:30.
        assertEquals(9 * 3600 + 30 * 60, DateUtils.parseHoursMinutesToSeconds("09:30:59"));
        assertEquals(0, DateUtils.parseHoursMinutesToSeconds("later"));
        assertEquals(0, DateUtils.parseHoursMinutesToSeconds(null));
    }

    @Test
    public void monthBoundsAndLengthsFollowTheCalendar() {
        assertEquals(29, DateUtils.getMaxDayOfMonth(2024, 2));
        assertEquals(28, DateUtils.getMaxDayOfMonth(2023, 2));
        // Here the month comes first and is 0-based, so 1 and 2024 mean February 2024.
        assertEquals(at(2024, 2, 1, 0, 0), DateUtils.getMonthStartMillis(1, 2024));
        // The month ends at its last second: 29 February 2024, 23:59:59.000.
        assertEquals(at(2024, 2, 29, 23, 59) + 59_000, DateUtils.getMonthEndMillis(1, 2024));
    }

    @Test
    public void aDateTextParsesWithItsPatternAndBadTextGivesZero() {
        assertEquals(at(2024, 3, 5, 0, 0), DateUtils.parseDateToMillis("2024-03-05", "yyyy-MM-dd"));
        assertEquals(0, DateUtils.parseDateToMillis("05/03/2024", "yyyy-MM-dd"));
    }

    @Test
    public void aBirthdayAfterALeapDayCountsAFullYearOnTheDay() throws Exception {
        // "now" is the server time: ServerTimeHelper's offset to elapsedRealtime, put back after
        Field synced = ServerTimeHelper.class.getDeclaredField("timeSynced");
        Field offset = ServerTimeHelper.class.getDeclaredField("offsetMillis");
        synced.setAccessible(true);
        offset.setAccessible(true);
        Object wasSynced = synced.get(null);
        Object wasOffset = offset.get(null);
        try {
            synced.set(null, true);
            // The offset makes server time read noon on 5 March 2025; the date is 08:00 on 5 March
            // 2024, 365 days earlier, which gives 1.
            offset.set(null, at(2025, 3, 5, 12, 0) - SystemClock.elapsedRealtime());
            assertEquals(1, DateUtils.getYearsSince(at(2024, 3, 5, 8, 0)));
        } finally {
            synced.set(null, wasSynced);
            offset.set(null, wasOffset);
        }
    }
}
