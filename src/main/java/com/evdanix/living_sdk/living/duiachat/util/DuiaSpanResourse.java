package com.evdanix.living_sdk.living.duiachat.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.evdanix.living_sdk.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The live chat's emoticons and gifts: each emoticon's code (【00】 to 【29】, the form the chat text
 * carries) with the picture shown for it (a placeholder shape: the module's emoticon art is not in the
 * tree). The gifts' names and art are in no file: no gift is offered. Loaded by init, dropped by destroy.
 */
public class DuiaSpanResourse {

    private static final int EMOTICONS = 30;

    private static Map<String, Drawable> emoticons;

    public static synchronized void init(Context context) {
        if (emoticons != null) {
            return;
        }
        emoticons = new LinkedHashMap<>();
        for (int i = 0; i < EMOTICONS; i++) {
            emoticons.put(String.format("【%02d】", i), bounded(ContextCompat.getDrawable(context, R.drawable.living_emoji_placeholder)));
        }
    }

    public static synchronized void destroy() {
        emoticons = null;
    }

    /** The emoticons the chat's picker offers. */
    public static Map<String, Drawable> getDuiaEMap() {
        return emoticons;
    }

    /** Every emoticon a message may carry. */
    public static Map<String, Drawable> getAllEMap() {
        return emoticons;
    }

    /** The emoticons of a Gensee room's chat: the same set. */
    public static Map<String, Drawable> getDuiaGenseeEMap() {
        return emoticons;
    }

    public static Map<String, Drawable> getGiftMap(Context context) {
        return new LinkedHashMap<>();
    }

    private static Drawable bounded(Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
