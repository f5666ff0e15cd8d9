package com.evdanix.mock.other;

/**
 * Called when the exam needs no (more) sharing and its action may go on.
 */
public interface IsShareCallBack {
    void goOn();
}
