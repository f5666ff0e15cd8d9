/*
 * The notify switch is kept in the "chat_config" preferences, so it survives restarts. The
 * status-bar settings live only in a static field and are null until set in this process. prefs()
 * reads ChatSdk's context, so ChatSdk.init must run first.
 */
package com.evdanix.chat.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdanix.chat.ChatSdk;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The chat settings the user keeps: whether new messages notify, and the status-bar settings.
 */
public class ChatConfig {
    private static final String KEY_NOTIFY = "notification_enabled";
    private static StatusBarNotificationConfig statusBarConfig;

    private static SharedPreferences prefs() {
        return ChatSdk.getContext().getSharedPreferences("chat_config", Context.MODE_PRIVATE);
    }

    public static boolean isNotificationEnabled() {
        // When nothing has been saved, notifications count as on.
        return prefs().getBoolean(KEY_NOTIFY, true);
    }

    public static void setNotificationEnabled(boolean enabled) {
        // apply writes to disk in the background, but a read in this process right after already
        // sees the new value.
        prefs().edit().putBoolean(KEY_NOTIFY, enabled).apply();
    }

    public static StatusBarNotificationConfig getStatusBarConfig() {
        return statusBarConfig;
    }

    public static void setStatusBarConfig(StatusBarNotificationConfig config) {
        statusBarConfig = config;
    }
}
