// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a BroadCastAction as the room's server sends it (kept as its JSON).
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class BroadCastAction {
    private final JSONObject json;

    public BroadCastAction(JSONObject json) {
        this.json = json;
    }
}
