package com.evdanix.module_frame.mock;

import java.io.Serializable;

/**
 * The reading record of a mock exam's courseware sent to the server: class, course, student, the
 * page reached, the page count and whether it was read to the end (1).
 */
public class MockPdfUploadEntity implements Serializable {
    private int classId;
    private int classScheduleCourseId;
    private int studentId;
    private int progress;
    private int totalLenght;
    private int isFinish;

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
}
