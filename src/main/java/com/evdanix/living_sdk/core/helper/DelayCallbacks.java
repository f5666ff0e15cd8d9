package com.evdanix.living_sdk.core.helper;

import android.view.View;

/**
 * The callbacks of DelayedTask: a click let through after a pause, the end of a delay, a text
 * change.
 */
public class DelayCallbacks {

    public interface Listener {
        void onClick(View v);
    }

    public interface DelayListener {
        void onDelay(Long delay);
    }

    public interface TextChangeCallback {
        void onTextViewChanges(CharSequence s);
    }
}
