/*
 * Debounces clicks for the whole app. A call within 800 ms of the last accepted click reports
 * rapid, and only accepted clicks move the shared timestamp.
 */
package com.evdanix.duiba.duiabang_core.utils;

public final class ClickFilter {
    public static final ClickFilter INSTANCE = new ClickFilter();
    private static long lastClickTime;

    private ClickFilter() {
    }

    public final boolean isRapidClick() {
        long currentClickTime = System.currentTimeMillis();
        long timeInterval = currentClickTime - lastClickTime;
        // Example: a click accepted at 1000 ms, then a call at 1500 gives true with the timestamp
        // kept, and a call at 1900 is accepted. An interval of zero or less is also accepted.
        if (0 < timeInterval && timeInterval < 800) {
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }
}
