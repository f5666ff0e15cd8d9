package com.evdanix.chat.common.util.app;

import android.content.Context;

import com.evdanix.chat.ChatSdk;

/**
 * The chat module's common tools start with the app context.
 */
public class ChatCommonInitializer {
    public static void init(Context context) {
        if (ChatSdk.getContext() == null) {
            ChatSdk.init(context);
        }
    }
}
