package com.evdanix.living_sdk.living.ui.record.EventBusMsg;

/** A replay command (EventBus): type 9 plays the cast replay at castUrl again from its start. */
public class EventRecordMsg {
    public int type;
    public String castUrl;

    public EventRecordMsg(int type, String castUrl) {
        this.type = type;
        this.castUrl = castUrl;
    }
}
