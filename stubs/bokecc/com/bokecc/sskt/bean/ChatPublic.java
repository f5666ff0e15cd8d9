// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): a chat message of the room, its
// sender and its content.
package com.bokecc.sskt.bean;

public class ChatPublic {
    public User from;
    public ChatMsg msg;

    public User getFrom() {
        return from;
    }

    public ChatMsg getMsg() {
        return msg;
    }
}
