/*
 * Holds the playback details of one class session. classId alone has a setter, so it is the only
 * field callers can change directly; the rest keep their defaults of 0 or null unless reflection
 * or Java deserialization fills them.
 */
package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class CourseVideoBean implements Serializable {

    private int classId;
    private int type;
    /**
     * classDate is a long, while startTime and endTime are text, so combining them needs parsing.
     */
    private long classDate;
    private String endTime;
    private int ccRoomId;
    /**
     * classroomType and liveRoomId are int here but String in CourseBean and CourseListBean, so
     * carrying them across needs String.valueOf or Integer.parseInt.
     */
    private int classroomType;
    private String classType;
    private int lectureId;
    private String courseLecture;
    private String startTime;
    private String playPass;
    private int liveRoomId;
    private int videoId;
    private int ccPlaybackId;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getType() {
        return type;
    }

    public long getClassDate() {
        return classDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getCcRoomId() {
        return ccRoomId;
    }

    public int getClassroomType() {
        return classroomType;
    }

    public String getClassType() {
        return classType;
    }

    public int getLectureId() {
        return lectureId;
    }

    public String getCourseLecture() {
        return courseLecture;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getPlayPass() {
        return playPass;
    }

    public int getLiveRoomId() {
        return liveRoomId;
    }

    public int getVideoId() {
        return videoId;
    }

    public int getCcPlaybackId() {
        return ccPlaybackId;
    }

}
