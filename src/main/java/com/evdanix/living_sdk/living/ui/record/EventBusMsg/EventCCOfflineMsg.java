package com.evdanix.living_sdk.living.ui.record.EventBusMsg;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/** The CC offline replay player's state (EventBus): 2 prepared, 3 position changed. */
public class EventCCOfflineMsg {
    private final int type;
    private final IMediaPlayer player;

    public EventCCOfflineMsg(int type, IMediaPlayer player) {
        this.type = type;
        this.player = player;
    }

    public int getType() { return type; }

    public IMediaPlayer getPlayer() { return player; }
}
