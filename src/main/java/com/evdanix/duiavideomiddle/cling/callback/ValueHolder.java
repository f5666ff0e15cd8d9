/*
 * Generic get/set holder used to carry results through ResultCallback and ReceiveCallback.
 */
package com.evdanix.duiavideomiddle.cling.callback;

public interface ValueHolder<T> {
    T getValue();
    void setValue(T v);
}
