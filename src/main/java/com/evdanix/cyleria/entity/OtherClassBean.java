/*
 * Holds one read-only class entry: schedule identifiers and date, the teacher's name and image,
 * and an end time. Only getters exist. classDate is text while completeEndTime is a long, so the
 * two cannot be compared without converting one of them.
 */
package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class OtherClassBean implements Serializable {

    private String baseScheduleUuid;
    private String classDate;
    private int classId;
    private String classNo;
    private int classScheduleId;

    public String getBaseScheduleUuid() {
        return baseScheduleUuid;
    }

    public String getClassDate() {
        return classDate;
    }

    public int getClassId() {
        return classId;
    }

    public String getClassNo() {
        return classNo;
    }

    public int getClassScheduleId() {
        return classScheduleId;
    }

    /**
     * These fields sit after the getters but behave like the others: read-only, null or 0 when
     * absent.
     */
    private String username;
    private String teacherSmallImg;
    private long completeEndTime;

    public String getUsername() {
        return username;
    }

    public String getTeacherSmallImg() {
        return teacherSmallImg;
    }

    public long getCompleteEndTime() {
        return completeEndTime;
    }
}
