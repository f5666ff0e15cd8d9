// Stand-in for the Gensee live/VOD SDK (not served; the tree holds 2 of its files): the states a recording's download
// goes through, each with the code the download list reports.
package com.gensee.download;

public enum VodDownLoadStatus {
    BEGIN(0), START(1), STOP(2), FINISH(3), FAILED(4), DENY(5);

    private final int status;

    VodDownLoadStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
