// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): the board the room draws on: a
// document page as background, and strokes (one, or a history of them).
package com.bokecc.sskt;

import com.bokecc.sskt.doc.PageInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IDocView {
    void setDocBackground(PageInfo pageInfo);

    void drawContent(JSONObject content);

    void drawContent(JSONArray content);
}
