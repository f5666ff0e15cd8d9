package com.bokecc.ccsskt.example.event;

/**
 * Event to the small-class room's people count view (EventBus): 0 start the hearts, -1 end, 1 add
 * a heart.
 */
public class EventDuiaSDKMsg {
    private final int type;
    private final int need;

    public EventDuiaSDKMsg(int type, int need) {
        this.type = type;
        this.need = need;
    }

    public int getType() {
        return type;
    }

    public int getNeed() {
        return need;
    }
}
