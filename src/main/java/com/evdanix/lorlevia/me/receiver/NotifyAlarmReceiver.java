/*
 * Posts two kinds of reminder notifications from alarm broadcasts: a daily warning for the
 * "WARN_EVERYDAY" action and a study reminder for the study-warn action. onReceive stores the
 * context in mContext before it dispatches, and both helpers read it from there. The study
 * reminder depends on how many days have passed since a quit time saved in the "cet-setting"
 * preferences. The daily warning routes its tap and dismiss events through
 * MyNotificationBroadcastReceiver.
 */
package com.evdanix.lorlevia.me.receiver;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.main.MainActivity;
import com.evdanix.lorlevia.utils.NotificationHelper;
import com.evdanix.lorlevia.utils.NotifyUtils;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 学习提醒通知 RECEIVER
 */

public class NotifyAlarmReceiver extends BroadcastReceiver {
    /**
     * This is set at the start of each onReceive, so the private helpers work only after that
     * assignment.
     */
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        if ("WARN_EVERYDAY".equals(intent.getAction())) {
            showWarnNotification();
        } else if ("com.evdanix.MSG_WARN_STUDY".equals(intent.getAction())) {
            showStudyWarning();
        }
    }

    /**
     * Posts a reminder only on days 3, 7, 9 and 11 after the stored quit time, and only near or
     * after 21:00 on that day.
     */
    private void showStudyWarning() {
        long quitTime;
        String warnText = "";
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setTimeInMillis(System.currentTimeMillis());
        SharedPreferences readLogPref = mContext.getSharedPreferences("cet-setting", Context.MODE_MULTI_PROCESS);
        // The quit time is stored as text holding epoch milliseconds. A missing value defaults to
        // the current time.
        quitTime = Long.parseLong(readLogPref.getString("msgNotifyquitTime", System.currentTimeMillis() + ""));
        if (CommonUtils2.daysSince(quitTime) == 3 || CommonUtils2.daysSince(quitTime) == 7 || CommonUtils2.daysSince(quitTime) == 9 || CommonUtils2.daysSince(quitTime) == 11) {
            //时间限制在晚上九点前
            calendar.set(Calendar.HOUR_OF_DAY, 21);
            // Clearing the minutes, seconds and milliseconds sets the target to exactly
            // 21:00:00.000 today in the default time zone.
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            if (CommonUtils2.daysSince(quitTime) == 3) {
                warnText = mContext.getString(R.string.msg_warn_study_3);
            } else if (CommonUtils2.daysSince(quitTime) == 7) {
                // Day 7 uses the string resource named for day 6, and days 9 and 11 share one
                // text.
                warnText = mContext.getString(R.string.msg_warn_study_6);
            } else if (CommonUtils2.daysSince(quitTime) == 9 || CommonUtils2.daysSince(quitTime) == 11) {
                warnText = mContext.getString(R.string.msg_warn_study_more);
            }
            // The gap to 21:00 must be under 600,000 ms, and a negative gap also passes. At 20:55
            // the gap is 300,000 ms, so the reminder is sent. At 20:00 it is 3,600,000 ms, so
            // nothing is sent.
            if ((calendar.getTimeInMillis() - System.currentTimeMillis()) < (10 * 60 * 1000)) {
                Intent resultIntent = new Intent(mContext, MainActivity.class);
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Tapping opens MainActivity. FLAG_UPDATE_CURRENT makes a pending intent with the
                // same request code take this intent's extras.
                PendingIntent contentIntent = PendingIntent.getActivity(mContext, (int) R.string.app_name, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                // Create custom notification
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, "duia_1");

                mBuilder.setTicker(mContext.getString(R.string.app_name));
                mBuilder.setContentText(warnText);
                mBuilder.setContentTitle(warnText);
                mBuilder.setDefaults(Notification.DEFAULT_SOUND);
                mBuilder.setWhen(System.currentTimeMillis());
                mBuilder.setContentIntent(contentIntent);
                mBuilder.setSmallIcon(R.mipmap.ic_lorlevia_ketang_small);
                mBuilder.setColor(Color.parseColor("#47c88a"));
                mBuilder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_lorlevia_ketang_new));

                Notification mNotification = mBuilder.build();
                // FLAG_AUTO_CANCEL removes the notification once the user taps it.
                mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
                // Each day count passes the same string resource id that chose its text as the
                // first argument to NotificationHelper.sendNotification.
                if (CommonUtils2.daysSince(quitTime) == 3) {
                    NotificationHelper.sendNotification(R.string.msg_warn_study_3, mNotification);
                } else if (CommonUtils2.daysSince(quitTime) == 7) {
                    NotificationHelper.sendNotification(R.string.msg_warn_study_6, mNotification);
                } else if (CommonUtils2.daysSince(quitTime) == 9 || CommonUtils2.daysSince(quitTime) == 11) {
                    NotificationHelper.sendNotification(R.string.msg_warn_study_more, mNotification);
                }

            }
        }
    }

    /**
     * Builds the daily warning. Its text comes from NotifyUtils, its sound is the default
     * notification ringtone, and its click and delete broadcasts go to
     * MyNotificationBroadcastReceiver. It is then sent with the fixed value 12.
     */
    private void showWarnNotification() {
        String warnText = NotifyUtils.getStrWarnMsg(mContext);

        //消息点击事件
        Intent intent = new Intent(mContext, MyNotificationBroadcastReceiver.class);
        intent.setAction("notification_clicked");
        intent.putExtra("type", MyNotificationBroadcastReceiver.CLICKED_TYPE);
        intent.setPackage(mContext.getPackageName());
        intent.setComponent(new ComponentName(mContext, MyNotificationBroadcastReceiver.class));

        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        PendingIntent pIntentClicked = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        //消息取消事件
        Intent intent2 = new Intent(mContext, MyNotificationBroadcastReceiver.class);
        intent2.setAction("notification_cancelled");
        intent2.putExtra("type", MyNotificationBroadcastReceiver.CANCEL_TYPE);
        PendingIntent pIntentCanced = PendingIntent.getBroadcast(mContext, 0, intent2, PendingIntent.FLAG_ONE_SHOT);

        Uri path = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, "duia_1");

        mBuilder.setTicker(mContext.getString(R.string.app_name));
        mBuilder.setContentText(warnText);
        mBuilder.setContentTitle(mContext.getString(R.string.app_name));
        mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setContentIntent(pIntentClicked);
        mBuilder.setDeleteIntent(pIntentCanced);
        mBuilder.setSound(path);
        mBuilder.setSmallIcon(R.mipmap.ic_lorlevia_ketang_small);
        mBuilder.setColor(Color.parseColor("#47c88a"));
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_lorlevia_ketang_new));
        // This is the same channel id given to the builder. On Android 8 and later, a channel with
        // this id must exist or the notification is not shown.
        mBuilder.setChannelId("duia_1");
        Notification mNotification = mBuilder.build();
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationHelper.sendNotification(12, mNotification);
    }
}
