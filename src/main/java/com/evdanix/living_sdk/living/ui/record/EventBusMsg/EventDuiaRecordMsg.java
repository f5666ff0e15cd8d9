package com.evdanix.living_sdk.living.ui.record.EventBusMsg;

/**
 * The Gensee replay player's state (EventBus): the type (VodPlayContract.RECORDPLAY) and up to two
 * values (duration, position, size, documents ...).
 */
public class EventDuiaRecordMsg {
    private final int type;
    private final Object obj;
    private final Object obj1;

    public EventDuiaRecordMsg(int type, Object obj, Object obj1) {
        this.type = type;
        this.obj = obj;
        this.obj1 = obj1;
    }

    public int getType() { return type; }

    public Object getObj() { return obj; }

    public Object getObj1() { return obj1; }
}
