package com.bokecc.ccsskt.example.entity;

/**
 * A roll-call duration offered in the small-class room, in seconds, and whether it is the chosen one.
 */
public class NamedTime {
    private long seconds;
    private boolean selected;

    public NamedTime(long seconds, boolean selected) {
        this.seconds = seconds;
        this.selected = selected;
    }

    public long getSeconds() {
        return seconds;
    }

    public boolean isSelected() {
        return selected;
    }
}
