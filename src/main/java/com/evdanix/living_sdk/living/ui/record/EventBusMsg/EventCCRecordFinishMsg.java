package com.evdanix.living_sdk.living.ui.record.EventBusMsg;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/** The CC replay came to its end (type 1) or failed (-1) (EventBus). */
public class EventCCRecordFinishMsg {
    private final int type;

    public EventCCRecordFinishMsg(IMediaPlayer player, int type) {
        this.type = type;
    }

    public int getType() { return type; }
}
