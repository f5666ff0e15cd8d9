package com.evdanix.living_sdk.living.duiachat.record;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's public chat kept while the room is open; the live room clears it when it closes.
 */
public class PublicChatManager {

    private static final PublicChatManager INSTANCE = new PublicChatManager();
    private final List<Object> messages = new ArrayList<>();

    public static PublicChatManager getIns() {
        return INSTANCE;
    }

    public synchronized void clearAll() {
        messages.clear();
    }
}
