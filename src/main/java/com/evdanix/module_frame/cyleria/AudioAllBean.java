/*
 * Keeps one shared, lazily created object that holds a class's audio lesson list together with the
 * ids, uuids and names of the current scheduled lesson. getInstance builds the object on its first
 * call and returns that same object on every later call, so any code that sets a field through it
 * changes what every other getInstance caller reads. Only getInstance is synchronized; the getters
 * and setters take no lock, so reads and writes from different threads are not ordered against
 * each other.
 */
package com.evdanix.module_frame.cyleria;

import java.io.Serializable;
import java.util.List;

/**
 * The audio lessons of a class as the home screen keeps them: the one playing list, with the
 * schedule data of the current lesson.
 */
public class AudioAllBean implements Serializable {
    /**
     * The one object getInstance hands out; null until the first call. Being static, it is not
     * part of the serialized form, so a deserialized AudioAllBean is a separate object, not this
     * one.
     */
    private static AudioAllBean instance;

    /**
     * Until a setter runs, every int field reads 0, cache reads false, and the String fields and
     * info read null.
     */
    private int courseId;
    private int classId;
    private boolean cache;
    private int aiStatus;
    private int studentClassId;
    private int auditClassId;
    private int baseScheduleId;
    private int baseScheduleChapterId;
    private int baseScheduleLectureId;
    private int classCourseType;
    private String scheduleUuid;
    private String scheduleLectureUuid;
    private String scheduleLectureName;
    private int scheduleId;
    private int scheduleChapterId;
    private String scheduleChapterName;
    /**
     * A String here, while ClassListBean keeps its orderId as a long, so moving the value between
     * them takes a conversion.
     */
    private String orderId;
    private String examPoints;
    private List<AudioInfo> info;

    /**
     * Synchronized so two threads making the first call at once can't each create their own
     * object; after creation the null check fails and the same reference comes back. The class
     * still has a public no-argument constructor, so an object made with new does not share this
     * state.
     */
    public static synchronized AudioAllBean getInstance() {
        if (instance == null) {
            instance = new AudioAllBean();
        }
        return instance;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public int getAiStatus() {
        return aiStatus;
    }

    public void setAiStatus(int aiStatus) {
        this.aiStatus = aiStatus;
    }

    public int getStudentClassId() {
        return studentClassId;
    }

    public void setStudentClassId(int studentClassId) {
        this.studentClassId = studentClassId;
    }

    public int getAuditClassId() {
        return auditClassId;
    }

    public void setAuditClassId(int auditClassId) {
        this.auditClassId = auditClassId;
    }

    public int getBaseScheduleId() {
        return baseScheduleId;
    }

    public void setBaseScheduleId(int baseScheduleId) {
        this.baseScheduleId = baseScheduleId;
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

    public int getClassCourseType() {
        return classCourseType;
    }

    public void setClassCourseType(int classCourseType) {
        this.classCourseType = classCourseType;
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

    public String getScheduleLectureName() {
        return scheduleLectureName;
    }

    public void setScheduleLectureName(String scheduleLectureName) {
        this.scheduleLectureName = scheduleLectureName;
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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getExamPoints() {
        return examPoints;
    }

    public void setExamPoints(String examPoints) {
        this.examPoints = examPoints;
    }

    public List<AudioInfo> getInfo() {
        return info;
    }

    /**
     * Stores the caller's list itself, not a copy: later changes to that list show through
     * getInfo, and null is kept as null.
     */
    public void setInfo(List<AudioInfo> info) {
        this.info = info;
    }
}
