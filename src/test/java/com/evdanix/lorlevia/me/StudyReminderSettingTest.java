/*
 * Walks from the main screen's me tab to the settings screen, then to the message settings, picks
 * a study-reminder time in its dialog, and checks both the kept time text and the repeating alarm
 * recorded by Robolectric's AlarmManager shadow. A second test opens the message settings directly
 * and picks midnight, which has always passed by the time the test runs, to check that the alarm
 * lands in the future. The next helper takes started activities from the application's queue until
 * it finds the requested screen.
 */
package com.evdanix.lorlevia.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TimePicker;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.application.DuiaApplication;
import com.evdanix.lorlevia.main.MainActivity;
import com.evdanix.lorlevia.me.receiver.NotifyAlarmReceiver;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/**
 * The me tab's settings button opens the settings, its message row the message settings; there the
 * daily study reminder's time is picked, which is kept and sets the daily alarm that the
 * manifest's reminder receiver gets (the reminder is on by default).
 */
@RunWith(RobolectricTestRunner.class)
public class StudyReminderSettingTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        // Each test gets its own server, started here and stopped in stop().
        server = new StubServer().start();
        // Set before startInit, so it is in place when the application initialises.
        SharedPrefsHelper.setPrivateGuide489(true);
        ((DuiaApplication) RuntimeEnvironment.getApplication()).startInit();
    }

    @After
    public void stop() {
        server.stop();
        // EventBus.getDefault() is process-wide, so sticky events are dropped to keep them from
        // reaching the next test.
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void theReminderTimeIsKeptAndItsAlarmSet() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.cl_tab_main_five).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.iv_me_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The main screen starts other activities as well, so next() takes started intents from
        // the queue until the settings intent turns up, instead of taking the first one.
        Intent settings = next(app, UserSettingActivity.class);

        UserSettingActivity settingScreen = Robolectric.buildActivity(UserSettingActivity.class, settings).setup().get();
        settingScreen.findViewById(R.id.act_user_setting_msg_rl).performClick();
        // The message settings are started from the settings screen itself, so its own shadow
        // holds the intent.
        Intent msg = shadowOf(settingScreen).getNextStartedActivity();
        assertEquals(MsgSettingActivity.class.getName(), msg.getComponent().getClassName());

        MsgSettingActivity msgScreen = Robolectric.buildActivity(MsgSettingActivity.class, msg).setup().get();
        // Checked before any tap: the reminder is on without the user switching it.
        assertTrue(SharedPrefsHelper.isDayWarnIsOpen());
        msgScreen.findViewById(R.id.act_user_msg_setting_study_warn_time_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        TimePicker time = picker.findViewById(R.id.time_picker);
        time.setCurrentHour(23);
        time.setCurrentMinute(59);
        // The dialog's own confirm button, not a standard AlertDialog button, applies the picked
        // time.
        picker.findViewById(R.id.time_picker_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("23:59", SharedPrefsHelper.getDayWarn());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The alarm repeats once a day (INTERVAL_DAY, 86,400,000 ms), and its trigger time, read
        // in the default time zone, must fall at 23:59.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(23, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(59, at.get(Calendar.MINUTE));
        // The pending intent's saved intent shows what fires: a WARN_EVERYDAY intent aimed
        // explicitly at NotifyAlarmReceiver.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("WARN_EVERYDAY", fired.getAction());
        assertEquals(NotifyAlarmReceiver.class.getName(), fired.getComponent().getClassName());
    }

    @Test
    public void aTimeAlreadyPassedTodayIsSetForTomorrow() {
        Application app = RuntimeEnvironment.getApplication();
        // Opened directly, skipping the tab and settings screens that the first test walks
        // through.
        MsgSettingActivity msgScreen = Robolectric.buildActivity(MsgSettingActivity.class).setup().get();
        msgScreen.findViewById(R.id.act_user_msg_setting_study_warn_time_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        TimePicker time = picker.findViewById(R.id.time_picker);
        time.setCurrentHour(0);
        time.setCurrentMinute(0);
        picker.findViewById(R.id.time_picker_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Midnight is kept as "0:00": the hour has no leading zero, and the minutes have two
        // digits.
        assertEquals("0:00", SharedPrefsHelper.getDayWarn());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(0, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        // Today's midnight is already at or behind the current time. A trigger later than now
        // therefore shows the alarm moved to the next midnight; for example, a run at 14:30 must
        // trigger at 00:00 of the following day.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
    }

    /**
     * Takes started intents in order and drops those with no component or for another class. It
     * returns the first intent for the given screen and fails the test if the queue empties
     * without a match.
     */
    private static Intent next(Application app, Class<?> screen) {
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            if (started.getComponent() != null && screen.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        throw new AssertionError(screen.getName() + " was not started");
    }
}
