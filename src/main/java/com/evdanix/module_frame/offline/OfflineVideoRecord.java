package com.evdanix.module_frame.offline;

/**
 * The watch record of a cached video: the last position and the furthest position reached.
 */
public class OfflineVideoRecord {
    private int lastProgress;
    private int lastMaxProgress;

    public OfflineVideoRecord(int lastProgress, int lastMaxProgress) {
        this.lastProgress = lastProgress;
        this.lastMaxProgress = lastMaxProgress;
    }

    public int getLastProgress() {
        return lastProgress;
    }

    public int getLastMaxProgress() {
        return lastMaxProgress;
    }
}
