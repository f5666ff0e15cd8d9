package com.evdanix.duiba.luntan.util;

/**
 * Mutable int holder, so a value can be changed from inside a lambda or callback.
 */
public final class IntState {

    public final int getValue() {
        return value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    private int value;

}
