package com.evdanix.down.utils;

import android.content.Context;
import android.widget.Toast;

/** The download module's toasts: the message for the given Toast duration (0 short, 1 long). */
public class ToastHelper {
    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    /** The name the lecture chooser calls. */
    public static void showToast(Context context, String msg, int duration) {
        show(context, msg, duration);
    }
}
