/*
 * Holds one course entry of the class calendar: its chapter, class and course ids and names, a
 * start and end time, and two int codes. The class has only getters and no setters, so its values
 * arrive through serialization or reflection and stay read-only to callers.
 */
package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class CalendarCourseBean implements Serializable {

    private String chapterName;
    private int classId;
    /**
     * Carried as a string, like classTypeName, and not as an int code.
     */
    private String classRoomType;
    private String classTypeName;
    private int courseId;
    private String courseName;
    /**
     * Both times are kept as strings exactly as they arrive, and are not parsed here.
     */
    private String endTime;
    private String extra;
    private String startTime;
    /**
     * state and type are raw int codes; this class gives them no meaning.
     */
    private int state;
    private int type;

    public String getChapterName() {
        return chapterName;
    }

    public int getClassId() {
        return classId;
    }

    public String getClassRoomType() {
        return classRoomType;
    }

    public String getClassTypeName() {
        return classTypeName;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExtra() {
        return extra;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

}
