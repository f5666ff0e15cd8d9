package com.evdanix.living_sdk.living.ui.duiamsg;

/**
 * The live room's login result (EventBus): the step (1001 CC login, 2002 cast login), "success" or
 * "faile", and a code telling which.
 */
public class EventDuiaLivingStatusMsg {
    private final int type;
    private final String livingStatus;
    private final int other;

    public EventDuiaLivingStatusMsg(int type, String livingStatus, int other) {
        this.type = type;
        this.livingStatus = livingStatus;
        this.other = other;
    }

    public int getType() {
        return type;
    }

    public String getLivingStatus() {
        return livingStatus;
    }

    public int getOther() {
        return other;
    }
}
