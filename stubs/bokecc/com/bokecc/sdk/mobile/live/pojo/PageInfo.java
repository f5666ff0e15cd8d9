// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a document page the room turns to, as the
// room socket sends it (kept as its JSON).
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONException;
import org.json.JSONObject;

public class PageInfo {
    private final JSONObject json;
    private final boolean authorized;
    private String jsonString;

    public PageInfo(String json, boolean authorized) throws JSONException {
        this.json = new JSONObject(json);
        this.authorized = authorized;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }
}
