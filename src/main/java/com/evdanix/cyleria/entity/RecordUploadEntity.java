/*
 * Mutable record of a student's video watching progress for one class schedule course. Every field
 * has a plain getter and setter with no checks. The object accepts any values, including a
 * watchProgress above maxProgress or videoLength, or negative numbers. VideoRecordingBean holds
 * similar fields, but with Long ids, so copying from it needs care.
 */
package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class RecordUploadEntity implements Serializable {

    private int classId;
    /**
     * An int here but a Long in VideoRecordingBean and TBookUploadEntity. Copying from those needs
     * an unboxing that throws NullPointerException on null. It also needs an explicit narrowing
     * cast that wraps large values: 2147483648L becomes -2147483648.
     */
    private int classScheduleCourseId;
    private int maxProgress;
    private int studentId;
    private int type;
    private int videoLength;
    /**
     * Nothing ties watchProgress to maxProgress or videoLength. Any such ordering is up to the
     * caller that fills the object.
     */
    private int watchProgress;
    private int id;
    /**
     * An int flag, not a boolean, so any int value is accepted. An unset object reads 0.
     */
    private int isFinish;
    private String lectureType;
    private int platform;
    private int source;
    /**
     * A long that defaults to 0 when never set.
     */
    private long updateTime;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getClassScheduleCourseId() {
        return classScheduleCourseId;
    }

    public void setClassScheduleCourseId(int classScheduleCourseId) {
        this.classScheduleCourseId = classScheduleCourseId;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public int getWatchProgress() {
        return watchProgress;
    }

    public void setWatchProgress(int watchProgress) {
        this.watchProgress = watchProgress;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public String getLectureType() {
        return lectureType;
    }

    public void setLectureType(String lectureType) {
        this.lectureType = lectureType;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

}
