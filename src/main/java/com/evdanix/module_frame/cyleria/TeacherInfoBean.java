/*
 * A plain mutable bean for one teacher's display name and picture URL; it is Serializable so it
 * can be carried inside serialized class data.
 */
package com.evdanix.module_frame.cyleria;

import java.io.Serializable;

/**
 * A teacher of a class: name and picture.
 */
public class TeacherInfoBean implements Serializable {
    /**
     * Both fields stay null until their setters run, and the getters return them unchanged.
     */
    private String teacherName;
    private String teacherPicUrl;

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherPicUrl() {
        return teacherPicUrl;
    }

    public void setTeacherPicUrl(String teacherPicUrl) {
        this.teacherPicUrl = teacherPicUrl;
    }
}
