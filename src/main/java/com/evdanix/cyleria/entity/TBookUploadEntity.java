/*
 * Mutable upload record of a student's textbook reading. It holds the book, pack and
 * study-textbook ids, class details, progress and finish state, plus an update time. Every field
 * has a plain getter and setter with no checks. maxProgress is text while progress and totalLenght
 * are ints. classScheduleCourseId alone is boxed, so it can be null where every other id defaults
 * to 0.
 */
package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class TBookUploadEntity implements Serializable {

    private int bookId;
    /**
     * An int flag with no range check; it reads 0 until set.
     */
    private int isFinish;
    /**
     * Held as a String, unlike progress. Code comparing the two must parse it first, and parsing
     * fails on null or non-numeric text.
     */
    private String maxProgress;
    private int progress;
    private int studentId;
    private int studyPackId;
    /**
     * An int here but an Integer in TBookRecordEntity. Copying a null from there throws
     * NullPointerException when it is unboxed.
     */
    private int studyTbookId;
    private int classId;
    /**
     * A Long that stays null when unset, unlike the int classScheduleCourseId in
     * RecordUploadEntity. Converting it to int there needs a null check and an explicit cast that
     * wraps values above 2147483647.
     */
    private Long classScheduleCourseId;
    /**
     * Total length beside progress. No check keeps progress within it.
     */
    private int totalLenght;
    private String classTypeName;
    private int classTypeId;
    private String classNo;
    private String bookName;
    /**
     * A long that defaults to 0 when never set.
     */
    private long updateTime;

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

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public Long getClassScheduleCourseId() {
        return classScheduleCourseId;
    }

    public void setClassScheduleCourseId(Long classScheduleCourseId) {
        this.classScheduleCourseId = classScheduleCourseId;
    }

    public int getTotalLenght() {
        return totalLenght;
    }

    public void setTotalLenght(int totalLenght) {
        this.totalLenght = totalLenght;
    }

    public String getClassTypeName() {
        return classTypeName;
    }

    public void setClassTypeName(String classTypeName) {
        this.classTypeName = classTypeName;
    }

    public int getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(int classTypeId) {
        this.classTypeId = classTypeId;
    }

    public String getClassNo() {
        return classNo;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

}
