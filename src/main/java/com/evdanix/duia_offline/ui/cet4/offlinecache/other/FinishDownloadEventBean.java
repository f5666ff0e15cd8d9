package com.evdanix.duia_offline.ui.cet4.offlinecache.other;

/**
 * An edit-mode command to the downloaded list from its screen (1 leave, 2 enter, 3 select all, 4 delete).
 */
public class FinishDownloadEventBean {
    private int state;

    public FinishDownloadEventBean(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
