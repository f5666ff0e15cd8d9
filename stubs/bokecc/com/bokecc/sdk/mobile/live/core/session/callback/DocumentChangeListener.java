// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the room's document events (drawing,
// page turn, page animation), as the room socket sends them.
package com.bokecc.sdk.mobile.live.core.session.callback;

import com.bokecc.sdk.mobile.live.pojo.PageInfo;

public interface DocumentChangeListener {
    void onDraw(String json);

    void onPageChange(PageInfo pageInfo);

    void onAnimationChange(String json);
}
