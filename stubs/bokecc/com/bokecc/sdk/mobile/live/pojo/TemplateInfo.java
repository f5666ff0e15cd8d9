// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the room's template (which panels
// it shows), as the service sends it or a downloaded replay's template.json holds it (read by Gson by field name).
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class TemplateInfo {
    private String type;
    private String desc;
    private String qaView;
    private String chatView;
    private String pdfView;

    public TemplateInfo(JSONObject json, boolean live) {
        type = json.optString("type");
        desc = json.optString("desc");
        qaView = json.optString("qaView");
        chatView = json.optString("chatView");
        pdfView = json.optString("pdfView");
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return desc;
    }

    /** "0" when the room has no questions panel. */
    public String getQaView() {
        return qaView;
    }

    /** "1" when the room shows chat. */
    public String getChatView() {
        return chatView;
    }

    public boolean hasChat() {
        return "1".equals(chatView);
    }

    /** "1" when the room shows documents. */
    public String getPdfView() {
        return pdfView;
    }

    public boolean hasDoc() {
        return "1".equals(getPdfView());
    }
}
