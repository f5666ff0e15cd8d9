/*
 * Holds a class id, an interview id, an interview-student id and an int type as a plain mutable
 * bean whose accessors read and write each field directly, without checks.
 */
package com.evdanix.banji.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets the bean go through Java object serialization, and every field is
 * a String or an int, so all of them are carried.
 */
public class ClassInterViewBean implements Serializable {
    private String classId;
    private String classInterviewId;
    private String classInterviewStudentId;
    private int type;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassInterviewId() {
        return classInterviewId;
    }

    public void setClassInterviewId(String classInterviewId) {
        this.classInterviewId = classInterviewId;
    }

    public String getClassInterviewStudentId() {
        return classInterviewStudentId;
    }

    public void setClassInterviewStudentId(String classInterviewStudentId) {
        this.classInterviewStudentId = classInterviewStudentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
