/*
 * Both values live in the "chat_login" preferences and need ChatSdk.init first. Each read gives
 * null until save has run. ChatBootstrap lower-cases the account it reads.
 */
package com.evdanix.chat.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdanix.chat.ChatSdk;

/**
 * The chat account and token saved at the last chat login.
 */
public class ChatLoginCache {
    private static SharedPreferences prefs() {
        return ChatSdk.getContext().getSharedPreferences("chat_login", Context.MODE_PRIVATE);
    }

    public static String getAccount() {
        return prefs().getString("account", null);
    }

    public static String getToken() {
        return prefs().getString("token", null);
    }

    public static void save(String account, String token) {
        // Both keys go into one edit and are applied together in the background.
        prefs().edit().putString("account", account).putString("token", token).apply();
    }
}
