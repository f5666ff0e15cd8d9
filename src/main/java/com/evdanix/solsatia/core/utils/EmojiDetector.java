package com.evdanix.solsatia.core.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiDetector {

    // Characters outside the Basic Multilingual Plane (e.g. most emoji)
    public static boolean containsEmoji(String source) {
        Pattern p = Pattern.compile("[^\\u0000-\\uFFFF]");
        Matcher m = p.matcher(source);
        return m.find();
    }
}
