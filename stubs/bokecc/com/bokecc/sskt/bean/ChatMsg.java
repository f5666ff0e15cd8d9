// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): the content of a chat message: text,
// or a picture's address.
package com.bokecc.sskt.bean;

public class ChatMsg {
    public String msg;
    public String type;
}
