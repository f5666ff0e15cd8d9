// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a Answer as the service sends it (kept as its JSON).
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class Answer {
    private final JSONObject json;

    public Answer() {
        this(new JSONObject());
    }

    public Answer(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
