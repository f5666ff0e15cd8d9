/*
 * Tests the boot receiver and ReckonyTimeService under Robolectric, using NotifyTimer and Users
 * rows saved through DB. A boot broadcast starts the service only once a reminder row exists, and
 * running that service schedules an alarm aimed back at the service. The service deletes lesson
 * reminders saved for a user other than the stored one and keeps the stored user's row. A reminder
 * later today gets an alarm one minute before it, with the same time on repeated runs. The tests
 * share the database and the default time zone, and clear() resets both after each test.
 */
package com.evdanix.lorlevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evdanix.lorlevia.entity.business.user.Users;
import com.evdanix.lorlevia.util.ReckonyTimeService;
import com.google.gson.Gson;
import com.lanlevio.base.pojo.entity.business.other.NotifyTimer;
import com.lanlevio.base.pojo.entity.constants.BaseBeanConstants;
import com.lanlevio.base.pojo.entity.db.DB;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * At boot the manifest's AutoOpenReceiver starts the reminder service only when reminders are stored; the service
 * takes the day's reminder and sets the alarm that starts it again.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoOpenReceiverTest {

    /**
     * Captured when the test instance is created, before the third test changes the default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void clear() throws Exception {
        TimeZone.setDefault(zone);
        // The first test's opening broadcast expects no stored reminders, so rows must not carry
        // over from an earlier test.
        DB.getDB().deleteAll(NotifyTimer.class);
        DB.getDB().deleteAll(Users.class);
    }

    @Test
    public void bootWithAStoredReminderStartsTheReminderServiceWhichSetsItsAlarm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseBeanConstants.baseContext = null; // the running Application is not the old one that set it
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName());

        app.sendBroadcast(boot);
        // The broadcast is delivered only when the main looper runs, so the receiver has acted
        // only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        // No reminder is stored yet, so the receiver starts nothing.
        assertNull(shadowOf(app).getNextStartedService());

        NotifyTimer timer = new NotifyTimer();
        timer.setType(0);
        timer.setAlertTime("9:9"); // not before any "H:m" of the day, as the service compares them
        timer.setLiveId(5);
        timer.setTitle("open course");
        DB.getDB().save(timer);
        app.sendBroadcast(boot);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(ReckonyTimeService.class.getName(), started.getComponent().getClassName());
        // Robolectric records the start request but does not run the service, so the test builds
        // the service from the captured intent and drives it.
        Robolectric.buildService(ReckonyTimeService.class, started).create().startCommand(0, 1);

        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(ReckonyTimeService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    /** The lesson reminder of a user signed in before is dropped and not shown; the signed-in user's stays. */
    @Test
    public void anotherUsersLessonReminderIsDroppedNotTheSignedInUsers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseBeanConstants.baseContext = null;
        Users user = new Users();
        user.setId(7);
        DB.getDB().save(user);
        Gson gson = new Gson();
        // A lesson reminder (type 1) belonging to user 8, while user 7 is the one stored.
        DB.getDB().save(gson.fromJson("{\"type\":1,\"userId\":8,\"alertTime\":\"9:8\"}", NotifyTimer.class));
        NotifyTimer own = gson.fromJson("{\"type\":1,\"userId\":7,\"alertTime\":\"9:9\",\"hasNotify\":1}", NotifyTimer.class);
        DB.getDB().save(own); // shown earlier today

        Robolectric.buildService(ReckonyTimeService.class, new Intent(app, ReckonyTimeService.class)).create().startCommand(0, 1);

        // The row for user 8 is deleted, so only user 7's row remains.
        assertEquals(1, DB.getDB().findAll(NotifyTimer.class).size());
        assertEquals(own.getId(), DB.getDB().findFirst(NotifyTimer.class).getId());
        // User 7's reminder is already marked as notified, and user 8's is deleted rather than
        // shown, so no notification exists.
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    /** A reminder later today is set for today, run after run. */
    @Test
    public void aReminderLaterTodayIsSetForTodayEachRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseBeanConstants.baseContext = null;
        // a zone where it is now 10 o'clock, so that 11:30 is later today
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Gives an offset from -12 to +11 that makes the local hour 10. For example, UTC hour 3
        // gives (46-3)%24-12 = 7, which is GMT+7 and 10 o'clock local time.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (46 - utcHour) % 24 - 12)));
        NotifyTimer timer = new NotifyTimer();
        timer.setType(0);
        timer.setAlertTime("11:30");
        timer.setLiveId(6);
        DB.getDB().save(timer);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 11);
        today.set(Calendar.MINUTE, 30);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        // Both runs must produce the same trigger time, so a second start does not move the alarm
        // to tomorrow.
        for (int run = 0; run < 2; run++) {
            Robolectric.buildService(ReckonyTimeService.class, new Intent(app, ReckonyTimeService.class))
                    .create().startCommand(0, 1);
            ShadowAlarmManager.ScheduledAlarm alarm =
                    shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
            // The alarm is set for 60000 ms, one minute, before 11:30 local time today.
            assertEquals(today.getTimeInMillis() - 60000, alarm.getTriggerAtMs());
        }
    }
}
