/*
 * An immutable EventBus carrier that pairs a type code with a list of replay chat items. It stores
 * the list reference as passed, without copying it, so later changes by the sender show through to
 * receivers.
 */
package com.evdanix.living_sdk.living.ui.record.EventBusMsg;

import com.evdanix.living_sdk.living.duiachat.record.chat.VodChatMessageItem;

import java.util.List;

/** The CC replay's chat messages, read from the replay (EventBus). */
public class EventCCRecordChatMsg {
    private final int type;
    private final List<VodChatMessageItem> chatList;

    public EventCCRecordChatMsg(int type, List<VodChatMessageItem> chatList) {
        this.type = type;
        this.chatList = chatList;
    }

    public int getType() { return type; }

    public List<VodChatMessageItem> getChatList() { return chatList; }
}
