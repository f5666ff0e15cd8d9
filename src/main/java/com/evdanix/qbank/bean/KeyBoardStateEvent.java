package com.evdanix.qbank.bean;

/**
 * The soft keyboard opened (state true) or closed on the answer page.
 */
public class KeyBoardStateEvent {
    private final boolean state;

    public KeyBoardStateEvent(boolean state) {
        this.state = state;
    }

    public boolean isState() {
        return state;
    }
}
