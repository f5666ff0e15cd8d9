package com.evdanix.living_sdk.living;

/**
 * The network state posted on the EventBus when connectivity changes ("234G" on mobile data, or the
 * no-connection message), for the open live and replay screens to react to.
 */
public class EventNetMsg {
    private final String msg;

    public EventNetMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
