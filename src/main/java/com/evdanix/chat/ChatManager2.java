package com.evdanix.chat;

import java.util.Map;

/** Whether the class chat is open for the class page on screen: the page turns it on when its class has a chat, off when it closes. */
public class ChatManager2 {
    private static boolean chatEnabled;

    public static void setChatEnabled(boolean enabled) {
        chatEnabled = enabled;
    }

    public static boolean isChatEnabled() {
        return chatEnabled;
    }

    /** The unread chat messages of the user's classes, by class id. */
    public interface ChatUnReadListener {
        void getUnReadClassIds(Map<Integer, Integer> ids);
    }

    private static ChatUnReadListener unReadListener;
    private static boolean active;

    /** The class list that shows the unread marks (the last one set). */
    public static void setUnReadListener(ChatUnReadListener listener) {
        unReadListener = listener;
    }

    /** Whether a class list is on screen. */
    public static void setActive(boolean value) {
        active = value;
    }
}
