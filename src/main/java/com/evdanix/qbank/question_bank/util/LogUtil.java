/*
 * Writes debug lines under the tag "question_bank"; a null message is logged as "null".
 */
package com.evdanix.qbank.question_bank.util;

import android.util.Log;

/** The old question bank's log. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String message) {
        Log.d("question_bank", String.valueOf(message));
    }
}
