/*
 * Static fields hold the chat state shared across the process. getContext returns null until init
 * runs, and the account and notification settings stay null until their setters run.
 * ChatCommonInitializer calls init only while the context is still null.
 */
package com.evdanix.chat;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The chat module's holder: the app context, the signed-in chat account and the notification settings.
 */
public class ChatSdk {
    private static Context context;
    private static String accountId;
    private static StatusBarNotificationConfig notificationConfig;

    public static void init(Context appContext) {
        // The application context is stored rather than the given one, so the static field never
        // holds an Activity.
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccountId(String account) {
        accountId = account;
    }

    public static String getAccountId() {
        return accountId;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }
}
