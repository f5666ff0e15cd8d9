package com.evdanix.banji_sdk.utils;

import android.content.Context;
import android.widget.Toast;

/** The lecture module's toast: a message for the given Toast length. */
public class ToastUtils {
    public static void show(Context context, String message, int duration) {
        Toast.makeText(context.getApplicationContext(), message, duration).show();
    }

    public static void showToast(Context context, String message, int duration) {
        show(context, message, duration);
    }
}
