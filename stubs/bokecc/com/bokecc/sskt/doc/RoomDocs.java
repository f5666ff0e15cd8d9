// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): the room's documents.
package com.bokecc.sskt.doc;

import java.util.ArrayList;

public class RoomDocs {
    public ArrayList<DocInfo> docs = new ArrayList<>();
}
