package com.evdanix.lorlevia.ui.base;

import android.content.Context;
import android.widget.Toast;

/** The older app's short messages: the text shown for the given Toast duration (0 short, 1 long). */
public class ToastUtils {

    public static void show(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void showToast(Context context, String text, int duration) {
        show(context, text, duration);
    }
}
