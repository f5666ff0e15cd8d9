// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a chat message of a
// recording, as the service sends it; as a Comparator it orders messages by
// time (then sender and text, so that a set keeps messages of the same second).
package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

import java.util.Comparator;

public class ReplayChatMsg implements Comparator<ReplayChatMsg> {
    private final JSONObject json;

    public ReplayChatMsg() {
        this(new JSONObject());
    }

    public ReplayChatMsg(JSONObject json) {
        this.json = json;
    }

    public String getUserId() {
        return json.optString("userId");
    }

    public String getUserName() {
        return json.optString("userName");
    }

    public String getAvatar() {
        return json.optString("avatar");
    }

    public String getContent() {
        return json.optString("content");
    }

    /** Seconds from the start of the recording. */
    public int getTime() {
        return json.optInt("time");
    }

    @Override
    public int compare(ReplayChatMsg a, ReplayChatMsg b) {
        int c = Integer.compare(a.getTime(), b.getTime());
        if (c == 0) {
            c = a.getUserId().compareTo(b.getUserId());
        }
        return c != 0 ? c : a.getContent().compareTo(b.getContent());
    }
}
