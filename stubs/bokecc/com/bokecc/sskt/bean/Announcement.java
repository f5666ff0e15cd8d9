// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): the room's announcement (its action:
// release or remove, and its text).
package com.bokecc.sskt.bean;

public class Announcement {
    public String action;
    public String content;
}
