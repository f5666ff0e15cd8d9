package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class TBookUploadEntity implements Serializable {

    private int bookId;
    private int isFinish;
    private String maxProgress;
    private int progress;
    private int studentId;
    private int studyPackId;
    private int studyTbookId;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public String getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(String maxProgress) {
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

    public int getStudyPackId() {
        return studyPackId;
    }

    public void setStudyPackId(int studyPackId) {
        this.studyPackId = studyPackId;
    }

    public int getStudyTbookId() {
        return studyTbookId;
    }

    public void setStudyTbookId(int studyTbookId) {
        this.studyTbookId = studyTbookId;
    }

}
