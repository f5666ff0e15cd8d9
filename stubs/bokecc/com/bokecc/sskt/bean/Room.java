// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): the room's name and description.
package com.bokecc.sskt.bean;

public class Room {
    public String roomName;
    public String roomDesc;

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }
}
