// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a PracticeInfo as the service sends it (kept as its JSON).
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class PracticeInfo {
    private final JSONObject json;

    public PracticeInfo() {
        this(new JSONObject());
    }

    public PracticeInfo(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
