package com.evdanix.living_sdk.living.ui.record.EventBusMsg;

/** The CC live player's state (EventBus): buffering start/end, rendering, and a flag. */
public class EventCCLivingMsg {
    private final int type;
    private final boolean b;

    public EventCCLivingMsg(int type, Object obj) {
        this.type = type;
        this.b = Boolean.TRUE.equals(obj);
    }

    public int getType() {
        return type;
    }

    public boolean isB() {
        return b;
    }
}
