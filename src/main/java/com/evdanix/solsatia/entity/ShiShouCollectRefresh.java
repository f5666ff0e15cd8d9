package com.evdanix.solsatia.entity;

/**
 * EventBus event posted when the user's collections changed, so the video list reloads.
 */
public class ShiShouCollectRefresh {
    public boolean refresh;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
