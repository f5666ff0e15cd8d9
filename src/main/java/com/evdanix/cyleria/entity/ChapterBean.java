/*
 * Holds a chapter of a class with its id, name, course list, bought flag and question-bank state.
 * Every field has a setter, so callers can build or edit a chapter as well as read one.
 */
package com.evdanix.cyleria.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class ChapterBean implements Serializable {

    private int chapterId;
    private String chapterName;
    /**
     * May be null when the data carries no list; the getter returns the list itself, not a copy.
     */
    private List<CourseBean> courseList;
    private boolean chapterIsBuy;
    private int qBankState;

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public List<CourseBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseBean> courseList) {
        this.courseList = courseList;
    }

    public boolean isChapterIsBuy() {
        return chapterIsBuy;
    }

    /** The name the offline cache's Kotlin callers read (chapterIsBuy). */
    public boolean getChapterIsBuy() {
        return chapterIsBuy;
    }

    public void setChapterIsBuy(boolean chapterIsBuy) {
        this.chapterIsBuy = chapterIsBuy;
    }

    /**
     * The accessors spell it QBankState for the field qBankState.
     */
    public int getQBankState() {
        return qBankState;
    }

    public void setQBankState(int qBankState) {
        this.qBankState = qBankState;
    }

}
