package com.evdanix.cyleria.event;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class EventRecordRefreshMsg implements Serializable {

    private String chapterName;
    private int classId;

    public EventRecordRefreshMsg(int classId, String chapterName) {
        this.classId = classId;
        this.chapterName = chapterName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getClassId() {
        return classId;
    }

}
