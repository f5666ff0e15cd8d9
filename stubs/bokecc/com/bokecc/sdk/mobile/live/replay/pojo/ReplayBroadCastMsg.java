// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a broadcast of a recording, at its time (seconds).
package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

public class ReplayBroadCastMsg {

    private final JSONObject json;
    private final int time;

    public ReplayBroadCastMsg() {
        this(new JSONObject());
    }

    public ReplayBroadCastMsg(JSONObject json) {
        this.json = json;
        this.time = json.optInt("time");
    }

    public int getTime() {
        return time;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
