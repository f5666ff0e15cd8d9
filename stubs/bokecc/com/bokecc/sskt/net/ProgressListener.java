// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): what a
// request or response body with progress tells about its transfer.
package com.bokecc.sskt.net;

public interface ProgressListener {
    void onProgressStart(long totalBytes);

    void onProgressChanged(long numBytes, long totalBytes);

    void onProgressFinish();
}
