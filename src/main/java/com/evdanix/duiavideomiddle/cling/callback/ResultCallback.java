/*
 * Reports an outcome as failure or success, each carrying a ValueHolder.
 */
package com.evdanix.duiavideomiddle.cling.callback;

public interface ResultCallback {
    void failure(ValueHolder error);
    void success(ValueHolder successMsg);
}
