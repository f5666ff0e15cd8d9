package com.evdanix.lorlevia.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.evdanix.lorlevia.R;
import com.evdanix.tool_core.helper.AppContext;

/**
 * 推送消息通知帮助类;
 * 记录Id每次递增不然每次顶掉上次的推送
 * 统一控制发送
 */
public class NotificationHelper {
    /**
     * 默认是用来自动递增的;
     */
    private static volatile int notifyId = 9528;

    /** Takes down every notification the app shows. */
    public static void clearNotification() {
        NotificationManager notificationManager = (NotificationManager) AppContext.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != notificationManager) {
            notificationManager.cancelAll();
        }
    }

    /** Takes down the shown notification of this id (a push the program handled itself). */
    public static void cancel(Context context, int notifyId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != notificationManager) {
            notificationManager.cancel(notifyId);
        }
    }

    /**
     * 显示通知栏消息
     */
    public static void sendNotification(int notifyId, Notification notification) {
        Context application = AppContext.getApplication();
        NotificationManager notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != notificationManager) {
            // Any negative id asks for a new auto-incremented id starting from 9529, so
            // notifications don't replace each other. The increment is synchronized so
            // concurrent callers get distinct ids.
            if (notifyId <= -1) {
                synchronized (NotificationHelper.class) {
                    notifyId = ++NotificationHelper.notifyId;
                }
            }
            notificationManager.notify(notifyId, notification);
        }
    }

    /**
     * 推送消息-通知消息栏类型
     *
     * @param title         标题
     * @param content       内容
     * @param intent        跳转intent
     * @param useBrandColor 是否使用品牌色调
     */
    public static void sendNotification(String title, String content, PendingIntent intent, boolean useBrandColor, int notifyId) {
        // Uses the "duia_1" channel by default. That channel must exist on Android 8 and later, or
        // nothing is shown.
        sendNotification(title, content, intent, useBrandColor, notifyId, "duia_1");
    }
    /**
     * 推送消息-通知消息栏类型
     *
     * @param title         标题
     * @param content       内容
     * @param intent        跳转intent
     * @param useBrandColor 是否使用品牌色调
     */
    public static void sendNotification(String title, String content, PendingIntent intent, boolean useBrandColor, int notifyId, @NonNull String channelId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext.getApplication(), channelId);
        builder.setContentTitle(title)
                .setContentText(content)
                .setContentIntent(intent)
                .setWhen(System.currentTimeMillis())
                .setPriority(4)
                .setAutoCancel(true)
                .setOngoing(true)
                .setDefaults(2)
                .setSmallIcon(R.drawable.tc_ic_launcher);
        if (useBrandColor) {
            // Brand tint #47c88a and the large icon are applied only on request.
            builder.setColor(Color.parseColor("#47c88a"));
            builder.setLargeIcon(BitmapFactory.decodeResource(AppContext.getApplication().getResources(), R.mipmap.ic_lorlevia_ketang_new));
        }
        sendNotification(notifyId,builder.build());
    }
}
