package com.evdanix.living_sdk.living.ui.record.EventBusMsg;

/** Play the replay from this position (ms), chosen in the outline or on the seek bar (EventBus). */
public class EventRecordDGPosMsg {
    private final int cucurrentpos;

    public EventRecordDGPosMsg(int cucurrentpos) {
        this.cucurrentpos = cucurrentpos;
    }

    public int getCucurrentpos() { return cucurrentpos; }
}
