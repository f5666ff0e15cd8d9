// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a ReplayDrawData as the service sends it (kept as its JSON).
package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

public class ReplayDrawData {
    private final JSONObject json;

    public ReplayDrawData() {
        this(new JSONObject());
    }

    public ReplayDrawData(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
