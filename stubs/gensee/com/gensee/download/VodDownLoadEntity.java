// Stand-in for the Gensee live/VOD SDK (not served; the tree holds 2 of its files): one recording on the downloader's
// list, with its download state code (VodDownLoadStatus).
package com.gensee.download;

public class VodDownLoadEntity {
    private final String downLoadId;
    private int nStatus;

    public VodDownLoadEntity(String downLoadId, int nStatus) {
        this.downLoadId = downLoadId;
        this.nStatus = nStatus;
    }

    public String getDownLoadId() {
        return downLoadId;
    }

    public int getnStatus() {
        return nStatus;
    }

    void setnStatus(int nStatus) {
        this.nStatus = nStatus;
    }
}
