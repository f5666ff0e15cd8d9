// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a RoomInfo as the room's server sends
// it or a downloaded replay's room.json holds it (read by Gson by field name): the room's own record of the class,
// and the record the replay carries.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class RoomInfo {
    private RecordInfo baseRecordInfo;
    private RecordInfo recordInfo;

    public RoomInfo(JSONObject json) {
        JSONObject base = json.optJSONObject("baseRecordInfo");
        baseRecordInfo = base == null ? null : new RecordInfo(base);
    }

    public RecordInfo getBaseRecordInfo() {
        return baseRecordInfo;
    }

    public void setReCordInfo(RecordInfo recordInfo) {
        this.recordInfo = recordInfo;
    }
}
