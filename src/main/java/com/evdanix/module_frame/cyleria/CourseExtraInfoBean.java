/*
 * Carries one scheduled lesson's data as a plain holder. Every field but one is public and also
 * has a getter and setter, so code may read or write it either way and both reach the same value.
 * Nothing here checks, converts or derives a value: times and dates stay as the text they arrived
 * as, unset numbers read as 0, and unset text reads as null. Because the class is Serializable,
 * the whole record, including the private extra field, can travel as one serialized object.
 */
package com.evdanix.module_frame.cyleria;

import java.io.Serializable;

/**
 * The schedule data of a lesson: its class, chapter and lecture ids, times, live room and video, and the order it belongs to.
 */
public class CourseExtraInfoBean implements Serializable {
    /**
     * No serialVersionUID is declared, so the runtime computes one from the class's members;
     * adding, dropping or retyping a field here makes copies serialized under the old shape fail
     * to read back.
     */
    public int type;
    public String classType;
    /**
     * endTime and startTime are text, not timestamps, so any comparison or arithmetic on them
     * needs them parsed first.
     */
    public String endTime;
    public String videoId;
    public String scheduleLectureName;
    public String startTime;
    public String liveRoomId;
    public String teacherName;
    public String scheduleUuid;
    public String scheduleLectureUuid;
    /**
     * Ids come in two kinds: int ids (baseSchedule*, schedule*, classId, authorityUserId) and text
     * ids (orderId, scheduleUuid, scheduleLectureUuid, courseLectureId). Callers must not assume
     * one numeric type for every id.
     */
    public int baseScheduleId;
    public String orderId;
    public int dataTransmissionDuration;
    public int transNum;
    /**
     * ai is an int stored exactly as given, and no range is enforced on it.
     */
    public int ai;
    public int baseScheduleChapterId;
    public int baseScheduleLectureId;
    public int scheduleId;
    public int scheduleChapterId;
    public String scheduleChapterName;
    public String ccLiveId;
    public int authorityUserId;
    public String liveRoomSignature;
    public int classId;
    public int state;
    /**
     * classDate is text here, while TeacherDialogueBean keeps its classDate as a long, so moving a
     * date between the two beans needs a conversion.
     */
    public String classDate;
    public int courseType;
    public String courseLectureId;
    /**
     * examPoints holds the lesson's exam points as raw JSON text, with entries shaped like
     * ExamPointsEntity. This class never parses it, so a malformed value only shows up where the
     * text is read.
     */
    public String examPoints;

    /**
     * Each accessor below only reads or writes its own field, with no copying, null checks or
     * defaults.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getScheduleLectureName() {
        return scheduleLectureName;
    }

    public void setScheduleLectureName(String scheduleLectureName) {
        this.scheduleLectureName = scheduleLectureName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getScheduleUuid() {
        return scheduleUuid;
    }

    public void setScheduleUuid(String scheduleUuid) {
        this.scheduleUuid = scheduleUuid;
    }

    public String getScheduleLectureUuid() {
        return scheduleLectureUuid;
    }

    public void setScheduleLectureUuid(String scheduleLectureUuid) {
        this.scheduleLectureUuid = scheduleLectureUuid;
    }

    public int getBaseScheduleId() {
        return baseScheduleId;
    }

    public void setBaseScheduleId(int baseScheduleId) {
        this.baseScheduleId = baseScheduleId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getDataTransmissionDuration() {
        return dataTransmissionDuration;
    }

    public void setDataTransmissionDuration(int dataTransmissionDuration) {
        this.dataTransmissionDuration = dataTransmissionDuration;
    }

    public int getTransNum() {
        return transNum;
    }

    public void setTransNum(int transNum) {
        this.transNum = transNum;
    }

    public int getAi() {
        return ai;
    }

    public void setAi(int ai) {
        this.ai = ai;
    }

    public int getBaseScheduleChapterId() {
        return baseScheduleChapterId;
    }

    public void setBaseScheduleChapterId(int baseScheduleChapterId) {
        this.baseScheduleChapterId = baseScheduleChapterId;
    }

    public int getBaseScheduleLectureId() {
        return baseScheduleLectureId;
    }

    public void setBaseScheduleLectureId(int baseScheduleLectureId) {
        this.baseScheduleLectureId = baseScheduleLectureId;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public int getScheduleChapterId() {
        return scheduleChapterId;
    }

    public void setScheduleChapterId(int scheduleChapterId) {
        this.scheduleChapterId = scheduleChapterId;
    }

    public String getScheduleChapterName() {
        return scheduleChapterName;
    }

    public void setScheduleChapterName(String scheduleChapterName) {
        this.scheduleChapterName = scheduleChapterName;
    }

    public String getCcLiveId() {
        return ccLiveId;
    }

    public void setCcLiveId(String ccLiveId) {
        this.ccLiveId = ccLiveId;
    }

    public int getAuthorityUserId() {
        return authorityUserId;
    }

    public void setAuthorityUserId(int authorityUserId) {
        this.authorityUserId = authorityUserId;
    }

    public String getLiveRoomSignature() {
        return liveRoomSignature;
    }

    public void setLiveRoomSignature(String liveRoomSignature) {
        this.liveRoomSignature = liveRoomSignature;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getClassDate() {
        return classDate;
    }

    public void setClassDate(String classDate) {
        this.classDate = classDate;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getCourseLectureId() {
        return courseLectureId;
    }

    public void setCourseLectureId(String courseLectureId) {
        this.courseLectureId = courseLectureId;
    }

    public String getExamPoints() {
        return examPoints;
    }

    public void setExamPoints(String examPoints) {
        this.examPoints = examPoints;
    }

    /** Replay info (JSON) read by TormeVelHelper.getVideoBean. */
    private String extra;

    /**
     * Unlike the fields above, extra is private, so these two methods are the only way to reach
     * it. It stays null until setExtra is called.
     */
    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
