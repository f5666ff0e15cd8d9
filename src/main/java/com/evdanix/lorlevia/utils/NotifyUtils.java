/*
 * Schedules the daily study reminder. getStrWarnMsg gives the reminder text: the online "warn_msg"
 * value when it is non-empty, or else a string resource. setNotify reads the saved time and sets a
 * repeating daily broadcast to NotifyAlarmReceiver, but only when reminders are switched on.
 */
package com.evdanix.lorlevia.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.me.receiver.NotifyAlarmReceiver;
import com.evdanix.onlineconfig.api.OnlineConfigFetcher;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

import java.util.Calendar;
import java.util.Locale;

public class NotifyUtils {

    public static String getStrWarnMsg(Context context) {
        String warnMsg = OnlineConfigFetcher.getInstance().getConfigValue(context, "warn_msg");
        if (!TextUtils.isEmpty(warnMsg)) {
            return warnMsg;
        }
        return context.getResources().getString(R.string.warn_everyday);
    }

    /**
     * Notification方式，设置日提醒
     */
    public static void setNotify() {
        String warn_time = SharedPrefsHelper.getDayWarn();
        // The saved time is split as hour:minute, so "20:30" gives hour 20 and minute 30.
        String[] warns = warn_time.split(":");
        if (warns.length > 0) {
            int warnHour = Integer.valueOf(warns[0]);
            int warnMin = Integer.valueOf(warns[1]);
            AlarmManager am = (AlarmManager) AppContext.getApplication().getSystemService(Context.ALARM_SERVICE);
            // Today's date at the saved hour and minute, with seconds and milliseconds set to
            // zero.
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            cal.setTimeInMillis(System.currentTimeMillis());//设置在几点提醒
            cal.set(Calendar.HOUR_OF_DAY, warnHour);
            cal.set(Calendar.MINUTE, warnMin);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            //发送广播
            Intent intentBro = new Intent();
            intentBro.setComponent(new ComponentName(AppContext.getApplication(), NotifyAlarmReceiver.class));
            intentBro.setAction("WARN_EVERYDAY");
            // Request code 0 together with the fixed action and component identify this one
            // reminder alarm.
            PendingIntent pender = PendingIntent.getBroadcast(AppContext.getApplication(), 0, intentBro, PendingIntent.FLAG_CANCEL_CURRENT);

            // Schedules only when reminders are enabled. A time that has already passed today
            // is scheduled for tomorrow.
            // FLAG_CANCEL_CURRENT replaces any earlier alarm with the same intent.
            if (cal.getTimeInMillis() < System.currentTimeMillis()) {
                // For example, at 21:00 a saved time of 20:30 has already passed, so the first
                // alarm is set for 20:30 the next day.
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }
            if (SharedPrefsHelper.isDayWarnIsOpen() && cal.getTimeInMillis() >= System.currentTimeMillis()) {
                // RTC_WAKEUP wakes the device, and the alarm then repeats every INTERVAL_DAY from
                // that first time.
                am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pender);
            }
        }
    }
}
