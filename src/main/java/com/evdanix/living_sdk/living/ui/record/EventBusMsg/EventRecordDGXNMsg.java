package com.evdanix.living_sdk.living.ui.record.EventBusMsg;

/** Which replay page tab to show once the outline is known (EventBus). */
public class EventRecordDGXNMsg {
    private final int type;

    public EventRecordDGXNMsg(int type) {
        this.type = type;
    }

    public int getType() { return type; }
}
