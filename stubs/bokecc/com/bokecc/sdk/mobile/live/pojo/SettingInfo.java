// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a SettingInfo as the room's server sends it.
package com.bokecc.sdk.mobile.live.pojo;

public class SettingInfo {
    private String source_type;
    /** Chat is allowed until the room's setting says otherwise. */
    private boolean allow_chat = true;
    private boolean allow_question = true;
    private String room_base_user_count;

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public boolean getAllow_chat() {
        return allow_chat;
    }

    public void setAllow_chat(boolean allow_chat) {
        this.allow_chat = allow_chat;
    }

    public void setAllow_question(boolean allow_question) {
        this.allow_question = allow_question;
    }

    public void setRoom_base_user_count(String room_base_user_count) {
        this.room_base_user_count = room_base_user_count;
    }
}
