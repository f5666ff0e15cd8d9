package com.bokecc.ccsskt.example.mnclass.core.utils;

import android.content.Context;

/**
 * Text helpers of the small-class module.
 */
public class StringUtils {

    /** The value's text, or "" for null. */
    public static String subStrNull(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * Whether the chat message holds one of the blocked words; {@code words} is the cached word
     * list as the list's text ("[a, b]").
     */
    public static boolean checkChat(String msg, Context context, String words) {
        if (msg == null || words == null) {
            return false;
        }
        String lower = msg.toLowerCase();
        for (String word : words.replace("[", "").replace("]", "").split(",")) {
            String w = word.trim().toLowerCase();
            if (!w.isEmpty() && lower.contains(w)) {
                return true;
            }
        }
        return false;
    }
}
