/*
 * A plain mutable holder with no logic: setters store their values and getters return them
 * unchanged, so the list that fills the bean from a download task owns every value.
 */
package com.evdanix.duia_offline.ui.cet4.offlinecache.other;

/**
 * One downloading lesson of a class in the downloading list (from its download task): names and order, file, bytes done and in all, status.
 */
public class ClassDowningBean {
    private int downType;
    private String chapterName;
    private int chapterOrder;
    private String courseName;
    private int courseOrder;
    private String fileName;
    /**
     * start and end are longs so that byte counts above Integer.MAX_VALUE, about 2 GB, fit; the
     * bean does not keep start at or below end.
     */
    private long start;
    private long end;
    /**
     * The status is kept as a raw int and is not checked against any set of states.
     */
    private int status;
    /**
     * This is the edit-mode selection flag; it is false on every new bean, so a freshly built list
     * has nothing selected until setSelected runs.
     */
    private boolean selected;

    public int getDownType() {
        return downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getChapterOrder() {
        return chapterOrder;
    }

    public void setChapterOrder(int chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getCourseOrder() {
        return courseOrder;
    }

    public void setCourseOrder(int courseOrder) {
        this.courseOrder = courseOrder;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
