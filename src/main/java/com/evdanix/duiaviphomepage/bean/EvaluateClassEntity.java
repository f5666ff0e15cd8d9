/*
 * Holds one course's number, title and numeric ids as a Serializable bean, and hands back empty
 * strings in place of missing text. With no explicit serialVersionUID, the JVM derives one from
 * the class shape, so changing fields makes earlier serialized copies unreadable.
 */
package com.evdanix.duiaviphomepage.bean;

import java.io.Serializable;

/**
 * 评价用的课程对象
 */

public class EvaluateClassEntity implements Serializable {

    private String classNo;
    private String title;
    private int classId;
    private long classStudentId;
    private int classTypeId;

    public int getClassId() {
        return classId;
    }

    /**
     * Returns "" rather than null when no class number was set, so callers can use the result
     * without a null check; getTitle does the same.
     */
    public String getClassNo() {
        return classNo == null ? "" : classNo;
    }

    public long getClassStudentId() {
        return classStudentId;
    }

    public int getClassTypeId() {
        return classTypeId;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    public void setClassStudentId(long classStudentId) {
        this.classStudentId = classStudentId;
    }

    public void setClassTypeId(int classTypeId) {
        this.classTypeId = classTypeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
