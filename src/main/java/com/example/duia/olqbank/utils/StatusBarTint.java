/*
 * Colours an activity's status bar. It keeps the window and an enabled flag, and a colour takes
 * effect only after setStatusBarEnabled(true) and on Lollipop or later. setTranslucentEnabled adds
 * or clears the window flag that lets it draw the bar's background.
 */
package com.example.duia.olqbank.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/** Tints the status bar of an activity's window: a translucent bar drawn in the given colour. */
public class StatusBarTint {
    private final Window window;
    /**
     * False until setStatusBarEnabled(true) is called; until then setStatusBarColor does nothing.
     */
    private boolean enabled;

    public StatusBarTint(Activity activity) {
        this.window = activity.getWindow();
    }

    public void setStatusBarEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTranslucentEnabled(boolean translucent) {
        if (translucent) {
            // This flag lets the window draw the system bar backgrounds, which setStatusBarColor
            // needs in order to show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    public void setStatusBarColor(int color) {
        // Below Lollipop, or while disabled, the colour is dropped without an error.
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(color);
        }
    }
}
