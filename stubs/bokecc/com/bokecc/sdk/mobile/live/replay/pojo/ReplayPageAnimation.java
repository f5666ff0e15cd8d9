// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): an animation step on a recording's
// document drawing timeline.
package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

public class ReplayPageAnimation implements ReplayDrawInterface {

    private final JSONObject json;

    public ReplayPageAnimation(JSONObject json) {
        this.json = json;
    }

    @Override
    public int getTime() {
        return json.optInt("time");
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
