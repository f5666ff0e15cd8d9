/*
 * Adds a receive method to ResultCallback, taking a ValueHolder payload.
 */
package com.evdanix.duiavideomiddle.cling.callback;

public interface ReceiveCallback extends ResultCallback {
    void receive(ValueHolder httpRequest);
}
