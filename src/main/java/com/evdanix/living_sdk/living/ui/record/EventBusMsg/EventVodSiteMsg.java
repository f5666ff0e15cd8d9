package com.evdanix.living_sdk.living.ui.record.EventBusMsg;

/**
 * The replay site's answer (EventBus): 7 the play address (obj), 9 an error code (obj); 4 the
 * replay screen is closing.
 */
public class EventVodSiteMsg {
    private final int type;
    private final Object obj;

    public EventVodSiteMsg(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }

    public int getType() { return type; }

    public Object getObj() { return obj; }
}
