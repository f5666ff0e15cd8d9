// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a QuestionnaireStatisInfo as the room's server sends it (kept as its JSON).
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class QuestionnaireStatisInfo {
    private final JSONObject json;

    public QuestionnaireStatisInfo(JSONObject json) {
        this.json = json;
    }
}
