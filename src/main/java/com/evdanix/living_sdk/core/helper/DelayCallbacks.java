package com.evdanix.living_sdk.core.helper;

import com.evdanix.tool_core.base.Callbacks;

/**
 * The live module's names for the host's click, delay and text callbacks (tool_core's Callbacks),
 * which DelayedTask hands to BindingClickHelper.
 */
public class DelayCallbacks {

    public interface Listener extends Callbacks.ClickListener {
    }

    public interface DelayListener extends Callbacks.DelayListener {
    }

    public interface TextChangeCallback {
        void onTextViewChanges(CharSequence s);
    }
}
