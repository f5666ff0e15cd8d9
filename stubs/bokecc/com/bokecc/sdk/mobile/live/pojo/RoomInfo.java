// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a RoomInfo as the room's server sends
// it or a downloaded replay's room.json holds it (read by Gson by field name): the room's own record of the class,
// and the record the replay carries.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class RoomInfo {
    private RecordInfo baseRecordInfo;
    private RecordInfo recordInfo;
    private String id;
    /** "1" when the room allows private chat. */
    private String privateChat;
    /** 1 while the room's stream is banned. */
    private int isBan;

    public RoomInfo(JSONObject json) {
        id = json.optString("id");
        privateChat = json.optString("privateChat");
        isBan = json.optInt("isBan");
        JSONObject base = json.optJSONObject("baseRecordInfo");
        baseRecordInfo = base == null ? null : new RecordInfo(base);
    }

    public RecordInfo getBaseRecordInfo() {
        return baseRecordInfo;
    }

    public void setReCordInfo(RecordInfo recordInfo) {
        this.recordInfo = recordInfo;
    }

    public String getId() {
        return id;
    }

    public String getPrivateChat() {
        return privateChat;
    }

    public void setIsBan(int isBan) {
        this.isBan = isBan;
    }
}
