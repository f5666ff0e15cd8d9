/*
 * Holds four progress counts: chapters total and done, and titles total and done. Any ratio is
 * left to the caller. With titleCount 0, the int division doTitleCount / titleCount throws
 * ArithmeticException, and with ints 3 / 4 gives 0, so a percentage needs a cast to double first.
 */
package com.evdanix.qbank.bean.home;

import java.io.Serializable;

/**
 * How far the user is through the chapters (or points) of a subject.
 */
public class ChapterProgressEntity implements Serializable {
    private int chapterCount;
    private int doChapterCount;
    private int titleCount;
    private int doTitleCount;

    public int getChapterCount() { return chapterCount; }
    public void setChapterCount(int chapterCount) { this.chapterCount = chapterCount; }
    public int getDoChapterCount() { return doChapterCount; }
    public void setDoChapterCount(int doChapterCount) { this.doChapterCount = doChapterCount; }
    public int getTitleCount() { return titleCount; }
    public void setTitleCount(int titleCount) { this.titleCount = titleCount; }
    public int getDoTitleCount() { return doTitleCount; }
    public void setDoTitleCount(int doTitleCount) { this.doTitleCount = doTitleCount; }
}
