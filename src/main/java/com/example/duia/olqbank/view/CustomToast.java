/*
 * Shows the bank's notices with a caller-chosen duration; each toast is passed to
 * VdsAgent.showToast rather than having show() called on it directly.
 */
package com.example.duia.olqbank.view;

import android.content.Context;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

/** The bank's short notices. */
public final class CustomToast {
    private CustomToast() {
    }

    public static void showToast(Context context, String text, int duration) {
        VdsAgent.showToast(Toast.makeText(context, text, duration));
    }

    /** The online pages' name for showToast. */
    public static void show(Context context, String text, int duration) {
        // Same as showToast, kept under a second name.
        showToast(context, text, duration);
    }
}
