// Stand-in for the Gensee live/VOD SDK (not served; the tree holds 2 of its files): a document shown in a room or recording.
package com.gensee.entity;

import java.util.ArrayList;
import java.util.List;

public class DocInfo {
    private String docId;
    private String docName;
    private int pageNum;
    private int type;
    private List<PageInfo> pages = new ArrayList<>();

    public String getDocId() { return docId; }

    public String getDocName() { return docName; }

    public int getPageNum() { return pageNum; }

    public int getType() { return type; }

    public List<PageInfo> getPages() { return pages; }
}
