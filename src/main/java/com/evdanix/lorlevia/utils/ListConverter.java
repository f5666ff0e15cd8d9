package com.evdanix.lorlevia.utils;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import duia.lorlevia.core.helper.AppContextHelper;

/** The older shell's theme colours: a colour the server gives ("#RRGGBB"), or the default colour resource when it gives none or one that can't be read. */
public class ListConverter {

    public static int parseColor(String color, int defaultColorRes) {
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color.trim());
            } catch (IllegalArgumentException e) {
                // not a colour: the default below
            }
        }
        return ContextCompat.getColor(AppContextHelper.getApplication(), defaultColorRes);
    }

    public static int toColor(String color, int defaultColorRes) {
        return parseColor(color, defaultColorRes);
    }
}
