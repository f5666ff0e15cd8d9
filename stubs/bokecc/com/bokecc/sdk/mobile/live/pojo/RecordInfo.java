// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a replay's record, its title and
// description.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class RecordInfo {
    private String title;
    private String description;

    public RecordInfo() {
    }

    public RecordInfo(JSONObject json) {
        title = json.optString("title");
        description = json.optString("description");
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
