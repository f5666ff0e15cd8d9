// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): the room's state as the class service
// last sent it: its members online.
package com.bokecc.sskt.bean;

import java.util.ArrayList;

public class RoomContext {
    public ArrayList<User> onLineUsers = new ArrayList<>();

    public ArrayList<User> getOnLineUsers() {
        return onLineUsers;
    }

    public void setOnLineUsers(ArrayList<User> onLineUsers) {
        this.onLineUsers = onLineUsers;
    }
}
