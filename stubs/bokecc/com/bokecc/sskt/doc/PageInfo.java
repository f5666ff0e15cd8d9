// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): the document
// page shown on the board (its document and page index).
package com.bokecc.sskt.doc;

public class PageInfo {
    private String docId;
    private int pageIndex;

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
