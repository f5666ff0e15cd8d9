package com.evdanix.onlineconfig.bean;

/**
 * Posted (sticky) when the internal-build offer is settled: isInternal when the user closed the
 * internal-build dialog, false when no offer was shown. OnlineUpdateAgent hands it to its listener.
 */
public class OnlineEvent {

    private final boolean isInternal;

    public OnlineEvent(boolean isInternal) {
        this.isInternal = isInternal;
    }

    public boolean isInternal() {
        return isInternal;
    }
}
