// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): when a replay's live began and ended,
// as a downloaded replay's files hold them (read by Gson by field name).
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayLiveInfo {
    private String startTime;
    private String endTime;

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
