/*
 * Mutable record of a watched video lesson. It holds the chapter, class and course names and ids,
 * progress and maximum progress, student, title, type, update time and length. It also holds a
 * needUpload flag and an int sit-in flag. Plain getters and setters with no checks. id and
 * classScheduleCourseId are Longs and may be null; every primitive field defaults to 0 or false.
 */
package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class VideoRecordingBean implements Serializable {

    private String chapterName;
    private int classId;
    private String classNo;
    /**
     * Copying this into RecordUploadEntity.setClassScheduleCourseId(int) needs a null check,
     * because unboxing null throws. It also needs an explicit cast that wraps large values:
     * 3000000000L becomes -1294967296.
     */
    private Long classScheduleCourseId;
    private String courseName;
    /**
     * Boxed id: null until set, unlike the int id in RecordUploadEntity.
     */
    private Long id;
    /**
     * Nothing keeps progress at or below maxProgress or videoLength; callers supply consistent
     * values.
     */
    private int maxProgress;
    private int progress;
    private int studentId;
    private String title;
    private int type;
    /**
     * A long timestamp that defaults to 0 when never set.
     */
    private long updateTime;
    private int videoLength;
    /**
     * Defaults to false, so a new record reads as not needing upload until setNeedUpload(true) is
     * called.
     */
    private boolean needUpload;
    /**
     * An int flag rather than a boolean, so any int is accepted; it reads 0 when unset.
     */
    private int isSitInOnLesson;

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassNo() {
        return classNo;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    public Long getClassScheduleCourseId() {
        return classScheduleCourseId;
    }

    public void setClassScheduleCourseId(Long classScheduleCourseId) {
        this.classScheduleCourseId = classScheduleCourseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public boolean getNeedUpload() {
        return needUpload;
    }

    public void setNeedUpload(boolean needUpload) {
        this.needUpload = needUpload;
    }

    public int getIsSitInOnLesson() {
        return isSitInOnLesson;
    }

    public void setIsSitInOnLesson(int isSitInOnLesson) {
        this.isSitInOnLesson = isSitInOnLesson;
    }

}
