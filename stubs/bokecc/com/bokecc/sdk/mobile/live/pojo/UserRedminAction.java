// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a viewer coming into or leaving the room,
// as the room socket tells it (kept as its JSON).
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class UserRedminAction {
    public enum ActionType {
        HDUSER_IN_REMIND, HDUSER_OUT_REMIND
    }

    private final JSONObject json;
    private ActionType type;

    private UserRedminAction(JSONObject json) {
        this.json = json;
    }

    /** null for no message. */
    public static UserRedminAction getUserRemindAction(JSONObject json) {
        return json == null ? null : new UserRedminAction(json);
    }

    public void setType(ActionType type) {
        this.type = type;
    }
}
