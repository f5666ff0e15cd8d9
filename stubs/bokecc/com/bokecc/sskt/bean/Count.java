// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): the room's numbers of members in class
// and of those listening in.
package com.bokecc.sskt.bean;

public class Count {
    public int classCount;
    public int audienceCount;

    public int getClassCount() {
        return classCount;
    }

    public int getAudienceCount() {
        return audienceCount;
    }
}
