// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): the answers to a question: its id and
// how many chose each option.
package com.bokecc.sskt.bean;

public class VoteResult {
    public String voteId;
    public int[] counts;
}
