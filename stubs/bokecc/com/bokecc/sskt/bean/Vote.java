// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): a question the teacher asks the room:
// its id and its number of options.
package com.bokecc.sskt.bean;

public class Vote {
    public String voteId;
    public int optionCount;
}
