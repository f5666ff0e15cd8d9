package com.evdanix.living_sdk.living.ui.record.EventBusMsg;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;

import java.util.ArrayList;

/** The CC replay's outline: its slide pages with their times (EventBus; 6 online, 7 offline). */
public class EventCCRecordDGMsg {
    private final int type;
    private final ArrayList<ReplayPageInfo> arrayList;

    public EventCCRecordDGMsg(int type, ArrayList<ReplayPageInfo> arrayList) {
        this.type = type;
        this.arrayList = arrayList;
    }

    public int getType() { return type; }

    public ArrayList<ReplayPageInfo> getArrayList() { return arrayList; }
}
