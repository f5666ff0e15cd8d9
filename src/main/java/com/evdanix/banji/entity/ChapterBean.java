/*
 * Plain holder for one chapter: each field is read and written through its getter and setter,
 * except lessons, which starts as an empty list and has only a getter.
 */
package com.evdanix.banji.entity;

import java.util.ArrayList;
import java.util.List;

import duia.lorlevia.core.model.Lesson;

/** A chapter of a class's timetable with its lessons; buy is 1 when the user bought it. */
public class ChapterBean {
    private int chapterId;
    private String chapterName;
    private int chapterOrder;
    private int buy;
    private List<Lesson> lessons = new ArrayList<>();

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

    public int getChapterOrder() {
        return chapterOrder;
    }

    public void setChapterOrder(int chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    public int getBuy() {
        return buy;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }

    /**
     * Returns the bean's own list, which this class never sets to null, so callers fill the
     * chapter by adding to what this returns.
     */
    public List<Lesson> getLessons() {
        return lessons;
    }
}
