package com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving;

/**
 * A live room event for the player kits on the event bus: 2 the control's PPT/video switch, 99
 * and 77 the screen turned (see DuiaCCPlayerKit.windowp2l).
 */
public class EventCCMsg {
    public int type;

    public EventCCMsg(int type) {
        this.type = type;
    }
}
