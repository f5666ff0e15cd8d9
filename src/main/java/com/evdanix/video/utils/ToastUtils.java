/*
 * Shows a toast through the application context, so the toast keeps no reference to the calling
 * screen.
 */
package com.evdanix.video.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * The older video screens' toasts.
 */
public class ToastUtils {

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context.getApplicationContext(), text, duration).show();
    }
}
