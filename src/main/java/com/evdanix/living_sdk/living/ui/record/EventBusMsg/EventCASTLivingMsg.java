package com.evdanix.living_sdk.living.ui.record.EventBusMsg;

/** The cast (Gensee) live player's state (EventBus): buffering start/end, rendering, and a flag. */
public class EventCASTLivingMsg {
    private final int type;
    private final boolean b;

    public EventCASTLivingMsg(int type, Object obj) {
        this(type, false, obj);
    }

    public EventCASTLivingMsg(int type, boolean b, Object obj) {
        this.type = type;
        this.b = b;
    }

    public int getType() { return type; }

    public boolean isB() { return b; }
}
