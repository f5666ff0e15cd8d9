// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): a roll call the teacher starts: its
// id, who started it and how many seconds it runs.
package com.bokecc.sskt.bean;

public class NamedInfo {
    public String rollcallId;
    public String publisherId;
    public int duration;

    public String getRollcallId() {
        return rollcallId;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public int getDuration() {
        return duration;
    }
}
