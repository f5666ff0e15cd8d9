package com.evdanix.living_sdk.living.ui.record.EventBusMsg;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/** The CC online replay player's state (EventBus): 0 prepared, 1 position, 701-703 buffering. */
public class EventCCRecordMsg {
    private final int type;
    private final IMediaPlayer player;

    public EventCCRecordMsg(int type, IMediaPlayer player) {
        this.type = type;
        this.player = player;
    }

    public int getType() { return type; }

    public IMediaPlayer getPlayer() { return player; }
}
