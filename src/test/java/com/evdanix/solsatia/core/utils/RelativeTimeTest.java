package com.evdanix.solsatia.core.utils;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The video comments show their time relative to now; a time of another year shows its full date.
 */
@RunWith(RobolectricTestRunner.class)
public class RelativeTimeTest {

    @Test
    public void aTimeOfLastYearShowsItsFullDateAndARecentOneHowLongAgo() {
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        long then = lastYear.getTimeInMillis();
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(then)),
                DateUtils.formatRelativeTime(then));

        assertEquals("2分钟前", DateUtils.formatRelativeTime(System.currentTimeMillis() - 150_000));
    }
}
