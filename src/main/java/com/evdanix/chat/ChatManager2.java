package com.evdanix.chat;

/** Whether the class chat is open for the class page on screen: the page turns it on when its class has a chat, off when it closes. */
public class ChatManager2 {
    private static boolean chatEnabled;

    public static void setChatEnabled(boolean enabled) {
        chatEnabled = enabled;
    }

    public static boolean isChatEnabled() {
        return chatEnabled;
    }
}
