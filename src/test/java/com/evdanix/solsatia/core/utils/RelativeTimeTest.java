package com.evdanix.solsatia.core.utils;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.evdanix.tool_core.helper.ServerTimeHelper;

/**
 * The video comments show their time relative to now; a time of another year shows its full date.
 */
@RunWith(RobolectricTestRunner.class)
public class RelativeTimeTest {

    /**
     * The server clock's offset stays in ServerTimeHelper's statics from an earlier test's sync, measured against an
     * elapsedRealtime that Robolectric restarts for every test: here the server clock is the device's (offset 0).
     */
    @Before
    public void serverClockIsTheDevices() throws Exception {
        Method synced = ServerTimeHelper.class.getDeclaredMethod("setTimeSynced", boolean.class);
        Method offset = ServerTimeHelper.class.getDeclaredMethod("setOffsetMillis", long.class);
        synced.setAccessible(true);
        offset.setAccessible(true);
        synced.invoke(null, true);
        offset.invoke(null, 0L);
    }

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
