// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a page turn of a recording's document, at its time (seconds).
package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

public class ReplayPageInfo {

    private final JSONObject json;
    private final int time;

    public ReplayPageInfo() {
        this(new JSONObject());
    }

    public ReplayPageInfo(JSONObject json) {
        this.json = json;
        this.time = json.optInt("time");
    }

    public int getTime() {
        return time;
    }

    /** The page's title, as the recording's page list names it. */
    public String getPageTitle() {
        return json.optString("pageTitle");
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
