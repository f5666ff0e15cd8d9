// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a page turn on a recording's
// document drawing timeline.
package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

public class ReplayPageChange implements ReplayDrawInterface {

    private final JSONObject json;
    private final boolean replay;

    public ReplayPageChange(JSONObject json, boolean replay) {
        this.json = json;
        this.replay = replay;
    }

    @Override
    public int getTime() {
        return json.optInt("time");
    }

    public boolean isReplay() {
        return replay;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
