package com.evdanix.cyleria.ui.home.event;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class DelPastClassEvent implements Serializable {

    private long classStudentId;

    public DelPastClassEvent() {
    }

    public DelPastClassEvent(long classStudentId) {
        this.classStudentId = classStudentId;
    }

    public long getClassStudentId() {
        return classStudentId;
    }

}
