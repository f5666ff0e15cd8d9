/*
 * Holds message-related keys and defaults as private static strings read through getters on the
 * singleton INSTANCE, plus a mode value that is the only setting with a setter.
 */
package com.evdanix.duiba.duiabang_core.utils;

import org.jetbrains.annotations.NotNull;

public final class MessageConfig {

    @NotNull
    private static String messagesKey = "xnmessages";
    @NotNull
    private static String messageDetailKey = "xnmessagesdetial";
    @NotNull
    private static String timeRange = "00-00";
    @NotNull
    private static String badgeCount = "0";
    private static int mode = 1;
    public static final MessageConfig INSTANCE = new MessageConfig();

    private MessageConfig() {
    }

    @NotNull
    public final String getBadgeCount() {
        return badgeCount;
    }

    @NotNull
    public final String getMessagesKey() {
        return messagesKey;
    }

    @NotNull
    public final String getTimeRange() {
        return timeRange;
    }

    public final int getMode() {
        return mode;
    }

    @NotNull
    public final String getMessageDetailKey() {
        return messageDetailKey;
    }

    /**
     * setMode writes a static field, so every later getMode call sees the new value. mode starts
     * at 1 until it is set.
     */
    public final void setMode(int mode) {
        MessageConfig.mode = mode;
    }


}
