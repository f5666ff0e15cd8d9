// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a QuestionnaireInfo as the room's server sends it (kept as its JSON).
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class QuestionnaireInfo {
    private final JSONObject json;

    public QuestionnaireInfo(JSONObject json) {
        this.json = json;
    }
}
