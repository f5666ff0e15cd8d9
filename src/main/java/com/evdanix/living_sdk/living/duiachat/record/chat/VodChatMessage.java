package com.evdanix.living_sdk.living.duiachat.record.chat;

/**
 * The chat of a recorded live lesson (getAllGSChatInfo): the messages in the order they were sent.
 */
public class VodChatMessage {
}
