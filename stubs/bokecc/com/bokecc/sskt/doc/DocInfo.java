// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): a document of the room (id, name and
// its page count).
package com.bokecc.sskt.doc;

public class DocInfo {
    public String docId;
    public String docName;
    public int pageCount;
}
