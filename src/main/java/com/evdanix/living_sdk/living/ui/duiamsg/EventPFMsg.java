package com.evdanix.living_sdk.living.ui.duiamsg;

/** Asks the live screen to open the rating (EventBus); the kind of request. */
public class EventPFMsg {
    private final int type;

    public EventPFMsg(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
