package com.evdanix.chat.session;

/**
 * Starts the chat session screens' part: marks it ready once.
 */
public class SessionInitializer {
    private static boolean initialized;

    public static void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
