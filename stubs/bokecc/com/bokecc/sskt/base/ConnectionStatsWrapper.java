// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): a stream's connection statistics
// as the media client hands them on.
package com.bokecc.sskt.base;

import com.intel.webrtc.base.ConnectionStats;

public class ConnectionStatsWrapper {
    private final ConnectionStats stats;

    public ConnectionStatsWrapper(ConnectionStats stats) {
        this.stats = stats;
    }
}
