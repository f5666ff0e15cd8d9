package com.evdanix.solsatia.entity;

/**
 * The collect state of a video after a collect or uncollect (1 collected, 0 not).
 */
public class CollectEntity {
    private int collectStatus;

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }
}
