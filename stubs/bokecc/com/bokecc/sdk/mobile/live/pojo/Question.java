// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a Question as the service sends it (kept as its JSON).
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class Question {
    private final JSONObject json;

    public Question() {
        this(new JSONObject());
    }

    public Question(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
