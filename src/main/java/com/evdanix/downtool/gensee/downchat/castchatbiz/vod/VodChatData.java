package com.evdanix.downtool.gensee.downchat.castchatbiz.vod;

import java.util.ArrayList;

/**
 * The chat of a recorded live lesson (appMsg/getAllGSChatInfo): when the recording starts (milliseconds) and the
 * messages.
 */
public class VodChatData {
    private String startTime;
    private ArrayList<VodChatMessage2> list_vcmItem;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public ArrayList<VodChatMessage2> getList_vcmItem() {
        return list_vcmItem;
    }

    public void setList_vcmItem(ArrayList<VodChatMessage2> list_vcmItem) {
        this.list_vcmItem = list_vcmItem;
    }
}
