package com.evdanix.chat.contact;

/**
 * Starts the chat contact screens' part: marks it ready once.
 */
public class ContactInitializer {
    private static boolean initialized;

    public static void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
