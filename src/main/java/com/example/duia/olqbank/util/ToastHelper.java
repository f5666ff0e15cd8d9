/*
 * Shows short toasts; showToast is a second name for show.
 */
package com.example.duia.olqbank.util;

import android.content.Context;
import android.widget.Toast;

/** Short toasts of the question bank screens. */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(Context context, String text) {
        // The duration is always LENGTH_SHORT, so callers cannot choose it.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }
}
