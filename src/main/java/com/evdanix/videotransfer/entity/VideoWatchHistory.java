/*
 * Holds one history row as plain get/set pairs with no checks or derived values, and is
 * Serializable so a whole row can be put into an Intent or Bundle extra. No serialVersionUID is
 * declared, so the serialization id is computed from the class shape and changes when a field is
 * added, removed or retyped.
 */
package com.evdanix.videotransfer.entity;

import java.io.Serializable;

/** The last watched lecture of a course, for the watch history list. */
public class VideoWatchHistory implements Serializable {
    /**
     * An int, unlike the long lectureId and chapterId, so setCourseId cannot take a course id
     * beyond the int range.
     */
    private int courseId;
    private long lectureId;
    private long chapterId;
    private int chapterOrder;
    private int lectureOrder;
    private String chapterName;
    private String lectureName;
    private String title;
    private String chartTitle;
    /**
     * Public, unlike the other fields, so callers can read or write it directly as well as through
     * its getter and setter.
     */
    public String coverUrl;
    /**
     * Kept as the text it was given; nothing in this class parses or formats it.
     */
    private String watchTime;
    /**
     * A long with no unit fixed by this class; getDuration returns it unchanged.
     */
    private long duration;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public long getLectureId() {
        return lectureId;
    }

    public void setLectureId(long lectureId) {
        this.lectureId = lectureId;
    }

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public int getChapterOrder() {
        return chapterOrder;
    }

    public void setChapterOrder(int chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    public int getLectureOrder() {
        return lectureOrder;
    }

    public void setLectureOrder(int lectureOrder) {
        this.lectureOrder = lectureOrder;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getLectureName() {
        return lectureName;
    }

    public void setLectureName(String lectureName) {
        this.lectureName = lectureName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChartTitle() {
        return chartTitle;
    }

    public void setChartTitle(String chartTitle) {
        this.chartTitle = chartTitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(String watchTime) {
        this.watchTime = watchTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
