// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a PrivateChatInfo as the room's server sends it
// and a private message the viewer sends (the same keys both ways).
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one private chat message, read from JSON (a missing fromUserId, toUserId or msg throws;
 * other keys become empty) or built by chained setters; getPrivateChatJsonStr writes the same six
 * keys, omitting null ones.
 */
public class PrivateChatInfo {
    private String fromUserId;
    private String fromUserName;
    private String fromUserRole;
    private String toUserId;
    private String msg;
    private String time;

    public PrivateChatInfo() {
    }

    public PrivateChatInfo(JSONObject json) throws JSONException {
        fromUserId = json.getString("fromUserId");
        fromUserName = json.optString("fromUserName");
        fromUserRole = json.optString("fromUserRole");
        toUserId = json.getString("toUserId");
        msg = json.getString("msg");
        time = json.optString("time");
    }

    public PrivateChatInfo setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
        return this;
    }

    public PrivateChatInfo setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
        return this;
    }

    public PrivateChatInfo setFromUserRole(String fromUserRole) {
        this.fromUserRole = fromUserRole;
        return this;
    }

    public PrivateChatInfo setToUserId(String toUserId) {
        this.toUserId = toUserId;
        return this;
    }

    public PrivateChatInfo setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public PrivateChatInfo setTime(String time) {
        this.time = time;
        return this;
    }

    public String getPrivateChatJsonStr() {
        JSONObject json = new JSONObject();
        try {
            json.put("fromUserId", fromUserId).put("fromUserName", fromUserName).put("fromUserRole", fromUserRole)
                    .put("toUserId", toUserId).put("msg", msg).put("time", time);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
