package com.evdanix.lorlevia.fm.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.evdanix.tool_core.helper.AppContext;

/**
 * Sets the next-class reminder: at a lesson's start the NEXT_CLASS_WARN broadcast goes to the app's alarm
 * receiver, which posts the notice when the user has the reminder on. One alarm per start time.
 */
public class ReminderScheduler {

    public static void schedule(long time) {
        Context context = AppContext.getApplication();
        Intent intent = new Intent("NEXT_CLASS_WARN");
        intent.setPackage(context.getPackageName());
        PendingIntent pending = PendingIntent.getBroadcast(context, (int) (time / 60000), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, time, pending);
    }
}
