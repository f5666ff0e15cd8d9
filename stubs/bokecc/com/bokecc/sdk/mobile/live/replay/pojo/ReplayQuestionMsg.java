// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a question of a recording's Q&A, as
// the recording holds it (its id is the "encryptId" its answers name).
package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

public class ReplayQuestionMsg {
    private final JSONObject json;

    public ReplayQuestionMsg(JSONObject json) {
        this.json = json;
    }

    public String getQuestionId() {
        return json.optString("encryptId");
    }

    /** Seconds from the start of the recording. */
    public int getTime() {
        return json.optInt("time");
    }
}
