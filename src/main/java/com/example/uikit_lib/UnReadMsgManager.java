package com.example.uikit_lib;

import com.example.uikit_lib.entity.EventUnReadMsgMap;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * The class chats' unread messages (class id -> count) of the signed-in user, handed to the class pages as an
 * EventUnReadMsgMap. The counts are the IM team sessions'; no IM account is logged in here (stubs/nim-uikit), so no
 * message arrives and none is counted.
 */
public class UnReadMsgManager {
    private static final UnReadMsgManager INSTANCE = new UnReadMsgManager();

    public static UnReadMsgManager getInstance() {
        return INSTANCE;
    }

    /** Posts the user's counts. */
    public void refreshUnread(int userId) {
        EventBus.getDefault().post(new EventUnReadMsgMap(new HashMap<Integer, Integer>()));
    }
}
