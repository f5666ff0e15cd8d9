package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class ScheduleUserInfoBean implements Serializable {

    private String lectureSerialNum;

    public String getLectureSerialNum() {
        return lectureSerialNum;
    }

}
