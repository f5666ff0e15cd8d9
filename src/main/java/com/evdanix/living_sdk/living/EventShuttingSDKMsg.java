package com.evdanix.living_sdk.living;

/** Asks the live screen to shut the player down and close (EventBus), e.g. from the loading view's close. */
public class EventShuttingSDKMsg {
    private final boolean isTrue;

    public EventShuttingSDKMsg(boolean isTrue) {
        this.isTrue = isTrue;
    }

    public boolean isTrue() {
        return isTrue;
    }
}
