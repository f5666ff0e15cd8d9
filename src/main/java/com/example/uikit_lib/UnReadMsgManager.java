package com.example.uikit_lib;

import com.example.uikit_lib.entity.EventUnReadMsgMap;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * The class chats' unread messages (class id -> count) of the signed-in user, handed to the class pages as an
 * EventUnReadMsgMap. The counts are the IM team sessions'; no IM account is logged in here (stubs/nim-uikit), so no
 * message arrives and none is counted.
 */
public class UnReadMsgManager {
    private static final UnReadMsgManager INSTANCE = new UnReadMsgManager();
    private final Map<Integer, Integer> unread = new HashMap<>();
    private int userId;

    public static UnReadMsgManager getInstance() {
        return INSTANCE;
    }

    /** Posts the user's counts; another user's counts are dropped first. */
    public void refreshUnread(int userId) {
        if (this.userId != userId) {
            unread.clear();
            this.userId = userId;
        }
        EventBus.getDefault().post(new EventUnReadMsgMap(new HashMap<>(unread)));
    }
}
