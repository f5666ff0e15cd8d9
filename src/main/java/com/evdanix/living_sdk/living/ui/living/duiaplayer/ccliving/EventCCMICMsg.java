package com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving;

/**
 * The CC room's mic call, from the room's control to its player kit: 1 the student is on the mic,
 * -1 off it (hung up or failed).
 */
public class EventCCMICMsg {

    private final int type;

    public EventCCMICMsg(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
