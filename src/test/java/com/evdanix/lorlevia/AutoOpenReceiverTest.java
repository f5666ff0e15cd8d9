package com.evdanix.lorlevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evdanix.lorlevia.util.ReckonyTimeService;
import com.lanlevio.base.pojo.entity.business.other.NotifyTimer;
import com.lanlevio.base.pojo.entity.constants.BaseBeanConstants;
import com.lanlevio.base.pojo.entity.db.DB;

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

    @Test
    public void bootWithAStoredReminderStartsTheReminderServiceWhichSetsItsAlarm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseBeanConstants.baseContext = null; // the running Application is not the old one that set it
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName());

        app.sendBroadcast(boot);
        shadowOf(Looper.getMainLooper()).idle();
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
        Robolectric.buildService(ReckonyTimeService.class, started).create().startCommand(0, 1);

        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(ReckonyTimeService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
