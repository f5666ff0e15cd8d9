// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a InteractionConfigure as the service sends it (kept as its JSON).
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class InteractionConfigure {
    private final JSONObject json;

    public InteractionConfigure() {
        this(new JSONObject());
    }

    public InteractionConfigure(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
