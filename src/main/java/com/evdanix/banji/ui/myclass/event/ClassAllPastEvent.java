package com.evdanix.banji.ui.myclass.event;

/** The class list loaded: true when some class of the user's is still running, false when all are past. */
public class ClassAllPastEvent {
    private final boolean hasRunning;

    public ClassAllPastEvent(boolean hasRunning) {
        this.hasRunning = hasRunning;
    }
}
