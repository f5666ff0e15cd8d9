// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): one request to the media
// service, which may be cancelled once it has run.
package com.bokecc.sskt.base.net;

public class EasyCall {
    public boolean executed;
    private boolean canceled;

    public boolean isExecuted() {
        return executed;
    }

    public void cancel() {
        canceled = true;
    }
}
