package com.lanlevio.base.pojo.entity.business.classes;

/**
 * A class's lesson as the entity module stores it: the app's lesson (com.evdanix.lorlevia) with the live
 * room it is held in, which the replay downloads name their webcast by.
 */
public class Lesson extends com.evdanix.lorlevia.entity.business.classes.Lesson {
    private String room;

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }
}
