/*
 * Holds one course row of the downloaded list. The constructor fixes its id, name and cover, while
 * the video count, the total size and the edit-mode check can change later through setters.
 */
package com.evdanix.duiavideomiddle.bean;

/**
 * A downloaded course in the cache list: its finished video tasks counted and their sizes summed, and its
 * check in the list's edit mode.
 */
public class DownCourse {
    private long courseId;
    private String courseName;
    private String courseImage;
    /**
     * Nothing here recomputes videoNum or videosSize from the videos, so whoever adds or removes
     * videos must set both.
     */
    private int videoNum;
    /**
     * This is a long, so a sum of many file sizes does not overflow the way an int would past
     * about 2 GB.
     */
    private long videosSize;
    /**
     * Starts false; only setCheck changes it.
     */
    private boolean check;

    public DownCourse(long courseId, String courseName, String courseImage, int videoNum, long videosSize) {
        this.courseId = courseId;
        this.courseName = courseName;
        this.courseImage = courseImage;
        this.videoNum = videoNum;
        this.videosSize = videosSize;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public long getVideosSize() {
        return videosSize;
    }

    public void setVideosSize(long videosSize) {
        this.videosSize = videosSize;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
