/*
 * Records a student's progress through one courseware item, with a plain getter and setter for
 * every field and no logic between them. setProgress leaves needUpload and updateTime untouched,
 * so those change only through their own setters.
 */
package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class CoursewareRecordBean implements Serializable {

    private int classId;
    /**
     * classScheduleCourseId and id are boxed Longs and read null until set; unboxing a null into a
     * long throws NullPointerException.
     */
    private Long classScheduleCourseId;
    /**
     * progress and totalLenght are ints, so a percentage worked out in int arithmetic truncates:
     * 50 * 100 / 120 gives 41. A totalLenght of 0 makes that division throw ArithmeticException.
     */
    private int progress;
    private int studentId;
    private int totalLenght;
    private String chapterName;
    private String courseName;
    /**
     * needUpload is false on a new instance until setNeedUpload changes it.
     */
    private boolean needUpload;
    private long updateTime;
    private Long id;
    private String title;
    private String classNo;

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

    public int getTotalLenght() {
        return totalLenght;
    }

    public void setTotalLenght(int totalLenght) {
        this.totalLenght = totalLenght;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public boolean getNeedUpload() {
        return needUpload;
    }

    public void setNeedUpload(boolean needUpload) {
        this.needUpload = needUpload;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClassNo() {
        return classNo;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

}
