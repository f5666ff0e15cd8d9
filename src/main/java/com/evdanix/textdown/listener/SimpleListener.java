/*
 * Callback with a single no-argument method, for signalling an event.
 */
package com.evdanix.textdown.listener;

public interface SimpleListener {
    void onTrigger();
}
