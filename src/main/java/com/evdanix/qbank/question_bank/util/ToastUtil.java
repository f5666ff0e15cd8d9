/*
 * Shows a short toast, from either a string resource id or a ready text, with the given context.
 */
package com.evdanix.qbank.question_bank.util;

import android.content.Context;
import android.widget.Toast;

/** The old question bank's short messages. */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
