package com.evdanix.duia_offline.ui.cet4.offlinecache.model;

/**
 * Whether the downloaded list has anything in it (the edit button shows only then).
 */
public class DownloadChangeEvent {
    private boolean hasData;

    public DownloadChangeEvent(boolean hasData) {
        this.hasData = hasData;
    }

    public boolean hasData() {
        return hasData;
    }
}
