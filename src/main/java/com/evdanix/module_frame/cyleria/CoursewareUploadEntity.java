/*
 * Holds one courseware reading record as private int fields with plain accessors. Every value
 * starts at 0, and nothing here checks the values, for example whether progress is within
 * totalLenght.
 */
package com.evdanix.module_frame.cyleria;

/**
 * A courseware reading record as it is uploaded (the JSON array of uploadClassCourseWareRecord): class, lesson, student, pages read and total, finished or not.
 */
public class CoursewareUploadEntity {
    private int classId;
    private int classScheduleCourseId;
    private int studentId;
    private int progress;
    /**
     * The field and its accessors both keep the totalLenght spelling. A JSON mapper that goes by
     * field or property name uses that spelling as the key, so renaming it changes the uploaded
     * key.
     */
    private int totalLenght;
    /**
     * isFinish is an int rather than a boolean, so it is written out as a number.
     */
    private int isFinish;
    private int platform;
    private int source;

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

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getTotalLenght() {
        return totalLenght;
    }

    public void setTotalLenght(int totalLenght) {
        this.totalLenght = totalLenght;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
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
}
