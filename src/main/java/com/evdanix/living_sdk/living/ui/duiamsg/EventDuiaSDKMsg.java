package com.evdanix.living_sdk.living.ui.duiamsg;

/**
 * Event between the live screen's views (EventBus): a kind and the value it carries (a show
 * type, "gone"/"visible"/"hidePeople", a flag).
 */
public class EventDuiaSDKMsg {
    private final int type;
    private final Object need;

    public EventDuiaSDKMsg(int type, Object need) {
        this.type = type;
        this.need = need;
    }

    public int getType() {
        return type;
    }

    public Object getNeed() {
        return need;
    }
}
