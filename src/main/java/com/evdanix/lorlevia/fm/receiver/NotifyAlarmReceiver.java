/*
 * Handles three alarm actions. Each one may post a notification that opens MainBuildActivity, and
 * the conditions are read from the "cet-setting" preferences. Whatever the action, BsService is
 * started afterwards. The next-class reminder needs only its NEXT_CLASS_WARN flag. The daily
 * reminder needs WARN_EVERYDAY and a time no more than ten minutes before the stored WARN_TIME.
 * The study reminder fires when getDayCount gives 3, 7, 9 or 11, at a time no more than ten
 * minutes before 21:00.
 */
package com.evdanix.lorlevia.fm.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.fm.service.BsService;
import com.evdanix.lorlevia.ui.main.MainBuildActivity;
import com.evdanix.lorlevia.util.CourseSkuUtil;
import com.lidroid.xutils.util.LogUtils;
import umengfeedbackdemo.helper.FeedbackHelper;

import java.util.Calendar;
import java.util.TimeZone;

public class NotifyAlarmReceiver extends BroadcastReceiver {
    /**
     * Set at the start of every onReceive and used by all the notification builders below.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        LogUtils.e("------------------everday---------------------");
        if ("WARN_EVERYDAY".equals(intent.getAction())) {
            showEverydayNotification();
        } else if ("NEXT_CLASS_WARN".equals(intent.getAction())) {
            showNextClassNotification();
        } else if ("com.evdanix.MSG_WARN_STUDY".equals(intent.getAction())) {
            showStudyNotification();
        }
        // Started after every broadcast, including actions that match none of the branches.
        Intent service = new Intent(this.context, BsService.class);
        this.context.startService(service);
    }

    /**
     * 下一节课提醒
     */
    private void showNextClassNotification() {
        SharedPreferences prefs;
        // MODE_MULTI_PROCESS makes the flag reflect writes made by other processes of the app.
        prefs = context.getSharedPreferences("cet-setting", Context.MODE_MULTI_PROCESS);
        if (prefs.getBoolean("NEXT_CLASS_WARN", false)) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent1 = new Intent(context, MainBuildActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent notification = PendingIntent.getActivity(context, R.string.app_name,
                    intent1, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setTicker(context.getString(R.string.app_name));
            builder.setContentText(context.getString(R.string.warn_class));
            builder.setContentTitle(context.getString(R.string.warn_class));
            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setDefaults(Notification.DEFAULT_SOUND);
            builder.setWhen(System.currentTimeMillis());
            builder.setContentIntent(notification);
            Notification flag = builder.build();
            flag.flags |= Notification.FLAG_AUTO_CANCEL;
            // Posting under R.string.warn_class replaces an earlier next-class notification rather
            // than stacking a new one.
            notificationManager.notify(R.string.warn_class, flag);
        }
    }

    /**
     * 每天提醒
     */
    private void showEverydayNotification() {
        LogUtils.e("------------------everday---------------------");
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setTimeInMillis(System.currentTimeMillis());
        SharedPreferences prefs;
        prefs = context.getSharedPreferences("cet-setting", Context.MODE_MULTI_PROCESS);
        // 更新通知内容
        String warnText = getEverydayText();

        // WARN_TIME is "HH:mm", with "17:00" as the default. The hour and minute are set on
        // today's date, with seconds and milliseconds zeroed.
        String warnTimeStr = prefs.getString("WARN_TIME", "17:00");
        String[] warnTimes = warnTimeStr.split(":");
        if (warnTimes.length > 0) {
            calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(warnTimes[0]));
            calendar.set(Calendar.MINUTE, Integer.valueOf(warnTimes[1]));
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            LogUtils.e("---------------------------getEveryDay----------------------------------");
            // The notification is posted when the target is less than ten minutes ahead or already
            // past. With 17:00 stored, an alarm at 16:52 (8 minutes ahead) posts, one at 16:40 (20
            // minutes) does not, and one at 18:00 (negative) posts.
            if (calendar.getTimeInMillis() - System.currentTimeMillis() < 10 * 60 * 1000) { // 设置10分钟内的都算
                if (prefs.getBoolean("WARN_EVERYDAY", false)) {
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    Intent intent1 = new Intent(context, MainBuildActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent notification = PendingIntent.getActivity(context, R.string.app_name,
                            intent1, PendingIntent.FLAG_UPDATE_CURRENT);

                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                    builder.setTicker(context.getString(R.string.app_name));
                    builder.setContentText(warnText);
                    builder.setContentTitle(warnText);
                    builder.setSmallIcon(R.drawable.ic_launcher);
                    builder.setDefaults(Notification.DEFAULT_SOUND);
                    builder.setWhen(System.currentTimeMillis());
                    builder.setContentIntent(notification);
                    Notification flag = builder.build();
                    flag.flags |= Notification.FLAG_AUTO_CANCEL;
                    // Uses its own id, R.string.warn_everyday, so it does not replace the
                    // next-class reminder.
                    notificationManager.notify(R.string.warn_everyday, flag);
                }
            }

        }
    }

    /**
     * 放弃学习提醒
     */
    private void showStudyNotification() {
        LogUtils.e("------------------everday---------------------");
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setTimeInMillis(System.currentTimeMillis());
        SharedPreferences prefs;
        prefs = context.getSharedPreferences("cet-setting", Context.MODE_MULTI_PROCESS);
        String time = prefs.getString("msgNotifyquitTime", System.currentTimeMillis() + "");
        // Only day counts of 3, 7, 9 and 11 lead to a notification. getDayCount is called again
        // for every comparison with the same stored time.
        if (CourseSkuUtil.getDayCount(time) == 3 || CourseSkuUtil.getDayCount(time) == 7 || CourseSkuUtil.getDayCount(time) == 9 || CourseSkuUtil.getDayCount(time) == 11) {
            calendar.set(Calendar.HOUR_OF_DAY, 21);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            LogUtils.e("---------------------------getEveryDay----------------------------------");

            String warnText = "";
            if (CourseSkuUtil.getDayCount(time) == 3) {
                warnText = context.getString(R.string.msg_warn_study_3);
            } else if (CourseSkuUtil.getDayCount(time) == 7) {
                // Day 7 uses the msg_warn_study_6 text, and days 9 and 11 share
                // msg_warn_study_more.
                warnText = context.getString(R.string.msg_warn_study_6);
            } else if (CourseSkuUtil.getDayCount(time) == 9) {
                warnText = context.getString(R.string.msg_warn_study_more);
            } else if (CourseSkuUtil.getDayCount(time) == 11) {
                warnText = context.getString(R.string.msg_warn_study_more);
            }

            // Uses the same ten-minute window against a fixed 21:00. An alarm at 20:55 posts, one
            // at 20:30 does not, and any time after 21:00 posts.
            if (calendar.getTimeInMillis() - System.currentTimeMillis() < 10 * 60 * 1000) { // 设置10分钟内的都算
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Intent intent1 = new Intent(context, MainBuildActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PendingIntent notification = PendingIntent.getActivity(context, R.string.app_name, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                builder.setTicker(context.getString(R.string.app_name));
                builder.setContentText(warnText);
                builder.setContentTitle(warnText);
                builder.setSmallIcon(R.drawable.ic_launcher);
                builder.setDefaults(Notification.DEFAULT_SOUND);
                builder.setWhen(System.currentTimeMillis());
                builder.setContentIntent(notification);
                Notification flag = builder.build();
                flag.flags |= Notification.FLAG_AUTO_CANCEL;
                // Days 9 and 11 share the id msg_warn_study_more, so a day-11 notification
                // replaces a day-9 one that is still showing.
                if (CourseSkuUtil.getDayCount(time) == 3) {
                    notificationManager.notify(R.string.msg_warn_study_3, flag);
                } else if (CourseSkuUtil.getDayCount(time) == 7) {
                    notificationManager.notify(R.string.msg_warn_study_6, flag);
                } else if (CourseSkuUtil.getDayCount(time) == 9) {
                    notificationManager.notify(R.string.msg_warn_study_more, flag);
                } else if (CourseSkuUtil.getDayCount(time) == 11) {
                    notificationManager.notify(R.string.msg_warn_study_more, flag);
                }
            }

        }
    }

    /**
     * 提醒内容通过FeedbackHelper来获取，获取不到的话使用默认值
     */
    private String getEverydayText() {
        // FeedbackHelper's text is used when it is non-null, and otherwise the
        // R.string.warn_everyday resource.
        FeedbackHelper helper = FeedbackHelper.getInstance(context);
        String str = helper.getWarnText();
        if (str == null) {
            return context.getString(R.string.warn_everyday);
        } else {
            return str;
        }
    }
}
