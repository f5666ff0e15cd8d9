package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class LearnParamBean implements Serializable {

    private int auditClassId;
    private String baseScheduleUuid;
    private int classId;
    private String classImg;
    private String className;
    private String classNo;
    private int classScheduleId;
    private int classStudentId;
    private String classTypeCoverWebUrl;
    private int classTypeId;
    private int downloadInterval;
    private int skuId;
    private int studentId;
    private int userId;
    private int interviewTag;

    public int getAuditClassId() {
        return auditClassId;
    }

    public void setAuditClassId(int auditClassId) {
        this.auditClassId = auditClassId;
    }

    public String getBaseScheduleUuid() {
        return baseScheduleUuid;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassImg() {
        return classImg;
    }

    public String getClassName() {
        return className;
    }

    public String getClassNo() {
        return classNo;
    }

    public int getClassScheduleId() {
        return classScheduleId;
    }

    public int getClassStudentId() {
        return classStudentId;
    }

    public String getClassTypeCoverWebUrl() {
        return classTypeCoverWebUrl;
    }

    public int getClassTypeId() {
        return classTypeId;
    }

    public int getDownloadInterval() {
        return downloadInterval;
    }

    public int getSkuId() {
        return skuId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getInterviewTag() {
        return interviewTag;
    }

    public void setInterviewTag(int interviewTag) {
        this.interviewTag = interviewTag;
    }

}
