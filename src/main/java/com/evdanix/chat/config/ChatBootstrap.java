package com.evdanix.chat.config;

import com.evdanix.chat.ChatSdk;
import com.evdanix.chat.config.preference.ChatLoginCache;

/**
 * Starts the chat module after the SDK: takes the saved account as the current one.
 */
public class ChatBootstrap {
    public static void init() {
        String account = ChatLoginCache.getAccount();
        if (account != null) {
            ChatSdk.setAccountId(account.toLowerCase());
        }
    }
}
