/*
 * Holds one lecture's own, course, chapter and video ids, its name and order, and the user's
 * progress, size, position, length, type and study count, with a plain getter and setter for each
 * field. VideoTransferInterFace.getLastNewLecture returns it. Being Serializable, it can travel in
 * an Intent or Bundle. Nothing checks values, so any number, negative or not, and any null string
 * is stored as given.
 */
package com.evdanix.videotransfer.entity;

import java.io.Serializable;

/** A lecture of a course with the user's progress in it. */
public class Lecture implements Serializable {
    private long id;
    /**
     * An int, unlike the long id, chapterId and videoId, so a long course id has to be narrowed by
     * the caller.
     */
    private int courseId;
    private long chapterId;
    private long videoId;
    private String ccVideoId;
    private String lectureName;
    private int lectureOrder;
    private int progress;
    private int userId;
    private long videoSize;
    private long videoPosition;
    /**
     * Kept as text, unlike the numeric videoSize and videoPosition; its format is whatever the
     * setter receives.
     */
    private String videoLength;
    private int type;
    private int studyNum;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public String getCcVideoId() {
        return ccVideoId;
    }

    public void setCcVideoId(String ccVideoId) {
        this.ccVideoId = ccVideoId;
    }

    public String getLectureName() {
        return lectureName;
    }

    public void setLectureName(String lectureName) {
        this.lectureName = lectureName;
    }

    public int getLectureOrder() {
        return lectureOrder;
    }

    public void setLectureOrder(int lectureOrder) {
        this.lectureOrder = lectureOrder;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public long getVideoPosition() {
        return videoPosition;
    }

    public void setVideoPosition(long videoPosition) {
        this.videoPosition = videoPosition;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStudyNum() {
        return studyNum;
    }

    public void setStudyNum(int studyNum) {
        this.studyNum = studyNum;
    }
}
