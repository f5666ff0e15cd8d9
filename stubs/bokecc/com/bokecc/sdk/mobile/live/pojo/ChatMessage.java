// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a chat message of a
// live room, as the service sends it.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class ChatMessage {
    private final JSONObject json;

    public ChatMessage(JSONObject json, boolean publicChat) {
        this.json = json;
    }

    public String getUserId() {
        return json.optString("userId");
    }

    public String getUserName() {
        return json.optString("userName");
    }

    public String getUserRole() {
        return json.optString("userRole");
    }

    public String getAvatar() {
        return json.optString("userAvatar");
    }

    public String getMessage() {
        return json.optString("msg");
    }
}
