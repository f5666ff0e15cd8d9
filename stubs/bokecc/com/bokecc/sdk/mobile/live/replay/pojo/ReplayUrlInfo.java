// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a ReplayUrlInfo as the service sends it (kept as its JSON).
package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

public class ReplayUrlInfo {
    private final JSONObject json;

    public ReplayUrlInfo() {
        this(new JSONObject());
    }

    public ReplayUrlInfo(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
