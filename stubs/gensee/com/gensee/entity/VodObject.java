// Stand-in for the Gensee live/VOD SDK (not served; the tree holds 2 of its files): a recording's details.
package com.gensee.entity;

public class VodObject {
    private final String vodId;
    private final long storage;

    public VodObject(String vodId, long storage) {
        this.vodId = vodId;
        this.storage = storage;
    }

    public String getVodId() {
        return vodId;
    }

    /** The recording's size in bytes. */
    public long getStorage() {
        return storage;
    }
}
