// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): the room's turn-taking setting (on
// or off, and how long each turn lasts).
package com.bokecc.sskt.bean;

public class SpeakRotate {
    public int status;
    public int duration;
}
