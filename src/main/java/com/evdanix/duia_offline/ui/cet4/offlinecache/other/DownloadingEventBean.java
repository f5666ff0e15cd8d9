package com.evdanix.duia_offline.ui.cet4.offlinecache.other;

/**
 * An edit-mode command to the downloading list from its screen, or the list's report back; both sides use the
 * same state codes.
 */
public class DownloadingEventBean {
    private int state;
    private int source = CacheEventQf.VIDEODOWNING;

    public DownloadingEventBean(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
