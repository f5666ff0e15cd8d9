// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): the document
// page shown on the board (its document and page index), as a page change message gives it.
package com.bokecc.sskt.doc;

import org.json.JSONObject;

public class PageInfo {
    private String docId;
    private int pageIndex;

    public PageInfo() {
    }

    public PageInfo(JSONObject value) {
        setHistoryPageInfo(value);
    }

    public void setHistoryPageInfo(JSONObject value) {
        docId = value.optString("docid");
        pageIndex = value.optInt("page");
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
