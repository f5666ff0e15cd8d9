// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the room's template (which panels
// it shows), as the service sends it.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class TemplateInfo {
    private final JSONObject json;

    public TemplateInfo(JSONObject json, boolean live) {
        this.json = json;
    }

    public String getType() {
        return json.optString("type");
    }

    public String getDescription() {
        return json.optString("desc");
    }

    /** "0" when the room has no questions panel. */
    public String getQaView() {
        return json.optString("qaView");
    }

    public boolean hasChat() {
        return "1".equals(json.optString("chatView"));
    }

    /** "1" when the room shows documents. */
    public String getPdfView() {
        return json.optString("pdfView");
    }

    public boolean hasDoc() {
        return "1".equals(getPdfView());
    }
}
