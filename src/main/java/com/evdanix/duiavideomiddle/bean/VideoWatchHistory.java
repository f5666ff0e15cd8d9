/*
 * Holds one entry of the watch history list: the course, chapter and lecture it points to, their
 * order numbers and names, and the fields shown in the list. coverUrl and title have only setters
 * and are read as public fields; every other field goes through a getter and setter pair.
 */
package com.evdanix.duiavideomiddle.bean;

/** One entry of the watch history list built from the upload records and the stored lectures. */
public class VideoWatchHistory {
    /**
     * coverUrl and title have no getters, so readers use the fields themselves.
     */
    public String coverUrl;
    public String title;
    /**
     * courseId is an int and lectureId a long, the same types UploadBean uses for them.
     */
    private int courseId;
    /**
     * This is a long like Lecture.chapterId, although UploadBean stores no chapter id.
     */
    private long chapterId;
    private int chapterOrder;
    private String chapterName;
    private long lectureId;
    private int lectureOrder;
    private String lectureName;
    /**
     * chartTitle is kept apart from title and chapterName, and nothing in this class links them.
     */
    private String chartTitle;
    /**
     * This is text, like UploadBean.watchDate, and nothing here parses it.
     */
    private String watchTime;
    /**
     * This is a long, unlike UploadBean's text videoLength, and this class fixes no unit for it.
     */
    private long duration;

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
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

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public long getLectureId() {
        return lectureId;
    }

    public void setLectureId(long lectureId) {
        this.lectureId = lectureId;
    }

    public int getLectureOrder() {
        return lectureOrder;
    }

    public void setLectureOrder(int lectureOrder) {
        this.lectureOrder = lectureOrder;
    }

    public String getLectureName() {
        return lectureName;
    }

    public void setLectureName(String lectureName) {
        this.lectureName = lectureName;
    }

    public String getChartTitle() {
        return chartTitle;
    }

    public void setChartTitle(String chartTitle) {
        this.chartTitle = chartTitle;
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
