// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a recording's timeline as the
// replay service answers it: its broadcasts, its page turns and its drawing steps, each in time order.
package com.bokecc.sdk.mobile.live.roomdata;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;

import java.util.ArrayList;
import java.util.List;

public class ReplayMeta {

    private List<ReplayBroadCastMsg> broadoastDatas = new ArrayList<>();
    private List<ReplayPageInfo> pageDatas = new ArrayList<>();
    private List<ReplayDrawInterface> drawDatas = new ArrayList<>();

    public List<ReplayBroadCastMsg> getBroadoastDatas() {
        return broadoastDatas;
    }

    public void setBroadoastDatas(List<ReplayBroadCastMsg> broadoastDatas) {
        this.broadoastDatas = broadoastDatas;
    }

    public List<ReplayPageInfo> getPageDatas() {
        return pageDatas;
    }

    public void setPageDatas(List<ReplayPageInfo> pageDatas) {
        this.pageDatas = pageDatas;
    }

    public List<ReplayDrawInterface> getDrawDatas() {
        return drawDatas;
    }

    public void setDrawDatas(List<ReplayDrawInterface> drawDatas) {
        this.drawDatas = drawDatas;
    }
}
