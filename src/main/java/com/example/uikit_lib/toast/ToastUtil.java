/*
 * Builds a toast through Toast.makeText and returns it unshown; the caller must call show().
 */
package com.example.uikit_lib.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * The UI kit's toasts.
 */
public class ToastUtil {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
